/*
 * Reads device and OS facts from Build and checks at runtime whether React Native classes can be
 * loaded.
 */
package com.bitmovin.player.scope

import android.content.Context
import android.os.Build
import com.bitmovin.player.core.R
import p6.s0_2

/**
 * Passes the context and the app_name string resource to s0_2.m0 and returns its result.
 */
fun getUserAgent2(context: Context): String {
    return s0_2.m0(context, context.getString(R.string.app_name))
}

fun getDevice(): String? {
    return Build.DEVICE
}

fun getModel(): String? {
    return Build.MODEL
}

fun getOsVersion(): String {
    return Build.VERSION.RELEASE
}

/**
 * Each read calls Class.forName again, with no caching. Only ClassNotFoundException becomes false;
 * any other error from loading the class still propagates.
 */
internal val hasReactNativeRootView: Boolean
    get() = try {
        Class.forName(RN_ROOT_VIEW_CLASS_NAME)
        true
    } catch (e: ClassNotFoundException) {
        false
    }

internal val hasReactNativePlayerView: Boolean
    get() = try {
        Class.forName(RN_PLAYER_VIEW_CLASS_NAME)
        true
    } catch (e: ClassNotFoundException) {
        false
    }

val sdkVersion: Int
    get() {
        return Build.VERSION.SDK_INT
    }

private const val RN_ROOT_VIEW_CLASS_NAME = "com.facebook.react.ReactRootView"
private const val RN_PLAYER_VIEW_CLASS_NAME = "com.bitmovin.player.reactnative.RNPlayerView"
