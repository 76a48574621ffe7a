/*
 * Looks up the fragment's RecyclerView in source and stores it in mRvBook; findRequiredViewAsType
 * fails if the id is absent or the view is of another type. unbind clears that field, and a second
 * call throws IllegalStateException.
 */
package com.brametra.biblecommentary.screen.top.frg;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.biblecommentary.R;

public class BookFrg_ViewBinding<T extends BookFrg> implements Unbinder {
  protected T target;

  public BookFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRvBook = finder.findRequiredViewAsType(source, R.id.rv_book, "field 'mRvBook'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvBook = null;

    this.target = null;
  }
}
