package com.zenlavex.mediaplayer.hdplayer.ModelClass;

/**
 * A video stored in a playlist; folder holds the playlist name and duration the milliseconds as
 * text.
 */
public class Video {
    long id;
    String title, path, folder, duration;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getFolder() {
        return folder;
    }

    /**
     * Milliseconds as text, such as "90000". It must be parsed before any arithmetic.
     */
    public String getDuration() {
        return duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
