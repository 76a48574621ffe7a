package com.brametra.biblecommentary.screen.home.event;

/**
 * Posted by a screen's menu button: the home screen opens its drawer, or closes it when open.
 */
public class ToggleMenu {
}
