/*
 * Shows, in a vertical list, the books that SqliteService returns for this fragment's "mode"
 * argument, handed straight to BookAdapter. The query runs each time the view is created, so
 * returning to the fragment reloads the list. The fragment must be created with arguments; a null
 * getArguments() throws on the lookup.
 */
package com.brametra.biblecommentary.screen.top.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.common.business.SqliteService;
import com.brametra.biblecommentary.common.controller.CustomApplication;
import com.brametra.biblecommentary.screen.top.adapter.BookAdapter;

/**
 * The books of one testament, the "mode" argument ("1" old, "2" new).
 */
public class BookFrg extends Fragment {

    @BindView(R.id.rv_book)
    RecyclerView mRvBook;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_book, container, false);
        ButterKnife.bind(this, view);
        mRvBook.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvBook.setAdapter(new BookAdapter(SqliteService.getInstance(CustomApplication.getContext())
                .getListBook(getArguments().getString("mode"))));
        return view;
    }
}
