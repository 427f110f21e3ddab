/*
 * Declares an empty internal class with no members or behaviour.
 */
package com.bitmovin.player.di2

internal class Defaults
