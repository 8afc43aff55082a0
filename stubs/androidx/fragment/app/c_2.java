// Adapter: obfuscated name for androidx.fragment.app.DialogFragment (fragment 1.3.6).
package androidx.fragment.app;

public class c_2 extends DialogFragment {
}
