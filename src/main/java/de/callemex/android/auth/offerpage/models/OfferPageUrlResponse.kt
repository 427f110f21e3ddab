package de.callemex.android.auth.offerpage.models

import ub.a_2

/**
 * Carries a single non-null url, so a value must always be supplied.
 */
data class OfferPageUrlResponse(
  @field:a_2
  val url: String
)
