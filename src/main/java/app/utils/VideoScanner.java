/*
 * Groups MediaStore videos into folders: one cursor pass over bucket ids and names counts the
 * videos per bucket, and the result replaces the contents of the caller's list.
 */
package app.utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zenlavex.mediaplayer.hdplayer.ModelClass.FolderList;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class VideoScanner {

    /**
     * Refills folderList with one entry per MediaStore video bucket, counting its videos, in
     * bucket name order.
     */
    public static void loadFolders(Activity activity, ArrayList<FolderList> folderList) {
        // LinkedHashMap keeps buckets in first-seen order, which follows the query's name sort.
        // Keying by BUCKET_ID keeps two folders with the same display name apart.
        LinkedHashMap<String, FolderList> buckets = new LinkedHashMap<>();
        String[] projection = {MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " ASC");
        // A null cursor leaves the map empty, so the caller's list is cleared to empty below.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                FolderList folder = buckets.get(bucketId);
                // A bucket's first row creates its entry with count 1, and each later row adds
                // one; a bucket with three videos ends at 3.
                if (folder == null) {
                    buckets.put(bucketId, new FolderList(bucketId, bucketName, 1));
                } else {
                    folder.setCount(folder.getCount() + 1);
                }
            }
            cursor.close();
        }
        // Cleared here because the fragment keeps its list when only its view is recreated.
        folderList.clear();
        folderList.addAll(buckets.values());
    }
}
