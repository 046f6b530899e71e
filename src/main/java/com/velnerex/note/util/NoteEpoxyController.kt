package com.velnerex.note.util

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.withState

/**
 * Epoxy controller whose models are built by the given callback.
 */
open class NoteEpoxyController(
    private val buildModelsCallback: EpoxyController.() -> Unit
) : EpoxyController() {
    override fun buildModels() = buildModelsCallback()
}

/**
 * Builds the models from the view model's current state, while the fragment has a view.
 */
fun <S : MvRxState, A : BaseMvRxViewModel<S>> Fragment.simpleController(
    viewModel: A,
    buildModels: EpoxyController.(state: S) -> Unit
) = NoteEpoxyController {
    if (view != null) withState(viewModel) { state -> buildModels(state) }
}

/**
 * Builds the models from the current states of both view models, while the fragment has a view.
 */
fun <S1 : MvRxState, A : BaseMvRxViewModel<S1>, S2 : MvRxState, B : BaseMvRxViewModel<S2>> Fragment.simpleController(
    viewModel1: A,
    viewModel2: B,
    buildModels: EpoxyController.(state1: S1, state2: S2) -> Unit
) = NoteEpoxyController {
    if (view != null) withState(viewModel1, viewModel2) { state1, state2 -> buildModels(state1, state2) }
}
