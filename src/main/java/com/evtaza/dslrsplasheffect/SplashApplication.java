/*
 * Opens UserHelper's preferences at app start, before any activity reads or writes them.
 */
package com.evtaza.dslrsplasheffect;

import android.app.Application;

import com.evtaza.dslrsplasheffect.support.UserHelper;

public class SplashApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UserHelper.init(this);
    }
}
