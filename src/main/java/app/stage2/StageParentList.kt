/*
 * A base view model specialised to StageParent that adds no members of its own.
 */
package app.stage2

import viewmodel.BaseModelViewModel

class StageParentList : BaseModelViewModel<StageParent>()
