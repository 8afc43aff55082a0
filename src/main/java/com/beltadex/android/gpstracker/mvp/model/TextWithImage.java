/*
 * An immutable set of a header text, an int drawable value and a color string, all fixed by the
 * constructor.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class TextWithImage {

    private final String header;
    private final int drawable;
    /**
     * The color is kept as a string, and nothing here parses it.
     */
    private final String color;

    public TextWithImage(String header, int drawable, String color) {
        this.header = header;
        this.drawable = drawable;
        this.color = color;
    }

    public String getHeader() {
        return header;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getColor() {
        return color;
    }
}
