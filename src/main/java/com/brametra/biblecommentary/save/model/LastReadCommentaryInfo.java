/*
 * Immutable snapshot of the commentary screen, which SavePrefUtil writes field by field and
 * rebuilds on restore. The colours are the int pair that UtilDrawable.getColorStyle returns.
 */
package com.brametra.biblecommentary.save.model;

/**
 * Where the commentary screen was left: the bar colours, the book, its chapter (0 the intro) and
 * the pager position.
 */
public class LastReadCommentaryInfo {
    private int mColorPrimary;
    private int mColorPrimaryDark;
    private String mBookName;
    private int chapOrder;
    /**
     * Page index in the pager, 0 for the first page.
     */
    private int mCurrentItem;

    public LastReadCommentaryInfo(int colorPrimary, int colorPrimaryDark, String bookName, int chapOrder, int currentItem) {
        this.mColorPrimary = colorPrimary;
        this.mColorPrimaryDark = colorPrimaryDark;
        this.mBookName = bookName;
        this.chapOrder = chapOrder;
        this.mCurrentItem = currentItem;
    }

    public int getmColorPrimary() {
        return mColorPrimary;
    }

    public int getmColorPrimaryDark() {
        return mColorPrimaryDark;
    }

    public String getmBookName() {
        return mBookName;
    }

    public int getChapOrder() {
        return chapOrder;
    }

    public int getmCurrentItem() {
        return mCurrentItem;
    }
}
