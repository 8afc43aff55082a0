// Adapter: obfuscated name for com.opencsv.CSVReader (opencsv 5.9).
package u9;

import java.io.Reader;

import com.opencsv.CSVReader;

public class e_2 extends CSVReader {
    public e_2(Reader reader) {
        super(reader);
    }
}
