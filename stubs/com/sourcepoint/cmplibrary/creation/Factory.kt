// Stand-in for the consent SDK (Sourcepoint CMP, com.sourcepoint.cmplibrary), which no registry serves;
// it keeps the SDK's public package, type and member names that the app calls (see
// consent.sourcepoint.SourcePointDelegator). Plain stand-in: it shows no vendor message, only one
// button per choice, and keeps the user's choices on the device.
package com.sourcepoint.cmplibrary.creation

import android.app.Activity
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

/** The SDK's factory of the consent library. */
fun makeConsentLib(spConfig: SpConfig, activity: Activity, spClient: SpClient): SpConsentLib =
    SpConsentLib(spConfig, activity, spClient)
