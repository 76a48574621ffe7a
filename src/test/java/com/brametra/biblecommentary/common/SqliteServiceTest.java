/*
 * Tests SqliteService against the bundled database: bookmarks and their copy in preferences,
 * installing the database file, book and chapter lookups, commentary pages, reading progress and
 * random daily verses. Each test resets the singletons first and gets the service through
 * service(). Within a test, every call sees the database file and preferences that earlier calls
 * left behind.
 */
package com.brametra.biblecommentary.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.brametra.biblecommentary.TestSupport;
import com.brametra.biblecommentary.common.business.SqliteService;
import com.brametra.biblecommentary.common.util.BookmarkPreference;
import com.brametra.biblecommentary.common.util.RandomUtil;
import com.brametra.biblecommentary.save.model.Book;
import com.brametra.biblecommentary.screen.bookprogress.model.MyProgress;
import com.brametra.biblecommentary.screen.home.model.DailyVerse;
import com.brametra.biblecommentary.screen.read.presenter.model.Chap;
import com.brametra.biblecommentary.screen.top.model.Comment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The bundled data: Génesis (5 and 3 verses), Éxodo and Salmos in the Old Testament, Mateo and
 * Romanos (2 verses, then 1) in the New; commentary ids 101-115.
 */
@RunWith(RobolectricTestRunner.class)
public class SqliteServiceTest {

    private Context mContext;

    @Before
    public void setUp() throws Exception {
        // Only in-memory singletons are cleared here; the database file and shared preferences are
        // not touched by this reset, which the install test depends on.
        TestSupport.resetSingletons();
        mContext = RuntimeEnvironment.getApplication();
    }

    private SqliteService service() {
        return SqliteService.getInstance(mContext);
    }

    @Test
    public void toggleBookmarkFlipsTheRowAndMirrorsItAndAMissingRowGivesNull() {
        // Comment 103 starts unbookmarked; each toggle returns the new status and mirrors it into
        // BookmarkPreference's set, adding on true and removing on false.
        assertFalse(service().getStatusBookmark("103", "comments"));
        assertTrue(service().toggleBookmark("103", "comments"));
        assertTrue(service().getStatusBookmark("103", "comments"));
        assertEquals(new HashSet<>(Arrays.asList("103")), BookmarkPreference.getInstance().getSetBookmark());
        assertFalse(service().toggleBookmark("103", "comments"));
        assertFalse(service().getStatusBookmark("103", "comments"));
        assertTrue(BookmarkPreference.getInstance().getSetBookmark().isEmpty());

        // An id with no row gives null from both calls instead of false, so callers must handle
        // three states.
        assertNull(service().toggleBookmark("999", "comments"));
        assertNull(service().getStatusBookmark("999", "comments"));
    }

    @Test
    public void installCopiesOnceKeepsTheCopyAndReappliesBookmarksToANewCopy() throws Exception {
        service().toggleBookmark("101", "comments");
        File database = mContext.getDatabasePath("comm_spa.sqlite");
        assertTrue(database.exists());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(mContext).getInt("db_ver", 0));

        // The saved version matches: the copy on disk is kept, with its bookmark.
        BookmarkPreference.getInstance().toggleBookmark("101", "comments");
        TestSupport.resetSingletons();
        assertTrue(service().getStatusBookmark("101", "comments"));

