/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package com.beltadex.android.gpstracker;

public abstract class EmptyBase {
}
