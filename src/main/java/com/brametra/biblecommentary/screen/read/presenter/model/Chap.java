/*
 * Holds a chapter's identifying fields, set one by one through setters, and a verse list that
 * starts empty and is never replaced, so callers fill it through getListVerse. Verse n sits at
 * index n - 1, as ShareAtv reads it. Only chapterOrder and the verses have getters.
 */
package com.brametra.biblecommentary.screen.read.presenter.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter of a book with its verses' text in order.
 */
public class Chap {
    private String bookId;
    private String chapterOrder;
    private String bookName;
    private String icBibleName;
    private String mode;
    private String category;
    private List<String> listVerse = new ArrayList<>();

    public List<String> getListVerse() {
        return listVerse;
    }

    public String getChapterOrder() {
        return chapterOrder;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterOrder(String chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setIcBibleName(String icBibleName) {
        this.icBibleName = icBibleName;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
