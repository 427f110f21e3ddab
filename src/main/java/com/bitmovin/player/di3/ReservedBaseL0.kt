package com.bitmovin.player.di3

/**
 * Declares an empty abstract class with no members or declared supertype.
 */
abstract class ReservedBaseL0
