/*
 * Pairs an int image value with a title string, both set by the constructor and changeable
 * afterwards.
 */
package com.zenlavex.mediaplayer.hdplayer.ModelClass;

public class IconModel {

    private String iconTitle;

    private int image;

    /**
     * The image value comes first and the title second, the reverse of the field order.
     */
    public IconModel(int image,String iconTitle) {
        this.image = image;
        this.iconTitle = iconTitle;

    }

    public String getIconTitle() {
        return iconTitle;
    }

    public int getImage() {
        return image;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }

    public void setImage(int image) {
        this.image = image;
    }


}
