/*
 * Wires the share screen's views into a ShareAtv and detaches them again. The constructor looks up
 * each required view by resource id and stores it in the matching field of the target. It also
 * routes clicks on the share button to target.onClick. unbind reverses this, clearing the fields
 * and the button listener, and it may run only once for each binding.
 */
package com.brametra.biblecommentary.screen.share.presenter.atv;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.biblecommentary.R;

public class ShareAtv_ViewBinding<T extends ShareAtv> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.mFabShare so that unbind can still reach the button to remove its
     * listener after the target's fields are cleared.
     */
    private View fabShareView;

    /**
     * Each findRequiredView call fails when the id is absent from source. The quoted description
     * names the field, and the method for the button, in that failure message.
     */
    public ShareAtv_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mRvBg = finder.findRequiredViewAsType(source, R.id.rv_bg, "field 'mRvBg'", RecyclerView.class);
        target.mRvChapter = finder.findRequiredViewAsType(source, R.id.rv_chapter, "field 'mRvChapter'", RecyclerView.class);
        target.mImgShare = finder.findRequiredViewAsType(source, R.id.img_share, "field 'mImgShare'", ImageView.class);
        // The share button is looked up as a plain View first. That same view then serves both as
        // the cast field and as the click source.
        fabShareView = finder.findRequiredView(source, R.id.fab_share, "field 'mFabShare' and method 'onClick'");
        target.mFabShare = finder.castView(fabShareView, R.id.fab_share, "field 'mFabShare'", FloatingActionButton.class);
        // The debouncing listener drops repeat clicks that arrive in quick succession. This keeps
        // a double tap from calling onClick twice.
        fabShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mTvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
        target.mRlTextShare = finder.findRequiredViewAsType(source, R.id.rl_text_share, "field 'mRlTextShare'", RelativeLayout.class);
        target.mTvVerseChapter = finder.findRequiredViewAsType(source, R.id.tv_chapter, "field 'mTvVerseChapter'", TextView.class);
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRlShare = finder.findRequiredViewAsType(source, R.id.rl_share, "field 'mRlShare'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here and throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvBg = null;
        target.mRvChapter = null;
        target.mImgShare = null;
        target.mFabShare = null;
        target.mTvShare = null;
        target.mRlTextShare = null;
        target.mTvVerseChapter = null;
        target.mToolbar = null;
        target.mRlShare = null;

        // The listener is removed because it captures the target. A view outliving the unbind
        // would otherwise keep the target reachable.
        fabShareView.setOnClickListener(null);
        fabShareView = null;

        this.target = null;
    }
}
