/*
 * Gives string constants for three table names used in the app's database.
 */
package com.brametra.biblecommentary.common.business;

public class SqliteInstallScript {
    public static final String TABLE_BOOK = "chapters";
    public static final String TABLE_CONTENT = "texts";
    public static final String TABLE_ENOCH = "comments";
}
