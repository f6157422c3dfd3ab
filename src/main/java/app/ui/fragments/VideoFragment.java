/*
 * Lists every MediaStore video, newest first, for picking a video for a tool. It uses the same
 * layout and loader as AllVideoFragment, but hands the rows to ToolAdapter along with the function
 * string saved by newInstance. This screen has no database and no delete.
 */
package app.ui.fragments;

import android.os.Bundle;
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
    /**
     * Kept across view recreation; loadVideos clears it before refilling.
     */
    public ArrayList<VideoList> videoList = new ArrayList<>();

    public static VideoFragment newInstance(String function) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("FolderFunction", function);
        // Read back by requireArguments in onViewCreated, which throws if the fragment was created
        // without newInstance.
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

        // Shares AllVideoFragment's loader, so rows come in DATE_ADDED descending order and their
        // fields are filled the same way.
        AllVideoFragment.loadVideos(requireContext(), videoList);
        noDataLayout.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);

        videoRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // The function string passes unchanged to ToolAdapter; a null would reach it if the
        // argument was never set.
        videoRecycler.setAdapter(new ToolAdapter(requireActivity(), videoList, requireArguments().getString("FolderFunction")));
    }
}
