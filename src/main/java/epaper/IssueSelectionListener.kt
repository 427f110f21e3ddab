/*
 * Callback for when a magazine section is chosen.
 */
package epaper

import app.magazine.model.MagazineSection

interface IssueSelectionListener {
    fun onIssueSelected(section: MagazineSection)
}
