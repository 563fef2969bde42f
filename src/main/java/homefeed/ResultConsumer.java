/*
 * Single-method callback that receives a MainFeedFragment through accept.
 */
package homefeed;

import app.home.ui.MainFeedFragment;

public interface ResultConsumer {
    void accept(MainFeedFragment mainFeedFragment);
}
