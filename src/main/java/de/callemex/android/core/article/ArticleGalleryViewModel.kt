/*
 * Androidx ViewModel with no logic of its own; it only exposes the two injected navigation
 * dependencies.
 */
package de.callemex.android.core.article

import androidx.lifecycle.ViewModel
import navigation.NavigationHolder
import navigation.NavigationManager

class ArticleGalleryViewModel(
    val linkNavigator: NavigationHolder,
    val navigationManager: NavigationManager
) : ViewModel()
