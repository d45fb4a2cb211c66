/*
 * Four opaque color constants as ARGB ints, parsed from six-digit hex strings once when the class
 * is initialized.
 */
package com.eldarex.gapnhauvn.data;

import android.graphics.Color;

public final class ColorPalette {

    public static final int yellowColor = Color.parseColor("#FFF9CF");
    public static final int greenColor = Color.parseColor("#EAFFC9");
    public static final int blueColor = Color.parseColor("#C9EFFF");
    public static final int pinkColor = Color.parseColor("#FFC9F6");

}
