/*
 * Single-method interface through which an implementer receives an Event.
 */
package events;

import app.ui.callbacks.Event;

public interface EventListener {
    void onEvent(Event event);
}
