package ui.state

import model.ErrorState

/** A message of the send form's message list, by whether the user has already seen it. */
interface Message {

    /** A wallet notice shown to the user ([text]); editing the amount drops it. */
    class Shown(text: String) : ErrorState.WalletNotice(text), Message

    /** A message the user has closed; it is dropped at the next sync event. */
    interface Dismissed : Message
}
