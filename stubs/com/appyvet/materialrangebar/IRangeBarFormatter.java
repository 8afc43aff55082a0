// Stand-in for com.appyvet.materialrangebar.IRangeBarFormatter (not served on Maven Central):
// turns a pin value into the label shown for it.
package com.appyvet.materialrangebar;

public interface IRangeBarFormatter {

    String format(String value);
}
