/*
 * Drives the home screen under Robolectric. Each test starts from a fresh HomeAtv, with singletons
 * reset, and waits until the daily-verse list has replaced the loading spinner. The tests then
 * check the list's header and cards against the sample data, where every verse reads "Texto de
 * ejemplo de" plus its reference. They also check that the drawer opens and closes from the
 * toolbar button and from ToggleMenu events, and that its entries swap the fragment in
 * fl_container. Finally, a NotifyHeaderTop event must rewrite the header, and tapping a card must
 * start ShareAtv with that verse's extras.
 */
package com.brametra.biblecommentary.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.TestSupport;
import com.brametra.biblecommentary.common.business.SqliteService;
import com.brametra.biblecommentary.common.util.UtilDrawable;
import com.brametra.biblecommentary.save.model.Book;
import com.brametra.biblecommentary.screen.home.event.ToggleMenu;
import com.brametra.biblecommentary.screen.home.model.HomeDisplayingChapter;
import com.brametra.biblecommentary.screen.home.presenter.atv.HomeAtv;
import com.brametra.biblecommentary.screen.home.presenter.frg.HomeFrg;
import com.brametra.biblecommentary.screen.home.presenter.frg.TopFrg;
import com.brametra.biblecommentary.screen.read.presenter.event.NotifyHeaderTop;
import com.brametra.biblecommentary.screen.share.presenter.atv.ShareAtv;
import com.brametra.biblecommentary.screen.share.presenter.bundle.KeyForShareScreen;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.HashSet;
import java.util.Set;

