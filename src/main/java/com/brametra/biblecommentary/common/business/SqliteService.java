/*
 * Turns records from the default Realm (books, verses, commentary entries) into the app's Book,
 * Chap, DailyVerse, MyProgress and Comment models. It also reads or flips the "fav" bookmark
 * column of the bundled SQLite database. Every Realm method opens the default instance and closes
 * it in a finally block, so each model is filled from Realm getters before that close. The two
 * bookmark methods use the helper stored by getInstance, so getInstance must run first.
 * toggleBookmark also toggles the id in BookmarkPreference, whose set SqliteConnectionManager
 * reapplies to the "comments" table after copying the database again.
 */
package com.brametra.biblecommentary.common.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.brametra.biblecommentary.common.model.BibleBook;
import com.brametra.biblecommentary.common.model.BibleVerse;
import com.brametra.biblecommentary.common.model.ChapterCommentary;
import com.brametra.biblecommentary.common.model.Commentary;
import com.brametra.biblecommentary.common.util.BookmarkPreference;
import com.brametra.biblecommentary.common.util.RandomUtil;
import com.brametra.biblecommentary.save.model.Book;
import com.brametra.biblecommentary.save.util.SavePrefUtil;
import com.brametra.biblecommentary.screen.bookprogress.model.MyProgress;
import com.brametra.biblecommentary.screen.home.model.DailyVerse;
import com.brametra.biblecommentary.screen.home.model.HomeDisplayingChapter;
import com.brametra.biblecommentary.screen.read.presenter.model.Chap;
import com.brametra.biblecommentary.screen.top.model.Comment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SqliteService {

    /**
     * Set together with sSqliteConnection in getInstance, and only while it is still null.
     */
    private static SqliteService sInstance = null;
    /**
     * Only getInstance assigns it, so the bookmark methods need getInstance to have run at least
     * once.
     */
    private static SQLiteOpenHelper sSqliteConnection = null;

    public SqliteService() {
    }

    /**
     * One shared instance is created lazily, with the bundled database's helper for bookmarks.
     */
    public static SqliteService getInstance(Context context) {
        // Only the first call creates the instance and helper; later calls return the same object
        // and ignore their context.
        if (sInstance == null) {
            sInstance = new SqliteService();
            sSqliteConnection = SqliteConnectionManager.getInstance(context);
        }
        return sInstance;
    }

    /**
     * Builds the chapter shown by default from the first BibleBook in Realm's result order,
     * labelled chapter "1". Throws if Realm holds no book (findFirst gives null) or if the
     * category or chapter count is not numeric text.
     */
    public HomeDisplayingChapter getRealmDefaultChapter() {
        Realm realm = Realm.getDefaultInstance();
        try {
            BibleBook bibleBook = realm.where(BibleBook.class).findFirst();
            String titleBook = bibleBook.getBookTitle();
            String indexBook = String.valueOf(bibleBook.getBookId());
            String keyName = bibleBook.getIcBibleName();
            String category = bibleBook.getCategory();
            int mode = Integer.valueOf(bibleBook.getBookCategory());
            int totalChap = Integer.valueOf(bibleBook.getNumberOfChapter());

            // Filters on verseId alone, inclusive at both ends, so verses numbered 1 to 5 of every
            // book and chapter are joined. Each is followed by a space, e.g. "A" and "B" give "A B
            // ".
            RealmResults<BibleVerse> listVerse = realm.where(BibleVerse.class).between("verseId", 1, 5).findAll();
            StringBuilder sb = new StringBuilder();
            for (BibleVerse verse: listVerse) {
                sb.append(verse.getVerse());
                sb.append(" ");
            }

            // chapComplete starts empty; getProgress is where it is filled from saved progress.
            Book book = new Book(totalChap, new ArrayList<Chap>(), indexBook, titleBook, keyName, mode, category);
            return new HomeDisplayingChapter(book, sb.toString(), "1");
        } finally {
            realm.close();
        }
    }

    /**
     * Looks the book up by the numeric id parsed from the string. A non-numeric id throws
     * NumberFormatException, and an unknown id leaves bibleBook null.
     */
    public Book getBook(String book) {
        Realm realm = Realm.getDefaultInstance();
        try {
            BibleBook bibleBook = realm.where(BibleBook.class).equalTo("bookId", Integer.valueOf(book)).findFirst();
            return new Book(Integer.valueOf(bibleBook.getNumberOfChapter()), new ArrayList<Chap>(),
                    String.valueOf(bibleBook.getBookId()), bibleBook.getBookTitle(), bibleBook.getIcBibleName(),
                    Integer.valueOf(bibleBook.getBookCategory()), bibleBook.getCategory());
        } finally {
            realm.close();
        }
    }

    /**
     * Collects the verse texts of one chapter in result order, matching bookId as a long and
     * chapterId as text. An unknown chapter still returns a Chap with its ids set and an empty
     * verse list.
     */
    public Chap getChap(String bookId, String chapterId) {
        Chap chap = new Chap();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<BibleVerse> listVerse = realm.where(BibleVerse.class).equalTo("bookId", Long.valueOf(bookId)).and()
                    .equalTo("chapterNumber", chapterId).findAll();
            Iterator<BibleVerse> iterator = listVerse.iterator();
            while (iterator.hasNext()) {
                BibleVerse verse = iterator.next();
                String verseContent = verse.getVerse();
                chap.getListVerse().add(verseContent);
            }
            chap.setBookId(bookId);
            chap.setChapterOrder(chapterId);
        } finally {
            realm.close();
        }
        return chap;
    }

    /**
     * Splits a book's verses into chapters by walking them in result order and starting a new Chap
     * whenever chapterNumber differs from the previous one, so a chapter's verses must be
     * adjacent. Example: chapter numbers "1","1","2" give a Chap "1" with two verses and a Chap
     * "2" with one.
     */
    public List<Chap> getListChap(String bookId, String bookName, String icBibleName, String mode, String category) {
        List<Chap> listChap = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<BibleVerse> listVerse = realm.where(BibleVerse.class).equalTo("bookId", Integer.valueOf(bookId)).findAll();
            Chap chap = new Chap();
            // Seeds the running chapter from the first verse; a book with no verses throws here.
            String chapterOrder = listVerse.get(0).getChapterNumber();
            for (int i=0; i<listVerse.size(); i++) {
                BibleVerse verse = listVerse.get(i);
                String content = verse.getChapterNumber();
                // A null chapterNumber never matches, so each such verse ends up as its own Chap
                // with a null order.
                if (content != null && content.equals(chapterOrder)) {
                    String text = verse.getVerse();
                    chap.getListVerse().add(text);
                } else {
                    chap.setBookId(bookId);
                    chap.setChapterOrder(chapterOrder);
                    chap.setBookName(bookName);
                    chap.setIcBibleName(icBibleName);
                    chap.setMode(mode);
                    chap.setCategory(category);
                    listChap.add(chap);
                    chap = new Chap();
                    String text = verse.getVerse();
                    chap.getListVerse().add(text);
                    chapterOrder = content;
                }
                // The last verse closes the current chapter, because no later chapter change
                // would add it, also when that verse has just started a chapter of its own.
                if (i==(listVerse.size()-1)) {
                    chap.setBookId(bookId);
                    chap.setChapterOrder(chapterOrder);
                    chap.setBookName(bookName);
                    chap.setIcBibleName(icBibleName);
                    chap.setMode(mode);
                    chap.setCategory(category);
                    listChap.add(chap);
                }
            }
        } finally {
            realm.close();
        }
        return listChap;
    }

    /**
     * Returns one Book per BibleBook with an empty completed-chapter list; non-numeric chapter
     * counts or categories throw.
     */
    public List<Book> getAllListBook() {
        List<Book> listBook = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<BibleBook> results = realm.where(BibleBook.class).findAll();
            Iterator<BibleBook> iterator = results.iterator();
            while (iterator.hasNext()) {
                BibleBook bibleBook = iterator.next();
                listBook.add(new Book(Integer.valueOf(bibleBook.getNumberOfChapter()), new ArrayList<Chap>(),
                        String.valueOf(bibleBook.getBookId()), bibleBook.getBookTitle(), bibleBook.getIcBibleName(),
                        Integer.valueOf(bibleBook.getBookCategory()), bibleBook.getCategory()));
            }
        } finally {
            realm.close();
        }
        return listBook;
    }

    /**
     * Builds daily verses from random book ids, taking one random verse from each chosen book.
     */
    public List<DailyVerse> getListRandomDailyVerse() {
        List<DailyVerse> listDailyVerse = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<BibleBook> bibleBookRealmResults = realm.where(BibleBook.class).findAll();
            //Lấy ra vị trí của cuốn sách đầu và cuối
            int minIndex = bibleBookRealmResults.get(0).getBookId();
            // The bounds come from the first and last book in result order, so they are the lowest
            // and highest ids only when books come back sorted by bookId.
            int maxIndex = bibleBookRealmResults.get(bibleBookRealmResults.size() - 1).getBookId();
            //get List random
            List<Integer> listRandomPosition = RandomUtil.getmInstance().getListRandomPosition(bibleBookRealmResults.size(),
                    minIndex, maxIndex, 8);
            // RandomUtil is given the book count, both bounds and 8, and every value it returns is
            // used as a bookId in the lookups below.
            for (int i = 0; i < listRandomPosition.size(); i++) {
                // findFirst gives null when a returned value is not a stored bookId.
                BibleBook book = realm.where(BibleBook.class).equalTo("bookId", listRandomPosition.get(i)).findFirst();

                RealmResults<BibleVerse> results = realm.where(BibleVerse.class).equalTo("bookId", listRandomPosition.get(i)).findAll();
                // The range 0 to size-1 covers exactly the valid indexes into results, and the
                // first returned value picks the verse.
                int indexRandom = RandomUtil.getmInstance().getListRandomPosition(results.size(), 0, results.size() - 1, 1).get(0);

                BibleVerse verse = results.get(indexRandom);
                DailyVerse dailyVerse = new DailyVerse(verse.getChapterNumber(), verse.getPosition(), verse.getVerse(),
                        book.getBookTitle(), book.getIcBibleName(),
                        book.getCategory(), Integer.valueOf(book.getBookCategory()), String.valueOf(book.getBookId()));
                listDailyVerse.add(dailyVerse);

            }
        } finally {
            realm.close();
        }
        return listDailyVerse;
    }

    /**
     * Builds two maps from all books in result order. mapIndexCategory maps the numeric
     * bookCategory (as text) to the category names in that group, and mapGroupBook maps a category
     * name to its Books with their saved chapters. Example: books A and B (Law, group 1), C
     * (History, 1) and D (Gospels, 2) give Law→[A,B], History→[C], Gospels→[D] and 1→[Law,
     * History], 2→[Gospels].
     */
    public MyProgress getProgress() {
        HashMap<String, List<String>> mapIndexCategory = new HashMap<>();
        HashMap<String, List<Book>> mapGroupBook = new HashMap<>();

        String keyGroupBook = null;
        List<String> listCategoryBook = new ArrayList<>();
        List<Book> listBook = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<BibleBook> results = realm.where(BibleBook.class).findAll();
            // Name of the category whose run of books is being collected in listBook.
            String oldBook = null;
            for (int i =0; i<results.size(); i++) {
                BibleBook bibleBook = results.get(i);
                if (keyGroupBook == null) {
                    // Parsing then printing turns numeric text such as "02" into "2", so group
                    // keys compare equal whatever their padding; non-numeric text throws.
                    keyGroupBook = String.valueOf(Integer.valueOf(bibleBook.getBookCategory()));
                }

                // Saved progress for this book id, or null when none has been saved, in which case
                // the completed-chapter list stays empty.
                Book book = SavePrefUtil.getInstance().getBookSaved(String.valueOf(bibleBook.getBookId()));
                String indexGroupBook = String.valueOf(Integer.valueOf(bibleBook.getBookCategory()));
                int totalChap = Integer.valueOf(bibleBook.getNumberOfChapter());
                List<Chap> chapComplete = new ArrayList<>();
                if (book != null) {
                    chapComplete = book.getChapComplete();
                }
                Book myProcessBook = new Book(totalChap, chapComplete,
                        String.valueOf(bibleBook.getBookId()), bibleBook.getBookTitle(), bibleBook.getIcBibleName(),
                        Integer.valueOf(bibleBook.getBookCategory()), bibleBook.getCategory());

                if(oldBook == null){
                    oldBook = bibleBook.getCategory();
                    listCategoryBook.add(oldBook);
                }

                String newBook = bibleBook.getCategory();
                if(oldBook.equals(newBook)){
                    listBook.add(myProcessBook);
                    // The last book has no later category change to flush listBook, so its run is
                    // stored here.
                    if(i==(results.size()-1)){
                        mapGroupBook.put(oldBook, listBook);
                    }
                } else {
                    // A new category joins the current group's list only when the group is
                    // unchanged. When the group also changes, the group-change branch below seeds
                    // the new list with it instead, since oldBook already holds the new name
                    // there.
                    if (keyGroupBook.equals(indexGroupBook)) {
                        listCategoryBook.add(newBook);
                    }
                    // A category name that comes back after another run is stored under the name
                    // plus "2", so the first run is not replaced.
                    if (mapGroupBook.get(oldBook) != null) {
                        mapGroupBook.put(oldBook+"2", listBook);
                    } else {
                        mapGroupBook.put(oldBook, listBook);
                    }
                    listBook = new ArrayList<>();
                    listBook.add(myProcessBook);
                    // Same flush as above, for a last book that opens a new category.
                    if (i==(results.size()-1)) {
                        mapGroupBook.put(newBook, listBook);
                    }
                    oldBook = newBook;
                }

                // Groups flush the same way: the finished list is stored under the old key when
                // bookCategory changes, and the open group is stored when the loop reaches its
                // last book.
                if (keyGroupBook.equals(indexGroupBook)) {
                    if (i==(results.size()-1)) {
                        mapIndexCategory.put(keyGroupBook, listCategoryBook);
                    }
                } else {
                    mapIndexCategory.put(keyGroupBook, listCategoryBook);
                    listCategoryBook = new ArrayList<>();
                    listCategoryBook.add(oldBook);
                    keyGroupBook = indexGroupBook;
                    if (i==(results.size()-1)) {
                        mapIndexCategory.put(keyGroupBook, listCategoryBook);
                    }
                }

            }
        } finally {
            realm.close();
        }
        return new MyProgress(mapIndexCategory, mapGroupBook);
    }

    /**
     * Flips the "fav" value of the row with this _id: null or "no" means not bookmarked and
     * becomes "1", any other value becomes "no". Returns the new state, or null when the row is
     * missing or a SQLiteException is thrown.
     */
    public Boolean toggleBookmark(String id, String tableName) {
        Cursor cursor = null;
        Boolean saved;
        try {
            // Needs the helper set by getInstance; a writable handle is needed because the row is
            // updated below.
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            cursor = db.query(tableName, null, "_id= ?;",
                    new String[]{id}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String fav = cursor.getString(cursor.getColumnIndex("fav"));
                ContentValues values = new ContentValues();
                String newFav;
                if (fav != null && !fav.equals("no")) {
                    newFav = "no";
                } else {
                    newFav = "1";
                }
                values.put("fav", newFav);
                // The cursor is closed before the same row is updated.
                cursor.close();
                db.update(tableName, values, "_id= ?;",
                        new String[]{id});
                // Runs after the database update. The preference toggles its own record of the id
                // rather than receiving newFav, so it mirrors the column only while both start in
                // step.
                BookmarkPreference.getInstance().toggleBookmark(id, tableName);
                // The result is the inverse of the old state, e.g. old "1" becomes "no" and
                // returns false, old null becomes "1" and returns true.
                saved = !(fav != null && !fav.equals("no"));
            } else return null;

        } catch (SQLiteException se) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return saved;
    }

    /**
     * Applies the same "fav" rule without writing: true for any value other than null or "no",
     * false otherwise, and null when the row is missing or a SQLiteException is thrown.
     */
    public Boolean getStatusBookmark(String id, String tableName) {
        Cursor cursor = null;
        Boolean saved;
        try {
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            cursor = db.query(tableName, null, "_id= ?;",
                    new String[]{id}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String fav = cursor.getString(cursor.getColumnIndex("fav"));
                saved = fav != null && !fav.equals("no");
            } else return null;

        } catch (SQLiteException se) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return saved;
    }

    /**
     * Matches bookTitle exactly; an unknown title leaves book null.
     */
    public int getTotalChap(String bookName) {
        Realm realm = Realm.getDefaultInstance();
        try {
            BibleBook book = realm.where(BibleBook.class).equalTo("bookTitle",bookName).findFirst();
            int totalChap = Integer.valueOf(book.getNumberOfChapter());
            return totalChap;
        } finally {
            realm.close();
        }
    }

    /**
     * Returns every Commentary in result order, with its id as text and its chapterId kept.
     */
    public List<Comment> getListComment() {
        List<Comment> listComment = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<Commentary> results = realm.where(Commentary.class).findAll();
            for (Commentary commentary : results) {
                listComment.add(new Comment(commentary.getTitle(), commentary.getCommentary(), String.valueOf(commentary.getId())
                        , commentary.getChapterId()));
            }
        } finally {
            realm.close();
        }


        return listComment;
    }

    /**
     * Finds the book-level ChapterCommentary whose bookTitle equals parentId and takes its
     * index-th child. Returns how far that child's first Commentary id lies from the first
     * Commentary id overall. Example: ids 10 overall and 25 for the child give 15, which is that
     * entry's position in getListComment only when ids run without gaps in result order.
     */
    public int getIndex(String parentId, int index) {
        Realm realm = Realm.getDefaultInstance();
        try {
            ChapterCommentary commentary = realm.where(ChapterCommentary.class).equalTo("bookTitle", parentId).findFirst();
            // The parameter is reused to hold the parent's numeric id as text, matching how
            // children store parentId.
            parentId = String.valueOf(commentary.getId());
            RealmResults<ChapterCommentary> results = realm.where(ChapterCommentary.class).equalTo("parentId", parentId).findAll();
            // An index past the last child returns 0, the same value as the first entry.
            if (results.size() <= index) return 0;
            String chapterCommentId = String.valueOf(results.get(index).getId());
            // findFirst gives null when the child chapter has no Commentary.
            int idCurrent = realm.where(Commentary.class).equalTo("chapterId", chapterCommentId).findFirst().getId();
            int idFirst = realm.where(Commentary.class).findFirst().getId();
            return (idCurrent - idFirst);
        } finally {
            realm.close();
        }

    }

    /**
     * Fills the comment's book fields from its chapter: chapter_id finds the chapter-level
     * ChapterCommentary, and its parentId finds the book-level one. The same Comment object is
     * changed and returned, and it stays unchanged when the book title is null or empty.
     */
    public Comment updateComment(Comment comment) {

        Realm realm = Realm.getDefaultInstance();
        try {
            // chapter_id and parentId must be numeric text, or Long.valueOf throws.
            ChapterCommentary commentary = realm.where(ChapterCommentary.class).equalTo("id", Long.valueOf(comment.getChapter_id())).findFirst();
            String parentId = commentary.getParentId();
            //Tên chương
            String bookName = commentary.getBookTitle();

            ChapterCommentary bookCommentary = realm.where(ChapterCommentary.class).equalTo("id", Long.valueOf(parentId)).findFirst();
            // Tên sách
            String book = bookCommentary.getBookTitle();
            if (book != null && !book.isEmpty()) {
                comment.setBookName(book);
                comment.setBookCategory(bookCommentary.getBookCategory());
                // setBookMode takes the category name, while setBookCategory takes bookCategory.
                comment.setBookMode(bookCommentary.getCategory());
                // A chapter title of "Introducción" is appended whole, and a title such as
                // "CAPÍTULO 12" becomes the book title plus "12". Any other title leaves
                // chapterBelong unset.
                if (bookName!= null && bookName.equals("Introducci\u00f3n")) {
                    comment.setChapterBelong(book + " " + bookName);
                } else if (bookName!=null && bookName.contains("CAP\u00cdTULO")){
                    // Drops as many leading characters as the prefix has, and the space after
                    // them. contains() does not require the prefix at the start.
                    comment.setChapterBelong(book + " " + bookName.substring("CAP\u00cdTULO".length(),bookName.length()).trim());
                }
            }
        } finally {
            realm.close();
        }
        return comment;
    }

    /**
     * Returns books whose bookCategory equals mode and whose category is not empty. Uses the short
     * Book constructor with title, number, category and the getIcBibleName value.
     */
    public List<Book> getListBook(String mode) {

        List<Book> listBook = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<BibleBook> results = realm.where(BibleBook.class).equalTo("bookCategory", mode).and().isNotEmpty("category").findAll();

            for (BibleBook bibleBook : results) {
                listBook.add(new Book(bibleBook.getBookTitle(), Integer.valueOf(bibleBook.getBookCategory()), bibleBook.getCategory(), bibleBook.getIcBibleName()));
            }
        } finally {
            realm.close();
        }

        return listBook;
    }

    /**
     * Matches bookTitle exactly and keeps only id, category number and category name; an unknown
     * title leaves bibleBook null.
     */
    public Book getBookFromName(String bookName) {
        Book book = null;
        Realm realm = Realm.getDefaultInstance();
        try {
            BibleBook bibleBook = realm.where(BibleBook.class).equalTo("bookTitle", bookName).findFirst();
            book = new Book(String.valueOf(bibleBook.getBookId()), Integer.valueOf(bibleBook.getBookCategory()), bibleBook.getCategory());
        } finally {
            realm.close();
        }


        return book;
    }
}
