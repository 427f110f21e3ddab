package app.magazine.model

import app.content2.Subscribable

/**
 * Subscribable grouping of issues inside a magazine.
 */
interface MagazineSection : Subscribable {
    fun getId(): String
    fun getName(): String
    fun getIssues(): List<Issue>
}
