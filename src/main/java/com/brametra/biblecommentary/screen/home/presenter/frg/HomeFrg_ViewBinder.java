/*
 * Implements ButterKnife's ViewBinder for HomeFrg by creating a HomeFrg_ViewBinding over the given
 * source.
 */
package com.brametra.biblecommentary.screen.home.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFrg_ViewBinder implements ViewBinder<HomeFrg> {
  @Override
  public Unbinder bind(Finder finder, HomeFrg target, Object source) {
    return new HomeFrg_ViewBinding<>(target, finder, source);
  }
}
