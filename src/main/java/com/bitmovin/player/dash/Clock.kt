package com.bitmovin.player.dash

/**
 * The unit and origin of now() are left to each implementation.
 */
internal interface Clock {

    /**
     * Returneaza timpul curent
     */
    fun now(): Long
}
