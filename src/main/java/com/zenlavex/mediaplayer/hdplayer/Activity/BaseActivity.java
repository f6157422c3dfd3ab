package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.theme.ThemeManager;
import app.theme.ThemeRes;
import app.utils.MediaUtils;

/**
 * Applies the saved language and theme before the subclass sets its content view.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MediaUtils.setAppLanguage(getSharedPreferences("language_change", MODE_PRIVATE).getString("check_language", ""), this);
        super.onCreate(savedInstanceState);
        setTheme(ThemeRes.themes[new ThemeManager(this).getThemePosition()]);
    }
}
