/*
 * Suspending checks that turn a link or a magazine into a PermissionState.
 */
package app.access

import app.magazine.model.Magazine
import de.callemex.android.core.link.Link

interface PermissionChecker {
    suspend fun checkLink(link : Link) : PermissionState
    suspend fun checkEPaper(ePaper: Magazine): PermissionState
}
