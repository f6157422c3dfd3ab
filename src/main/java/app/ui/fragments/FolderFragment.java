/*
 * Lists the folders that VideoScanner.loadFolders puts into folderList, and filters them from a
 * search bar that the hosting VideoPlayerActivity keeps in static fields. onViewCreated passes
 * folderList to the scanner and then to a FolderAdapter as the same object. It also wires the
 * activity's search icon, cancel icon and search field to this fragment. Each text change
 * lowercases the query and hands it to the adapter's filterFolders. toggleSearch and closeSearch
 * swap the search layout with the title text. The activity's static views must exist before this
 * view is created, because every method here uses them without setting them up.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.VideoScanner;

import com.zenlavex.mediaplayer.hdplayer.Activity.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.adapters.FolderAdapter;
import app.res.IdRes;
import app.res.Layout;

public class FolderFragment extends Fragment {

   public RecyclerView folderRecycler;
   /**
    * Raw list shared by the scanner call, the adapter and updateCountVisibility, which reads its
    * size.
    */
   public ArrayList folderList = new ArrayList<>();
    /** The watcher this view put on the activity's search field; onDestroyView takes it off. */
    public TextWatcher searchWatcher;
    /**
     * Empty-result view handed to the adapter; this fragment never changes its visibility itself.
     */
    public RelativeLayout noDataLayout;

    @Nullable@Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
                            ) {
        return inflater.inflate(Layout.fragment_folder, container, false);
    }

    @Override
    public void onViewCreated(
            @NonNull View view, @Nullable Bundle savedInstanceState
                             ) {
        super.onViewCreated(view, savedInstanceState);

        folderRecycler = view.findViewById(IdRes.folderRecyclerview);

        noDataLayout = view.findViewById(IdRes.NoDataSearch);

        // Runs before the adapter is built, so the adapter starts with whatever loadFolders has
        // put into folderList.
        VideoScanner.loadFolders(requireActivity(), folderList);

        folderRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the list does not pass nested scroll events to a scrolling
        // parent.
        folderRecycler.setNestedScrollingEnabled(false);

        FolderAdapter adapter = new FolderAdapter(getActivity(), folderList, noDataLayout,"VideoPlayer22");

        folderRecycler.setAdapter(adapter);

        // toggleSearch is static and touches only the activity's static views. closeSearch is
        // bound to this instance because it needs requireActivity to reach the keyboard service.
        VideoPlayerActivity.searchMainPageIcon.setOnClickListener(FolderFragment::toggleSearch);

        VideoPlayerActivity.cancelSearchIcon.setOnClickListener(this::closeSearch);

        // A new watcher is added every time the view is created and removed when it is destroyed.
        VideoPlayerActivity.searchEdit.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field rather than s and lowercases it with the default locale,
                // so "Movies" reaches filterFolders as "movies". Any exception thrown by the
                // filter is dropped.
                try {
                    adapter.filterFolders(VideoPlayerActivity.searchEdit.getText().toString().toLowerCase(Locale.getDefault()));
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this removal, the activity's field would keep calling into the adapter of a
        // destroyed view, and each recreation would add one more watcher.
        VideoPlayerActivity.searchEdit.removeTextChangedListener(searchWatcher);
    }

    /**
     * Static so it works as a method reference with no instance. Clearing the text first fires the
     * watcher with an empty query when the field held text. The search layout and title then swap,
     * so one tap opens search and the next closes it.
     */
    public static void toggleSearch(View v) {
        EditText searchEdit = VideoPlayerActivity.searchEdit;
        if (searchEdit != null) searchEdit.getText().clear();
        if (VideoPlayerActivity.searchLayout.getVisibility() == View.VISIBLE) {
            VideoPlayerActivity.searchLayout.setVisibility(View.GONE);
            VideoPlayerActivity.titleText.setVisibility(View.VISIBLE);
        } else {
            VideoPlayerActivity.titleText.setVisibility(View.GONE);
            VideoPlayerActivity.searchLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shows the activity's search icon only while this page is the one the user sees, and
        // hides it otherwise.
        if (isVisibleToUser) {
            VideoPlayerActivity.searchMainPageIcon.setVisibility(View.VISIBLE);
        } else {
            VideoPlayerActivity.searchMainPageIcon.setVisibility(View.GONE);
        }
    }
    /**
     * Unlike toggleSearch, this only ever closes: it hides the layout if it is open, clears the
     * query, and hides the soft keyboard using the search field's window token.
     */
    public final void closeSearch(View v) {
        if (VideoPlayerActivity.searchLayout.getVisibility() == View.VISIBLE) {
            VideoPlayerActivity.searchLayout.setVisibility(View.GONE);
            VideoPlayerActivity.titleText.setVisibility(View.VISIBLE);
        }
        if (VideoPlayerActivity.searchEdit != null)
            VideoPlayerActivity.searchEdit.getText().clear();
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(VideoPlayerActivity.searchEdit.getWindowToken(), 0);
        }
    }

    /////////////////////////////////////////////////  UPDATE FRAME  LAYOUT         /////////////////////////////////////////////////

    public void updateCountVisibility(FrameLayout layout) {
        // The layout is shown only for more than three folders: 4 gives VISIBLE, while 3 or 0
        // gives GONE.
        if (folderList.size() > 3) {
            // If folderList has more than 3 items, show the FrameLayout
            Log.d("checkData", "checkData:if " + "folder  " + folderList.size());

            layout.setVisibility(View.VISIBLE);
        } else {
            // If folderList has 3 or fewer items, hide the FrameLayout
            Log.d("checkData", "checkData:if " + "folder  " + folderList.size());

            layout.setVisibility(View.GONE);
        }
    }
}
