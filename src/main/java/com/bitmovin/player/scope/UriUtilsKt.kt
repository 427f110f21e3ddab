/*
 * String shortcuts to an Android Uri and to a java.net.URL, which can throw.
 */
package com.bitmovin.player.scope

import android.net.Uri
import java.net.MalformedURLException
import java.net.URL

fun String.toUri(): Uri = Uri.parse(this)

@Throws(MalformedURLException::class)
fun String.toUrl(): URL = URL(this)
