/*
 * Turns book data into looks: an icon resource found by name, and a colour pair read from resource
 * arrays kept in the same order as category_names, with testament colours as the fallback. Every
 * lookup goes through the application context.
 */
package com.brametra.biblecommentary.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.common.controller.CustomApplication;

import java.util.Arrays;

/**
 * Looks up a book's icon by its name and the colour pair of a book's category group.
 */
public class UtilDrawable {

    private static UtilDrawable mInstance;

    public static synchronized UtilDrawable getmInstance() {
        if (mInstance == null) {
            mInstance = new UtilDrawable();
        }
        return mInstance;
    }

    public int getDrawableId(String icBibleName) {
        Context context = CustomApplication.getContext();
        // getIdentifier returns 0 when no drawable has that name, so a missing icon comes back as
        // id 0 rather than as an exception.
        return context.getResources().getIdentifier(icBibleName, "drawable", context.getPackageName());
    }

    /**
     * Returns {primary, dark} colour ints of the category group; a group that has no colours of its
     * own gets the testament's (mode 1 old, 2 new).
     */
    public int[] getColorStyle(String category, int mode) {
        Resources resources = CustomApplication.getContext().getResources();
        // indexOf also accepts a null category and gives -1, which falls through to the testament
        // colours.
        int index = Arrays.asList(resources.getStringArray(R.array.category_names)).indexOf(category);
        if (index < 0) {
            // Any mode other than 1 gets the new-testament pair: mode 1 gives colorPrimary and
            // colorPrimaryDark, while mode 2 or 0 gives colorNewTestament and its dark shade.
            return mode == 1
                    ? new int[]{resources.getColor(R.color.colorPrimary), resources.getColor(R.color.colorPrimaryDark)}
                    : new int[]{resources.getColor(R.color.colorNewTestament), resources.getColor(R.color.colorNewTestamentDark)};
        }
        // Both arrays are indexed like category_names, so the third name takes the third entry of
        // each; an entry missing at that index reads as 0.
        TypedArray primary = resources.obtainTypedArray(R.array.category_colors_primary);
        TypedArray dark = resources.obtainTypedArray(R.array.category_colors_dark);
        int[] colors = {primary.getColor(index, 0), dark.getColor(index, 0)};
        // TypedArrays are shared resources and must be recycled once the colours are read.
        primary.recycle();
        dark.recycle();
        return colors;
    }
}
