/*
 * Hosts two enterprise storage pages, remote and offline, in a tabbed ViewPager and forwards the
 * storage screen's count, selection-info and selection-action calls to whichever page is showing.
 * onCreateView builds the adapter and sets the tracked index to 0; the page-change listener
 * updates that index and asks the manager to resync selection mode. Every forward goes through
 * getCurrentPage, which yields null when the index is out of range or the page does not implement
 * IEnterpriseSource, so the count falls back to 0 and selection info to a default SelectionInfo.
 * Saving is not supported and only logs an exception.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.enterprise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.adapter.dbManager.device.DeviceTabsAdapter
import de.velmerix.passworddepot.adapter.dbManager.pswFiles.SelectionInfo
import de.velmerix.passworddepot.databinding.FragmentSourceEnterpriseBinding
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.fragment.dbManager.BaseStorageFragment

class SourceEnterpriseFragment : BaseStorageFragment() {

    private var _binding: FragmentSourceEnterpriseBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: DeviceTabsAdapter
    /**
     * -1 means no pages exist yet, so getCurrentPage returns null until onCreateView sets it.
     */
    private var selectedPageIndex: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSourceEnterpriseBinding.inflate(inflater, container, false)

        // Built on childFragmentManager so the page fragments are nested inside this fragment.
        adapter = DeviceTabsAdapter(childFragmentManager)

        // The order of addFragment fixes the tab positions (remote 0, offline 1), which
        // selectedPageIndex indexes into.
        adapter.addFragment(EnterpriseRemoteFragment.createFragment(manager), getString(R.string.enterprise_remote_tab))
        adapter.addFragment(EnterpriseOfflineFragment.createFragment(manager), getString(R.string.enterprise_offline_tab))

        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Matches the pager's starting page, because the listener only updates the index when the
        // selection changes.
        selectedPageIndex = 0

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The filename is ignored; the request is logged as an exception instead of saving anything.
     */
    override fun saveCurrent(filename: String) {
        LoggerFactory.getLogger().logException(Exception("Unsupported feature: 'Save to Enterprise Storage'"))
    }

    override fun onSelectionDoneClicked() {
        getCurrentPage()?.onSelectionDoneClicked()
    }

    override fun onSelectionRemoveClicked() {
        getCurrentPage()?.onSelectionRemoveClicked()
    }

    override val itemsCount: Int get() {
        return getCurrentPage()?.getItemsCount() ?: 0
    }

    override val selectionInfo: SelectionInfo get() {
        return getCurrentPage()?.getSelectionInfo() ?: SelectionInfo()
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            selectedPageIndex = position
            // The page answering itemsCount and selectionInfo has just changed, so the selection
            // UI is resynced.
            manager.syncSelectionMode()
        }

    }

    private fun getCurrentPage(): IEnterpriseSource? {
        // With two pages, index 0 or 1 returns that page; -1 or 2 returns null.
        return if (selectedPageIndex >= 0 && selectedPageIndex < adapter.count) {
            adapter.getItem(selectedPageIndex) as? IEnterpriseSource
        } else {
            null
        }
    }
}
