/*
 * Groups books for a progress view in two steps: a testament key gives the ordered category names,
 * and each name then gives that category's books. The category name strings must therefore match
 * between both maps.
 */
package com.brametra.biblecommentary.screen.bookprogress.model;

import com.brametra.biblecommentary.save.model.Book;

import java.util.HashMap;
import java.util.List;

/**
 * Reading progress: each testament ("1", "2") to its category names in order, and each category
 * name to its books.
 */
public class MyProgress {
    private HashMap<String, List<String>> mapIndexCategory;
    private HashMap<String, List<Book>> mapGroupBook;

    public MyProgress(HashMap<String, List<String>> mapIndexCategory, HashMap<String, List<Book>> mapGroupBook) {
        this.mapIndexCategory = mapIndexCategory;
        this.mapGroupBook = mapGroupBook;
    }

    /**
     * Both getters return the maps themselves, so a caller's changes reach this object.
     */
    public HashMap<String, List<String>> getMapIndexCategory() {
        return mapIndexCategory;
    }

    public HashMap<String, List<Book>> getMapGroupBook() {
        return mapGroupBook;
    }
}
