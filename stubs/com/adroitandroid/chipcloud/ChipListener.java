// Stand-in for com.adroitandroid.chipcloud.ChipListener (not served on Maven Central): told the index of
// the chip selected or deselected.
package com.adroitandroid.chipcloud;

public interface ChipListener {

    void chipSelected(int index);

    void chipDeselected(int index);
}
