/*
 * Shows device storage as two tabs in a ViewPager, protected storage at page 0 and shared storage
 * at page 1, and passes each storage action (save, selection done or remove, selection info, item
 * count, back press, sort refresh) to the tab that is currently selected. The page-change listener
 * keeps selectedPosition up to date, and getCurrentFragment turns it into the tab's ILocalDevice
 * through the adapter. The forwarding methods do nothing, or return an empty or zero default, when
 * no such tab exists. updateFabButton keeps the create button and the manager's create ability in
 * step with the selected tab. onCreateView builds the adapter, so the forwarding calls only reach
 * a tab after it has run.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.dbManager.device.DeviceTabsAdapter;
import de.velmerix.passworddepot.adapter.dbManager.pswFiles.SelectionInfo;
import de.velmerix.passworddepot.dialog.DbManagerSortDialog;
import de.velmerix.passworddepot.fragment.OnBackPressed;
import de.velmerix.passworddepot.fragment.dbManager.BaseStorageFragment;

public class SourceDeviceFragment extends BaseStorageFragment implements OnBackPressed, IDevicePager {
    private ViewPager viewPager;
    private DeviceTabsAdapter adapter;
    private FloatingActionButton fab;
    /**
     * -1 means no page is selected yet, and getCurrentFragment returns null for it; onCreateView
     * sets it to 0.
     */
    private int selectedPosition = -1;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The position must be stored before updateFabButton runs, because that method finds
            // the tab through selectedPosition and would otherwise use the previous page.
            selectedPosition = position;

            updateFabButton();

            // This runs after the position update, so any selection query the manager makes back
            // through this fragment reaches the newly selected tab.
            manager.syncSelectionMode();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_source_device, container, false);

        setHasOptionsMenu(true);

        TabLayout tabLayout = root.findViewById(R.id.tab_layout);

        viewPager = root.findViewById(R.id.view_pager);
        // The adapter must be attached before setupWithViewPager, because the TabLayout builds its
        // tabs from the adapter's pages.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        fab = root.findViewById(R.id.fab);
        fab.setOnClickListener(v -> {
            ILocalDevice fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.createFile();
            }
        });

        // The listener only reacts to later page changes, so page 0 is recorded here by hand and
        // the button is set for it.
        selectedPosition = 0;
        updateFabButton();

        return root;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.db_manager_device_storage, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_sort) {
            // The dialog callback reloads the current tab's items after sorting; it returns null
            // to satisfy the Kotlin Unit-returning function type.
            DbManagerSortDialog.Companion.createDialog(() -> {
                ILocalDevice fragment = getCurrentFragment();
                if (fragment != null) {
                    fragment.refreshItemsForce();
                }

                return null;
            }).show(getChildFragmentManager(), "dialog");

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        ILocalDevice fragment = getCurrentFragment();
        // Only a tab that implements OnBackPressed can consume the back press; false leaves it to
        // the host.
        if (fragment instanceof OnBackPressed) {
            return ((OnBackPressed) fragment).onBackPressed();
        }

        return false;
    }

    @Override
    public void saveCurrent(String name) {
        ILocalDevice fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }

        fragment.saveCurrent(name);
    }

    @Override
    public void onSelectionDoneClicked() {
        ILocalDevice fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }

        fragment.onSelectionDoneClicked();
    }

    @Override
    public void onSelectionRemoveClicked() {
        ILocalDevice fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }

        fragment.onSelectionRemoveClicked();
    }

    @Override
    public SelectionInfo getSelectionInfo() {
        ILocalDevice fragment = getCurrentFragment();
        return fragment == null ? new SelectionInfo() : fragment.getSelectionInfo();
    }

    @Override
    public int getItemsCount() {
        ILocalDevice fragment = getCurrentFragment();
        return fragment == null ? 0 : fragment.getItemsCount();
    }

    @Override
    public void goToProtectedStorage() {
        // Page 0 is the protected tab, given the order of addFragment in setupViewPager; changing
        // the page fires onPageSelected, so the lookup below already resolves the new tab.
        viewPager.setCurrentItem(0, true);

        ILocalDevice fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.refreshItemsForce();
        }
    }

    /**
     * The order of the addFragment calls fixes the page positions that goToProtectedStorage relies
     * on; the shared tab also gets this fragment as its IDevicePager.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new DeviceTabsAdapter(getChildFragmentManager());
        adapter.addFragment(DeviceProtectedFragment.createFragment(manager), getString(R.string.tab_protected_storage));
        adapter.addFragment(DeviceSharedFragment.createFragment(manager, this), getString(R.string.tab_shared_storage));
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public void updateFabButton() {
        ILocalDevice fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }

        // The button shows only when the tab can create files and the manager is not in save mode,
        // while the manager is told the tab's ability whatever the save mode is.
        if (fragment.canCreateFiles() && !manager.isSaveMode()) {
            fab.show();
        } else {
            fab.hide();
        }

        manager.onCreateAbilityChanged(fragment.canCreateFiles());
    }

    @Nullable
    private ILocalDevice getCurrentFragment() {
        // This covers calls made before setupViewPager has created the adapter, and positions past
        // the last page.
        if (selectedPosition == -1 || adapter == null
                || selectedPosition >= adapter.getCount()) {
            return null;
        }

        Fragment fragment = adapter.getItem(selectedPosition);
        ILocalDevice result = null;
        if (fragment instanceof ILocalDevice) {
            result = (ILocalDevice) fragment;
        }

        return result;
    }
}
