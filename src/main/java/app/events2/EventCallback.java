/*
 * Callback that receives a single string message on each onMessage call.
 */
package app.events2;

public interface EventCallback {

    void onMessage(String message);
}
