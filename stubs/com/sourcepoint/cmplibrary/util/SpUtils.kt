// Stand-in for the consent SDK (Sourcepoint CMP, com.sourcepoint.cmplibrary), which no registry serves;
// it keeps the SDK's public package, type and member names that the app calls (see
// consent.sourcepoint.SourcePointDelegator). Plain stand-in: it shows no vendor message, only one
// button per choice, and keeps the user's choices on the device.
@file:JvmName("SpUtils")

package com.sourcepoint.cmplibrary.util

import android.content.Context
import com.sourcepoint.cmplibrary.data.local.DataStorageGdpr
import com.sourcepoint.cmplibrary.model.exposed.SPConsents

/** The consents stored on the device. */
fun userConsents(context: Context): SPConsents = SPConsents(DataStorageGdpr.create(context).gdprConsent)
