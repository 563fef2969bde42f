package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.noone.androidwallet.R;

/**
 * View binding for a side of the exchange form (layout view_exchange_input): its title, the currency button, the amount field and the line under it.
 */
public final class ExchangeInputBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView title;
    public final TextView currency;
    public final EditText editText;
    public final TextView prompt;

    public ExchangeInputBinding(LinearLayout root, TextView title, TextView currency, EditText editText, TextView prompt) {
        this.rootLayout = root;
        this.title = title;
        this.currency = currency;
        this.editText = editText;
        this.prompt = prompt;
    }

    /** Binds the views under [root]; throws naming the first missing one. */
    public static ExchangeInputBinding bind(View root) {
        int[] ids = {R.id.tvInputTitle, R.id.tvInputCurrency, R.id.etInputAmount, R.id.tvInputPrompt};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new ExchangeInputBinding((LinearLayout) root, (TextView) views[0], (TextView) views[1], (EditText) views[2], (TextView) views[3]);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
