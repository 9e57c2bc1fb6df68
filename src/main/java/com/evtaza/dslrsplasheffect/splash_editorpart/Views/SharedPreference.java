/*
 * Opens the app's default SharedPreferences, a file separate from the "user_helper" file that
 * UserHelper uses.
 */
package com.evtaza.dslrsplasheffect.splash_editorpart.Views;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreference {

    private final SharedPreferences preferences;

    public SharedPreference(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
