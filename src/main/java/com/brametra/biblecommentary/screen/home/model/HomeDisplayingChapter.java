/*
 * Immutable triple that the home header shows as book name plus chapter number above the chapter
 * text.
 */
package com.brametra.biblecommentary.screen.home.model;

import com.brametra.biblecommentary.save.model.Book;

/**
 * The chapter in the home screen's header: its book, its text and its number.
 */
public class HomeDisplayingChapter {
    private Book book;
    private String content;
    private String chapter;

    public HomeDisplayingChapter(Book book, String content, String chapter) {
        this.book = book;
        this.content = content;
        this.chapter = chapter;
    }

    public Book getBook() {
        return book;
    }

    public String getContent() {
        return content;
    }

    public String getChapter() {
        return chapter;
    }
}
