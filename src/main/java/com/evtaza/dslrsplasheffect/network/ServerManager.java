/*
 * Sends the app's two requests through one shared asynchronous client: a POST of the push token to
 * server_url + "token" and a GET of server_url + "version". Each request first checks for a
 * connection. Without one, it shows the given toast, sends nothing and never calls the handler.
 */
package com.evtaza.dslrsplasheffect.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.evtaza.dslrsplasheffect.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Requests to the app's server at the string resource server_url; with no connection, a toast.
 */
public class ServerManager {

    /**
     * Static and shared, so every request from any screen goes through this one client.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static boolean isInternetConnected(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the platform returns null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    private static boolean checkConnection(int errorText, Activity activity) {
        if (isInternetConnected(activity)) {
            return true;
        }
        Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show();
        return false;
    }

    public static void getToken(int errorText, Activity activity, int requestCode, String token,
                                JsonHttpResponseHandler handler) {
        if (checkConnection(errorText, activity)) {
            // The path is appended directly, so server_url must end with a slash for this to reach
            // "/token".
            client.post(activity, activity.getString(R.string.server_url) + "token",
                    new RequestParams("token", token), handler);
        }
    }

    public static void getVersion(int errorText, Activity activity, int requestCode,
                                  JsonHttpResponseHandler handler) {
        if (checkConnection(errorText, activity)) {
            client.get(activity, activity.getString(R.string.server_url) + "version", handler);
        }
    }
}
