/*
 * ButterKnife's ViewBinder entry point for BookHolder. It creates the binding object, which does
 * all the view lookups, and returns it as the holder's Unbinder.
 */
package com.brametra.biblecommentary.screen.top.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookAdapter$BookHolder_ViewBinder implements ViewBinder<BookAdapter.BookHolder> {
    @Override
    public Unbinder bind(Finder finder, BookAdapter.BookHolder target, Object source) {
        return new BookAdapter$BookHolder_ViewBinding<>(target, finder, source);
    }
}
