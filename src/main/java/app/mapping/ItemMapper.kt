/*
 * Chooses one of seven conversions by kind and applies it to an untyped argument: a text cast,
 * type checks on rows and wallets, styling a fragment transaction, reading a wallet id, or
 * building a PriceItem. An argument of the wrong type makes the cast throw ClassCastException.
 */
package app.mapping

import S3.PriceItem
import androidx.fragment.app.FragmentTransaction
import app.evm.EvmWallet
import app.wallet9.SolanaToken
import wallet.Wallet
import dm.WalletInsertAdapter
import dm.WalletRow
import dm.WalletRowItem
import io.noone.androidwallet.ui.mainscreen.MainActivity
import java.math.BigDecimal

class ItemMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> p1 as String
        1 -> (p1 as WalletRow).item is WalletInsertAdapter.Inserted
        2 -> (p1 as WalletRowItem).item is WalletInsertAdapter.Inserted
        // The as binds tighter than is, so this is true when the wallet is an EvmWallet or a
        // SolanaToken.
        3 -> p1 as Wallet is EvmWallet || p1 as Wallet is SolanaToken
        4 -> { val code = MainActivity.DEFAULT_CODE
            val tv = p1 as FragmentTransaction
            // Sets the enter, exit, pop-enter and pop-exit animations by fixed resource IDs and
            // returns the same transaction.
            tv.setCustomAnimations(2130772001, 2130772025, 2130772034, 2130772024);
            tv }
        5 -> (p1 as Wallet).id()
        else -> { p1 as BigDecimal
            PriceItem() }
    }
}
