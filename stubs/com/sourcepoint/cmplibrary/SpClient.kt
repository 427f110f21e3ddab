// Stand-in for the consent SDK (Sourcepoint CMP, com.sourcepoint.cmplibrary), which no registry serves;
// it keeps the SDK's public package, type and member names that the app calls (see
// consent.sourcepoint.SourcePointDelegator). Plain stand-in: it shows no vendor message, only one
// button per choice, and keeps the user's choices on the device.
package com.sourcepoint.cmplibrary

import android.view.View
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.SPConsents

/** The SDK's client callbacks. */
interface SpClient {
    fun onAction(view: View, consentAction: ConsentAction): ConsentAction
    fun onSpFinished(sPConsents: SPConsents)
    fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController)
    fun onConsentReady(consent: SPConsents)
    fun onNoIntentActivitiesFound(url: String)
    fun onUIFinished(view: View)
    fun onUIReady(view: View)
    fun onError(error: Throwable)
}

/** The SDK's native message controller. */
interface NativeMessageController
