/*
 * Realm maps each field to a column of the bundled database, so names and types must match that
 * file's schema; the getters only read a row.
 */
package com.brametra.biblecommentary.common.model;

import io.realm.RealmObject;

/**
 * A book of the bundled Bible. bookCategory is the testament ("1" old, "2" new) and category the
 * name of the book's group; numbers other than the id are stored as strings.
 */
public class BibleBook extends RealmObject {
    private int bookId;
    private String bookTitle;
    private String icBibleName;
    private String category;
    private String bookCategory;
    /**
     * Held as text, so a caller parses it before using it as a chapter count.
     */
    private String numberOfChapter;

    public int getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getIcBibleName() {
        return icBibleName;
    }

    public String getCategory() {
        return category;
    }

    public String getBookCategory() {
        return bookCategory;
    }

    public String getNumberOfChapter() {
        return numberOfChapter;
    }
}
