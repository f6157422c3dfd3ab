/*
 * Lists the device's video folders: VideoScanner fills folderList from MediaStore, an empty list
 * shows the no-data layout, and FolderAdapter draws the rows. The function string is stored in the
 * arguments by newInstance and handed on to the adapter when the view is built.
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

import java.util.ArrayList;

import app.adapters.FolderAdapter;
import app.res.IdRes;
import app.res.Layout;
import app.utils.VideoScanner;

/**
 * The video folders in a FolderAdapter: a folder opens its videos, whose rows open the tool named
 * by the function argument.
 */
public class AlbumFragment extends Fragment {

    public RecyclerView folderRecycler;
    public RelativeLayout noDataLayout;
    /**
     * A raw list that outlives the fragment's view; loadFolders clears it before refilling, so
     * recreating the view does not duplicate folders.
     */
    public ArrayList folderList = new ArrayList<>();

    public static AlbumFragment newInstance(String function) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        // Read back by requireArguments in onViewCreated, which throws if the fragment was created
        // without newInstance.
        args.putString("FolderFunction", function);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layout.fragment_folder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        folderRecycler = view.findViewById(IdRes.folderRecyclerview);
        noDataLayout = view.findViewById(IdRes.NoDataSearch);

        // The MediaStore query runs here on the main thread each time the view is created; the
        // empty check below depends on it having finished.
        VideoScanner.loadFolders(requireActivity(), folderList);
        noDataLayout.setVisibility(folderList.isEmpty() ? View.VISIBLE : View.GONE);

        folderRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        folderRecycler.setAdapter(new FolderAdapter(requireActivity(), folderList, requireArguments().getString("FolderFunction")));
    }
}
