// Adapter: obfuscated name for com.opencsv.bean.CsvToBean (opencsv 5.9); iterating it reads the beans.
package v9;

import java.util.Iterator;

import com.opencsv.bean.CsvToBean;

public class m6_2<T> implements Iterable<T> {
    private final CsvToBean<T> beans;

    m6_2(CsvToBean<T> beans) {
        this.beans = beans;
    }

    @Override
    public Iterator<T> iterator() {
        return beans.iterator();
    }
}
