/*
 * A lead element that wraps a SocialElementEntity and reports that entity's social type as its
 * own.
 */
package de.callemex.android.data.remote

import social.SocialElement.SocialType
import social.SocialElementLeadElement

class SocialElementLeadElementEntity(content: SocialElementEntity) : ArticleLeadElementEntity<SocialElementEntity>(
  content), SocialElementLeadElement {

  override fun type(): SocialType {
    return content().type()
  }
}
