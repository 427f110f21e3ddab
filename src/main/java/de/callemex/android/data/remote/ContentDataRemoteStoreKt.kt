/*
 * The fallback menu, an empty NavigationEntity, is returned when loading fails.
 */
@file:JvmName("ContentDataRemoteStoreKt")

package de.callemex.android.data.remote

import menudata.MenuDataEntity

internal val defaultWidgetEntity = MenuDataEntity(
    NavigationEntity()
)
