package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.theme.ThemeManager;
import app.theme.ThemeRes;

/**
 * Applies the saved theme before the subclass sets its content view.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeRes.themes[new ThemeManager(this).getThemePosition()]);
    }
}
