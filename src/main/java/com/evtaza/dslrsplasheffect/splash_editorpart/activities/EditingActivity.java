package com.evtaza.dslrsplasheffect.splash_editorpart.activities;

import android.graphics.Bitmap;

// The editor (not here) leaves these for the share screen.
public class EditingActivity {
    public static Bitmap finalimageBitmap;
    public static String urlForShareImage;
}
