package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.adapters.MainPagerAdapter;
import app.res.IdRes;
import app.res.Layout;

/**
 * My Creation: the Compressed, Trimmed and Motioned results of the tools, one tab each.
 */
public class MyCreationActivity extends BaseActivity {

    public ViewPager viewPager;
    public LinearLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_my_creation);
        findViewById(IdRes.back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        viewPager = findViewById(IdRes.viewPager);
        tabLayout = findViewById(IdRes.tabLayout);
        // All three pages stay alive: their lists load once per view, so a rebuilt view would
        // list its videos twice.
        viewPager.setOffscreenPageLimit(2);
        // Three pages, the Compressed, Trimmed and Motioned tabs. With three pages, an offscreen
        // limit of 2 keeps every page alive from any position.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), 3));

        // Runs once the adapter is set, so the pager already holds its three pages.
        bindTabs(viewPager, tabLayout);
    }
}
