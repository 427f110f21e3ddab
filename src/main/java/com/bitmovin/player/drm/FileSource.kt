/*
 * Wraps a given file in a DrmLicenseStore by passing it straight to the constructor.
 */
package com.bitmovin.player.drm

import java.io.File

internal fun fromFile(file: File): DrmLicenseStore = DrmLicenseStore(file)
