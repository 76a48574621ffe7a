/*
 * Realm row holding the title and text of one commentary page.
 */
package com.brametra.biblecommentary.common.model;

import io.realm.RealmObject;

/**
 * One commentary page; chapterId is the id of its ChapterCommentary entry.
 */
public class Commentary extends RealmObject {
    private int id;
    private String title;
    private String commentary;
    /**
     * Text, while ChapterCommentary.id is an int, so joining the two needs a conversion.
     */
    private String chapterId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCommentary() {
        return commentary;
    }

    public String getChapterId() {
        return chapterId;
    }
}
