/*
 * Fills a RecyclerView with Book rows, each showing the book name and an icon loaded through
 * Glide. UtilDrawable turns the book's icon name into a drawable id. A tap on a row looks up that
 * row's book, asks UtilDrawable for a colour pair from the book's category and mode, and posts an
 * EventBookClick on the default EventBus. The book list is kept as passed in, and the count and
 * both lookups read it directly.
 */
package com.brametra.biblecommentary.screen.top.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.common.controller.CustomApplication;
import com.brametra.biblecommentary.common.util.UtilDrawable;
import com.brametra.biblecommentary.save.model.Book;
import com.brametra.biblecommentary.screen.top.event.EventBookClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Book> mBookList;

    public BookAdapter(List<Book> bookList) {
        this.mBookList = bookList;
    }

    @Override
    public int getItemCount() {
        return mBookList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only to supply layout params; attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new BookHolder(LayoutInflater.from(CustomApplication.getContext()).inflate(R.layout.it_book, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Book book = mBookList.get(position);
        // The cast always holds, because onCreateViewHolder creates nothing but BookHolder.
        BookHolder bookHolder = (BookHolder) holder;
        bookHolder.tvBook.setText(book.getBookName());

        Glide.with(CustomApplication.getContext()).load(UtilDrawable.getmInstance().getDrawableId(book.getIcBibleName())).into(bookHolder.imgBook);
    }

    class BookHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_book)
        TextView tvBook;
        @BindView(R.id.img_book)
        ImageView imgBook;

        BookHolder(View itemView) {
            super(itemView);
            // Runs the generated BookHolder binding, which fills tvBook and imgBook and sends
            // ll_it_book clicks to onClick.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ll_it_book)
        public void onClick(View v) {
            // Reads the position at click time, not the one from bind time, so the book matches
            // the row's current place in the list.
            Book book = mBookList.get(getAdapterPosition());
            // Only the first two entries of the returned array are used, and both go into the
            // event.
            int[] colorStyle = UtilDrawable.getmInstance().getColorStyle(book.getCategory(),book.getMode());

            EventBus.getDefault().post(new EventBookClick(book.getBookName()
                    ,colorStyle[0],colorStyle[1]));
        }
    }
}
