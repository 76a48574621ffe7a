/*
 * ButterKnife's entry point for ChooseBookFrg, returning a new ChooseBookFrg_ViewBinding per bind
 * as the Unbinder.
 */
package com.brametra.biblecommentary.screen.top.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseBookFrg_ViewBinder implements ViewBinder<ChooseBookFrg> {
  @Override
  public Unbinder bind(Finder finder, ChooseBookFrg target, Object source) {
    return new ChooseBookFrg_ViewBinding<>(target, finder, source);
  }
}
