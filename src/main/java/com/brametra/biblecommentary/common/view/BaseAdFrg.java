/*
 * Base fragment that loads a banner into its layout's ad view and keeps one interstitial, which
 * subclasses load early and show later. It also subscribes the fragment to EventBus for as long as
 * the fragment is started.
 */
package com.brametra.biblecommentary.common.view;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.brametra.biblecommentary.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the screens that show ads: a banner (the layout's ad_view) and an interstitial. The
 * fragment is on EventBus while it is started.
 */
public class BaseAdFrg extends Fragment {

    private InterstitialAd mInterstitialAd;

    @Override
    public void onStart() {
        super.onStart();
        // greenrobot EventBus rejects a class with no @Subscribe method, so every subclass must
        // declare one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, so no event reaches a stopped fragment.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public Activity getActivityReference() {
        return getActivity();
    }

    public void setupBannerAd() {
        // Does nothing before the fragment has a view; the layout must contain ad_view or
        // findViewById returns null.
        if (getView() == null) return;
        AdView adView = getView().findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void setupInterstitialAd() {
        if (getActivityReference() == null) return;
        // Each call builds a new ad and drops the previous one, loaded or not.
        mInterstitialAd = new InterstitialAd(getActivityReference());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitialAd() {
        // Does nothing until setupInterstitialAd has run and its ad has finished loading.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
