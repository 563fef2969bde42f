package model

/** The check result under a field of the send form: the send form's field error. */
typealias ValidationState = ui.state.ErrorState
