/*
 * Stores the token, the registration flag and the ad settings in the private "user_helper"
 * preferences file, through static methods usable anywhere in the app. init must run first, as
 * SplashApplication does; before that, every call dereferences a null field and throws
 * NullPointerException. Writes use apply, so they take effect in memory at once and reach disk in
 * the background.
 */
package com.evtaza.dslrsplasheffect.support;

import android.content.Context;
import android.content.SharedPreferences;

// Kept in the app's SharedPreferences; unset values read as "".
public class UserHelper {

    /**
     * Null until init runs; being static, one file handle serves the whole process.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("user_helper", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return preferences.getString(key, "");
    }

    private static void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getToken() {
        return get("token");
    }

    public static void setToken(String token) {
        set("token", token);
    }

    /**
     * The only boolean key; it reads false until it has been set.
     */
    public static boolean getRegistration() {
        return preferences.getBoolean("registration", false);
    }

    public static void setRegistration(boolean registration) {
        preferences.edit().putBoolean("registration", registration).apply();
    }

    public static String getBanner() {
        return get("banner");
    }

    public static void setBanner(String banner) {
        set("banner", banner);
    }

    public static String getInterstitial() {
        return get("interstitial");
    }

    public static void setInterstitial(String interstitial) {
        set("interstitial", interstitial);
    }

    public static void setVersion(String version) {
        set("version", version);
    }

    public static void setAdType(String adType) {
        set("ad_type", adType);
    }

    public static void setForceUpdate(String forceUpdate) {
        set("force_update", forceUpdate);
    }

    /**
     * The stored key is "is_home_ads", while the server's field is "is_home_ad"; code reading the
     * file directly must use this key.
     */
    public static String getIsHomeAds() {
        return get("is_home_ads");
    }

    public static void setIsHomeAds(String isHomeAds) {
        set("is_home_ads", isHomeAds);
    }

    public static void setNativeId(String nativeId) {
        set("native_id", nativeId);
    }
}
