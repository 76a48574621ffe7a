/*
 * ButterKnife's entry point for BookFrg: each bind wraps the fragment and its view in a new
 * BookFrg_ViewBinding.
 */
package com.brametra.biblecommentary.screen.top.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookFrg_ViewBinder implements ViewBinder<BookFrg> {
  @Override
  public Unbinder bind(Finder finder, BookFrg target, Object source) {
    return new BookFrg_ViewBinding<>(target, finder, source);
  }
}
