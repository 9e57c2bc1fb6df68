/*
 * Robolectric tests of the share screen. Each setup fills the editor's static bitmap and
 * saved-file path, stores a banner id, then launches the activity. The tests check that the screen
 * shows that bitmap and banner and builds send intents for four apps and a chooser. They also
 * check the toast when an app is missing and the return to MainActivity on each exit path.
 */
package com.evtaza.dslrsplasheffect.splash_activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.evtaza.dslrsplasheffect.R;
import com.evtaza.dslrsplasheffect.splash_editorpart.activities.EditingActivity;
import com.evtaza.dslrsplasheffect.support.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ImageSaveFinalActivityTest {

    /**
     * The content URI that FileProvider should give for Edits/photo.jpg under external storage.
     */
    private static final Uri SHARED = Uri.parse("content://com.dslrcamera.blureffect.provider/edits/photo.jpg");
    private ImageSaveFinalActivity activity;

    @Before
    public void launch() {
        // FileProvider caches the first test's storage root.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Relies on UserHelper.init having already run, which SplashApplication.onCreate does.
        UserHelper.setBanner("banner-1");
        EditingActivity.finalimageBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The file sits in the Edits folder so that FileProvider can map it to SHARED.
        EditingActivity.urlForShareImage = new File(Environment.getExternalStorageDirectory(), "Edits/photo.jpg").getPath();
        // setup runs create, start and resume, so views and the banner are ready before any test
        // body runs.
        activity = Robolectric.buildActivity(ImageSaveFinalActivity.class).setup().get();
    }

    /**
     * Returns the intent the click started, or null if it started none; each call takes one intent
     * off the queue.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsImageLoadsBannerAndSharesTheFile() {
        ImageView image = activity.findViewById(R.id.iv_Show_Image);
        assertSame(EditingActivity.finalimageBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        // mAdView is protected, and the test can read it because it shares BaseActivity's package.
        assertEquals("banner-1", activity.mAdView.getAdUnitId());

        Intent send = click(R.id.ivInstagram);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(SHARED, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Edits Create By : https://play.google.com/store/apps/details?id=com.evtaza.dslrsplasheffect",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // The chooser wraps the same send intent, so the stream is read from its EXTRA_INTENT.
        Intent chooser = click(R.id.ivShareMore);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent more = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, more.getAction());
        assertEquals(SHARED, more.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void eachAppGetsItsPackageOrAToastWhenMissing() {
        int[] ids = {R.id.ivInstagram, R.id.ivTwitter, R.id.ivWhatsapp, R.id.ivFacebook};
        String[][] apps = {{"Instagram", "com.instagram.android"}, {"Twitter", "com.twitter.android"},
                {"WhatsApp", "com.whatsapp"}, {"Facebook", "com.facebook.katana"}};
        for (int i = 0; i < ids.length; i++) {
            // By default Robolectric records any started intent, so each click yields an intent
            // addressed to that app's package.
            assertEquals(apps[i][1], click(ids[i]).getPackage());
        }
        // From here, startActivity fails when no activity resolves the intent, as on a device
        // without the app. No app is registered, so every click falls through to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            assertEquals(apps[i][0] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void homeBackControlAndBackKeyClearTheTaskToMainScreenWithNoFileToShare() {
        // way 0 taps the home control, way 1 taps the back control, and way 2 presses the back
        // key.
        for (int way = 0; way < 3; way++) {
            // Relaunching in each round gives every exit path a fresh activity.
            launch();
            // A null path checks that leaving works with no file to share.
            EditingActivity.urlForShareImage = null;
            if (way == 2) {
                activity.onBackPressed();
            } else {
                activity.findViewById(way == 0 ? R.id.iv_home : R.id.iv_back).performClick();
            }
            Intent home = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            // The flags must equal exactly these two, so any extra flag fails the test.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
            assertTrue(activity.isFinishing());
        }
    }
}
