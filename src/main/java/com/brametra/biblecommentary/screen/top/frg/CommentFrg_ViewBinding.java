/*
 * Finds the title and content TextViews in source and assigns them to the fragment's fields,
 * failing if either id is absent or is not a TextView. unbind clears both fields and drops the
 * target; a second unbind throws IllegalStateException.
 */
package com.brametra.biblecommentary.screen.top.frg;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.biblecommentary.R;

public class CommentFrg_ViewBinding<T extends CommentFrg> implements Unbinder {
  protected T target;

  public CommentFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvContent = null;

    this.target = null;
  }
}
