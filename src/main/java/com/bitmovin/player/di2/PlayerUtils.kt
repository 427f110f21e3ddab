/*
 * Declares an empty public class with no members or behaviour.
 */
package com.bitmovin.player.di2

class PlayerUtils
