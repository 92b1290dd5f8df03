/*
 * Shows one settings category as a scrolling list. createFragment hands the fragment its
 * TopCategory, and onCreateView uses it to set the activity title and to bind its sections to a
 * SettingsDetailsAdapter with a vertical LinearLayoutManager. The fragment passes itself to the
 * adapter as its ICategoryContext, so category code can get its Context or the fragment, or redraw
 * every row.
 */
package de.velmerix.passworddepot.fragment.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.velmerix.passworddepot.adapter.settings.SettingsDetailsAdapter
import de.velmerix.passworddepot.adapter.settings.data.ICategoryContext
import de.velmerix.passworddepot.adapter.settings.data.TopCategory
import de.velmerix.passworddepot.databinding.FragmentSettingsContainerBinding
import de.velmerix.passworddepot.fragment.TextToolbarFragment

class SettingsCategoryFragment : TextToolbarFragment(), ICategoryContext {
    companion object {

        fun createFragment(description: TopCategory): SettingsCategoryFragment {
            val fragment = SettingsCategoryFragment()
            fragment.description = description
            return fragment
        }
    }

    /**
     * Set only by createFragment, so the fragment must be built that way before onCreateView reads
     * it.
     */
    private lateinit var description: TopCategory
    private lateinit var binding: FragmentSettingsContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.setTitle(getString(description.titleId))
        setHasOptionsMenu(true)
        binding = FragmentSettingsContainerBinding.inflate(layoutInflater, container, false)
        binding.root.layoutManager = LinearLayoutManager(requireContext())
        binding.root.adapter = SettingsDetailsAdapter(description.sections, this)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The category's optional hook runs on every start, with this fragment as its context.
        description.onStartCallback?.invoke(this)
    }

    override fun reloadAllData() {
        // Relies on onCreateView having set binding, since it is lateinit.
        binding.root.adapter?.notifyDataSetChanged()
    }

    override fun requestContext(): Context = requireContext()

    override fun requestFragment(): SettingsCategoryFragment = this
}
