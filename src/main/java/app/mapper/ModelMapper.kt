/*
 * Converts a possibly null SpGppConfig into a ConsentConfig by copying three nested values; a null
 * receiver or null field gives null for that argument.
 */
package app.mapper

import app.consent.SpGppConfig
import app.consent.data.ConsentConfig

fun SpGppConfig?.toModel(): ConsentConfig =
    ConsentConfig(
            this?.coveredTransaction?.value,
            this?.optOutOptionMode?.value,
            this?.serviceProviderMode?.value
    )
