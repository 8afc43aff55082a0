// Adapter: obfuscated name for com.opencsv.bean.CsvToBeanBuilder (opencsv 5.9): g = withType, f = withSkipLines,
// e = withIgnoreLeadingWhiteSpace, d = withIgnoreEmptyLine, a = build (as a v9.m6_2).
package v9;

import com.opencsv.CSVReader;
import com.opencsv.bean.CsvToBeanBuilder;

public class n6_2<T> extends CsvToBeanBuilder<T> {
    public n6_2(CSVReader reader) {
        super(reader);
    }

    public n6_2<T> g(Class<? extends T> type) {
        withType(type);
        return this;
    }

    public n6_2<T> f(int skipLines) {
        withSkipLines(skipLines);
        return this;
    }

    public n6_2<T> e(boolean ignoreLeadingWhiteSpace) {
        withIgnoreLeadingWhiteSpace(ignoreLeadingWhiteSpace);
        return this;
    }

    public n6_2<T> d(boolean ignoreEmptyLine) {
        withIgnoreEmptyLine(ignoreEmptyLine);
        return this;
    }

    public m6_2<T> a() {
        return new m6_2<>(build());
    }
}
