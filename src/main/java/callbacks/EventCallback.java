/*
 * Single-method interface through which an implementer receives a Flow.
 */
package callbacks;

import app.ui.flows.Flow;

public interface EventCallback {
    void onEvent(Flow flow);
}
