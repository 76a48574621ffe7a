/*
 * Shows daily verses in a two-column staggered grid behind a progress bar, under a toolbar whose
 * navigation button posts ToggleMenu on the EventBus. onActivityCreated styles the status bar and
 * toolbar, schedules the banner ad, then starts GetDataFromDb. That task builds the
 * DailyVerseAdapter on a worker thread, then on the main thread attaches it, calls its onResume
 * and a second later swaps the progress bar for the list. mDailyVerseAdapter is the state shared
 * by the task, the NotifyHeaderTop subscriber and onDestroy, and it stays null until the task's
 * doInBackground has run.
 */
package com.brametra.biblecommentary.screen.home.presenter.frg;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.common.controller.CustomApplication;
import com.brametra.biblecommentary.common.view.BaseAdFrg;
import com.brametra.biblecommentary.screen.home.controller.DailyVerseAdapter;
import com.brametra.biblecommentary.screen.home.event.ToggleMenu;
import com.brametra.biblecommentary.screen.home.model.HomeDisplayingChapter;
import com.brametra.biblecommentary.screen.read.presenter.event.NotifyHeaderTop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFrg extends BaseAdFrg {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_daily_verses)
    RecyclerView mRvDaily;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    /**
     * Assigned on the AsyncTask worker thread, then read on the main thread by onPostExecute,
     * notifyLastReadingHeader and onDestroy.
     */
    DailyVerseAdapter mDailyVerseAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home, container, false);
        // Binding here fills mToolbar, mRvDaily and mPbLoading before onActivityCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The Handler is created on the main thread, so setupBannerAd runs there 400 ms later,
        // after the rest of this method has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupBannerAd();
            }
        },400);

        // setStatusBarColor exists only from API 21, and the window draws that colour only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivityReference().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivityReference().getWindow().setStatusBarColor(CustomApplication.getContext().getResources().getColor(R.color.colorPrimaryDark));
        }

        mToolbar.setBackgroundColor(CustomApplication.getContext().getResources().getColor(R.color.colorPrimary));
        ((AppCompatActivity) getActivityReference()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivityReference()).getSupportActionBar().setTitle(CustomApplication.getContext().getString(R.string.daily_verses));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ToggleMenu());
            }
        });
        // Two columns stacked vertically, with items of uneven height packed into whichever column
        // is shorter.
        mRvDaily.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));

        //get data local
        new GetDataFromDb().execute((Void) null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter that GetDataFromDb created, if it has created it yet.
        if (mDailyVerseAdapter != null) mDailyVerseAdapter.onDestroy();
    }

    /**
     * EventBus calls this on the main thread, and it hands the event's chapter to the adapter as
     * its header, so it depends on GetDataFromDb having created the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyLastReadingHeader(NotifyHeaderTop top) {
        HomeDisplayingChapter homeDisplayingChapter = top.getHomeDisplayingChapter();
        mDailyVerseAdapter.setDisplayBookHeader(homeDisplayingChapter);
    }

    /**
     * Carries no data back; the adapter is built in doInBackground, and all view work happens in
     * onPostExecute on the main thread.
     */
    class GetDataFromDb extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            mDailyVerseAdapter = new DailyVerseAdapter();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mRvDaily.setAdapter(mDailyVerseAdapter);
            mDailyVerseAdapter.onResume();
            // The progress bar stays up for 1000 ms after the adapter is attached and resumed;
            // only then is the list revealed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRvDaily.setVisibility(View.VISIBLE);
                    mPbLoading.setVisibility(View.GONE);
                }
            },1000);

        }
    }
}
