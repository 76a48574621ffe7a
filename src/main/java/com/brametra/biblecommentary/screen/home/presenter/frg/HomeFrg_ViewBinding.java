/*
 * Finds the grid, progress bar and toolbar by id and stores them in HomeFrg's bound fields,
 * failing at once if any of them is absent. unbind nulls those fields and drops its target, so a
 * second unbind throws IllegalStateException.
 */
package com.brametra.biblecommentary.screen.home.presenter.frg;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.biblecommentary.R;

public class HomeFrg_ViewBinding<T extends HomeFrg> implements Unbinder {
  protected T target;

  public HomeFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRvDaily = finder.findRequiredViewAsType(source, R.id.rv_daily_verses, "field 'mRvDaily'", RecyclerView.class);
    target.mPbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this rejects any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvDaily = null;
    target.mPbLoading = null;
    target.mToolbar = null;

    this.target = null;
  }
}
