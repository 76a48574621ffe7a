/*
 * Looks up the dialog's TabLayout and ViewPager in source and sets them on the target; each must
 * exist with the stated type. unbind nulls both fields and the target reference, and calling it
 * again throws IllegalStateException, so each binding is released exactly once.
 */
package com.brametra.biblecommentary.screen.top.frg;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.biblecommentary.R;

public class ChooseBookFrg_ViewBinding<T extends ChooseBookFrg> implements Unbinder {
  protected T target;

  public ChooseBookFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTlBookType = finder.findRequiredViewAsType(source, R.id.tl_book_type, "field 'mTlBookType'", TabLayout.class);
    target.mVpBookType = finder.findRequiredViewAsType(source, R.id.vp_book_type, "field 'mVpBookType'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTlBookType = null;
    target.mVpBookType = null;

    this.target = null;
  }
}
