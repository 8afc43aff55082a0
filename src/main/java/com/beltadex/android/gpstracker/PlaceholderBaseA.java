/*
 * Empty abstract class with no members or behaviour of its own.
 */
package com.beltadex.android.gpstracker;

public abstract class PlaceholderBaseA {

}
