// Stand-in for com.hitomi.cmlibrary.OnMenuStatusChangeListener (CircleMenu, not served on Maven Central):
// told when the menu opens and when it closes.
package com.hitomi.cmlibrary;

public interface OnMenuStatusChangeListener {
    void onMenuOpened();

    void onMenuClosed();
}
