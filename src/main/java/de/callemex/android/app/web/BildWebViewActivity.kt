/*
 * Web view screen that, when it is the only activity in its task, opens linkManager's intent on
 * back or Up before closing.
 */
package de.callemex.android.app.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem

import launch.LaunchSource

import link2.LinkHandler

import app.webview2.WebViewActivity

class BildWebViewActivity : WebViewActivity() {

    lateinit var linkManager: LinkHandler

    /**
     * isTaskRoot means no activity lies beneath this one. linkManager is lateinit and must be set
     * before this runs.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(linkManager.createIntent(this))
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home && isTaskRoot) {
            startActivity(linkManager.createIntent(this))
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Builds the launch intent, parsing url into a Uri stored under "extraUri" and storing the
         * start source under "key_start_source".
         */
        fun createIntent(context: Context, appStartSource: LaunchSource, url: String): Intent {
            return Intent(context, BildWebViewActivity::class.java).apply {
                putExtra("extraUri", Uri.parse(url))
                putExtra("key_start_source", appStartSource)
            }
        }
    }
}
