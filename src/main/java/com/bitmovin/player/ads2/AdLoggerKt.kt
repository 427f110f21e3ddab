/*
 * Shares one lazily created logger, named after AdManager2, across the package.
 */
package com.bitmovin.player.ads2

import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger by lazy { LoggerFactory.getLogger(AdManager2::class.java) }

internal fun adManagerLogger(): Logger = logger
