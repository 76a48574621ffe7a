/*
 * Lets ButterKnife.bind attach a VerseHolder: it creates the binding that fills the holder's views
 * and click handling, and returns it for later unbinding.
 */
package com.brametra.biblecommentary.screen.home.controller;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DailyVerseAdapter$VerseHolder_ViewBinder implements ViewBinder<DailyVerseAdapter.VerseHolder> {
    @Override
    public Unbinder bind(Finder finder, DailyVerseAdapter.VerseHolder target, Object source) {
        return new DailyVerseAdapter$VerseHolder_ViewBinding<>(target, finder, source);
    }
}
