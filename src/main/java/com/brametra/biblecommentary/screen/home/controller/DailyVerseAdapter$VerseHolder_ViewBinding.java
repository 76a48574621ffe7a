/*
 * Fills a VerseHolder's views from its item view and routes clicks on the card to the holder's
 * onClick. unbind reverses both, dropping the listener and the field references so the holder no
 * longer holds the views.
 */
package com.brametra.biblecommentary.screen.home.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.biblecommentary.R;

public class DailyVerseAdapter$VerseHolder_ViewBinding<T extends DailyVerseAdapter.VerseHolder> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can remove the click listener.
     */
    private View llDailyVerseView;

    public DailyVerseAdapter$VerseHolder_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Looked up as a plain View first, so the same reference can carry the listener and later
        // have it removed.
        llDailyVerseView = finder.findRequiredView(source, R.id.ll_daily_verse, "field 'llDailyVerse' and method 'onClick'");
        target.llDailyVerse = finder.castView(llDailyVerseView, R.id.ll_daily_verse, "field 'llDailyVerse'", LinearLayout.class);
        // The debouncing listener drops repeated taps that arrive in quick succession, so one tap
        // opens the share screen once.
        llDailyVerseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Each of these throws when the layout lacks the id or holds a view of another type.
        target.tvVerse = finder.findRequiredViewAsType(source, R.id.tv_verse, "field 'tvVerse'", TextView.class);
        target.tvBook = finder.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
        target.imgBook = finder.findRequiredViewAsType(source, R.id.img_book, "field 'imgBook'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llDailyVerse = null;
        target.tvVerse = null;
        target.tvBook = null;
        target.imgBook = null;

        // Removing the listener keeps the view from calling back into a holder that has been
        // unbound.
        llDailyVerseView.setOnClickListener(null);
        llDailyVerseView = null;

        this.target = null;
    }
}
