package ui.state

/** A message of the send form's message list, by whether the user has already seen it. */
interface Message {

    /** A message already shown; editing the form drops it. */
    interface Shown : Message
}
