/*
 * Connects a HomeAtv to its inflated views: the constructor looks up the drawer layout and the two
 * menu entries in source through finder, and routes both entries' clicks to the target's single
 * onClick, which tells them apart by the clicked view. unbind undoes each step and may run only
 * once. After that, the binding holds no reference to the target.
 */
package com.brametra.biblecommentary.screen.home.presenter.atv;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.biblecommentary.R;

public class HomeAtv_ViewBinding<T extends HomeAtv> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listeners of the drawer's entries.
   */
  private View tvMenuDailyVersesView;
  private View tvMenuCommentaryView;

  public HomeAtv_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    tvMenuDailyVersesView = finder.findRequiredView(source, R.id.tv_menu_daily_verses, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until a posted task re-enables clicks, so a
    // quick double tap reaches onClick once.
    tvMenuDailyVersesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    tvMenuCommentaryView = finder.findRequiredView(source, R.id.tv_menu_commentary, "method 'onClick'");
    tvMenuCommentaryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawerLayout = null;

    tvMenuDailyVersesView.setOnClickListener(null);
    tvMenuDailyVersesView = null;
    tvMenuCommentaryView.setOnClickListener(null);
    tvMenuCommentaryView = null;

    this.target = null;
  }
}
