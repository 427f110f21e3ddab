/*
 * Gives PlaceholderModel a view model with only the inherited BaseModelViewModel behaviour.
 */
package app.content4

import viewmodel.BaseModelViewModel

class PlaceholderViewModel : BaseModelViewModel<PlaceholderModel>()