        // The file is gone: a new copy gets the bookmarks that the preferences hold.
        BookmarkPreference.getInstance().toggleBookmark("105", "comments");
        service().getStatusBookmark("101", "comments");
        // The reset closes the open connection before the file is deleted.
        TestSupport.resetSingletons();
        assertTrue(mContext.deleteDatabase("comm_spa.sqlite"));
        // 101 is now false because it was removed from the preferences above, while 105 was added
        // there only and still ends up bookmarked.
        assertFalse(service().getStatusBookmark("101", "comments"));
        assertTrue(service().getStatusBookmark("105", "comments"));
    }

    @Test
    public void bookLookUpsGiveTheBundledValues() {
        // Five bundled books, Génesis first; getListBook takes the testament as the strings "1"
        // and "2" and keeps the book order.
        List<Book> books = service().getAllListBook();
        assertEquals(5, books.size());
        assertEquals("Génesis", books.get(0).getBookName());
        assertEquals(Arrays.asList("Génesis", "Éxodo", "Salmos"), names(service().getListBook("1")));
        assertEquals(Arrays.asList("Mateo", "Romanos"), names(service().getListBook("2")));

        // Book "4" is Mateo: 2 chapters, mode 2 as an int, category Evangelios; getTotalChap looks
        // a book up by name instead of id.
        Book mateo = service().getBook("4");
        assertEquals("Mateo", mateo.getBookName());
        assertEquals(2, mateo.getTotalChap());
        assertEquals(2, mateo.getMode());
        assertEquals("Evangelios", mateo.getCategory());
        assertEquals("5", service().getBookFromName("Romanos").getBookId());
        assertEquals(2, service().getTotalChap("Salmos"));

        // Chapter "2" of book "4" gives exactly its two verses, in order.
        Chap chap = service().getChap("4", "2");
        assertEquals(Arrays.asList("Texto de ejemplo de Mateo 2:1.", "Texto de ejemplo de Mateo 2:2."), chap.getListVerse());
    }

    @Test
    public void listChapSplitsABookIntoChaptersKeepingALastChapterOfOneVerse() {
        // Génesis splits into chapters of 5 and 3 verses and Romanos into 2 and 1, with chapter
        // orders kept as the text "1" and "2".
        List<Chap> genesis = service().getListChap("1", "Génesis", "ic_genesis", "1", "Pentateuco");
        assertEquals(2, genesis.size());
        assertEquals(5, genesis.get(0).getListVerse().size());
        assertEquals(3, genesis.get(1).getListVerse().size());

        List<Chap> romanos = service().getListChap("5", "Romanos", "ic_romanos", "2", "Epístolas");
        assertEquals(2, romanos.size());
        assertEquals("1", romanos.get(0).getChapterOrder());
        assertEquals(2, romanos.get(0).getListVerse().size());
        assertEquals("2", romanos.get(1).getChapterOrder());
        assertEquals(Arrays.asList("Texto de ejemplo de Romanos 2:1."), romanos.get(1).getListVerse());
    }

    @Test
    public void commentaryPagesGetTheirChapterTitleAndIndex() {
        // Index 9 of the 15 pages is Mateo's introduction, whose chapterBelong is the book name
        // plus "Introducción"; index 10 is "Mateo 1". updateComment also fills the category and
        // the int mode from the page's book.
        List<Comment> comments = service().getListComment();
        assertEquals(15, comments.size());
        Comment intro = service().updateComment(comments.get(9));
        assertEquals("Mateo Introducción", intro.getChapterBelong());
        assertEquals("Evangelios", intro.getBookCategory());
        assertEquals(2, intro.getBookMode());
        assertEquals("Mateo 1", service().updateComment(comments.get(10)).getChapterBelong());

        // getIndex gives a page's position in the comment list: Mateo chapter 2 is at 11, right
        // after chapter 1 at 10. Génesis chapter 0 gives 0, and so does Mateo 3, a chapter the
        // book does not have.
        assertEquals(0, service().getIndex("Génesis", 0));
        assertEquals(11, service().getIndex("Mateo", 2));
        assertEquals(0, service().getIndex("Mateo", 3));
    }

    @Test
    public void progressGroupsCategoriesByTestamentWithSavedChapters() {
        // commit writes synchronously, so getProgress sees the entry; "book_2" set to "1,2" marks
        // chapters 1 and 2 of the second book as read.
        mContext.getSharedPreferences("save_pref", Context.MODE_PRIVATE).edit().putString("book_2", "1,2").commit();
        MyProgress progress = service().getProgress();
        // Categories are keyed by testament string and kept in book order; each maps to its books,
        // so four groups cover five books, with Pentateuco holding two.
        assertEquals(Arrays.asList("Pentateuco", "Poéticos"), progress.getMapIndexCategory().get("1"));
        assertEquals(Arrays.asList("Evangelios", "Epístolas"), progress.getMapIndexCategory().get("2"));
        assertEquals(4, progress.getMapGroupBook().size());
        List<Book> pentateuch = progress.getMapGroupBook().get("Pentateuco");
        assertEquals(Arrays.asList("Génesis", "Éxodo"), names(pentateuch));
        // Génesis has no saved entry, so its list is empty, not null; Éxodo's second completed
        // chapter has order "2".
        assertTrue(pentateuch.get(0).getChapComplete().isEmpty());
        assertEquals("2", pentateuch.get(1).getChapComplete().get(1).getChapterOrder());
        assertEquals(Arrays.asList("Romanos"), names(progress.getMapGroupBook().get("Epístolas")));
    }

    @Test
    public void dailyVersesAreOneRandomVerseOfEachDrawnBook() {
        // Three values drawn from 10 to 20 are distinct and inside that inclusive range; asking
        // for 10 from 1 to 4 gives only 4 values, without an error.
        List<Integer> values = RandomUtil.getmInstance().getListRandomPosition(3, 10, 20, 8);
        assertEquals(3, values.size());
        assertEquals(3, new HashSet<>(values).size());
        for (int value : values) {
            assertTrue(value >= 10 && value <= 20);
        }
        assertEquals(4, RandomUtil.getmInstance().getListRandomPosition(10, 1, 4, 8).size());

        // Each verse's text must match its own book, chapter and position in the bundled sample
        // form, and five distinct book ids mean every book was drawn.
        List<DailyVerse> verses = service().getListRandomDailyVerse();
        Set<String> books = new HashSet<>();
        for (DailyVerse verse : verses) {
            books.add(verse.getBookId());
            assertEquals("Texto de ejemplo de " + verse.getBookName() + " " + verse.getChapter() + ":"
                    + verse.getPosition() + ".", verse.getVerse());
        }
        assertEquals(5, books.size());
    }

    /**
     * Maps books to their names in list order, so the assertions compare order as well as content.
     */
    private static List<String> names(List<Book> books) {
        String[] names = new String[books.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = books.get(i).getBookName();
        }
        return Arrays.asList(names);
    }
}
