/*
 * Plain holder for a folder's bucket id, bucket name and an int count. The only constructor sets
 * all three, and the setters can change each of them afterwards.
 */
package com.zenlavex.mediaplayer.hdplayer.ModelClass;

public class FolderList  {
    String bucketId;
    String bucketName;
    int count;

    public FolderList(String bucketId, String bucketName, int count) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.count = count;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public int getCount() {
        return count;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
