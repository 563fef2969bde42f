/*
 * Maps a text string to a MessageShown screen event that carries the same text unchanged.
 */
package app.assetdetail

import app.events2.ScreenEvent
import func.ThrowingFunction

object StringToModelMapper : ThrowingFunction<String, ScreenEvent> {

    override fun apply(text: String): ScreenEvent {
        return ScreenEvent.MessageShown(text)
    }
}
