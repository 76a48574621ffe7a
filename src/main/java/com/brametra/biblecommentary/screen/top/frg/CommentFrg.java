/*
 * Shows one Comment taken from the fragment's "comment" Parcelable argument: its title, tinted
 * with the "color" int argument, with its content below. Both arguments must be set before the
 * view is created. A missing comment leaves a null Comment, and the first getter call then throws.
 */
package com.brametra.biblecommentary.screen.top.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.screen.top.model.Comment;

/**
 * One commentary page: the "comment" argument's title, in the "color" argument, and its text.
 */
public class CommentFrg extends Fragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_comment, container, false);
        ButterKnife.bind(this, view);
        Comment comment = getArguments().getParcelable("comment");
        mTvTitle.setText(comment.getTitle());
        mTvTitle.setTextColor(getArguments().getInt("color"));
        mTvContent.setText(comment.getContent());
        return view;
    }
}
