package app.daltatix

import contract.ContentContract

/**
 * The view model compares daltaTixUrl against the url of each response.
 */
interface DaltaTix : ContentContract {
    val daltaTixUrl: String
}
