/*
 * Shows a vertical, divided list of "you may like" entries handed over in the launching intent.
 * Row dimensions are scaled from the screen size in pixels before the adapter is created.
 */
package com.evtaza.dslrsplasheffect.splash_activities;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.evtaza.dslrsplasheffect.R;
import com.evtaza.dslrsplasheffect.model.Youmaylike;
import com.evtaza.dslrsplasheffect.splash_adapter.AdsThreeAdapter;

import java.util.ArrayList;
import java.util.List;

public class YouMayLikeActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private List<Youmaylike> youmaylikes = new ArrayList<>();
    private AdsThreeAdapter adsThreeAdapter;
    private int height, width;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_screen);
        // Unchecked cast: the extra under "youmaylikes" must be a serialized List of Youmaylike.
        // If it is absent, the field becomes null and the adapter receives null.
        youmaylikes = (List<Youmaylike>) getIntent().getSerializableExtra("youmaylikes");

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        mRecyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(YouMayLikeActivity.this, LinearLayoutManager
                .VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(YouMayLikeActivity.this,
                DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // Sizes scale with the display. For example, a 1920 by 1080 pixel screen gives 1920/7.75 =
        // 247.7, truncated to 247, from the height, and 1080/1.05 = 1028.57, truncated to 1028,
        // from the width.
        adsThreeAdapter = new AdsThreeAdapter(YouMayLikeActivity.this,
                (int) (height / (7.75)), (int) (width / (1.05)), youmaylikes);
        mRecyclerView.setAdapter(adsThreeAdapter);


    }
}
