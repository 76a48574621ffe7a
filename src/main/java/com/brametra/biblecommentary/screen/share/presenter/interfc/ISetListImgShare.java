/*
 * One-method contract: implementers act when setListImgShare is called, with no arguments.
 */
package com.brametra.biblecommentary.screen.share.presenter.interfc;

public interface ISetListImgShare {
    void setListImgShare();
}
