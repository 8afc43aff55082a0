// Stand-in for com.hitomi.cmlibrary.OnMenuSelectedListener (CircleMenu, not served on Maven
// Central): called with the index of the chosen sub-menu item.
package com.hitomi.cmlibrary;

public interface OnMenuSelectedListener {

    void onMenuSelected(int index);
}
