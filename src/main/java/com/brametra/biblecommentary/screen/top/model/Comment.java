/*
 * A value object that can travel in an Intent or in fragment arguments as a Parcelable. The
 * constructor sets four values; the book fields and chapterBelong stay null, and bookMode stays 0,
 * until their setters run. All eight fields are still written to and read from the parcel.
 */
package com.brametra.biblecommentary.screen.top.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A commentary page. The book fields and chapterBelong (the page's chapter title) are filled by
 * SqliteService.updateComment; bookMode is the testament.
 */
public class Comment implements Parcelable {
    private String title;
    private String content;
    private String id;
    private String chapter_id;
    private String bookName;
    private String bookCategory;
    private int bookMode;
    private String chapterBelong;

    public Comment(String title, String content, String id, String chapter_id) {
        this.title = title;
        this.content = content;
        this.id = id;
        this.chapter_id = chapter_id;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: six strings, the int, then
     * the last string. Changing the order, or adding a field on one side only, shifts every later
     * read and corrupts the object.
     */
    protected Comment(Parcel in) {
        title = in.readString();
        content = in.readString();
        id = in.readString();
        chapter_id = in.readString();
        bookName = in.readString();
        bookCategory = in.readString();
        bookMode = in.readInt();
        chapterBelong = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(id);
        dest.writeString(chapter_id);
        dest.writeString(bookName);
        dest.writeString(bookCategory);
        dest.writeInt(bookMode);
        dest.writeString(chapterBelong);
    }

    /**
     * 0 declares that no file descriptors are among the written fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR; Android uses it to rebuild Comment objects
     * and arrays from a Parcel.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookCategory() {
        return bookCategory;
    }

    public void setBookCategory(String bookCategory) {
        this.bookCategory = bookCategory;
    }

    public int getBookMode() {
        return bookMode;
    }

    public void setBookMode(int bookMode) {
        this.bookMode = bookMode;
    }

    public String getChapterBelong() {
        return chapterBelong;
    }

    public void setChapterBelong(String chapterBelong) {
        this.chapterBelong = chapterBelong;
    }
}
