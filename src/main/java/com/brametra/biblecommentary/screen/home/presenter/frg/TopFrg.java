/*
 * Pages through Bible commentary entries in a ViewPager, restoring and saving the last reading
 * position, colours and book name through SavePrefUtil. onCreate loads the saved values with
 * getExtra; onActivityCreated applies the colours, toolbar and ads, then GetListCommentAsync loads
 * every comment from SqliteService and builds the pager. Each page selection refreshes its comment
 * from the database, recolours the screen for that book, saves a LastReadCommentaryInfo and sets
 * the title. Picking a chapter from the title popup, or receiving EventBookClick, sets the book
 * and chapter, and GetCurrentItemComment then looks up the matching pager index and jumps to it.
 * The share action makes sure write-storage permission is held, then sends a snapshot of mRl as an
 * image.
 */
package com.brametra.biblecommentary.screen.home.presenter.frg;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.common.business.SqliteService;
import com.brametra.biblecommentary.common.controller.CustomApplication;
import com.brametra.biblecommentary.common.util.FileUtil;
import com.brametra.biblecommentary.common.util.UtilDrawable;
import com.brametra.biblecommentary.common.view.BaseAdFrg;
import com.brametra.biblecommentary.save.model.LastReadCommentaryInfo;
import com.brametra.biblecommentary.save.util.SavePrefUtil;
import com.brametra.biblecommentary.screen.home.event.ToggleMenu;
import com.brametra.biblecommentary.screen.read.presenter.interfc.IColorStyle;
import com.brametra.biblecommentary.screen.read.presenter.interfc.IGetIntentExtra;
import com.brametra.biblecommentary.screen.top.adapter.ChapterCommentaryAdapter;
import com.brametra.biblecommentary.screen.top.event.EventBookClick;
import com.brametra.biblecommentary.screen.top.frg.ChooseBookFrg;
import com.brametra.biblecommentary.screen.top.model.Comment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopFrg extends BaseAdFrg implements IColorStyle, IGetIntentExtra {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvToolbarTitle;
    @BindView(R.id.pager_chap)
    ViewPager mVpChap;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.pb_read)
    ProgressBar mPbRead;
    /**
     * Request code passed with each storage permission request, so the result can be matched to
     * it.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL = 100;
    /**
     * Toolbar and progress colour and status-bar colour, set by getExtra, onPageSelected and
     * changeBook and applied by notifyColorStyle.
     */
    private int colorPrimary, colorDark;
    private ChapterCommentaryAdapter mChapterCommentaryAdapter;
    /**
     * Pager index of the shown comment: restored by getExtra, then set by onPageSelected and
     * GetCurrentItemComment.
     */
    private int mCurrentItem;
    private String bookName;
    /**
     * 0 stands for the book's intro and n for chapter n, matching the item ids that showPopupMenu
     * builds.
     */
    private int mChapOrder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so the colours and position are already loaded when
        // onActivityCreated applies them.
        getExtra();
        // Without this the fragment's onCreateOptionsMenu is not called and the book and share
        // items never appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_top, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        notifyColorStyle();

        //toolbar
        ((AppCompatActivity) getActivityReference()).setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ToggleMenu());
            }
        });

        // Banner and interstitial setup run on the main thread 300 ms after this method returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupBannerAd();
                setupInterstitialAd();
            }
        }, 300);

        //Viewpager
        mVpChap.addOnPageChangeListener(mOnPageChangeListener);

        //adapter
        new GetListCommentAsync().execute((Void) null);
    }

    /**
     * Every selected page drives the colours, title and saved position, so these stay in step with
     * what the pager shows.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
            showInterstitialAd();
            mCurrentItem = i;
            // mChapterCommentaryAdapter is set before any page can be selected; the Comment
            // returned by updateComment, not the list entry, supplies the book and title below.
            Comment comment = SqliteService.getInstance(CustomApplication.getContext())
                    .updateComment(mChapterCommentaryAdapter.getCommentList().get(i));
            // The array returned holds the primary colour at index 0 and the dark colour at index
            // 1.
            int[] colorStyle = UtilDrawable.getmInstance().getColorStyle(comment.getBookCategory(),comment.getBookMode());
            colorPrimary = colorStyle[0];
            colorDark = colorStyle[1];
            bookName = comment.getBookName();
            notifyColorStyle();
            // mChapOrder is not changed by swiping, so the chapter order saved here is the one
            // last set by the popup, changeBook or getExtra.
            SavePrefUtil.getInstance().setCommentaryDisplayingChapter(
                    new LastReadCommentaryInfo(colorPrimary, colorDark, bookName, mChapOrder, mCurrentItem));
            mTvToolbarTitle.setText(comment.getChapterBelong());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    class GetListCommentAsync extends AsyncTask<Void, Void, List<Comment>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The pager stays hidden until the delayed reveal in onPostExecute.
            mVpChap.setVisibility(View.GONE);
        }

        @Override
        protected List<Comment> doInBackground(Void... voids) {
            // Runs on the worker thread, so the database read stays off the UI thread.
            return SqliteService.getInstance(CustomApplication.getContext()).getListComment();
        }

        @Override
        protected void onPostExecute(List<Comment> commentList) {
            super.onPostExecute(commentList);
            // The user may have left the screen while the list loaded.
            if (!isAdded()) return;
            mChapterCommentaryAdapter
                    = new ChapterCommentaryAdapter(getChildFragmentManager(), commentList, colorPrimary);
            mVpChap.setAdapter(mChapterCommentaryAdapter);
            // Must follow setAdapter, because the pager has no pages before it. This restores the
            // position from getExtra. The pager reports no change for the page it already shows,
            // so that page's title and colours are applied here.
            boolean samePage = mVpChap.getCurrentItem() == mCurrentItem;
            mVpChap.setCurrentItem(mCurrentItem);
            if (samePage) mOnPageChangeListener.onPageSelected(mCurrentItem);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPbRead.setVisibility(View.GONE);
                    mVpChap.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

    /**
     * Example: bookName "Genesis" gives "Genesis Intro" for mChapOrder 0 and "Genesis 3" for
     * mChapOrder 3.
     */
    private void setToolbarTitle() {
        if (mChapOrder == 0) {
            mTvToolbarTitle.setText(new StringBuilder(bookName)
                    .append(" Intro"));
        } else {
            mTvToolbarTitle.setText(new StringBuilder(bookName)
                    .append(" ")
                    .append(mChapOrder));
        }
    }

    @Override
    public void getExtra() {
        // All five fields come from the single saved LastReadCommentaryInfo, the same record that
        // onPageSelected and GetCurrentItemComment write.
        LastReadCommentaryInfo lastReadCommentary = SavePrefUtil.getInstance().getLastReadCommentary();
        colorDark = lastReadCommentary.getmColorPrimaryDark();
        colorPrimary = lastReadCommentary.getmColorPrimary();
        bookName = lastReadCommentary.getmBookName();
        mChapOrder = lastReadCommentary.getChapOrder();
        mCurrentItem = lastReadCommentary.getmCurrentItem();
    }

    @Override
    public void notifyColorStyle() {
        //status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivityReference().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivityReference().getWindow().setStatusBarColor(colorDark);
        }
        //progress bar
        mPbRead.getIndeterminateDrawable().setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
        //toolbar
        mToolbar.setBackgroundColor(colorPrimary);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_action_toolbar_kjv, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.it_book: {
                Bundle bundle = new Bundle();
                // The current primary colour goes to the book chooser under the key "color"; a
                // book picked there arrives back as EventBookClick in changeBook.
                bundle.putInt("color", colorPrimary);
                ChooseBookFrg chooseBookFrg = new ChooseBookFrg();
                chooseBookFrg.setArguments(bundle);
                chooseBookFrg.show(getChildFragmentManager(), "choose book dialog");
            }
            break;
            case R.id.it_share: {
                requestPermission();
            }
            break;
        }
        // Both handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    private void requestPermission() {
        // Both permission calls below need a live activity, so without one nothing happens.
        if (getActivityReference() == null) return;
        if (ContextCompat.checkSelfPermission(getActivityReference(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // When the system asks for a rationale the dialog shows it before requesting;
            // otherwise the request goes out at once. share runs here only when the permission is
            // already held.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivityReference(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showExplanationDialog();
            } else {
                ActivityCompat.requestPermissions(getActivityReference(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL);
            }
        } else {
            // Permission has already been granted
            share();
        }
    }

    public void share() {
        // The snapshot of mRl is written first, so the file already exists when the Uri for it is
        // attached to the share intent.
        FileUtil.getmInstance().writeBitmapToFile(mRl);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(FileUtil.getmInstance().getFile()));
        startActivity(Intent.createChooser(shareIntent
                , CustomApplication.getContext().getString(R.string.share_bible_commentary)));
    }

    private void showExplanationDialog() {
        if (getActivityReference() == null) return;
        new AlertDialog.Builder(getActivityReference(), R.style.AppCompatDialogStyle)
                .setTitle(CustomApplication.getContext().getString(R.string.explain_storage_permission))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(getActivityReference(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL);
                    }
                }).setMessage(CustomApplication.getContext().getString(R.string.content_explain_storage))
                .show();

    }

    @OnClick(R.id.tv_title_toolbar)
    public void onClick(View view) {
        // Only the title view is wired to this handler, and tapping it opens the chapter menu.
        if (view.getId() == R.id.tv_title_toolbar) showPopupMenu(mTvToolbarTitle);
    }

    void showPopupMenu(View view) {
        // The popup is always anchored to the toolbar title, whatever view is passed in.
        PopupMenu popupMenu = new PopupMenu(getActivityReference(), mTvToolbarTitle);
        Menu menu = popupMenu.getMenu();
        int totalChap = SqliteService.getInstance(CustomApplication.getContext())
                .getTotalChap(bookName);
        // Item ids match chapter orders; for example, totalChap 3 gives ids 0 (Intro), 1, 2 and 3.
        // With a total of 0 or less the menu stays empty.
        if (totalChap > 0) {
            menu.add(Menu.NONE, 0, 0, new StringBuilder(bookName)
                    .append(" Intro"));
            for (int i = 0; i < totalChap; i++) {
                menu.add(Menu.NONE, i + 1, i + 1, new StringBuilder(bookName)
                        .append(" ")
                        .append(i + 1));
            }
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The chosen item's id becomes the chapter order, and the task below looks up its
                // pager index.
                mChapOrder = menuItem.getItemId();
                setToolbarTitle();
                new GetCurrentItemComment().execute((Void) null);
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Maps bookName and mChapOrder to a pager index on a worker thread, saves that position, then
     * jumps the pager there while the progress bar covers it for 500 ms.
     */
    class GetCurrentItemComment extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mPbRead.setVisibility(View.VISIBLE);
            mVpChap.setVisibility(View.GONE);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            return SqliteService.getInstance(CustomApplication.getContext())
                    .getIndex(bookName, mChapOrder);
        }

        @Override
        protected void onPostExecute(Integer currentItem) {
            super.onPostExecute(currentItem);
            mCurrentItem = currentItem;
            // Saved before the isAdded check, so the choice is stored even when the fragment has
            // left the screen.
            SavePrefUtil.getInstance().setCommentaryDisplayingChapter(
                    new LastReadCommentaryInfo(colorPrimary, colorDark, bookName, mChapOrder, mCurrentItem));
            if (!isAdded()) return;
            // When the index differs from the current page this fires onPageSelected, which
            // recolours, retitles and saves again from the comment at that index.
            mVpChap.setCurrentItem(currentItem);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPbRead.setVisibility(View.GONE);
                    mVpChap.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBook(EventBookClick eventBookClick) {
        // A new book always opens at its intro; its colours and title are applied first, then the
        // task finds the pager index.
        mChapOrder = 0;
        bookName = eventBookClick.getmBookName();
        colorPrimary = eventBookClick.getmColorPrimary();
        colorDark = eventBookClick.getmColorPrimaryDark();
        notifyColorStyle();
        setToolbarTitle();
        new GetCurrentItemComment().execute((Void) null);
    }
}
