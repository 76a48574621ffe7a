/*
 * Implements ButterKnife's ViewBinder for HomeAtv by creating a HomeAtv_ViewBinding that binds
 * views found from the given source.
 */
package com.brametra.biblecommentary.screen.home.presenter.atv;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeAtv_ViewBinder implements ViewBinder<HomeAtv> {
  @Override
  public Unbinder bind(Finder finder, HomeAtv target, Object source) {
    return new HomeAtv_ViewBinding<>(target, finder, source);
  }
}
