/*
 * ButterKnife's entry point for CommentFrg: each bind yields a new CommentFrg_ViewBinding that
 * holds the fragment until unbind.
 */
package com.brametra.biblecommentary.screen.top.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentFrg_ViewBinder implements ViewBinder<CommentFrg> {
  @Override
  public Unbinder bind(Finder finder, CommentFrg target, Object source) {
    return new CommentFrg_ViewBinding<>(target, finder, source);
  }
}
