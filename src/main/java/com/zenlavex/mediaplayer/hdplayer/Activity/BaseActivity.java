package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.theme.ThemeManager;
import app.theme.ThemeRes;
import app.utils.MediaUtils;

/**
 * Applies the saved language and theme before the subclass sets its content view.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, so resources used while creating the activity already
        // have the locale. "" means no language has been saved, and setAppLanguage ignores it.
        MediaUtils.setAppLanguage(getSharedPreferences("language_change", MODE_PRIVATE).getString("check_language", ""), this);
        super.onCreate(savedInstanceState);
        // Set before the subclass calls setContentView. A saved position outside 0 to 9 throws
        // here.
        setTheme(ThemeRes.themes[new ThemeManager(this).getThemePosition()]);
    }

    /**
     * Joins plain tab labels, the children of tabs in page order, to the pager: a tap on a label
     * opens its page, and the current page's label is marked selected.
     */
    protected void bindTabs(ViewPager viewPager, ViewGroup tabs) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // This copy is effectively final, so the lambda can capture it.
            int page = i;
            tabs.getChildAt(i).setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabs.getChildCount(); i++) {
                    tabs.getChildAt(i).setSelected(i == position);
                }
            }
        };
        viewPager.addOnPageChangeListener(listener);
        // Run once by hand so the first label is marked at start. This assumes the pager opens on
        // page 0.
        listener.onPageSelected(0);
    }
}
