/*
 * The app's SQLite store: playlists, the videos in them and the recently played videos. A video
 * belongs to a playlist through its folder column, which holds the playlist's name rather than its
 * id. That is why renaming or deleting a playlist also rewrites or deletes video rows by name.
 * Every method opens the database through getWritableDatabase, so no separate open call is
 * required first. Recents keep one row per path, and the row id gives the play order.
 */
package app.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlavex.mediaplayer.hdplayer.ModelClass.CreatePlayList;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.RecentList;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.Video;

import java.util.ArrayList;

/**
 * The app's SQLite store: playlists, the videos in them (a video's folder is its playlist's name)
 * and the recently played videos.
 */
public class AdHelper extends SQLiteOpenHelper {

    public AdHelper(Context context) {
        // The file name and schema version 1. onCreate runs only when the file does not exist yet,
        // so a change to the CREATE statements does not reach databases already installed.
        super(context, "video_player.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE playlists (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        // The folder column is the link to a playlist: getPlaylistVideos, updatePlaylistName and
        // deletePlaylist all match on it by playlist name.
        db.execSQL("CREATE TABLE videos (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, path TEXT, folder TEXT, duration TEXT)");
        db.execSQL("CREATE TABLE recents (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT, duration TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    public void open() {
        // Opening creates the file and runs onCreate on the first call; the returned database is
        // not kept, because each method asks for it again.
        getWritableDatabase();
    }

    public void load() {
        open();
    }

    public long insertPlaylist(CreatePlayList playlist) {
        ContentValues values = new ContentValues();
        values.put("name", playlist.getName());
        // insert returns the new row id, or -1 if the insert fails; the id is written back into
        // the playlist so the caller's object matches its row.
        long id = getWritableDatabase().insert("playlists", null, values);
        playlist.setId(id);
        return id;
    }

    public ArrayList<CreatePlayList> getAllPlaylists() {
        ArrayList<CreatePlayList> playlists = new ArrayList<>();
        // Ordered by id, so playlists come back in creation order.
        Cursor cursor = getWritableDatabase().query("playlists", null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            CreatePlayList playlist = new CreatePlayList();
            playlist.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            playlist.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            playlists.add(playlist);
        }
        cursor.close();
        return playlists;
    }

    /**
     * Renames the playlist and moves its videos to the new name. Returns the playlist rows changed.
     */
    public int updatePlaylistName(long id, String newName, String oldName) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", newName);
        // The playlist row is matched by id but its videos by oldName, so oldName must be the name
        // stored before this call or the videos stay under the old folder; renaming "Gym" to "Run"
        // moves every video whose folder is "Gym".
        int rows = db.update("playlists", values, "id = ?", new String[]{String.valueOf(id)});
        ContentValues folder = new ContentValues();
        folder.put("folder", newName);
        db.update("videos", folder, "folder = ?", new String[]{oldName});
        return rows;
    }

    public void deletePlaylist(String name) {
        SQLiteDatabase db = getWritableDatabase();
        // Matching by name removes every playlist with that name, together with all videos filed
        // under it.
        db.delete("playlists", "name = ?", new String[]{name});
        db.delete("videos", "folder = ?", new String[]{name});
    }

    public long insertVideo(Video video) {
        ContentValues values = new ContentValues();
        values.put("title", video.getTitle());
        values.put("path", video.getPath());
        values.put("folder", video.getFolder());
        values.put("duration", video.getDuration());
        // The video's folder must equal the playlist name, or getPlaylistVideos will not find it.
        return getWritableDatabase().insert("videos", null, values);
    }

    public ArrayList<Video> getPlaylistVideos(String name) {
        ArrayList<Video> videos = new ArrayList<>();
        // Ordered by id, so videos come back in the order they were added to the playlist.
        Cursor cursor = getWritableDatabase().query("videos", null, "folder = ?", new String[]{name}, null, null, "id");
        while (cursor.moveToNext()) {
            Video video = new Video();
            video.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            video.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            video.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
            video.setFolder(cursor.getString(cursor.getColumnIndexOrThrow("folder")));
            video.setDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
            videos.add(video);
        }
        cursor.close();
        return videos;
    }

    /**
     * Takes the video out of the playlists; the file itself stays.
     */
    public void removeFromPlaylists(String path) {
        // Matches on path alone, so the video leaves every playlist that holds it, not just one.
        getWritableDatabase().delete("videos", "path = ?", new String[]{path});
    }

    /**
     * Stores a played video as the newest recent entry, replacing an older entry of the same path.
     */
    public long insertRecent(RecentList recent) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first keeps a single row per path; the new insert then gets a higher
        // AUTOINCREMENT id than any earlier row, which puts it first in getRecents.
        db.delete("recents", "path = ?", new String[]{recent.getVpath()});
        ContentValues values = new ContentValues();
        values.put("name", recent.getVname());
        values.put("path", recent.getVpath());
        values.put("duration", recent.getVduration());
        return db.insert("recents", null, values);
    }

    /**
     * Recent videos, newest first.
     */
    public ArrayList<RecentList> getRecents() {
        ArrayList<RecentList> recents = new ArrayList<>();
        // id DESC gives the newest play first, because insertRecent re-inserts a replayed video
        // with a fresh, larger id.
        Cursor cursor = getWritableDatabase().query("recents", null, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            RecentList recent = new RecentList();
            recent.setV_id(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            recent.setVname(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            recent.setVpath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
            recent.setVduration(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
            recents.add(recent);
        }
        cursor.close();
        return recents;
    }
}
