/*
 * Builds the start screen, which lists recent database files and links to the database manager and
 * the settings screen. The recent list is reloaded from RecentFilesManager on every view creation
 * into one RecentFilesData object that this fragment and its RecentFilesAdapter share. The edit
 * and done labels switch that shared object between Select and Remove modes. Every change to the
 * mode or to the item list goes through syncUI and then adapter notification, so the labels, the
 * section visibility and the rows stay consistent.
 */
package de.velmerix.passworddepot.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.adapter.recent.RecentFilesAdapter
import de.velmerix.passworddepot.adapter.recent.RecentFilesData
import de.velmerix.passworddepot.databinding.FragmentIntroduceBinding
import de.velmerix.passworddepot.fragment.dbManager.DatabaseManagerFragment
import de.velmerix.passworddepot.fragment.settings.SettingsFragment
import de.velmerix.passworddepot.managers.RecentFilesManager

class IntroduceFragment : TextToolbarFragment() {

    /**
     * Shared with the adapter, so any change to mode or items here is what the rows draw after
     * notifyDataSetChanged.
     */
    private val data: RecentFilesData = RecentFilesData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentIntroduceBinding.inflate(inflater, container, false)

        activity?.setTitle(R.string.navigation_start)
        setHasOptionsMenu(true)

        // The list is read again each time the view is created, so entries removed elsewhere do
        // not survive a return to this screen.
        data.set(RecentFilesManager.get(requireContext()))

        syncUI(binding)

        binding.recentContainer.layoutManager = LinearLayoutManager(requireContext())
        binding.recentContainer.adapter = RecentFilesAdapter(
            requireContext(),
            data,
            onSelectCallback = { file ->
                mainManager.modelManager.setAsPrimary(file, false)
            },
            onRemoveCallback = { position ->
                mainManager.popupManager.showConfirmDialog(R.string.create_database_exists_dialog_title, R.string.confirm_deletion_recent, {
                    // Removes the entry from stored history before dropping it from the in-memory
                    // list, because data.items[position] would point at a different file once
                    // removeAt runs.
                    RecentFilesManager.removeSingle(requireContext(), data.items[position])
                    data.items.removeAt(position)
                    binding.recentContainer.adapter?.notifyDataSetChanged()
                    // Hides the whole recent section when this removal empties the list, for
                    // example when the last remaining file is deleted.
                    syncUI(binding)
                })
            }
        )

        binding.editLabel.setOnClickListener {
            updateMode(RecentFilesData.Mode.Remove, binding)
        }

        binding.doneLabel.setOnClickListener {
            updateMode(RecentFilesData.Mode.Select, binding)
        }

        binding.openManagerContainer.setOnClickListener {
            mainManager.navigation.addScreen(DatabaseManagerFragment.createFragment(false))
        }

        binding.openSettings.setOnClickListener {
            mainManager.navigation.addScreen(SettingsFragment())
        }

        return binding.root
    }

    private fun updateMode(mode: RecentFilesData.Mode, binding: FragmentIntroduceBinding) {
        data.mode = mode
        syncUI(binding)
        // The labels update at once, but the rows only pick up the new mode after the adapter
        // re-binds.
        binding.recentContainer.adapter?.notifyDataSetChanged()
    }

    private fun syncUI(binding: FragmentIntroduceBinding) {
        when (data.mode) {
            RecentFilesData.Mode.Select -> {
                binding.editLabel.visibility = View.VISIBLE
                binding.doneLabel.visibility = View.GONE
            }
            RecentFilesData.Mode.Remove -> {
                binding.editLabel.visibility = View.GONE
                binding.doneLabel.visibility = View.VISIBLE
            }
            else -> {}
        }
        // Runs on every sync, whatever the mode, so an empty list keeps the recent section hidden
        // in both modes.
        binding.recentFilesContainer.visibility = if (data.items.isEmpty()) View.GONE else View.VISIBLE
    }
}
