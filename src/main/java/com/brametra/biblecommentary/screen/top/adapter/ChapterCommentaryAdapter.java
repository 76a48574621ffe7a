/*
 * Pages one CommentFrg per Comment, passing each fragment its Comment and one shared colour
 * through its arguments. instantiateItem records every live page's fragment in a SparseArray by
 * position, and destroyItem removes it, so callers can reach on-screen pages through
 * getmRegisteredFragments. getItemPosition always returns POSITION_NONE, so a data-set notify
 * rebuilds every page with the current list and colour.
 */
package com.brametra.biblecommentary.screen.top.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.brametra.biblecommentary.screen.top.frg.CommentFrg;
import com.brametra.biblecommentary.screen.top.model.Comment;

import java.util.ArrayList;
import java.util.List;

public class ChapterCommentaryAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty, so the fragment-manager-only constructor yields zero pages until a list is
     * set.
     */
    private List<Comment> commentList = new ArrayList<>();
    private int color;
    private SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();

    public ChapterCommentaryAdapter(FragmentManager fm) {
        super(fm);
    }

    public ChapterCommentaryAdapter(FragmentManager fm, List<Comment> commentList, int color) {
        super(fm);
        this.commentList = commentList;
        this.color = color;

    }

    public void setCommentAndNotify(List<Comment> comments, int color) {
        this.color = color;
        this.commentList = comments;
        notifyDataSetChanged();
    }

    /**
     * Changes the data without refreshing. The caller must call notifyDataSetChanged before the
     * pager next lays out, or ViewPager sees a changed count and throws.
     */
    public void setComment(List<Comment> comments, int color) {
        this.commentList = comments;
        this.color = color;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    @Override
    public Fragment getItem(int position) {

        CommentFrg commentFrg = new CommentFrg();
        Bundle bundle = new Bundle();
        // The Comment and colour travel in the arguments Bundle, so a fragment recreated from
        // saved state keeps them.
        bundle.putParcelable("comment", commentList.get(position));
        bundle.putInt("color", color);
        commentFrg.setArguments(bundle);
        return commentFrg;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        mRegisteredFragments.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast holds because getItem creates only CommentFrg. super returns either a restored
        // fragment or a new one from getItem.
        CommentFrg frg = (CommentFrg)super.instantiateItem(container, position);
        mRegisteredFragments.put(position,frg);
        return frg;
    }

    public SparseArray<Fragment> getmRegisteredFragments() {
        return mRegisteredFragments;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page counts as gone on notify. For example, replacing 5 comments with 3
        // rebuilds pages 0 to 2 and removes pages 3 and 4.
        return POSITION_NONE;
    }
}
