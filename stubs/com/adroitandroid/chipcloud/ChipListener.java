// Stand-in for com.adroitandroid.chipcloud.ChipListener (not served on Maven Central), under the
// member names the code implements: a(int) = chipDeselected, b(int) = chipSelected.
package com.adroitandroid.chipcloud;

public interface ChipListener {

    /** chipDeselected: the chip at index was deselected. */
    void a(int index);

    /** chipSelected: the chip at index was selected. */
    void b(int index);
}
