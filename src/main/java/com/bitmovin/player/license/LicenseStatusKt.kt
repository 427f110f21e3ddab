/*
 * A response counts as granted only if status is exactly "granted"; a null status is not.
 */
package com.bitmovin.player.license

internal fun LicenseCallResponse.isGranted() = status == "granted"
