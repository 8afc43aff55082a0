// Stand-in for com.hitomi.cmlibrary.OnMenuStatusChangeListener (CircleMenu, not served on Maven Central):
// a = onMenuClosed, b = onMenuOpened.
package l9;

public interface b_2 {
    void a();

    void b();
}
