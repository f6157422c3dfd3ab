/*
 * Builds one ThemeModel for each of the ten preview drawables and hands the list to ThemeAdapter,
 * which shows it in a two-column grid.
 */
package com.zenlavex.mediaplayer.hdplayer.Theme;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.Activity.BaseActivity;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.ThemeModel;

import java.util.ArrayList;

import app.adapters.ThemeAdapter;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.Layout;

/**
 * Grid of the ten themes in ThemeRes order; a tap opens the preview.
 */
public class ThemeActivity extends BaseActivity {

    public RecyclerView themeRecycler;
    /**
     * Each activity instance gets a fresh list, so onCreate adds the ten entries only once per
     * screen.
     */
    public ArrayList<ThemeModel> themeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_theme);
        // Back just closes this screen instead of going through the back dispatcher.
        findViewById(IdRes.back).setOnClickListener(v -> finish());

        // The array order becomes the grid order, so theme_1 is at position 0 and theme_10 at
        // position 9.
        int[] images = {DrawableRes.theme_1, DrawableRes.theme_2, DrawableRes.theme_3, DrawableRes.theme_4, DrawableRes.theme_5,
                DrawableRes.theme_6, DrawableRes.theme_7, DrawableRes.theme_8, DrawableRes.theme_9, DrawableRes.theme_10};
        for (int image : images) {
            themeList.add(new ThemeModel(image));
        }
        themeRecycler = findViewById(IdRes.themeRecycler);
        // Two columns lay the ten previews out in five rows.
        themeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        themeRecycler.setAdapter(new ThemeAdapter(this, themeList));
    }
}
