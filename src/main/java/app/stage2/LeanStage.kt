/*
 * Immutable stage ready for display, holding its id, title and mapped UI models.
 */
package app.stage2

import app.teaser.UiModel

data class LeanStage(
    private val id: String,
    private val title: String,
    private val contents: List<UiModel>,
) {

    fun getContents(): List<UiModel> = contents

    fun getTitle(): String {
        return title
    }
}
