/*
 * Value object that the adapter reads to fill and colour one verse card and to build the share
 * request when the card is tapped.
 */
package com.brametra.biblecommentary.screen.home.model;

/**
 * A verse drawn for the home screen; position is its number within the chapter and mode the
 * book's testament.
 */
public class DailyVerse {
    /**
     * Chapter and position stay text, as in BibleVerse, and are shown without parsing.
     */
    private String chapter;
    private String position;
    private String verse;
    private String bookName;
    private String icBibleName;
    /**
     * category and mode together pick the card colours through UtilDrawable.getColorStyle.
     */
    private String category;
    private int mode;
    /**
     * Sent to the share screen as its book id extra.
     */
    private String bookId;

    public DailyVerse(String chapter, String position, String verse, String bookName, String icBibleName,
                      String category, int mode, String bookId) {
        this.chapter = chapter;
        this.position = position;
        this.verse = verse;
        this.bookName = bookName;
        this.icBibleName = icBibleName;
        this.category = category;
        this.mode = mode;
        this.bookId = bookId;
    }

    public String getChapter() {
        return chapter;
    }

    public String getPosition() {
        return position;
    }

    public String getVerse() {
        return verse;
    }

    public String getBookName() {
        return bookName;
    }

    public String getIcBibleName() {
        return icBibleName;
    }

    public String getCategory() {
        return category;
    }

    public int getMode() {
        return mode;
    }

    public String getBookId() {
        return bookId;
    }
}
