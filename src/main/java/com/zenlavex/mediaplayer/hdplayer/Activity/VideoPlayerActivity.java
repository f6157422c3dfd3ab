package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapters.ThreeTabPagerAdapter;
import app.res.IdRes;
import app.res.Layout;

/**
 * The video library: All videos, Folders and Playlists tabs over one pager. The header's search
 * views are static so that FolderFragment and PlaylistFragment can reach them.
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * Static, so each new VideoPlayerActivity replaces these with its own views. The fragments see
     * the views of the one created last.
     */
    public static ImageView searchMainPageIcon;
    public static ImageView cancelSearchIcon;
    public static EditText searchEdit;
    public static RelativeLayout searchLayout;
    public static TextView titleText;
    public ViewPager viewPager;
    public LinearLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_video_player);
        // All five search views are assigned before setAdapter, as the comment below requires.
        titleText = findViewById(IdRes.titleText);
        searchMainPageIcon = findViewById(IdRes.searchMainPage);
        searchLayout = findViewById(IdRes.SearchLayout);
        searchEdit = findViewById(IdRes.editSearchView);
        cancelSearchIcon = findViewById(IdRes.cancelSearch);
        findViewById(IdRes.back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        viewPager = findViewById(IdRes.viewPager);
        tabLayout = findViewById(IdRes.tabLayout);
        // The search views must be set before the adapter creates the fragments that use them.
        viewPager.setAdapter(new ThreeTabPagerAdapter(getSupportFragmentManager(), 3));

        // Runs once the adapter is set, so the pager already holds its three pages.
        bindTabs(viewPager, tabLayout);
    }
}
