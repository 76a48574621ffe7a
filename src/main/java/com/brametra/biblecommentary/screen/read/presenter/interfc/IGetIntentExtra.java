/*
 * One no-argument hook; implementers fetch the start state themselves.
 */
package com.brametra.biblecommentary.screen.read.presenter.interfc;

/**
 * A screen that reads the state it starts from.
 */
public interface IGetIntentExtra {
    void getExtra();
}
