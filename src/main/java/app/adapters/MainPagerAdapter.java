/*
 * Supplies the main tab fragments to a FragmentPagerAdapter by position. The caller sets the page
 * count through tabCount.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragments.MotionVideosFragment;
import app.ui.fragments.TrimmedVideosFragment;
import app.ui.fragments.VideoTrimmerFragment;

/**
 * Pager for the three main tabs; tabCount must not exceed 3, or getItem() returns null for the extra
 * page.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public int tabCount;

    public MainPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. FragmentPagerAdapter asks for one only when it has
        // no fragment already attached for that position.
        switch (position) {
            case 0:
                return new TrimmedVideosFragment();
            case 1:
                return new VideoTrimmerFragment();
            case 2:
                return new MotionVideosFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }

}
