/*
 * Binds a BookHolder's row views. It fills tvBook and imgBook from the row and sends row clicks to
 * the holder's onClick. unbind clears both fields and the click listener, and throws if called a
 * second time.
 */
package com.brametra.biblecommentary.screen.top.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.biblecommentary.R;

public class BookAdapter$BookHolder_ViewBinding<T extends BookAdapter.BookHolder> implements Unbinder {
    protected T target;

    /**
     * Holds the clickable row container only so unbind can detach its listener. No field on the
     * holder stores it.
     */
    private View llItBookView;

    public BookAdapter$BookHolder_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvBook = finder.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
        target.imgBook = finder.findRequiredViewAsType(source, R.id.img_book, "field 'imgBook'", ImageView.class);
        // This lookup serves the click alone, so the description names only the method.
        llItBookView = finder.findRequiredView(source, R.id.ll_it_book, "method 'onClick'");
        llItBookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBook = null;
        target.imgBook = null;

        llItBookView.setOnClickListener(null);
        llItBookView = null;

        this.target = null;
    }
}
