/*
 * Touch listener that hides the keyboard for the market fragment on every touch and returns false,
 * so the touch is not consumed and still reaches the view.
 */
package app.market;

import app.ui.effects.ViewUtils;

import android.view.MotionEvent;
import android.view.View;

public final class TouchHandler implements View.OnTouchListener {
    public final MarketFragment target;

    public TouchHandler(MarketFragment target) {
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ViewUtils.hideKeyboard(this.target);
        return false;
    }
}
