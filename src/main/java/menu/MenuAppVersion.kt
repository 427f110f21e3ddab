package menu

import android.content.Context
import app.util2.AppVersionInfo
import de.callemex.MeinKlub.R

/**
 * The last menu entry: the app's name with its version name and code.
 */
class MenuAppVersion(context: Context) : MenuGroup {

    private val text = context.getString(
        R.string.about_version,
        context.getString(R.string.app_name),
        AppVersionInfo.getVersionName(context).orEmpty(),
        AppVersionInfo.getVersionCode(context).toString()
    )

    override fun name() = text

    override fun isValid() = true
}
