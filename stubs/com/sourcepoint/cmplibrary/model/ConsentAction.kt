// Stand-in for the consent SDK (Sourcepoint CMP, com.sourcepoint.cmplibrary), which no registry serves;
// it keeps the SDK's public package, type and member names that the app calls (see
// consent.sourcepoint.SourcePointDelegator). Plain stand-in: it shows no vendor message, only one
// button per choice, and keeps the user's choices on the device.
package com.sourcepoint.cmplibrary.model

import com.sourcepoint.cmplibrary.model.exposed.ActionType

/** The SDK's consent action: the choice the user made on a layer. */
class ConsentAction(val actionType: ActionType)
