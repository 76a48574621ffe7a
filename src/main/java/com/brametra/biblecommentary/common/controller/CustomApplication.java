/*
 * Sets up the process-wide state that the rest of the app reads. onCreate runs once before any
 * screen, stores the application context for static lookups and makes every default Realm open the
 * bundled database file.
 */
package com.brametra.biblecommentary.common.controller;

import android.app.Application;
import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Holds the application context for code that has none of its own, and points Realm's default
 * configuration at the bundled Bible and commentary.
 */
public class CustomApplication extends Application {

    private static final String REALM_ASSET = "bible_commentary.realm";
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that getContext is set before any screen or helper calls it; it stays
        // null until then.
        sContext = getApplicationContext();
        Realm.init(this);
        // Realm.init must run before this; assetFile makes Realm copy the bundled file on first
        // open when no local database exists yet.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().assetFile(REALM_ASSET).build());
    }

    public static Context getContext() {
        return sContext;
    }
}
