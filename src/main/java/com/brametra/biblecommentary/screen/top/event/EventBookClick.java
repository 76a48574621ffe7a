/*
 * Immutable event: the three values are set once in the constructor and only read back through
 * getters. The colours are plain ints, taken without any check.
 */
package com.brametra.biblecommentary.screen.top.event;

/**
 * Posted when a book is chosen in the book dialog, with the colours of its group.
 */
public class EventBookClick {
    private String mBookName;
    private int mColorPrimary;
    private int mColorPrimaryDark;

    public EventBookClick(String bookName, int colorPrimary, int colorPrimaryDark) {
        this.mBookName = bookName;
        this.mColorPrimary = colorPrimary;
        this.mColorPrimaryDark = colorPrimaryDark;
    }

    public String getmBookName() {
        return mBookName;
    }

    public int getmColorPrimary() {
        return mColorPrimary;
    }

    public int getmColorPrimaryDark() {
        return mColorPrimaryDark;
    }
}
