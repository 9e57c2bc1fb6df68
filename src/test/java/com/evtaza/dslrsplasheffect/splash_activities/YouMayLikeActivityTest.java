/*
 * Robolectric test of the you-may-like screen. It passes entries in the "youmaylikes" extra, then
 * checks the RecyclerView's rows, their text and size, the link a tap opens and the empty case.
 */
package com.evtaza.dslrsplasheffect.splash_activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.evtaza.dslrsplasheffect.R;
import com.evtaza.dslrsplasheffect.model.Youmaylike;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class YouMayLikeActivityTest {

    private static RecyclerView launch(Youmaylike... youmaylikes) {
        // ArrayList is Serializable, so the whole list can travel as one extra, provided
        // Youmaylike is Serializable too.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouMayLikeActivity.class)
                .putExtra("youmaylikes", new ArrayList<>(Arrays.asList(youmaylikes)));
        YouMayLikeActivity activity = Robolectric.buildActivity(YouMayLikeActivity.class, intent).setup().get();
        // Idling lets the RecyclerView lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void showsEntriesAsSizedRowsAndOpensTappedLink() {
        RecyclerView list = launch(new Youmaylike("Blur Camera", "market://details?id=app.blur"),
                new Youmaylike("Color Pop", "market://details?id=app.colorpop"));
        DisplayMetrics metrics = list.getResources().getDisplayMetrics();
        TextView second = (TextView) list.getChildAt(1);
        assertEquals(2, list.getChildCount());
        // The screen adds exactly one item decoration to the list.
        assertEquals(1, list.getItemDecorationCount());
        assertEquals("Blur Camera", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Color Pop", second.getText().toString());
        // Row height is the screen height divided by 7.75 and truncated; for example, 1920 pixels
        // gives 247.
        assertEquals((int) (metrics.heightPixels / 7.75), second.getHeight());
        // Row width is the screen width divided by 1.05 and truncated; for example, 1080 pixels
        // gives 1028.
        assertEquals((int) (metrics.widthPixels / 1.05), second.getWidth());

        second.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=app.colorpop"), started.getData());
        // With no entries, the list shows no rows.
        assertEquals(0, launch().getChildCount());
    }
}
