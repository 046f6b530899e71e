package com.velnerex.note.core

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState

/**
 * Base view model of the app, with debug mode turned off.
 *
 * @param initialState Initial state of the view. This should typically be out-of-the-box UI with a typical empty state and loading spinners.
 */
abstract class MvRxViewModel<S : MvRxState>(initialState: S) :
  BaseMvRxViewModel<S>(initialState, debugMode = false) {
}
