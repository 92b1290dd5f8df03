/*
 * Shows an animated splash screen and then opens MainActivity, or opens it at once when
 * SettingsManager.showSplash is false. Both paths start MainActivity and finish the splash, so
 * Back does not return to the splash.
 */
package de.velmerix.passworddepot.activities

import android.animation.Animator
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import com.shuhart.stepview.animation.AnimatorListener
import de.velmerix.passworddepot.databinding.ActivitySplashBinding
import de.velmerix.passworddepot.managers.SettingsManager

class SplashActivity : MAMAppCompatActivity() {
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        if (!SettingsManager.showSplash) {
            goToMainActivity()
            return
        }

        val splashVis = ActivitySplashBinding.inflate(layoutInflater)

        setContentView(splashVis.root)

        (splashVis.root.background as? TransitionDrawable)?.startTransition(800)
        // The switch waits for the logo animation to end, not for the 800 ms background fade.
        splashVis.logo.addAnimatorListener(object : AnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                goToMainActivity()
            }
        })
    }

    private fun goToMainActivity() {
        val newIntent = Intent(this, MainActivity::class.java)
        startActivity(newIntent)
        finish()
    }
}
