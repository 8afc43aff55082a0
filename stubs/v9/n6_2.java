// Adapter: obfuscated name for com.opencsv.bean.CsvToBeanBuilder (opencsv 5.9): g = withType, f = withSkipLines,
// e = withIgnoreLeadingWhiteSpace, d = withIgnoreEmptyLine, a = build (as a v9.m6_2). Opencsv 5.9 skips lines
// only for a builder made from a Reader, so f skips them on the given CSVReader itself.
package v9;

import com.opencsv.CSVReader;
import com.opencsv.bean.CsvToBeanBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;

public class n6_2<T> extends CsvToBeanBuilder<T> {
    private final CSVReader reader;

    public n6_2(CSVReader reader) {
        super(reader);
        this.reader = reader;
    }

    public n6_2<T> g(Class<? extends T> type) {
        withType(type);
        return this;
    }

    public n6_2<T> f(int skipLines) {
        try {
            reader.skip(skipLines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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
