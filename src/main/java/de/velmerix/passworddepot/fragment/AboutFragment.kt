/*
 * Builds the about screen, which holds a portrait copy and a landscape copy of the same content
 * and shows only the one that matches the current orientation. setData fills in the version text
 * and attaches browser-opening click handlers to the logo, support and download entries in both
 * copies, so the links work whichever copy is visible. A logo animation plays over an overlay,
 * which is hidden with a transition once the animation ends. updateLayout runs at creation and
 * again on configuration changes to swap the visible copy.
 */
package de.velmerix.passworddepot.fragment

import android.animation.Animator
import android.content.res.Configuration
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.shuhart.stepview.animation.AnimatorListener
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.FragmentAboutBinding
import de.velmerix.passworddepot.utils.WebHelper

class AboutFragment : TextToolbarFragment() {

    private var _binding: FragmentAboutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutBinding.inflate(layoutInflater, container, false)

        activity?.setTitle(R.string.screen_about)
        setHasOptionsMenu(true)

        // Both copies are wired before either is hidden, so a rotation needs no rewiring.
        setData()
        updateLayout()

        return binding.root
    }

    /**
     * Called only when the host activity handles the change itself instead of being recreated; the
     * view stays and only the visible copy switches.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateLayout() {
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        binding.defaultContainer.root.isVisible = isPortrait
        binding.landscapeContainer.root.isVisible = !isPortrait
    }

    private fun setData() {
        // The version is a fixed literal formatted into the string resource, the same in both
        // copies.
        binding.defaultContainer.version.text = getString(R.string.version_formatted, "18.0.2")
        binding.landscapeContainer.versionL.text = getString(R.string.version_formatted, "18.0.2")

        val mainAppWebsite = getString(R.string.https_www_password_depot_com)
        setLinks(mainAppWebsite, binding.defaultContainer.logo, binding.landscapeContainer.logoL)

        val supportUrl = getString(R.string.about_us_support_url)
        setLinks(
            supportUrl,
            binding.defaultContainer.aboutSupportIcon,
            binding.defaultContainer.aboutSupportText,
            binding.landscapeContainer.aboutSupportIconL,
            binding.landscapeContainer.aboutSupportTextL
        )

        val downloadUrl = getString(R.string.about_us_download_url)
        setLinks(
            downloadUrl,
            binding.defaultContainer.aboutWindowsIcon,
            binding.defaultContainer.aboutWindowsText,
            binding.defaultContainer.aboutMacIcon,
            binding.defaultContainer.aboutMacText,
            binding.defaultContainer.aboutIosIcon,
            binding.defaultContainer.aboutIosText,
            binding.landscapeContainer.aboutWindowsIconL,
            binding.landscapeContainer.aboutWindowsTextL,
            binding.landscapeContainer.aboutMacIconL,
            binding.landscapeContainer.aboutMacTextL,
            binding.landscapeContainer.aboutIosIconL,
            binding.landscapeContainer.aboutIosTextL
        )



        // The overlay starts visible and stays so until the logo animation reports its end.
        binding.animatedContent.isVisible = true
        binding.animationLogo.addAnimatorListener(object : AnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // Starting a delayed transition before hiding the overlay animates its removal
                // instead of cutting it away at once.
                TransitionManager.beginDelayedTransition(binding.root)
                binding.animatedContent.isVisible = false
            }
        })
    }

    /**
     * Every view passed in gets the same URL; the context is fetched at click time, not when the
     * listener is set.
     */
    private fun setLinks(url: String, vararg views: View) {
        for (view in views) {
            view.setOnClickListener { WebHelper.openInDefaultBrowser(requireContext(), url) }
        }
    }
}
