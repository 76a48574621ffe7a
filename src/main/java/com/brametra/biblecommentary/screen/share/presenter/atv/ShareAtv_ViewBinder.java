/*
 * Adapts ButterKnife's ViewBinder to ShareAtv; the returned Unbinder is the handle for undoing
 * that binding later.
 */
package com.brametra.biblecommentary.screen.share.presenter.atv;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point for ShareAtv; each bind call returns its own ShareAtv_ViewBinding.
 */
public final class ShareAtv_ViewBinder implements ViewBinder<ShareAtv> {
  @Override
  public Unbinder bind(Finder finder, ShareAtv target, Object source) {
    return new ShareAtv_ViewBinding<>(target, finder, source);
  }
}
