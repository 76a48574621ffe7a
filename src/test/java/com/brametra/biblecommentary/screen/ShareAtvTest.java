/*
 * Runs the share screen through one test. ShareAtv starts from the extras a verse card sends and
 * shows that verse with its reference. A tap on a row of rv_chapter switches to another verse of
 * the same chapter, and a tap in rv_bg switches the card's background image. The share button must
 * then start the same image chooser that TopFrgTest checks.
 */
package com.brametra.biblecommentary.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.TestSupport;
import com.brametra.biblecommentary.screen.share.presenter.atv.ShareAtv;
import com.brametra.biblecommentary.screen.share.presenter.bundle.KeyForShareScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareAtvTest {

    @Test
    public void showsTheVerseLetsVerseAndBackgroundChangeAndSharesTheCard() throws Exception {
        TestSupport.resetSingletons();
        // All extras are strings. Book id "4" is Mateo in the sample data, and the name travels as
        // a separate extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareAtv.class)
                .putExtra(KeyForShareScreen.KEY_BOOK_ID, "4")
                .putExtra(KeyForShareScreen.KEY_CHAP_NUM, "1")
                .putExtra(KeyForShareScreen.KEY_VERSE_NUM, "2")
                .putExtra(KeyForShareScreen.KEY_BOOK_NAME, "Mateo");
        ShareAtv share = Robolectric.buildActivity(ShareAtv.class, intent).setup().get();
        TextView verse = share.findViewById(R.id.tv_share);
        TextView reference = share.findViewById(R.id.tv_chapter);
        assertEquals("Texto de ejemplo de Mateo 1:2.", verse.getText().toString());
        // The reference is built from the name, the chapter and the verse extras, so "Mateo", "1"
        // and "2" give "Mateo 1:2".
        assertEquals("Mateo 1:2", reference.getText().toString());

        RecyclerView chapter = share.findViewById(R.id.rv_chapter);
        // The sample chapter Mateo 1 has three verses, one row each.
        assertEquals(3, chapter.getAdapter().getItemCount());
        // The row's holder exists only after the list is laid out, so it is awaited before it is
        // clicked. Position 0 is verse 1.
        TestSupport.await(() -> chapter.findViewHolderForAdapterPosition(0)).itemView.performClick();
        assertEquals("Texto de ejemplo de Mateo 1:1.", verse.getText().toString());
        assertEquals("Mateo 1:1", reference.getText().toString());

        RecyclerView backgrounds = share.findViewById(R.id.rv_bg);
        ImageView card = share.findViewById(R.id.img_share);
        // getCreatedFromResId gives the resource the card's drawable was loaded from, and the
        // first background is the default.
        assertEquals(R.drawable.bg_share_1, shadowOf(card.getDrawable()).getCreatedFromResId());
        // The background at position 1 must load bg_share_2 into the card.
        TestSupport.await(() -> backgrounds.findViewHolderForAdapterPosition(1)).itemView.performClick();
        assertEquals(R.drawable.bg_share_2, shadowOf(card.getDrawable()).getCreatedFromResId());

        share.findViewById(R.id.fab_share).performClick();
        // The helper also deletes the shared file, so it does not outlive this test.
        TopFrgTest.assertSharesTheImage(shadowOf(share).getNextStartedActivity());
    }
}
