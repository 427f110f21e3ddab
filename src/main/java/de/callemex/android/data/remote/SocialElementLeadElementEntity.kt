package de.callemex.android.data.remote

import social.SocialElement.SocialType
import social.SocialLeadElement

class SocialElementLeadElementEntity(content: SocialElementEntity) : ArticleLeadElementEntity<SocialElementEntity>(
  content), SocialLeadElement {

  /**
   * Uses the wrapped element's cached type detection.
   */
  override fun type(): SocialType {
    return content().type()
  }
}
