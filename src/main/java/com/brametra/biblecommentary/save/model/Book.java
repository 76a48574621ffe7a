/*
 * Plain holder that the screens pass around for a book. The three constructors fill different
 * subsets of fields and leave the rest null or 0, so what a Book carries depends on where it was
 * built.
 */
package com.brametra.biblecommentary.save.model;

import com.brametra.biblecommentary.screen.read.presenter.model.Chap;

import java.util.ArrayList;
import java.util.List;

/**
 * A book as the screens use it: mode is the testament (1 old, 2 new), category the book's group and
 * chapComplete the chapters read to the end.
 */
public class Book {
    private int totalChap;
    /**
     * Stays empty for the two short constructors; the full constructor replaces it with the given
     * list, which may be null.
     */
    private List<Chap> chapComplete = new ArrayList<>();
    private String bookId;
    private String bookName;
    private String icBibleName;
    private int mode;
    private String category;

    /**
     * Full form; SavePrefUtil.getBookSaved uses it with only bookId and chapComplete set.
     */
    public Book(int totalChap, List<Chap> chapComplete, String bookId, String bookName, String icBibleName,
                int mode, String category) {
        this.totalChap = totalChap;
        this.chapComplete = chapComplete;
        this.bookId = bookId;
        this.bookName = bookName;
        this.icBibleName = icBibleName;
        this.mode = mode;
        this.category = category;
    }

    /**
     * Leaves bookId null and totalChap 0, with an empty chapComplete.
     */
    public Book(String bookName, int mode, String category, String icBibleName) {
        this.bookName = bookName;
        this.mode = mode;
        this.category = category;
        this.icBibleName = icBibleName;
    }

    /**
     * Leaves bookName and icBibleName null, so only the colours can be worked out from such a
     * Book, through mode and category.
     */
    public Book(String bookId, int mode, String category) {
        this.bookId = bookId;
        this.mode = mode;
        this.category = category;
    }

    public int getTotalChap() {
        return totalChap;
    }

    public List<Chap> getChapComplete() {
        return chapComplete;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getIcBibleName() {
        return icBibleName;
    }

    public int getMode() {
        return mode;
    }

    public String getCategory() {
        return category;
    }
}
