/*
 * A title-less dialog whose tab strip pairs with a ViewPager of book lists, the pages coming from
 * BookTypeAdapter. It listens on the default EventBus only while started, and any EventBookClick
 * posted in that time closes it, whichever book was chosen. The tab strip's background is the
 * "color" int argument; an absent key reads as 0.
 */
package com.brametra.biblecommentary.screen.top.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.screen.top.adapter.BookTypeAdapter;
import com.brametra.biblecommentary.screen.top.event.EventBookClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The book dialog: an Old and a New Testament tab, tinted with the "color" argument. It closes when
 * a book is chosen.
 */
public class ChooseBookFrg extends DialogFragment {

    @BindView(R.id.tl_book_type)
    TabLayout mTlBookType;
    @BindView(R.id.vp_book_type)
    ViewPager mVpBookType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the style and the no-title flag apply to
        // it.
        setStyle(STYLE_NO_TITLE, R.style.AppCompatDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_choose_book, container, false);
        ButterKnife.bind(this, view);
        mTlBookType.setBackgroundColor(getArguments().getInt("color"));
        // The child fragment manager is used because the pages live inside this dialog fragment;
        // setupWithViewPager then builds the tabs from the adapter's page titles.
        mVpBookType.setAdapter(new BookTypeAdapter(getChildFragmentManager()));
        mTlBookType.setupWithViewPager(mVpBookType);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop's unregister, so events posted while the dialog is stopped are not
        // delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Delivered on the main thread, where dismiss must run; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookClick(EventBookClick eventBookClick) {
        dismiss();
    }
}
