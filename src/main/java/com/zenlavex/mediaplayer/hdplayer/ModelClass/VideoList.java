/*
 * Mutable record for one video with string fields for display name, size, bucket name, duration,
 * id, folder path, MIME type and original path. The two-argument constructor sets only
 * originalPath and duration. The no-argument constructor relies on the setters for everything.
 */
package com.zenlavex.mediaplayer.hdplayer.ModelClass;

public class VideoList {

    /**
     * mimeType starts as an empty string rather than null, so getMimeType returns non-null unless
     * setMimeType is passed null. The other fields start as null.
     */
    String DisplayName, size, Bucketname, duration, id, folderPath, mimeType = "", originalPath;

    public String getBucketname() {
        return Bucketname;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getDuration() {
        return duration;
    }

    public String getFolderPath() {
        return folderPath;
    }

    /**
     * The id is held as a String, not as the long used by RecentList and CreatePlayList.
     */
    public String getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getSize() {
        return size;
    }

    public void setBucketname(String bucketname) {
        Bucketname = bucketname;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Every field other than originalPath, duration and the initialized mimeType stays null until
     * its setter runs.
     */
    public VideoList(String originalPath, String duration) {
        this.originalPath = originalPath;
        this.duration = duration;

    }

    public VideoList() {

    }


}
