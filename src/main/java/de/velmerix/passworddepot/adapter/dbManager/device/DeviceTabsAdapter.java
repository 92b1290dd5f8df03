package de.velmerix.passworddepot.adapter.dbManager.device;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a storage screen, each a fragment with its tab title.
 */
public class DeviceTabsAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final FragmentManager manager;

    public DeviceTabsAdapter(FragmentManager manager) {
        super(manager);
        this.manager = manager;
    }

    /**
     * When the screen's view is made again (back from a screen above it), the manager still holds the pages it
     * shows; that page stands in for the new one of its class, so getItem gives the page on screen.
     */
    public void addFragment(Fragment fragment, String title) {
        for (Fragment added : manager.getFragments()) {
            if (added.getClass() == fragment.getClass()) fragment = added;
        }
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
