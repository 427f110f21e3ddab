/*
 * Marks impression sources as Disposable without adding any members.
 */
package com.bitmovin.player.impression

import com.bitmovin.player.core.Disposable

internal interface ImpressionSource : Disposable
