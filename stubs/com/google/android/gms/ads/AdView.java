// Stand-in for the ad service's banner AdView: an empty view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private String adUnitId;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Does nothing in this stub, so no banner is requested and no listener is called; the ad
     * service's AdView requests and shows one.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
