/*
 * Lets a controller build and add an AddEditView model in one block.
 */
package com.velnerex.note.views

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.addEditView(modelInitializer: AddEditViewModelBuilder.() -> Unit) {
    AddEditViewModel_().apply { modelInitializer() }.addTo(this)
}
