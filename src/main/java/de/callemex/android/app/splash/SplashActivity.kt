package de.callemex.android.app.splash

import android.content.Context
import android.content.Intent
import base.Hilt_SplashActivity
import de.callemex.android.core.link.Link
import launch.LaunchSource

class SplashActivity : Hilt_SplashActivity() {

    companion object {

        /**
         * Creates an intent to launch the SplashActivity with the given link and start source.
         */
        fun createIntent(context: Context, link: Link?, startSource: LaunchSource): Intent {
            // The start source is stored as its enum name, not the enum itself, and a null link is
            // still written as an extra.
            return Intent(context, SplashActivity::class.java)
                .putExtra("splash_link_key", link)
                .putExtra("start_source_key", startSource.name)
        }
    }
}
