package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.adapters.TwoTabPagerAdapter;
import app.res.IdRes;
import app.res.Layout;

/**
 * Picks the video for one tool: a Videos tab and a Folders tab over one pager, both handed the
 * tool's "FolderFunction" string so their rows open that tool.
 */
public class VideoSelectActivity extends BaseActivity {

    public ViewPager viewPager;
    public LinearLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_video_select);
        findViewById(IdRes.back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        viewPager = findViewById(IdRes.viewPagerVideo);
        tabLayout = findViewById(IdRes.tabLayoutVideo);
        // Two pages, Videos and Folders. The "FolderFunction" extra is passed on as it is, null
        // when the caller sets none.
        viewPager.setAdapter(new TwoTabPagerAdapter(getSupportFragmentManager(), 2, getIntent().getStringExtra("FolderFunction")));

        bindTabs(viewPager, tabLayout);
    }
}
