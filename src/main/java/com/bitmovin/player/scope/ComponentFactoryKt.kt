/*
 * Gives a top-level way to get a ComponentFactory; each call returns a new instance.
 */
package com.bitmovin.player.scope

internal fun createComponentFactory() = ComponentFactory()
