/*
 * Gson model with one url field; @Expose keeps it under expose-only serialization.
 */
package de.callemex.android.auth.offerpage.models

import com.google.gson.annotations.Expose

data class OfferPageUrlResponse(
  @field:Expose
  val url: String
)
