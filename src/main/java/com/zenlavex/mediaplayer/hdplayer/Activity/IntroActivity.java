/*
 * Shows the onboarding pager after language selection. onCreate applies the saved language before
 * super.onCreate, sets the saved theme, shows a banner, and starts an auto-scrolling pager of
 * TabPagerAdapter pages linked to a dots indicator. Each page change swaps the title and subtitle
 * text. Next records that the intro was seen and opens MainActivity, while back calls
 * finishAffinity.
 */
package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.zenlavex.mediaplayer.hdplayer.AllClass.AutoScrollViewPager;
import com.zenlavex.mediaplayer.hdplayer.Ads.AdsManager;

import app.utils.MediaUtils;

import app.theme.ThemeManager;
import app.theme.ThemeRes;

import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;

import app.adapters.TabPagerAdapter;

public class IntroActivity extends AppCompatActivity {

    public TextView title, subtitle;
    public RelativeLayout next;
    public DotsIndicator introDots;
    public boolean languagePageDone;

    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public AutoScrollViewPager introViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Uses the same "language_change" preferences file as LanguageActivity, which reads the
        // "intro" flag written here.
        prefs = getSharedPreferences("language_change", Context.MODE_PRIVATE);
        String language = prefs.getString("check_language", "");
        languagePageDone = prefs.getBoolean("language_page", false);
        // Applied before super.onCreate and setContentView, so the layout is inflated after the
        // saved language is set.
        MediaUtils.setAppLanguage(language, this);
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, since a theme only affects views inflated after
        // it.
        setTheme(ThemeRes.themes[new ThemeManager(IntroActivity.this).getThemePosition()]);
        setContentView(Layout.activity_intro);
        editor = prefs.edit();

        FrameLayout ad_Layout = findViewById(IdRes.bannerContainer);

        AdsManager.INSTANCE.showBanner(this, ad_Layout);
        introViewPager = findViewById(IdRes.introViewpager);
        title = findViewById(IdRes.titleMain);
        next = findViewById(IdRes.introNextRelative);
        subtitle = findViewById(IdRes.titleSub);
        introDots = findViewById(IdRes.introDots);

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        introViewPager.setAdapter(tabPagerAdapter);

        // Interval, cycling and touch behaviour are set before startAutoScroll is called.
        introViewPager.setInterval(1500);
        introViewPager.setCycle(true);
        introViewPager.setStopScrollWhenTouch(true);
        introViewPager.startAutoScroll();

        // Linked after the adapter is set, so the dots match the adapter's page count.
        introDots.setViewPager(introViewPager);

        setupBackPress();
        next.setOnClickListener(this::openMainAfterIntro);

        introViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 2 change the text; any other position keeps the previous
                // title and subtitle.
                switch (position) {
                    case 0:
                        title.setText(getResources().getString(Strings.tital1));
                        subtitle.setText(getResources().getString(Strings.subTital1));
                        break;
                    case 1:
                        title.setText(getResources().getString(Strings.tital2));
                        subtitle.setText(getResources().getString(Strings.subTital2));
                        break;
                    case 2:
                        title.setText(getResources().getString(Strings.tital3));
                        subtitle.setText(getResources().getString(Strings.subTital3));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void openMainAfterIntro(View view) {
        // LanguageActivity reads this "intro" flag when Done is pressed: true sends the user to
        // MainActivity and false sends them here.
        editor.putBoolean("intro", true);
        editor.apply();
        editor.commit();
        // This activity is not finished, so it stays below MainActivity in the back stack.
        startActivity(new Intent(IntroActivity.this, MainActivity.class));
    }

    private void setupBackPress() {
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // finishAffinity closes this activity and the ones below it that share its
                // affinity, so back leaves the onboarding flow altogether.
                finishAffinity();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

}
