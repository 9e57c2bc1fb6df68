/*
 * Holds the ad and update settings from one server answer. They are set once through the
 * constructor and read only through getters. status is the one boolean; the other six values stay
 * strings as the server sent them.
 */
package com.evtaza.dslrsplasheffect.model;

public class AdsModel {

    private boolean status;
    private String banner, interstitial, version, adType, forceUpdate, isHomeAd;

    /**
     * Leaves status false and every string null.
     */
    public AdsModel() {
    }

    public AdsModel(boolean status, String banner, String interstitial, String version,
                    String adType, String forceUpdate, String isHomeAd) {
        this.status = status;
        this.banner = banner;
        this.interstitial = interstitial;
        this.version = version;
        this.adType = adType;
        this.forceUpdate = forceUpdate;
        this.isHomeAd = isHomeAd;
    }

    public boolean getStatus() {
        return status;
    }

    public String getBanner() {
        return banner;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public String getVersion() {
        return version;
    }

    public String getAdType() {
        return adType;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getIsHomeAd() {
        return isHomeAd;
    }
}
