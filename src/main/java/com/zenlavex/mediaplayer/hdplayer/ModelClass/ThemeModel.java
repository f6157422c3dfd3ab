package com.zenlavex.mediaplayer.hdplayer.ModelClass;

/**
 * A theme preview in the theme grid: the drawable shown for it.
 */
public class ThemeModel {
    /**
     * A drawable resource id from DrawableRes.
     */
    int image;

    public ThemeModel(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
