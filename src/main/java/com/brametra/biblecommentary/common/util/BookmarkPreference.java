/*
 * Stores bookmarked ids as one string set in the app's default preferences. A lazily created
 * shared instance reads the whole set and rewrites it on each toggle.
 */
package com.brametra.biblecommentary.common.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brametra.biblecommentary.common.controller.CustomApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the ids of the bookmarked commentaries, so that they outlive a fresh copy of the bundled
 * database.
 */
public class BookmarkPreference {

    private static final String KEY_BOOKMARKS = "bookmarks";
    private static BookmarkPreference mInstance;

    public static synchronized BookmarkPreference getInstance() {
        if (mInstance == null) {
            mInstance = new BookmarkPreference();
        }
        return mInstance;
    }

    private SharedPreferences getPreferences() {
        // Fetched on every call through the application context, so it works only after
        // CustomApplication.onCreate has run.
        return PreferenceManager.getDefaultSharedPreferences(CustomApplication.getContext());
    }

    public Set<String> getSetBookmark() {
        // Copied so that callers and toggleBookmark can change the set without altering the
        // instance the preferences hand out; an empty set comes back when nothing is stored.
        return new HashSet<>(getPreferences().getStringSet(KEY_BOOKMARKS, new HashSet<String>()));
    }

    public void toggleBookmark(String id, String tableName) {
        Set<String> bookmarks = getSetBookmark();
        // remove returns false when the id was absent, so one call flips the state: with {3, 7},
        // toggling "7" leaves {3} and toggling "9" gives {3, 9}.
        if (!bookmarks.remove(id)) {
            bookmarks.add(id);
        }
        // apply writes in the background, so the call returns before the disk is updated.
        getPreferences().edit().putStringSet(KEY_BOOKMARKS, bookmarks).apply();
    }
}