/**
 * Robolectric runs the activity, its views and the shadows used below on the JVM, so no device is
 * needed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAtvTest {

    /**
     * A new activity is built for every test by openHome, so no test sees another's screen state.
     */
    private HomeAtv mHome;
    /**
     * Position 0 of this list is the chapter header and every later position is a daily-verse
     * card.
     */
    private RecyclerView mList;

    @Before
    public void openHome() throws Exception {
        // Clears the cached singletons, such as the SqliteService and SavePrefUtil instances, so
        // data or a saved reading from an earlier test cannot change what this screen loads.
        TestSupport.resetSingletons();
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // list's loading has been kicked off by the time it returns.
        mHome = Robolectric.buildActivity(HomeAtv.class).setup().get();
        mList = mHome.findViewById(R.id.rv_daily_verses);
        // The spinner is still showing right after setup, which proves the list loads in the
        // background and not during onCreate.
        assertEquals(View.VISIBLE, mHome.findViewById(R.id.pb_loading).getVisibility());
        // Polls until the list appears. The next assertion then checks that the spinner was hidden
        // in the same swap.
        TestSupport.await(() -> mList.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mHome.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void listShowsTheDefaultChapterThenADailyVerseCardPerBook() throws Exception {
        // One header plus five cards, one for each of the five books in the sample data.
        assertEquals(1 + 5, mList.getAdapter().getItemCount());
        View header = mList.findViewHolderForAdapterPosition(0).itemView;
        // With nothing read yet, the header falls back to the first chapter of Génesis.
        assertEquals("Génesis 1", text(header, R.id.tv_header_chapter));
        assertTrue(text(header, R.id.tv_header_content).startsWith("Texto de ejemplo de Génesis 1:1. "));
        // The header text starts with verse 1 and also contains verse 5, so it joins the chapter's
        // verses into one text.
        assertTrue(text(header, R.id.tv_header_content).contains("Génesis 1:5."));

        Set<String> books = new HashSet<>();
        // Only cards 1 and 2 are inspected, and the set below requires that they come from two
        // different books.
        for (int i = 1; i < 3; i++) {
            View card = mList.findViewHolderForAdapterPosition(i).itemView;
            String reference = text(card, R.id.tv_book);
            assertEquals("Texto de ejemplo de " + reference + ".", text(card, R.id.tv_verse));
            // Cutting at the last space drops the chapter and verse. For example, "Génesis 1:3"
            // gives "Génesis", and a name with spaces such as "1 Reyes 2:4" keeps "1 Reyes".
            String bookName = reference.substring(0, reference.lastIndexOf(' '));
            books.add(bookName);
            Book book = SqliteService.getInstance(mHome).getBookFromName(bookName);
            int[] colors = UtilDrawable.getmInstance().getColorStyle(book.getCategory(), book.getMode());
            // The card's background must be the first colour of the palette picked by the book's
            // category and mode.
            assertEquals(colors[0], ((ColorDrawable) card.findViewById(R.id.ll_daily_verse).getBackground()).getColor());
        }
        assertEquals(2, books.size());
    }

    @Test
    public void leavingBeforeTheListHasLoadedClosesTheScreen() {
        // The no-op executor swallows the loading task, so the list never finishes loading. The
        // test passes as long as setup and destroy throw nothing with that task still pending.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Robolectric.buildActivity(HomeAtv.class).setup().destroy();
    }

    @Test
    public void menuButtonTogglesTheDrawerWhoseEntriesSwitchScreens() throws Exception {
        DrawerLayout drawer = mHome.findViewById(R.id.drawer_layout);
        Toolbar toolbar = mHome.findViewById(R.id.toolbar);
        // The navigation icon is found by type because the toolbar gives it no id.
        navigationButton(toolbar).performClick();
        TestSupport.await(() -> isOpen(drawer));
        EventBus.getDefault().post(new ToggleMenu());
        // Closing animates, so the test waits for the drawer to be both not open and no longer
        // visible.
        TestSupport.await(() -> !isOpen(drawer) && !drawer.isDrawerVisible(GravityCompat.START));

        EventBus.getDefault().post(new ToggleMenu());
        TestSupport.await(() -> isOpen(drawer));
        // Choosing the commentary entry must both swap in TopFrg and close the drawer, which the
        // next two waits check.
        mHome.findViewById(R.id.tv_menu_commentary).performClick();
        TestSupport.await(() -> mHome.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof TopFrg);
        TestSupport.await(() -> !isOpen(drawer) && !drawer.isDrawerVisible(GravityCompat.START));

        // The drawer is closed by now, but Robolectric still delivers the click, so the entry can
        // switch back to HomeFrg.
        mHome.findViewById(R.id.tv_menu_daily_verses).performClick();
        TestSupport.await(() -> mHome.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFrg);
    }

    @Test
    public void postedLastReadingShowsInTheHeader() throws Exception {
        // Book id "2" is Éxodo in the sample data. With chapter "2", the header should read "Éxodo
        // 2" and show the given text instead of the verses from the database.
        HomeDisplayingChapter chapter = new HomeDisplayingChapter(SqliteService.getInstance(mHome).getBook("2"),
                "Texto leído.", "2");
        EventBus.getDefault().post(new NotifyHeaderTop(chapter));
        // The event is handled after posting rather than inside post, so the header is polled.
        TestSupport.await(() -> "Éxodo 2".equals(text(mList.findViewHolderForAdapterPosition(0).itemView, R.id.tv_header_chapter)));
        assertEquals("Texto leído.", text(mList.findViewHolderForAdapterPosition(0).itemView, R.id.tv_header_content));
    }

    @Test
    public void tappingAVerseCardOpensTheShareScreenOnThatVerse() {
        // Position 1 is the first verse card, since position 0 is the header.
        View card = mList.findViewHolderForAdapterPosition(1).itemView;
        String reference = text(card, R.id.tv_book);
        card.findViewById(R.id.ll_daily_verse).performClick();

        Intent intent = shadowOf(mHome).getNextStartedActivity();
        assertEquals(ShareAtv.class.getName(), intent.getComponent().getClassName());
        String bookName = intent.getStringExtra(KeyForShareScreen.KEY_BOOK_NAME);
        // The book name, chapter and verse extras must rebuild the reference shown on the card.
        // For example, "Salmos" + " " + "3" + ":" + "4" gives "Salmos 3:4".
        assertEquals(reference, bookName + " " + intent.getStringExtra(KeyForShareScreen.KEY_CHAP_NUM)
                + ":" + intent.getStringExtra(KeyForShareScreen.KEY_VERSE_NUM));
        // The book id extra must resolve back to the same book name, so the share screen gets an
        // id and a name that agree.
        assertEquals(bookName, SqliteService.getInstance(mHome)
                .getBook(intent.getStringExtra(KeyForShareScreen.KEY_BOOK_ID)).getBookName());
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The drawer slides as the screen is drawn, and Robolectric does not draw: this steps the slide.
     */
    private static boolean isOpen(DrawerLayout drawer) {
        // Each call advances the slide only one step, so a single check can still report the
        // drawer closed. Callers poll this through TestSupport.await.
        drawer.computeScroll();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    private static View navigationButton(Toolbar toolbar) {
        // Returns the first ImageButton child, taking it as the navigation icon. An AssertionError
        // is thrown when the toolbar has none.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("No navigation button");
    }
}
