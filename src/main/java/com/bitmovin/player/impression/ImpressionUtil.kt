/*
 * Shares the package logger and builds the platform tag as the platform, followed by ":framework"
 * when a framework is set.
 */
package com.bitmovin.player.impression

import com.bitmovin.player.core.PlayerEnvironment
import org.slf4j.LoggerFactory

internal val logger = LoggerFactory.getLogger(DefaultImpressionService::class.java)

private fun buildPlatformTag(configService: PlayerEnvironment): String {
    return configService.platform + (configService.framework?.let { ":$it" } ?: "")
}

internal val getPlatformTag = ::buildPlatformTag
