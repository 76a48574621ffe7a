/*
 * Persists reading state in a private preferences file of its own, apart from the default
 * preferences that BookmarkPreference uses. The last commentary page is written as five keys in
 * one edit and read back as a LastReadCommentaryInfo. When nothing is stored yet, a start position
 * is built from the first book instead. Per-book progress is read from one comma-joined string per
 * book and returned as a Book holding Chap entries.
 */
package com.brametra.biblecommentary.save.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brametra.biblecommentary.common.business.SqliteService;
import com.brametra.biblecommentary.common.controller.CustomApplication;
import com.brametra.biblecommentary.common.util.UtilDrawable;
import com.brametra.biblecommentary.save.model.Book;
import com.brametra.biblecommentary.save.model.LastReadCommentaryInfo;
import com.brametra.biblecommentary.screen.read.presenter.model.Chap;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's saved state: the last commentary page and, per book, the chapters read to the end
 * (key "book_" + bookId, the chapter numbers joined by commas).
 */
public class SavePrefUtil {

    private static final String PREF_NAME = "save_pref";
    private static final String KEY_COLOR_PRIMARY = "commentary_color_primary";
    private static final String KEY_COLOR_DARK = "commentary_color_dark";
    private static final String KEY_BOOK_NAME = "commentary_book_name";
    private static final String KEY_CHAP_ORDER = "commentary_chap_order";
    private static final String KEY_CURRENT_ITEM = "commentary_current_item";
    private static final String KEY_BOOK_PREFIX = "book_";
    private static SavePrefUtil mInstance;

    public static synchronized SavePrefUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SavePrefUtil();
        }
        return mInstance;
    }

    private SharedPreferences getPreferences() {
        // Looked up on every call through the application context, so it needs
        // CustomApplication.onCreate to have run.
        return CustomApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setCommentaryDisplayingChapter(LastReadCommentaryInfo info) {
        // All five keys go in one edit, so a reader sees either the old set or the new one; apply
        // writes to disk in the background.
        getPreferences().edit()
                .putInt(KEY_COLOR_PRIMARY, info.getmColorPrimary())
                .putInt(KEY_COLOR_DARK, info.getmColorPrimaryDark())
                .putString(KEY_BOOK_NAME, info.getmBookName())
                .putInt(KEY_CHAP_ORDER, info.getChapOrder())
                .putInt(KEY_CURRENT_ITEM, info.getmCurrentItem())
                .apply();
    }

    /**
     * With nothing saved yet: the intro of the first book, on the first page, in that book's colours.
     */
    public LastReadCommentaryInfo getLastReadCommentary() {
        SharedPreferences preferences = getPreferences();
        // The book-name key stands for the whole record, because setCommentaryDisplayingChapter
        // writes all five keys together.
        if (!preferences.contains(KEY_BOOK_NAME)) {
            // Queries the database on the calling thread and needs at least one book, since get(0)
            // throws on an empty list.
            Book firstBook = SqliteService.getInstance(CustomApplication.getContext()).getAllListBook().get(0);
            int[] colors = UtilDrawable.getmInstance().getColorStyle(firstBook.getCategory(), firstBook.getMode());
            // Chapter 0 is the intro, and item 0 is the first pager page.
            return new LastReadCommentaryInfo(colors[0], colors[1], firstBook.getBookName(), 0, 0);
        }
        // The fallbacks of 0 and null only matter for keys that are missing, while the book-name
        // key is present.
        return new LastReadCommentaryInfo(preferences.getInt(KEY_COLOR_PRIMARY, 0),
                preferences.getInt(KEY_COLOR_DARK, 0), preferences.getString(KEY_BOOK_NAME, null),
                preferences.getInt(KEY_CHAP_ORDER, 0), preferences.getInt(KEY_CURRENT_ITEM, 0));
    }

    /**
     * The book with its completed chapters, or null when nothing is saved for it.
     */
    public Book getBookSaved(String bookId) {
        String saved = getPreferences().getString(KEY_BOOK_PREFIX + bookId, null);
        if (saved == null) return null;
        List<Chap> chapComplete = new ArrayList<>();
        // A saved value of "1,3,4" gives three Chap entries with orders "1", "3" and "4", kept as
        // text; an empty string gives one entry with an empty order.
        for (String chapterOrder : saved.split(",")) {
            Chap chap = new Chap();
            chap.setBookId(bookId);
            chap.setChapterOrder(chapterOrder);
            chapComplete.add(chap);
        }
        // Only bookId and chapComplete are set; totalChap and mode are 0, and the names and
        // category are null.
        return new Book(0, chapComplete, bookId, null, null, 0, null);
    }
}
