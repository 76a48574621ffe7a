/*
 * Feeds the home screen's staggered grid: position 0 is a header card with the chapter on display,
 * and every later position is a verse card, so verse index = position - 1. All data is read from
 * the database in the constructor; onResume only redraws it, onDestroy empties it and
 * setDisplayBookHeader swaps the header alone. Each verse card takes its colours and icon from
 * UtilDrawable, and a tap opens the share screen with that verse's book, chapter and number.
 */
package com.brametra.biblecommentary.screen.home.controller;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.common.business.SqliteService;
import com.brametra.biblecommentary.common.controller.CustomApplication;
import com.brametra.biblecommentary.common.util.UtilDrawable;
import com.brametra.biblecommentary.screen.home.model.DailyVerse;
import com.brametra.biblecommentary.screen.home.model.HomeDisplayingChapter;
import com.brametra.biblecommentary.screen.share.presenter.atv.ShareAtv;
import com.brametra.biblecommentary.screen.share.presenter.bundle.KeyForShareScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * The home list: a full-width header card with the displayed chapter, then a card per daily verse.
 * The constructor queries the database, so it is built off the main thread.
 */
public class DailyVerseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type depends on position alone, because only the first row is a header.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_VERSE = 1;

    private HomeDisplayingChapter mDisplayingChapter;
    private List<DailyVerse> mDailyVerseList;

    public DailyVerseAdapter() {
        SqliteService sqliteService = SqliteService.getInstance(CustomApplication.getContext());
        mDisplayingChapter = sqliteService.getRealmDefaultChapter();
        mDailyVerseList = sqliteService.getListRandomDailyVerse();
    }

    /**
     * Shows the loaded data in the attached list.
     */
    public void onResume() {
        // Redraws everything from the data read at construction; it loads nothing new.
        notifyDataSetChanged();
    }

    /**
     * Releases the loaded data.
     */
    public void onDestroy() {
        mDisplayingChapter = null;
        // An empty list rather than null keeps later size and get calls working; with the header
        // also null, the count drops to 0.
        mDailyVerseList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setDisplayBookHeader(HomeDisplayingChapter displayingChapter) {
        mDisplayingChapter = displayingChapter;
        // Only row 0 is redrawn, and the verse cards stay untouched.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_VERSE;
    }

    @Override
    public int getItemCount() {
        // No header means no rows at all, even with verses loaded; otherwise 5 verses give 6 rows.
        return mDisplayingChapter == null ? 0 : mDailyVerseList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.it_header_chapter, parent, false);
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
            return new HeaderHolder(view);
        }
        return new VerseHolder(inflater.inflate(R.layout.it_daily_verse, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // The book name and the chapter number are joined by a space; the content line below
            // shows the chapter's text.
            headerHolder.tvHeaderChapter.setText(new StringBuilder(mDisplayingChapter.getBook().getBookName())
                    .append(" ").append(mDisplayingChapter.getChapter()));
            headerHolder.tvHeaderContent.setText(mDisplayingChapter.getContent());
            return;
        }
        // Offset by the header, so position 3 shows list entry 2.
        DailyVerse dailyVerse = mDailyVerseList.get(position - 1);
        VerseHolder verseHolder = (VerseHolder) holder;
        verseHolder.tvVerse.setText(dailyVerse.getVerse());
        // Reads as book, chapter and verse: chapter "3" and position "16" give the book name
        // followed by " 3:16".
        verseHolder.tvBook.setText(new StringBuilder(dailyVerse.getBookName()).append(" ")
                .append(dailyVerse.getChapter()).append(":").append(dailyVerse.getPosition()));
        // The primary colour fills the card and the dark shade fills the book label, both picked
        // from the verse's category, with its testament as the fallback.
        int[] colorStyle = UtilDrawable.getmInstance().getColorStyle(dailyVerse.getCategory(), dailyVerse.getMode());
        verseHolder.llDailyVerse.setBackgroundColor(colorStyle[0]);
        verseHolder.tvBook.setBackgroundColor(colorStyle[1]);
        // Glide loads the resource id looked up by icon name; a name with no drawable yields id 0.
        Glide.with(CustomApplication.getContext()).load(UtilDrawable.getmInstance().getDrawableId(dailyVerse.getIcBibleName()))
                .into(verseHolder.imgBook);
    }

    /**
     * Header row, bound only from mDisplayingChapter.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header_chapter)
        TextView tvHeaderChapter;
        @BindView(R.id.tv_header_content)
        TextView tvHeaderContent;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One verse card; as an inner class it reads the adapter's current list when tapped.
     */
    class VerseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_daily_verse)
        LinearLayout llDailyVerse;
        @BindView(R.id.tv_verse)
        TextView tvVerse;
        @BindView(R.id.tv_book)
        TextView tvBook;
        @BindView(R.id.img_book)
        ImageView imgBook;

        VerseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Opens the share screen on this verse.
         */
        @OnClick(R.id.ll_daily_verse)
        public void onClick(View v) {
            // Uses the holder's current position, minus the header, so the tap maps to the entry
            // the card shows.
            DailyVerse dailyVerse = mDailyVerseList.get(getAdapterPosition() - 1);
            Intent intent = new Intent(v.getContext(), ShareAtv.class);
            intent.putExtra(KeyForShareScreen.KEY_BOOK_ID, dailyVerse.getBookId());
            // Chapter and verse number go as the same text that the card shows.
            intent.putExtra(KeyForShareScreen.KEY_CHAP_NUM, dailyVerse.getChapter());
            intent.putExtra(KeyForShareScreen.KEY_VERSE_NUM, dailyVerse.getPosition());
            intent.putExtra(KeyForShareScreen.KEY_BOOK_NAME, dailyVerse.getBookName());
            v.getContext().startActivity(intent);
        }
    }
}
