/*
 * Tests the commentary screen, TopFrg, reached from the home drawer. openCommentary is the shared
 * entry point: it clicks the drawer entry, waits for TopFrg to have a view, then waits for the
 * pager to show, which marks the pages as loaded. The tests check that the toolbar title and
 * colours follow the current page's book and that the page read is saved in SavePrefUtil and
 * restored on the next open. They also cover the title popup and the book dialog, which both jump
 * to a page, and sharing the page as an image behind the storage permission. assertSharesTheImage
 * is also used by ShareAtvTest.
 */
package com.brametra.biblecommentary.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.TestSupport;
import com.brametra.biblecommentary.common.util.FileUtil;
import com.brametra.biblecommentary.common.util.UtilDrawable;
import com.brametra.biblecommentary.save.model.LastReadCommentaryInfo;
import com.brametra.biblecommentary.save.util.SavePrefUtil;
import com.brametra.biblecommentary.screen.home.presenter.atv.HomeAtv;
import com.brametra.biblecommentary.screen.home.presenter.frg.HomeFrg;
import com.brametra.biblecommentary.screen.home.presenter.frg.TopFrg;
import com.brametra.biblecommentary.screen.top.adapter.ChapterCommentaryAdapter;
import com.brametra.biblecommentary.screen.top.frg.BookFrg;
import com.brametra.biblecommentary.screen.top.frg.ChooseBookFrg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The commentary pages, 15 in all: each book has an intro and two chapters, Génesis first
 * (pages 0-2), then Éxodo, Salmos, Mateo (9-11) and Romanos.
 */
@RunWith(RobolectricTestRunner.class)
public class TopFrgTest {

    private HomeAtv mHome;

    @Before
    public void openHome() throws Exception {
        // Without this reset, a saved last reading from another test would open the pager away
        // from page 0.
        TestSupport.resetSingletons();
        mHome = Robolectric.buildActivity(HomeAtv.class).setup().get();
    }

    /**
     * Returns the TopFrg shown in fl_container once it has a view and its pager is visible.
     */
    private TopFrg openCommentary() throws Exception {
        mHome.findViewById(R.id.tv_menu_commentary).performClick();
        TopFrg top = TestSupport.await(() -> {
            Fragment shown = mHome.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            // Returning null keeps the await polling until the fragment is added and its view
            // created.
            return shown instanceof TopFrg && shown.getView() != null ? (TopFrg) shown : null;
        });
        TestSupport.await(() -> pager().getVisibility() == View.VISIBLE);
        return top;
    }

    @Test
    public void pagesShowTheirBookColoursAndTitleAndTheNextStartOpensAtTheSavedPage() throws Exception {
        openCommentary();
        // getColorStyle takes a category and a mode. Index 0 is used for the toolbar and title
        // colour, and index 1 for the status bar.
        int[] pentateuch = UtilDrawable.getmInstance().getColorStyle("Pentateuco", 1);
        // Five books times an intro and two chapters gives 15 pages.
        assertEquals(15, pager().getAdapter().getCount());
        assertEquals(0, pager().getCurrentItem());
        // The toolbar title reads "Génesis Introducción" while the page's own title reads
        // "Introducción a Génesis", so the two use different formats.
        assertEquals("Génesis Introducción", title());
        assertEquals(pentateuch[0], toolbarColor());
        // The adapter keeps the page fragments it has created, keyed by position. Page 0 exists
        // because it is the current page.
        View firstPage = ((ChapterCommentaryAdapter) pager().getAdapter()).getmRegisteredFragments().get(0).getView();
        TextView pageTitle = firstPage.findViewById(R.id.tv_title);
        assertEquals("Introducción a Génesis", pageTitle.getText().toString());
        assertEquals(pentateuch[0], pageTitle.getCurrentTextColor());
        assertEquals("Comentario de ejemplo sobre Introducción a Génesis.",
                ((TextView) firstPage.findViewById(R.id.tv_content)).getText().toString());

        // Mateo holds pages 9 to 11, so page 10 is its first chapter: 9 is the intro, 10 is "Mateo
        // 1" and 11 is "Mateo 2".
        pager().setCurrentItem(10);
        int[] gospels = UtilDrawable.getmInstance().getColorStyle("Evangelios", 2);
        assertEquals("Mateo 1", title());
        assertEquals(gospels[0], toolbarColor());
        assertEquals(gospels[1], mHome.getWindow().getStatusBarColor());
        // Changing the page saves the book and position at once, with no other step needed.
        LastReadCommentaryInfo saved = SavePrefUtil.getInstance().getLastReadCommentary();
        assertEquals("Mateo", saved.getmBookName());
        assertEquals(10, saved.getmCurrentItem());

        // Opening the commentary again must restore page 10 from the saved reading, together with
        // Mateo's title and colours.
        openCommentary();
        assertEquals(10, pager().getCurrentItem());
        assertEquals(gospels[0], toolbarColor());
        assertEquals("Mateo 1", title());
    }

