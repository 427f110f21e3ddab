/*
 * Every source warning code, whatever its value, maps to OfflineWarningCode.General.
 */
package com.bitmovin.player.diagnostics

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode

internal fun SourceWarningCode.toOfflineWarningCode(): OfflineWarningCode {
    return OfflineWarningCode.General
}
