/*
 * Fixed String keys for the share screen's bundle values: chapter, verse, book id, book name.
 */
package com.brametra.biblecommentary.screen.share.presenter.bundle;

public class KeyForShareScreen {
    public static final String KEY_CHAP_NUM = "chapter_num";
    public static final String KEY_VERSE_NUM = "verse_num";
    public static final String KEY_BOOK_ID = "id";
    public static final String KEY_BOOK_NAME = "book";
}
