/*
 * Supplies the pages of a two-tab pager: position 0 builds a VideoFragment and position 1 an
 * AlbumFragment, both through newInstance with the same argument string, while the page count
 * comes from the caller.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragments.AlbumFragment;
import app.ui.fragments.VideoFragment;

public class TwoTabPagerAdapter extends FragmentPagerAdapter {

    public int count;
    /**
     * Handed unchanged to both fragments when the pager asks for them.
     */
    public String argument;

    public TwoTabPagerAdapter(@NonNull FragmentManager fm, int count, String argument) {
        super(fm);
        this.count = count;
        this.argument = argument;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:

                return VideoFragment.newInstance(argument);
            case 1:
                return AlbumFragment.newInstance(argument);
        }

        return null;
    }

    @Override
    public int getCount() {
        return count;
    }

}
