package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
    public ActivityResultLauncher<String> permissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_main);
        database = new AdHelper(this);
        recentRecyclerView = findViewById(IdRes.recentRecyclerView);
        relativeRecent = findViewById(IdRes.relativeRecent);
        recentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        findViewById(IdRes.videoPlayer).setOnClickListener(v -> startActivity(new Intent(this, VideoPlayerActivity.class)));
        findViewById(IdRes.videoTrim).setOnClickListener(v -> openVideoSelect("VideoTrim22"));
        findViewById(IdRes.videoCompressor).setOnClickListener(v -> openVideoSelect("VideoCompressor22"));
        findViewById(IdRes.videoMotion).setOnClickListener(v -> openVideoSelect("VideoMotion22"));
        findViewById(IdRes.myCreation).setOnClickListener(v -> startActivity(new Intent(this, MyCreationActivity.class)));
        findViewById(IdRes.theme).setOnClickListener(v -> startActivity(new Intent(this, ThemeActivity.class)));
        findViewById(IdRes.languageIcon).setOnClickListener(v -> openLanguage());

        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (!granted) {
                Toast.makeText(this, getString(Strings.storage_permission_denied), Toast.LENGTH_SHORT).show();
            }
        });
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(permission);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again each time, so a video played from another screen shows here on return.
        ArrayList<RecentList> recents = database.getRecents();
        relativeRecent.setVisibility(recents.isEmpty() ? View.GONE : View.VISIBLE);
        recentRecyclerView.setAdapter(new RecentAdapter(this, recents));
    }

    private void openVideoSelect(String function) {
        Intent intent = new Intent(this, VideoSelectActivity.class);
        intent.putExtra("FolderFunction", function);
        startActivity(intent);
    }

    private void openLanguage() {
        // Not 10, so LanguageActivity shows its back icon and back returns here.
        MediaUtils.startupState = 0;
        startActivity(new Intent(this, LanguageActivity.class));
    }
}
