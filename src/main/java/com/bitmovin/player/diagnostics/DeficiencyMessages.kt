/*
 * Resolves a deficiency code to a localized message. The code's integer value is looked up in one
 * of two tables, chosen by whether the code is an error or a warning, to get an Android string
 * resource ID. That string is loaded through the given Context, and its {{index}} placeholders are
 * filled with the caller's replacements in order. Both tables are built once, on first use of the
 * object, and never change.
 */
package com.bitmovin.player.diagnostics

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.WarningCode
import com.bitmovin.player.core.R

internal object DeficiencyMessages {
    /**
     * Keys are the bare integer values of the codes, so codes from different families that share a
     * value map to a single entry, and mapOf keeps the last pair listed. Several keys point at the
     * same resource, such as the two DRM messages.
     */
    private val errorMessages: Map<Int, Int> = mapOf(
        // Player errors
        PlayerErrorCode.General.value to R.string.player_general_error,
        PlayerErrorCode.LicenseKeyNotFound.value to R.string.license_key_not_found,
        PlayerErrorCode.LicenseAuthenticationFailed.value to R.string.license_authentication_failed,
        // Source errors
        SourceErrorCode.General.value to R.string.source_general_error,
        SourceErrorCode.DrmGeneral.value to R.string.drm_general,
        SourceErrorCode.DrmUnsupported.value to R.string.drm_unsupported,
        SourceErrorCode.DrmRequestFailed.value to R.string.drm_request_failed,
        SourceErrorCode.DrmKeyExpired.value to R.string.drm_key_expired,
        // Offline errors
        OfflineErrorCode.General.value to R.string.offline_general_error,
        OfflineErrorCode.DownloadFailed.value to R.string.offline_download_failed,
        OfflineErrorCode.InsufficientStorage.value to R.string.offline_insufficient_storage,
        OfflineErrorCode.FileAccessDenied.value to R.string.file_access_denied,
        OfflineErrorCode.FolderLocked.value to R.string.folder_locked,
        OfflineErrorCode.DeadLock.value to R.string.dead_lock,
        OfflineErrorCode.NoOptionsAvailable.value to R.string.no_options_available,
        OfflineErrorCode.DrmGeneral.value to R.string.drm_general,
        OfflineErrorCode.DrmUnsupported.value to R.string.drm_unsupported,
    )

    /**
     * Consulted only for codes that implement WarningCode.
     */
    private val warningMessages: Map<Int, Int> = mapOf(
        // Player warnings
        PlayerWarningCode.General.value to R.string.player_general_warning,
        // Source warnings
        SourceWarningCode.UnsupportedCodecOrFormat.value to R.string.unsupported_codec_or_format,
        SourceWarningCode.ThumbnailLoadingFailed.value to R.string.thumbnail_loading_failed,
        SourceWarningCode.ThumbnailParsingFailed.value to R.string.thumbnail_parsing_failed,
        SourceWarningCode.SubtitleLoadingFailed.value to R.string.subtitle_parsing_failed,
        SourceWarningCode.SubtitleParsingFailed.value to R.string.subtitle_parsing_failed,
        SourceWarningCode.MetadataParsingFailed.value to R.string.metadata_parsing_failed,
        SourceWarningCode.DrmSecurityLevelEnforcementFailed.value to
            R.string.drm_security_level_enforcement_failed,
        // Offline warnings
        OfflineWarningCode.General.value to R.string.offline_general_warning,
    )

    /**
     * Get the message associated to a deficiency code.
     *
     * @param deficiencyCode the deficiency code to get the message for
     * @param replacements the replacements which should be performed, each replacement as
     * substitution for an index specified as `{{<index>}}`.
     */
    fun getMessage(
        context: Context,
        deficiencyCode: DeficiencyCode,
        vararg replacements: String,
    ): String {
        // This is null for a code that is neither an ErrorCode nor a WarningCode, or whose value
        // has no table entry.
        val translationResourceId = when {
            // ErrorCode is checked first, so a type implementing both interfaces is looked up in
            // the error table.
            deficiencyCode is ErrorCode -> errorMessages[deficiencyCode.value]
            deficiencyCode is WarningCode -> warningMessages[deficiencyCode.value]
            else -> null
        }

        // An unknown code yields an empty string rather than an exception, so the event still goes
        // out, with an empty message.
        return if (translationResourceId != null) {
            formatMessage(context, translationResourceId, replacements.toList())
        } else {
            // No message is known for this code
            ""
        }
    }

    private fun formatMessage(context: Context, resourceId: Int, replacements: List<String>): String {
        // getString throws Resources.NotFoundException if the resource ID is not present.
        var message = context.getString(resourceId)
        // Replacement i replaces every occurrence of {{i}}, so "Failed {{0}} of {{1}}" with ("2",
        // "5") becomes "Failed 2 of 5". Placeholders without a replacement stay as literal text,
        // and extra replacements have no effect.
        replacements.forEachIndexed { i, it ->
            message = message.replace("{{$i}}", it)
        }
        return message
    }
}
