package com.zenlavex.mediaplayer.hdplayer.Theme;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.zenlavex.mediaplayer.hdplayer.Activity.BaseActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.MainActivity;

import app.theme.ThemeManager;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.Layout;

/**
 * Preview of the theme at "themePosition"; the button saves it and reopens Home in that theme.
 */
public class ThemeSetActivity extends BaseActivity {

    public int themePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_theme_set);
        // Must be 0 to 9, the index into screens. A missing extra shows the first theme.
        themePosition = getIntent().getIntExtra("themePosition", 0);

        int[] screens = {DrawableRes.theme_screen_1, DrawableRes.theme_screen_2, DrawableRes.theme_screen_3, DrawableRes.theme_screen_4,
                DrawableRes.theme_screen_5, DrawableRes.theme_screen_6, DrawableRes.theme_screen_7, DrawableRes.theme_screen_8,
                DrawableRes.theme_screen_9, DrawableRes.theme_screen_10};
        ((ImageView) findViewById(IdRes.ImageTheme)).setImageResource(screens[themePosition]);
        findViewById(IdRes.back).setOnClickListener(v -> finish());
        findViewById(IdRes.doneTheme).setOnClickListener(v -> applyTheme());
    }

    private void applyTheme() {
        // Saved before the restart, so the new Home reads the chosen theme.
        new ThemeManager(this).saveThemePosition(themePosition);
        // Screens already open keep the theme they were built with, so the task restarts at Home.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
