/*
 * Robolectric tests of the splash screen against a real loopback HTTP server on server_url's port.
 * The server is either the AppServer stub, loaded by reflection and fed a settings file, or one
 * that gives a fixed answer. The tests check that the token is sent once across launches, that
 * settings land in user_helper, and that the interstitial is shown or skipped. They also check
 * that MainActivity opens in every case, including offline, with the server down and with an error
 * answer. HTTP replies arrive on the main looper, so waits keep idling that looper while they
 * poll.
 */
package com.evtaza.dslrsplasheffect.splash_activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.evtaza.dslrsplasheffect.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** Against the server replacement, stubs/AppServer.java. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * org.json accepts single quotes. The two %s slots set the interstitial id and is_home_ad.
     */
    private static final String SETTINGS = "{'status':true,'banner':'banner','interstitial':'%s','version':'version',"
            + "'ad_type':'ad_type','force_update':'force_update','is_home_ad':'%s','native':'native'}";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same file that UserHelper writes, read directly to check what was stored.
     */
    private final SharedPreferences stored = app.getSharedPreferences("user_helper", Context.MODE_PRIVATE);
    /**
     * The port comes from server_url, so the test server listens exactly where the app sends its
     * requests.
     */
    private final int port = Uri.parse(app.getString(R.string.server_url)).getPort();
    private HttpServer server;

    @After
    public void stopServer() {
        // Null when a test never started a server, as in the offline test.
        if (server != null) {
            server.stop(0);
        }
    }

    private List<?> serve(String settings) throws Exception {
        // Stops any earlier server first, since binding the same port twice would fail.
        stopServer();
        Path file = Files.write(Files.createTempFile("settings", ".json"), settings.getBytes());
        // AppServer is in the default package, so it cannot be imported and is reached by
        // reflection.
        Class<?> appServer = Class.forName("AppServer");
        server = (HttpServer) appServer.getMethod("start", int.class, Path.class).invoke(null, port, file);
        // TOKENS is static and keeps growing across tests in one JVM, so callers compare against
        // its size at the start.
        return (List<?>) appServer.getField("TOKENS").get(null);
    }

    private static boolean await(long millis, Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms until the deadline, idling the main looper each time so posted
        // callbacks and HTTP responses can run.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
        }
        return false;
    }

    private static void launchAndAwaitMainScreen(long millis) throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it found.
        await(millis, () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
    }

    private void answerAll(int code, String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // Uses the character count as the length, which equals the byte count for ASCII bodies
            // like these.
            exchange.sendResponseHeaders(code, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
    }

    @Test
    public void launchRegistersTokenStoresSettingsAndReachesMainScreen() throws Exception {
        List<?> tokens = serve(String.format(SETTINGS, "interstitial", "0"));
        // sent is the index where this launch's token will appear.
        int sent = tokens.size();

        launchAndAwaitMainScreen(10000);
        // Registration may be written after the main screen opens, so it is awaited on its own.
        assertTrue(await(10000, () -> stored.getBoolean("registration", false)));
        assertEquals(stored.getString("token", null), tokens.get(sent));
        for (String key : new String[]{"banner", "interstitial", "version", "ad_type", "force_update"}) {
            assertEquals(key, stored.getString(key, null));
        }
        // The server's is_home_ad is stored under is_home_ads, and "native" goes to native_id.
        assertEquals("0", stored.getString("is_home_ads", null));
        assertEquals("native", stored.getString("native_id", null));

        launchAndAwaitMainScreen(10000);
        // Gives a late token request 300 ms to arrive before counting.
        await(300, () -> false);
        // Exactly one new token overall, so the second launch sent none.
        assertEquals(sent + 1, tokens.size());
    }

    @Test
    public void homeAdShowsTheInterstitialOrGoesOnWhenItFailsToLoad() throws Exception {
        serve(String.format(SETTINGS, "interstitial", "1"));
        launchAndAwaitMainScreen(10000);
        // An empty TAG log means the interstitial loaded; the stub then opens and closes it at
        // once.
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());

        // An empty interstitial id makes the stub fail with code 1, which the app logs before
        // moving on.
        serve(String.format(SETTINGS, "", "1"));
        launchAndAwaitMainScreen(10000);
        assertEquals("onAdFailedToLoad: 1", ShadowLog.getLogsForTag("TAG").get(0).msg);
    }

    @Test
    public void nonBooleanStatusStoresNothingRecordsNoRegistrationAndGoesOnToMainScreen() throws Exception {
        // optBoolean reads "yes" as false, so nothing is stored and registration is recorded as
        // false.
        answerAll(200, "{'status':'yes','banner':'banner','is_home_ad':'0'}");
        launchAndAwaitMainScreen(10000);
        // Awaiting the key itself first means an unwritten flag cannot pass the false check below.
        assertTrue(await(10000, () -> stored.contains("registration")));
        assertFalse(stored.getBoolean("registration", true));
        assertFalse(stored.contains("banner"));
    }

    @Test
    public void withoutConnectionMainScreenOpensAfterOneSecond() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Idling to 999 ms and then 1 ms more proves the main screen opens at exactly 1000 ms of
        // looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No toast appears, so offline the app never called ServerManager, whose connection check
        // would have shown one.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void serverDownShowsNullToastsAndFailingServerGoesOnToMainScreenToo() throws Exception {
        // No server listens here, so the requests fail, and the longer waits allow for connection
        // errors.
        launchAndAwaitMainScreen(20000);
        // The two toasts both show the text "null".
        assertTrue(await(20000, () -> ShadowToast.shownToastCount() == 2));
        assertEquals("null", ShadowToast.getTextOfLatestToast());

        // A 500 status with a non-JSON body must still lead on to MainActivity.
        answerAll(500, "error");
        launchAndAwaitMainScreen(10000);
    }
}
