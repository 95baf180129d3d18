/*
 * A TextView that draws its text in the fonts/FontAwesome.ttf asset font. The Typeface is loaded
 * once into a static field that every instance shares, and loading is skipped in the layout
 * editor's edit mode.
 */
package com.app.mobile.datasaku.android.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontAwesomeTextView extends TextView {

    /**
     * Stays null until the first view is built outside edit mode. After that, every later instance
     * reuses it without reading the asset again.
     */
    private static Typeface sFontawesome;

    public FontAwesomeTextView(Context context) {
        super(context);
        if (!isInEditMode())
            setTypeface();
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            setTypeface();
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode())
            setTypeface();
    }

    private void setTypeface() {
        if (sFontawesome == null) {
            sFontawesome = Typeface.createFromAsset(getContext().getAssets(), "fonts/FontAwesome.ttf");
        }
        setTypeface(sFontawesome);
    }
}
