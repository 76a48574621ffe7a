/*
 * Loads one chapter from SqliteService, using the book id and chapter number from the starting
 * intent, and shows the chosen verse on a card over a background picture. Two RecyclerViews list
 * the chapter's verses and the backgrounds; a tap on either changes the card in place. The share
 * button hands the card layout to FileUtil and offers the resulting file to other apps. mChap and
 * BACKGROUNDS are shared between the activity and its two inner adapters.
 */
package com.brametra.biblecommentary.screen.share.presenter.atv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.common.business.SqliteService;
import com.brametra.biblecommentary.common.controller.CustomApplication;
import com.brametra.biblecommentary.common.util.FileUtil;
import com.brametra.biblecommentary.screen.read.presenter.model.Chap;
import com.brametra.biblecommentary.screen.share.presenter.bundle.KeyForShareScreen;
import com.brametra.biblecommentary.screen.share.presenter.interfc.ISetChapter;
import com.brametra.biblecommentary.screen.share.presenter.interfc.ISetListImgShare;

/**
 * Shares a verse as an image: the verse on a background card, with the chapter's verses and the
 * backgrounds to choose from.
 */
public class ShareAtv extends AppCompatActivity implements ISetChapter, ISetListImgShare {

    /**
     * Background drawables, indexed by adapter position: entry 0 is shown when the screen opens,
     * and the background list is as long as this array, so a new entry is a new choice.
     */
    private static final int[] BACKGROUNDS = {R.drawable.bg_share_1, R.drawable.bg_share_2, R.drawable.bg_share_3};

    @BindView(R.id.rv_bg)
    RecyclerView mRvBg;
    @BindView(R.id.rv_chapter)
    RecyclerView mRvChapter;
    @BindView(R.id.img_share)
    ImageView mImgShare;
    @BindView(R.id.fab_share)
    FloatingActionButton mFabShare;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.rl_text_share)
    RelativeLayout mRlTextShare;
    @BindView(R.id.tv_chapter)
    TextView mTvVerseChapter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rl_share)
    RelativeLayout mRlShare;

    /**
     * Copied from the intent extras in onCreate; mBookName and mChapNum also build the verse
     * label.
     */
    private String mBookId;
    private String mChapNum;
    private String mBookName;
    private Chap mChap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atv_share);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        Intent intent = getIntent();
        mBookId = intent.getStringExtra(KeyForShareScreen.KEY_BOOK_ID);
        mChapNum = intent.getStringExtra(KeyForShareScreen.KEY_CHAP_NUM);
        mBookName = intent.getStringExtra(KeyForShareScreen.KEY_BOOK_NAME);
        // setChapter must run before showVerse, which reads mChap. The verse extra is a 1-based
        // number as text; Integer.parseInt throws on a missing or non-numeric value, ending
        // onCreate.
        setChapter();
        showVerse(Integer.parseInt(intent.getStringExtra(KeyForShareScreen.KEY_VERSE_NUM)));
        setListImgShare();
        mImgShare.setImageResource(BACKGROUNDS[0]);
    }

    @Override
    public void setChapter() {
        mChap = SqliteService.getInstance(CustomApplication.getContext()).getChap(mBookId, mChapNum);
        mRvChapter.setLayoutManager(new LinearLayoutManager(this));
        mRvChapter.setAdapter(new VerseAdapter());
    }

    @Override
    public void setListImgShare() {
        mRvBg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvBg.setAdapter(new BackgroundAdapter());
    }

    /**
     * Takes a 1-based verse number: verse 3 reads list index 2 and labels it book name, space,
     * chapter, colon, number, e.g. "Mateo 2:3". A number outside 1 to the verse count throws
     * IndexOutOfBoundsException.
     */
    private void showVerse(int verseNum) {
        mTvShare.setText(mChap.getListVerse().get(verseNum - 1));
        mTvVerseChapter.setText(new StringBuilder(mBookName).append(" ").append(mChapNum)
                .append(":").append(verseNum));
    }

    @OnClick(R.id.fab_share)
    public void onClick(View view) {
        // The card layout goes to writeBitmapToFile first; only then is getFile's file put in the
        // send intent as EXTRA_STREAM, typed image/jpg, and createChooser asks the user to pick
        // the receiving app each time.
        FileUtil.getmInstance().writeBitmapToFile(mRlShare);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(FileUtil.getmInstance().getFile()));
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_verse)));
    }

    /**
     * Lists every verse of mChap, numbering rows from 1 so the shown number is the one showVerse
     * expects.
     */
    class VerseAdapter extends RecyclerView.Adapter<VerseAdapter.VerseHolder> {

        @Override
        public int getItemCount() {
            return mChap.getListVerse().size();
        }

        @Override
        public VerseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VerseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.it_verse, parent, false));
        }

        @Override
        public void onBindViewHolder(VerseHolder holder, int position) {
            ((TextView) holder.itemView).setText(new StringBuilder().append(position + 1).append(". ")
                    .append(mChap.getListVerse().get(position)));
        }

        class VerseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * One listener per row view is set when the holder is created and is reused whenever
             * the row is rebound to another verse.
             */
            VerseHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Adapter position 0 is verse 1, so one is added to match showVerse's 1-based
                // numbering.
                showVerse(getAdapterPosition() + 1);
            }
        }
    }

    /**
     * Shows the BACKGROUNDS thumbnails in a horizontal row; a tap sets the same array entry on the
     * card, so row and card use one index.
     */
    class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundHolder> {

        @Override
        public int getItemCount() {
            return BACKGROUNDS.length;
        }

        @Override
        public BackgroundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BackgroundHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.it_bg, parent, false));
        }

        @Override
        public void onBindViewHolder(BackgroundHolder holder, int position) {
            ((ImageView) holder.itemView).setImageResource(BACKGROUNDS[position]);
        }

        class BackgroundHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            BackgroundHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                mImgShare.setImageResource(BACKGROUNDS[getAdapterPosition()]);
            }
        }
    }
}
