package io.noone.ui_components.ui

/** The state a [SendingStateIconView] shows: the sending loop, or the one-shot result. */
internal enum class SendingState {
    SENDING,
    SUCCESS,
    FAILED,
}
