/*
 * Single-method callback that hands a BalanceDialogFragment to its implementer.
 */
package callbacks2;

import app.balance.BalanceDialogFragment;

public interface ResultCallback {

    void onResult(BalanceDialogFragment balanceDialogFragment);
}
