/*
 * Entry screen that decides where the app starts and which ad settings it uses. When online, it
 * registers the Firebase instance token with the backend once, and at the same time fetches ad
 * configuration, which it stores in UserHelper. It then shows an interstitial or opens
 * MainActivity directly. When offline it just waits one second. Every path ends in an activity
 * start plus finish, so the splash never stays on the back stack; token registration never holds
 * up navigation.
 */
package com.evtaza.dslrsplasheffect.splash_activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.evtaza.dslrsplasheffect.R;
import com.evtaza.dslrsplasheffect.model.AdsModel;
import com.evtaza.dslrsplasheffect.network.ResponseParser;
import com.evtaza.dslrsplasheffect.network.ServerManager;
import com.evtaza.dslrsplasheffect.support.UserHelper;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private InterstitialAd interstitialAdSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Offline skips both network requests and falls back to the timed jump.
        if (ServerManager.isInternetConnected(this)) {

            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            String newToken = instanceIdResult.getToken();
                            // Sends the token only when none is stored yet, the new one is
                            // non-empty, and the device is not already registered, so a registered
                            // device does not resend on each launch.
                            if (UserHelper.getToken().equalsIgnoreCase("") && !newToken.isEmpty()
                                    && !UserHelper.getRegistration()) {
                                sendToken(SplashActivity.this, 16, newToken);
                            }
                        }
                    });
            // Runs right away rather than inside the token listener, so navigation depends only on
            // this request.
            checkVersion(this, 16);
        } else {
            animateAppIcon();
        }

    }

    private void animateAppIcon() {
        // Posts to the main thread and opens MainActivity after 1000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    /**
     * On a true "status" it saves the token and marks the device registered. On false, or if
     * "status" cannot be read, registration is set to false and no token is stored, so the
     * condition in onCreate passes again on the next launch and the send is retried.
     */
    public void sendToken(final Activity activity, final int REQUEST_CODE_TOKEN,
                          final String token) {
        ServerManager.getToken(R.string.internet_connection_error_text, activity,
                REQUEST_CODE_TOKEN, token, new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        System.out.println("jsonresponseAuth::" + response);
                        try {
                            if (!response.getBoolean("status")) {
                                UserHelper.setRegistration(false);
                            } else {
                                UserHelper.setRegistration(true);
                                UserHelper.setToken(token);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            UserHelper.setRegistration(false);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        // A failed request only shows a toast; the stored registration flags are
                        // left as they were.
                        Toast.makeText(activity, "" + errorResponse, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The ad unit id is the one checkVersion just stored. Navigation waits for the ad: a closed ad
     * or a failed load both lead to gotoMainScreen, so the user is not left on the splash.
     */
    public void loadGoogleInterstitial() {

        interstitialAdSplash = new InterstitialAd(this);
        interstitialAdSplash.setAdUnitId(UserHelper.getInterstitial());
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAdSplash.loadAd(adRequest);
        interstitialAdSplash.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Show the interstitial as soon as it has loaded.
                interstitialAdSplash.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("TAG", "onAdFailedToLoad: " + errorCode);
                gotoMainScreen();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                gotoMainScreen();
            }
        });
    }

    public void checkVersion(final Activity activity, final int REQUEST_CODE_VERSION) {
        ServerManager.getVersion(R.string.internet_connection_error_text, activity,
                REQUEST_CODE_VERSION, new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        System.out.println("jsonresponseAuth::" + response);
                        // A false status skips all the settings below and goes straight to the
                        // main screen.
                        AdsModel adsModel = ResponseParser.parseAdsResponse(response);
                        if (adsModel.getStatus()) {
                            UserHelper.setBanner(adsModel.getBanner());
                            UserHelper.setInterstitial(adsModel.getInterstitial());
                            UserHelper.setVersion(adsModel.getVersion());
                            UserHelper.setAdType(adsModel.getAdType());
                            UserHelper.setForceUpdate(adsModel.getForceUpdate());
                            UserHelper.setIsHomeAds(adsModel.getIsHomeAd());
                            // "native" is read from the raw JSON rather than from the model; if it
                            // is missing, the error is only logged and the settings already stored
                            // stay in place.
                            try {
                                UserHelper.setNativeId(response.getString("native"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Only the value "1" (any case) shows the interstitial; any other
                            // value opens the main screen without an ad.
                            if (UserHelper.getIsHomeAds().equalsIgnoreCase("1")) {
                                loadGoogleInterstitial();
                            } else {
                                gotoMainScreen();
                            }
                        } else {
                            gotoMainScreen();
                        }
                    }

                    // Both failure overloads navigate on, so the splash never hangs on a failed
                    // request; this one also toasts the error body, which shows "null" when there
                    // is none.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        Toast.makeText(activity, "" + errorResponse, Toast.LENGTH_SHORT).show();
                        gotoMainScreen();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        gotoMainScreen();
                    }
                });
    }

    /**
     * finish removes the splash, so back from MainActivity does not return here.
     */
    public void gotoMainScreen() {
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

}
