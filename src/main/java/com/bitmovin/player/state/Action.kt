/*
 * Base type for dispatched actions; the store dispatches each action's children after the action
 * itself, recursively.
 */
package com.bitmovin.player.state

sealed class Action {
    open val children: List<Action> = listOf()
}
