/*
 * Public playlist API as implemented inside this package by both controllers.
 */
package com.bitmovin.player.factory2

import com.bitmovin.player.api.playlist.PlaylistApi

internal interface PlaylistController2 : PlaylistApi
