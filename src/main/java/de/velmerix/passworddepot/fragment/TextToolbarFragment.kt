/*
 * Resets the shared activity toolbar to plain title mode when a subclass screen resumes, hiding
 * the spinner that other screens may have shown.
 */
package de.velmerix.passworddepot.fragment

import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import de.velmerix.passworddepot.BaseFragment
import de.velmerix.passworddepot.R

abstract class TextToolbarFragment : BaseFragment() {

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.also {
            val spinnerContainer = it.findViewById<View>(R.id.toolbar_spinner_container)
            val spinner = it.findViewById<Spinner>(R.id.toolbar_spinner)

            if (spinnerContainer != null && spinner != null) {
                spinnerContainer.visibility = View.GONE

                // Clears the listener so selections from a previous screen's spinner cannot fire
                // while it stays hidden.
                spinner.onItemSelectedListener = null
            }

            it.supportActionBar?.setDisplayShowTitleEnabled(true)
        }
    }
}
