/*
 * One-method contract: implementers act when setChapter is called, with no arguments.
 */
package com.brametra.biblecommentary.screen.share.presenter.interfc;

public interface ISetChapter {
    void setChapter();
}
