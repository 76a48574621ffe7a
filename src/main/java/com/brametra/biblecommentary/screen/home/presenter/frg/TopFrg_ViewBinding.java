/*
 * Finds five views by id and stores them in TopFrg's bound fields, failing at once if any is
 * absent. The title TextView also gets a click listener that forwards to target.onClick. unbind
 * nulls the fields, detaches that listener and drops its target, so a second unbind throws
 * IllegalStateException.
 */
package com.brametra.biblecommentary.screen.home.presenter.frg;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.biblecommentary.R;

public class TopFrg_ViewBinding<T extends TopFrg> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on the title view.
   */
  private View tvTitleToolbarView;

  public TopFrg_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'mTvToolbarTitle' and method 'onClick'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_title_toolbar, "field 'mTvToolbarTitle'", TextView.class);
    tvTitleToolbarView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mVpChap = finder.findRequiredViewAsType(source, R.id.pager_chap, "field 'mVpChap'", ViewPager.class);
    target.mRl = finder.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mPbRead = finder.findRequiredViewAsType(source, R.id.pb_read, "field 'mPbRead'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mVpChap = null;
    target.mRl = null;
    target.mPbRead = null;

    // Removing the listener means the title view no longer holds a reference to the unbound
    // fragment.
    tvTitleToolbarView.setOnClickListener(null);
    tvTitleToolbarView = null;

    this.target = null;
  }
}
