/*
 * Realm row of the commentary's table of contents, where book entries and their chapter entries
 * share one table and are told apart by parentId.
 */
package com.brametra.biblecommentary.common.model;

import io.realm.RealmObject;

/**
 * A book entry (parentId empty; bookCategory is its group, category its testament) or one of its
 * chapters ("Introducción", "CAPÍTULO n") whose parentId is the book entry's id.
 */
public class ChapterCommentary extends RealmObject {
    private int id;
    /**
     * Stored as text although id is an int, so matching the two needs a conversion.
     */
    private String parentId;
    private String bookTitle;
    private String bookCategory;
    /**
     * An int here, while BibleBook keeps its testament in the text field bookCategory.
     */
    private int category;

    public int getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getBookCategory() {
        return bookCategory;
    }

    public int getCategory() {
        return category;
    }
}
