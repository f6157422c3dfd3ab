/*
 * Supplies the pages of a three-tab pager: position 0 builds a new AllVideoFragment, 1 a
 * FolderFragment and 2 a PlaylistFragment, while the page count comes from the caller.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragments.AllVideoFragment;
import app.ui.fragments.FolderFragment;
import app.ui.fragments.PlaylistFragment;

public class ThreeTabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Reported to the pager as the page count; getItem only builds fragments for positions 0 to 2.
     */
    public int count;

    public ThreeTabPagerAdapter(@NonNull FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return  new AllVideoFragment();
            case 1:
                return  new FolderFragment();
            case 2:
                return  new PlaylistFragment();
            }

        return null;
    }

    @Override
    public int getCount() {
        return count;
    }



}
