/*
 * Shows the app name as the toolbar title and a version line built from the installed package's
 * version name and the build number from AppVersionInfo. onCreate sets the binding before
 * showVersionInfo reads it, because the lateinit binding throws if it is read while unset.
 */
package de.callemex.android.app.about

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.databinding.AboutActivityBinding
import app.util2.AppVersionInfo
import de.callemex.MeinKlub.R

class AboutActivity : AppCompatActivity() {

    private lateinit var binding: AboutActivityBinding

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showVersionInfo()
    }

    fun showVersionInfo() {
        val appName = getString(R.string.app_name)
        // configure toolbar
        setSupportActionBar(binding.footerBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        title = appName
        // configure version info
        try {
            // If the package lookup throws NameNotFoundException, versionText keeps whatever text
            // the layout gave it.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName = packageInfo.versionName
            val buildName = AppVersionInfo.getVersionCode(this).toString()
            binding.versionText.text = getString(R.string.about_version, appName, versionName, buildName)
        } catch (e: PackageManager.NameNotFoundException) {
            // ignore
        }
    }
}
