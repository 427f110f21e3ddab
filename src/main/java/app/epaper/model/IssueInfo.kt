/*
 * Holder of an issue's metadata, with name exposed read-only through a getter.
 */
package app.epaper.model

import java.util.Date

class IssueInfo(
  val id: String,
  name: String,
  val club: String,
  val pageCount: Int,
  val publicationDate: Date?,
) {
  private val issueName: String = name

  val name: String
    get() = issueName
}
