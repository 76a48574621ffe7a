/*
 * Realm row for one verse of the bundled database, read through getters only.
 */
package com.brametra.biblecommentary.common.model;

import io.realm.RealmObject;

/**
 * One verse; position is its number within the chapter.
 */
public class BibleVerse extends RealmObject {
    private int verseId;
    /**
     * Links the verse to the BibleBook with the same bookId.
     */
    private int bookId;
    private String chapterNumber;
    private String position;
    private String verse;

    public String getChapterNumber() {
        return chapterNumber;
    }

    public String getPosition() {
        return position;
    }

    public String getVerse() {
        return verse;
    }
}
