/*
 * Holds a playlist's id, name, image string and count, and overrides Video's id accessors so they
 * use this class's own id field. The video list is static, so getVideoIds and setVideoIds on any
 * instance share one list across all playlists.
 */
package com.zenlavex.mediaplayer.hdplayer.ModelClass;

import java.util.ArrayList;

public class CreatePlayList extends Video {
    long id;
    String name;
    String addImage;
    int count;
    public static ArrayList<Video> videoIds = new ArrayList<>();


    public static ArrayList<Video> getVideoIds() {
        return videoIds;
    }

    public String getAddImage() {
        return addImage;
    }

    public int getCount() {
        return count;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAddImage(String addImage) {
        this.addImage = addImage;
    }

    public void setCount(int count) {
        this.count = count;
    }
    @Override
    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This instance setter replaces the static list for every CreatePlayList.
     */
    public void setVideoIds(ArrayList<Video> videoIds) {
        CreatePlayList.videoIds = videoIds;
    }
}
