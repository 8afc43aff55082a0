// Adapter: obfuscated name for androidx.core.view.WindowInsetsCompat (core 1.6.0); only its Type (m_2) is
// called: d = systemBars().
package androidx.core.view;

public final class a2_2 {
    private a2_2() {
    }

    public static final class m_2 {
        private m_2() {
        }

        public static int d() {
            return WindowInsetsCompat.Type.systemBars();
        }
    }
}
