package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragments.Intro1Fragment;
import app.ui.fragments.Intro2Fragment;
import app.ui.fragments.Intro3Fragment;

/**
 * Pager for the three intro screens; the count is fixed at 3 to match getItem().
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Positions 0 to 2 map to the intro fragments; any other position returns null.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new Intro1Fragment();
        } else if (position == 1) {
            return new Intro2Fragment();
        } else if (position == 2) {
            return new Intro3Fragment();
        }
        return null;
    }

    // Return the number of views available
    @Override
    public int getCount() {
        return 3;
    }
}
