package com.evtaza.dslrsplasheffect.splash_activities;

import android.support.v7.app.AppCompatActivity;

import com.evtaza.dslrsplasheffect.R;
import com.evtaza.dslrsplasheffect.support.UserHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * mAdView is the layout's banner (id adView); loadBannerAds loads the banner id that the start
 * screen stored.
 */
public class BaseActivity extends AppCompatActivity {

    protected AdView mAdView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mAdView = findViewById(R.id.adView);
    }

    public void loadBannerAds(AdView adView) {
        adView.setAdUnitId(UserHelper.getBanner());
        adView.loadAd(new AdRequest.Builder().build());
    }
}
