package testing;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;

/**
 * Test stand-in for the device's MediaStore (Robolectric has none): a provider for authority
 * "media" whose video rows a test adds with addVideo. Every media uri (video, files) reads the
 * same table; the projection, selection, arguments and sort order are applied by SQLite, and a
 * uri ending in an id narrows to that row. addVideo also gives MediaMetadataRetriever the
 * file's duration, width and height. MediaStore.createDeleteRequest gets a PendingIntent and
 * its uris wait in pendingDelete until the test stands in for the user's yes with confirmDelete.
 */
public class FakeMediaStore extends ContentProvider {
    private SQLiteDatabase db;
    public ArrayList<Uri> pendingDelete = new ArrayList<>();

    public static FakeMediaStore install() {
        // Registered under MediaStore.AUTHORITY, so resolver calls on media uris reach this
        // provider.
        return Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY).get();
    }

    /** Writes the file (size bytes) if missing and adds its row; its folder is the bucket. */
    public long addVideo(File file, long duration, int width, int height) {
        try {
            // An existing file keeps its bytes. _size is read from the file, so a newly written
            // one records 2048.
            file.getParentFile().mkdirs();
            if (!file.exists()) java.nio.file.Files.write(file.toPath(), new byte[2048]);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        String path = file.getAbsolutePath();
        File dir = file.getParentFile();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        ContentValues v = new ContentValues();
        v.put("_data", path);
        v.put("_display_name", file.getName());
        // Drops only the last extension: clip.mp4 gives clip.
        v.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        v.put("duration", duration);
        v.put("_size", file.length());
        // Folders whose paths differ only in case share a bucket id.
        v.put("bucket_id", dir.getAbsolutePath().toLowerCase().hashCode());
        v.put("bucket_display_name", dir.getName());
        // One second newer per row, so the last added is the newest.
        v.put("date_added", file.lastModified() / 1000 + DatabaseUtils.queryNumEntries(db, "video"));
        v.put("date_modified", file.lastModified() / 1000);
        // The path below external storage with a trailing slash, e.g. Movies/ for the clip in
        // ToolsTest.
        v.put("relative_path", dir.getAbsolutePath().replace(root + "/", "") + "/");
        v.put("width", width);
        v.put("height", height);
        // Keyed by path, so a retriever opened on another path gets none of these values.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        // The new row id, or -1 if SQLite refuses the insert.
        return db.insert("video", null, v);
    }

    /** Number of rows whose path is the given one. */
    public int count(String path) {
        try (Cursor c = db.query("video", null, "_data=?", new String[]{path}, null, null, null)) {
            return c.getCount();
        }
    }

    /** The user's yes on the system's delete screen: the pending uris' files and rows go. */
    public void confirmDelete() {
        for (Uri uri : pendingDelete) {
            // Paths are read before the rows go; otherwise the files could no longer be found.
            try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
                while (c.moveToNext()) new File(c.getString(0)).delete();
            }
            delete(uri, null, null);
        }
        // Cleared after the loop, since removing inside the for-each would throw
        // ConcurrentModificationException.
        pendingDelete.clear();
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Every call is taken as a delete request, and its uris only queue until confirmDelete.
        ClipData uris = extras.getParcelable("clip_data");
        for (int i = 0; i < uris.getItemCount(); i++) pendingDelete.add(uris.getItemAt(i).getUri());
        Bundle result = new Bundle();
        // FLAG_IMMUTABLE, because newer Android requires a mutability flag on every PendingIntent.
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // The defaults give each row a video mime type and media_type 3, the MediaStore code for
        // video.
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " duration INTEGER, _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER,"
                + " date_modified INTEGER, relative_path TEXT, width INTEGER, height INTEGER,"
                + " mime_type TEXT DEFAULT 'video/mp4', media_type INTEGER DEFAULT 3)");
        return true;
    }

    private static String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        // A numeric last segment is a row id: .../video/media/5 adds _id=5. The brackets keep an
        // OR in the selection inside that row.
        if (last == null || !last.matches("\\d+")) return selection;
        String byId = "_id=" + ContentUris.parseId(uri);
        return selection == null ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("video", projection, where(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("video", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("video", where(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("video", values, where(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }
}
