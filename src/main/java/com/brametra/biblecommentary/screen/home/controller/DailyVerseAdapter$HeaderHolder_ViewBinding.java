/*
 * Fills a HeaderHolder's two text views from its item view and clears them again on unbind; the
 * target kept in between lets unbind run only once.
 */
package com.brametra.biblecommentary.screen.home.controller;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.biblecommentary.R;

public class DailyVerseAdapter$HeaderHolder_ViewBinding<T extends DailyVerseAdapter.HeaderHolder> implements Unbinder {
    protected T target;

    public DailyVerseAdapter$HeaderHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws when the layout lacks the id or the view has another type,
        // so the layout must keep both text views.
        target.tvHeaderChapter = finder.findRequiredViewAsType(source, R.id.tv_header_chapter, "field 'tvHeaderChapter'", TextView.class);
        target.tvHeaderContent = finder.findRequiredViewAsType(source, R.id.tv_header_content, "field 'tvHeaderContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvHeaderChapter = null;
        target.tvHeaderContent = null;

        this.target = null;
    }
}