    @Test
    public void leavingBeforeThePagesHaveLoadedKeepsTheOtherScreen() throws Exception {
        List<Runnable> held = new ArrayList<>();
        // The loading task is held instead of run, so the test decides when the load finishes.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        mHome.findViewById(R.id.tv_menu_commentary).performClick();
        // Waits until TopFrg has handed its loading task to the executor.
        TestSupport.await(() -> !held.isEmpty());
        mHome.findViewById(R.id.tv_menu_daily_verses).performClick();
        // Runs the held load only after the switch back to daily verses. The container must still
        // end on HomeFrg, so a late result cannot bring the commentary back.
        for (Runnable task : held) task.run();
        TestSupport.await(() -> mHome.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFrg);
    }

    @Test
    public void titlePopupJumpsToTheChosenChapterAndSavesIt() throws Exception {
        openCommentary();
        // Tapping the toolbar title opens a popup listing the current book's pages.
        mHome.findViewById(R.id.tv_title_toolbar).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // Génesis has three pages. The popup labels the intro "Intro", shorter than the toolbar's
        // "Introducción".
        assertEquals(3, menu.size());
        assertEquals("Génesis Intro", menu.getItem(0).getTitle().toString());
        assertEquals("Génesis 2", menu.getItem(2).getTitle().toString());

        // findItem looks up by id, not by position. The item with id 2 must lead to page 2,
        // "Génesis 2".
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(2));
        // The title changes at once, while the pager's move to page 2 is awaited on the next line.
        assertEquals("Génesis 2", title());
        TestSupport.await(() -> pager().getCurrentItem() == 2 && pager().getVisibility() == View.VISIBLE);
        assertEquals("Génesis 2", title());
        // Both the chapter order and the pager position are saved as 2.
        assertEquals(2, SavePrefUtil.getInstance().getLastReadCommentary().getChapOrder());
        assertEquals(2, SavePrefUtil.getInstance().getLastReadCommentary().getmCurrentItem());
    }

    @Test
    public void bookDialogListsEachTestamentAndAChosenBookOpensAtItsIntro() throws Exception {
        TopFrg top = openCommentary();
        // The it_book options item shows ChooseBookFrg as a child of TopFrg under the tag searched
        // for below.
        shadowOf(mHome).clickMenuItem(R.id.it_book);
        ChooseBookFrg dialog = TestSupport.await(() -> (ChooseBookFrg) top.getChildFragmentManager()
                .findFragmentByTag("choose book dialog"));
        TabLayout tabs = TestSupport.await(() -> dialog.getView() == null ? null
                : (TabLayout) dialog.getView().findViewById(R.id.tl_book_type));
        assertEquals(2, tabs.getTabCount());
        // Tab 1 is the New Testament. The tab texts come from string resources, not from the data.
        assertEquals(mHome.getString(R.string.new_testament), tabs.getTabAt(1).getText().toString());
        // Mode "1" is the Old Testament page and "2" the New. Each page's view is made only when
        // its pager creates it, hence the wait.
        RecyclerView oldTestament = TestSupport.await(() -> books(dialog, "1"));
        RecyclerView newTestament = books(dialog, "2");
        // The old testament lists Génesis, Éxodo and Salmos, and the new one Mateo and Romanos.
        assertEquals(3, oldTestament.getAdapter().getItemCount());
        assertEquals(2, newTestament.getAdapter().getItemCount());
        View salmos = TestSupport.await(() -> oldTestament.findViewHolderForAdapterPosition(2)).itemView;
        assertEquals("Salmos", ((TextView) salmos.findViewById(R.id.tv_book)).getText().toString());

        // Choosing Salmos, the third book, opens its intro at page 6 (two books of three pages
        // each come first). It also recolours the toolbar with the Poéticos palette and dismisses
        // the dialog.
        salmos.findViewById(R.id.ll_it_book).performClick();
        assertEquals("Salmos Intro", title());
        assertEquals(UtilDrawable.getmInstance().getColorStyle("Poéticos", 1)[0], toolbarColor());
        TestSupport.await(() -> pager().getCurrentItem() == 6 && pager().getVisibility() == View.VISIBLE);
        TestSupport.await(() -> top.getChildFragmentManager().findFragmentByTag("choose book dialog") == null);
    }

    @Test
    public void shareAsksForStorageFirstAndSharesThePageImageOnceGranted() throws Exception {
        openCommentary();
        ShadowActivity home = shadowOf(mHome);
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // With the rationale flag set, a share must first show an explanation dialog instead of
        // requesting the permission.
        shadowOf(mHome.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        home.clickMenuItem(R.id.it_share);
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing());
        assertNull(home.getLastRequestedPermission());
        ((AlertDialog) explanation).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(TopFrg.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL,
                TestSupport.await(home::getLastRequestedPermission).requestCode);
        // Robolectric turns the permission request into an ACTION_REQUEST_PERMISSIONS activity.
        // Taking it from the queue here means later checks see only the share.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, home.getNextStartedActivity().getAction());

        // The result is delivered by hand. After a denial, nothing may be started.
        mHome.onRequestPermissionsResult(TopFrg.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL,
                new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(home.getNextStartedActivity());

        // Granting the permission in the shadow application makes later permission checks pass.
        // The granted result must then share at once.
        shadowOf(mHome.getApplication()).grantPermissions(permission);
        mHome.onRequestPermissionsResult(TopFrg.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL,
                new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertSharesTheImage(home.getNextStartedActivity());

        // With the permission now held, sharing goes straight to the chooser with no dialog.
        home.clickMenuItem(R.id.it_share);
        assertSharesTheImage(home.getNextStartedActivity());
    }

    /**
     * Expects a chooser wrapping an image/jpg ACTION_SEND whose stream is the non-empty file from
     * FileUtil. The file is deleted, and the delete must succeed, so a later share check starts
     * without a leftover file.
     */
    static void assertSharesTheImage(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        File file = FileUtil.getmInstance().getFile();
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(file.length() > 0);
        assertTrue(file.delete());
        assertFalse(file.exists());
    }

    /**
     * Finds the dialog's BookFrg for the given mode whose view already exists. Returning null lets
     * callers keep polling.
     */
    private RecyclerView books(ChooseBookFrg dialog, String mode) {
        for (Fragment fragment : dialog.getChildFragmentManager().getFragments()) {
            if (fragment instanceof BookFrg && mode.equals(fragment.getArguments().getString("mode"))
                    && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.rv_book);
            }
        }
        return null;
    }

    private ViewPager pager() {
        return mHome.findViewById(R.id.pager_chap);
    }

    private String title() {
        return ((TextView) mHome.findViewById(R.id.tv_title_toolbar)).getText().toString();
    }

    /**
     * Throws ClassCastException if the toolbar background is not a plain colour.
     */
    private int toolbarColor() {
        return ((ColorDrawable) mHome.findViewById(R.id.toolbar).getBackground()).getColor();
    }
}
