/*
 * Focus listener that drops end-ellipsizing from the binding's textView while the watched view has
 * focus, so the whole text shows, and truncates it at the end again once focus leaves.
 */
package app.ui.swap;

import android.text.TextUtils;
import android.view.View;

import binding.ExchangeSwapBinding;

public final class EllipsizeFocusListener implements View.OnFocusChangeListener {

    public final ExchangeSwapBinding binding;

    public EllipsizeFocusListener(ExchangeSwapBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onFocusChange(final View view, boolean hasFocus) {
        if (hasFocus) {
            binding.textView.setEllipsize(null);
        } else {
            binding.textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
