/*
 * Builds a view intent for a URL, setting the package and the launch-source extra only when each
 * is non-null.
 */
package recommendation

import android.content.Intent
import android.net.Uri

class IntentFactory {
    fun createViewIntent(url: String, packageName: String?, source: String?): Intent {
        return Intent().apply {
            packageName?.let { setPackage(it) }
            data = Uri.parse(url)
            action = Intent.ACTION_VIEW
            source?.let { putExtra("start_source_key", source) }
        }
    }
}
