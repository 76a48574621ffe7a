/*
 * A single no-argument hook; no colours are passed in.
 */
package com.brametra.biblecommentary.screen.read.presenter.interfc;

/**
 * A screen that paints its bars with the colours it holds.
 */
public interface IColorStyle {
    void notifyColorStyle();
}
