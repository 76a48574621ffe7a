package com.brametra.biblecommentary.common.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.brametra.biblecommentary.common.controller.CustomApplication;
import com.brametra.biblecommentary.common.util.AESCrypt;
import com.brametra.biblecommentary.common.util.BookmarkPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

/**
 * Manages a local database on the Android system. Will check the version of the saved database persist to disk versus
 * the reported bundled version ({@link #DATABASE_VERSION}) and delete the database every time the helper class is
 * instantiated and the version codes don't match, so that it gets copied again from the bundled one.
 *
 * Will copy the database from the root of the local assets-directory, so the database must be provided there.
 */
public class SqliteConnectionManager extends SQLiteOpenHelper {

    private static final String SP_KEY_DB_VER = "db_ver";
    /**
     * Bumping this makes initialize() delete the on-disk copy so the asset is copied again. The
     * stored version defaults to 1, so with version 1 a missing preference never triggers a
     * delete.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "comm_spa.sqlite";
    private static String TAG = "DataBaseHelper";
    private static SqliteConnectionManager mInstance = null;
    private SQLiteDatabase mDataBase;

    private String dbPath;


    public SqliteConnectionManager(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Both paths end in "/" because the file name is appended directly. API 17 and later read
        // dataDir; older releases use the fixed /data/data layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dbPath = CustomApplication.getContext().getApplicationInfo().dataDir + "/databases/";
        } else {
            dbPath = "/data/data/" + CustomApplication.getContext().getPackageName() + "/databases/";
        }

        // Runs in the constructor, so the asset copy happens on first construction, before
        // anything opens the database.
        initialize();
    }


    // Called when no database has been created yet. Will only be called the first time you call getReadable- or Writeable database.
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    // Called when you increment the database version
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void initialize() {

        // The version is compared only when the file already exists; a fresh install goes straight
        // to the copy below.
        if (checkDataBase()) {
            // Check the current version the database
            int dbVersion = PreferenceManager.getDefaultSharedPreferences(CustomApplication.getContext())
                    .getInt(SP_KEY_DB_VER, 1);

            if (DATABASE_VERSION != dbVersion) {
                File dbFile = CustomApplication.getContext().getDatabasePath(DATABASE_NAME);
                if (dbFile != null && !dbFile.delete()) {
                    Log.w(TAG, "Unable to update database");
                }
            }
        }

        // Checked again because the block above may just have deleted the file.
        if (!checkDataBase()) {
            try {
                this.createDataBase();
                // The version is saved only after a successful copy. An IOException is swallowed
                // here, so the version stays unsaved.
                saveDbVersion();
            } catch (IOException mIOException) {
            }
        }
    }

    private void saveDbVersion() {
        PreferenceManager.getDefaultSharedPreferences(CustomApplication.getContext())
                .edit()
                .putInt(SP_KEY_DB_VER, DATABASE_VERSION)
                .commit();
    }

    public void createDataBase() throws IOException {
        boolean mDataBaseExist = checkDataBase();
        if (!mDataBaseExist) {
            // Opening then closing creates the databases directory and an empty file, and releases
            // the helper's connection before the copy overwrites that file.
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
                Log.e(TAG, "createDatabase database created");
            } catch (IOException mIOException) {
                // Copy failures surface as an Error, not IOException, so the catch in initialize()
                // does not absorb them.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    // Check that the database file exists in the app's databases directory
    private boolean checkDataBase() {
        File dbFile = new File(dbPath + DATABASE_NAME);
        return dbFile.exists();
    }

    // Copy the database from assets directory

    private void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream mInput = CustomApplication.getContext().getAssets().open(DATABASE_NAME);
        // Path to the just created empty db
        String outFileName = dbPath + DATABASE_NAME;
        //Open the empty db as the output stream
        OutputStream mOutput = new FileOutputStream(outFileName);
        //transfer bytes from the input-stream to the output-stream
        byte[] mBuffer = new byte[1024];
        int mLength;
        // read() returns -1 at end of stream; a 0 would also end the loop.
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        //Close the streams
        mOutput.flush();
        mOutput.close();

        mInput.close();

        // Restore the saved bookmarks into the freshly copied database
        SQLiteDatabase dbWrite = getWritableDatabase();
        ContentValues revertFav = new ContentValues();
        revertFav.put("fav", "1");
        // Bookmarks kept in preferences are re-applied, because the fresh copy carries the asset's
        // fav values. Only ids that still exist in comments are updated; others are skipped.
        Set<String> idSet = BookmarkPreference.getInstance().getSetBookmark();
        if (idSet.size() > 0){
            for (String id : idSet) {
                Cursor revertCursor = dbWrite.query("comments", null, "_id= ?;",
                        new String[]{id}, null, null, null, null);
                if (revertCursor != null && revertCursor.getCount() > 0) {
                    revertCursor.moveToFirst();
                    revertCursor.close();
                    dbWrite.update("comments", revertFav, "_id= ?;",
                            new String[]{id});
                } else if (revertCursor != null) {
                    revertCursor.close();
                }
            }
        }
    }

    /**
     * CREATE_IF_NECESSARY makes a missing file open as an empty database instead of failing. This
     * connection is separate from the helper's, and close() closes both.
     */
    public boolean openDataBase() throws SQLException {
        //Open the database
        String myPath = dbPath + DATABASE_NAME;
        mDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return mDataBase != null;
    }

    @Override
    public synchronized void close() {
        if (mDataBase != null) {
            mDataBase.close();
        }
        super.close();
    }


    /**
     * Lazily creates one shared helper. The context argument matters only on the first call; the
     * constructor itself reads CustomApplication's context.
     */
    public static SQLiteOpenHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SqliteConnectionManager(context);
        }
        return mInstance;
    }

    private void encrypt() {
        SQLiteDatabase dbWritable = getWritableDatabase();
        Cursor c = dbWritable.query("texts", null, null,
                null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                String text = c.getString(c.getColumnIndex("text"));
                try {
                    ContentValues values = new ContentValues();
                    AESCrypt aesCrypt = new AESCrypt("AES_KEY_PLACEHOLDER");
                    values.put("text", aesCrypt.encrypt(text));
                    dbWritable.update("texts", values, "_id= ?;",
                            new String[]{c.getString(c.getColumnIndex("_id"))});
                } catch (Exception e) {
                }
            } while (c.moveToNext());

        }
        c.close();
        dbWritable.close();
    }

}
