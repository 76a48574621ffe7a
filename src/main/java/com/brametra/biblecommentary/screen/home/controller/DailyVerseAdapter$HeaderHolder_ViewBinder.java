/*
 * Lets ButterKnife.bind attach a HeaderHolder: it creates the binding that fills the holder's
 * views from the item root and returns it for later unbinding.
 */
package com.brametra.biblecommentary.screen.home.controller;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DailyVerseAdapter$HeaderHolder_ViewBinder implements ViewBinder<DailyVerseAdapter.HeaderHolder> {
    @Override
    public Unbinder bind(Finder finder, DailyVerseAdapter.HeaderHolder target, Object source) {
        return new DailyVerseAdapter$HeaderHolder_ViewBinding<>(target, finder, source);
    }
}
