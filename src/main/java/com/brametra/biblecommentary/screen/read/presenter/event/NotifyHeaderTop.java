/*
 * Event object carrying the chapter to show: the constructor's value, null included, is returned
 * unchanged by the getter.
 */
package com.brametra.biblecommentary.screen.read.presenter.event;

import com.brametra.biblecommentary.screen.home.model.HomeDisplayingChapter;

/**
 * Posted when a chapter has been read, so that the home screen's header shows it.
 */
public class NotifyHeaderTop {
    private HomeDisplayingChapter homeDisplayingChapter;

    public NotifyHeaderTop(HomeDisplayingChapter homeDisplayingChapter) {
        this.homeDisplayingChapter = homeDisplayingChapter;
    }

    public HomeDisplayingChapter getHomeDisplayingChapter() {
        return homeDisplayingChapter;
    }
}
