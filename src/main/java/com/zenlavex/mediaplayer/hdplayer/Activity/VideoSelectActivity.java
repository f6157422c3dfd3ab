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
        viewPager.setAdapter(new TwoTabPagerAdapter(getSupportFragmentManager(), 2, getIntent().getStringExtra("FolderFunction")));

        // The two tab labels are the children of tabLayout, in page order.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            int page = i;
            tabLayout.getChildAt(i).setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
    }

    public void selectTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == position);
        }
    }
}
