/*
 * Implements ButterKnife's ViewBinder for TopFrg by creating a TopFrg_ViewBinding over the given
 * source.
 */
package com.brametra.biblecommentary.screen.home.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopFrg_ViewBinder implements ViewBinder<TopFrg> {
  @Override
  public Unbinder bind(Finder finder, TopFrg target, Object source) {
    return new TopFrg_ViewBinding<>(target, finder, source);
  }
}
