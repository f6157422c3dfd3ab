/*
 * The home screen after BaseActivity has applied language and theme. onCreate wires the buttons,
 * makes back close the whole app, and asks only for the storage or media and notification
 * permissions not yet granted. The tool buttons open VideoSelectActivity with a function string.
 * onResume reloads the recent videos from AdHelper each time, hiding their section when there are
 * none.
 */
package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.ModelClass.RecentList;
import com.zenlavex.mediaplayer.hdplayer.Theme.ThemeActivity;

import java.util.ArrayList;

import app.adapters.RecentAdapter;
import app.helpers.AdHelper;
import app.utils.MediaUtils;

import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;

/**
 * Home: opens the library, the three tools, My Creation, themes and language, and lists the recent
 * videos.
 */
public class MainActivity extends BaseActivity {

    public RecyclerView recentRecyclerView;
    public RelativeLayout relativeRecent;
    public AdHelper database;
    public ActivityResultLauncher<String[]> permissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_main);
        // Opening the database happens lazily, on the first getRecents call in onResume.
        database = new AdHelper(this);
        recentRecyclerView = findViewById(IdRes.recentRecyclerView);
        relativeRecent = findViewById(IdRes.relativeRecent);
        recentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        findViewById(IdRes.videoPlayer).setOnClickListener(v -> startActivity(new Intent(this, VideoPlayerActivity.class)));
        // Each tool button passes a different function string to VideoSelectActivity under the
        // FolderFunction extra.
        findViewById(IdRes.videoTrim).setOnClickListener(v -> openVideoSelect("VideoTrim22"));
        findViewById(IdRes.videoCompressor).setOnClickListener(v -> openVideoSelect("VideoCompressor22"));
        findViewById(IdRes.videoMotion).setOnClickListener(v -> openVideoSelect("VideoMotion22"));
        findViewById(IdRes.myCreation).setOnClickListener(v -> startActivity(new Intent(this, MyCreationActivity.class)));
        findViewById(IdRes.theme).setOnClickListener(v -> startActivity(new Intent(this, ThemeActivity.class)));
        findViewById(IdRes.languageIcon).setOnClickListener(v -> openLanguage());
        // Home is the last screen: back closes every screen of the app left under it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishAffinity();
            }
        });

        // Below Android 11 the write permission, which covers reading, lets the tools save and
        // the library delete; from Android 13 the notification permission is asked with it.
        String videoPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Registered in onCreate, before the activity starts, as result launchers require.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
            // The map holds only the permissions that were asked for. A video permission that was
            // already granted is absent, gives null and shows no toast; only an explicit FALSE,
            // meaning asked and denied, does.
            if (Boolean.FALSE.equals(granted.get(videoPermission))) {
                Toast.makeText(this, getString(Strings.storage_permission_denied), Toast.LENGTH_SHORT).show();
            }
        });
        ArrayList<String> missing = new ArrayList<>();
        // From API 33 two permissions are checked, below it only the one chosen above.
        for (String permission : Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{videoPermission, Manifest.permission.POST_NOTIFICATIONS} : new String[]{videoPermission}) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // The dialog opens only when something is missing, so a fully granted install sees no
        // request.
        if (!missing.isEmpty()) {
            permissionLauncher.launch(missing.toArray(new String[0]));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again each time, so a video played from another screen shows here on return.
        ArrayList<RecentList> recents = database.getRecents();
        relativeRecent.setVisibility(recents.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter is built on each resume from the freshly read list.
        recentRecyclerView.setAdapter(new RecentAdapter(this, recents));
    }

    private void openVideoSelect(String function) {
        Intent intent = new Intent(this, VideoSelectActivity.class);
        // The function string travels as the FolderFunction extra; the three tool buttons differ
        // only in this value.
        intent.putExtra("FolderFunction", function);
        startActivity(intent);
    }

    private void openLanguage() {
        // Not 10, so LanguageActivity shows its back icon and back returns here.
        MediaUtils.startupState = 0;
        startActivity(new Intent(this, LanguageActivity.class));
    }
}
