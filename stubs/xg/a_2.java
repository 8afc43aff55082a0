// Adapter: obfuscated name for timber.log.Timber (com.jakewharton.timber:timber:4.7.1): d(tag) = tag(tag),
// whose f(t, message) = e(t, message). Timber logs only through the trees the app plants.
package xg;

import timber.log.Timber;

public final class a_2 {
    private a_2() {
    }

    public static Tree d(String tag) {
        return new Tree(tag);
    }

    public static final class Tree {
        private final String tag;

        Tree(String tag) {
            this.tag = tag;
        }

        public void f(Throwable t, String message) {
            Timber.tag(tag).e(t, message);
        }
    }
}
