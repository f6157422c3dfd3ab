package app.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.ModelClass.VideoList;

import java.util.ArrayList;

import app.adapters.ToolAdapter;
import app.res.IdRes;
import app.res.Layout;

/**
 * Every video MediaStore knows, newest first, in a ToolAdapter: a row opens the tool named by the
 * function argument.
 */
public class VideoFragment extends Fragment {

    public RecyclerView videoRecycler;
    public RelativeLayout noDataLayout;
    public ArrayList<VideoList> videoList = new ArrayList<>();

    public static VideoFragment newInstance(String function) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("FolderFunction", function);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layout.fragment_all_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        videoRecycler = view.findViewById(IdRes.recyclerviewVideo);
        noDataLayout = view.findViewById(IdRes.relativeNoData);

        videoList.clear();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                VideoList video = new VideoList(cursor.getString(0), cursor.getString(1));
                video.setFolderPath(cursor.getString(2));
                videoList.add(video);
            }
        }
        noDataLayout.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);

        videoRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        videoRecycler.setAdapter(new ToolAdapter(requireActivity(), videoList, requireArguments().getString("FolderFunction")));
    }
}
