/*
 * Shows the finished edited image and lets the user share the saved file, either to one specific
 * app or through the system chooser, or go back to the main screen. bindView reads the bitmap and
 * the file path from static fields on EditingActivity, so those must be set before this screen
 * opens. onClick builds a fresh ACTION_SEND intent on every click, attaches a FileProvider content
 * URI for the share buttons, then locks it to one target package. Back and home both clear the
 * task and restart MainActivity.
 */
package com.evtaza.dslrsplasheffect.splash_activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.evtaza.dslrsplasheffect.NewGlobalConstants;
import com.evtaza.dslrsplasheffect.R;
import com.evtaza.dslrsplasheffect.splash_editorpart.Views.SharedPreference;
import com.evtaza.dslrsplasheffect.splash_editorpart.activities.EditingActivity;

import java.io.File;

public class ImageSaveFinalActivity extends BaseActivity implements View.OnClickListener {
    ImageView ivBack, ivInstagram, ivTwitter, ivWhatsapp, ivFacebook, ivShareMore;
    ImageView iv_Final_Image;
    TextView tv_Path;
    ImageView iv_home;
    private InterstitialAd interstitialAd;
    private NativeExpressAdView adView1;
    private SharedPreference preference, sharedPreference;
    private NativeAd nativeAd;
    private LinearLayout new_linearLayoutAdd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_final);
        sharedPreference = new SharedPreference(ImageSaveFinalActivity.this);
        bindView();
        loadBannerAds(mAdView);
    }

    private void bindView() {

        preference = new SharedPreference(getApplicationContext());
        new_linearLayoutAdd = findViewById(R.id.new_linearLayoutAdd);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        iv_Final_Image = findViewById(R.id.iv_Show_Image);
        // The bitmap comes from a static field that EditingActivity sets; a null value leaves the
        // ImageView empty.
        iv_Final_Image.setImageBitmap(EditingActivity.finalimageBitmap);
        iv_home = findViewById(R.id.iv_home);
        iv_home.setOnClickListener(this);
        ivInstagram = findViewById(R.id.ivInstagram);
        ivInstagram.setOnClickListener(this);
        ivTwitter = findViewById(R.id.ivTwitter);
        ivTwitter.setOnClickListener(this);
        ivWhatsapp = findViewById(R.id.ivWhatsapp);
        ivWhatsapp.setOnClickListener(this);
        ivFacebook = findViewById(R.id.ivFacebook);
        ivFacebook.setOnClickListener(this);
        ivShareMore = findViewById(R.id.ivShareMore);
        ivShareMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Built for every click, including back and home, but only sent from the share branches
        // below.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_TEXT, NewGlobalConstants.Edit_Folder_name + " Create By : https://play.google.com/store/apps" +
                "/details?id=" + getPackageName());
        // Only share buttons get the stream; getUriForFile throws IllegalArgumentException when
        // the path lies outside the provider's configured paths, so back and home are kept out of
        // that call.
        if (v.getId() != R.id.iv_back && v.getId() != R.id.iv_home) {
            Uri uriToImage = FileProvider.getUriForFile(ImageSaveFinalActivity.this, "com.dslrcamera" +
                    ".blureffect.provider", new File(EditingActivity.urlForShareImage));
            sendIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
        }
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_home:
                Intent intent = new Intent(this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so MainActivity becomes the
                // only screen and back cannot return to the editor.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;

            case R.id.ivInstagram:
                try {
                    // setPackage sends the intent only to that app; if it is not installed,
                    // startActivity throws ActivityNotFoundException, which the catch turns into a
                    // toast.
                    sendIntent.setPackage("com.instagram.android");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    Toast.makeText(ImageSaveFinalActivity.this, "Instagram doesn't installed",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivTwitter:
                try {
                    sendIntent.setPackage("com.twitter.android");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    Toast.makeText(ImageSaveFinalActivity.this, "Twitter doesn't installed",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivWhatsapp:
                try {
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    Toast.makeText(ImageSaveFinalActivity.this, "WhatsApp doesn't installed",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivFacebook:
                try {
                    sendIntent.setPackage("com.facebook.katana");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    Toast.makeText(ImageSaveFinalActivity.this, "Facebook doesn't installed",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivShareMore:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, " Create By : " + getString(R.string
                        .app_name));
                Uri uri = FileProvider.getUriForFile(ImageSaveFinalActivity.this, "com.dslrcamera" +
                        ".blureffect.provider", new File(EditingActivity.urlForShareImage));
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
