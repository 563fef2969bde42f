/*
 * Routes a (name, wallet) pair. An EvmWallet or EvmErc20Token sends a MAKE_SURE_IN_SPEED_UP dialog
 * event whose text is the name passed through TimestampHelper.format. Any other wallet sends
 * SpeedUpClick to the owner's commands directly.
 */
package app.transaction.details

import presentation.Presenter
import app.codec.TimestampHelper
import app.wallet.storage.EvmErc20Token
import app.evm.EvmWallet
import func.ThrowingConsumer
import screen.DialogEvent
import screen.DialogText
import screen.DialogType
import app.events2.SpeedUpEvent
import wallet.Wallet

class WalletTypeRouter(@JvmField val owner: BaseTxDetailsPm) : ThrowingConsumer<Pair<*, *>> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Pair<*, *>) {
        val (familyFullName, wallet) = value as Pair<String, Wallet>
        if (wallet is EvmWallet || wallet is EvmErc20Token) {
            Presenter.send(owner.commands, DialogEvent(DialogType.MAKE_SURE_IN_SPEED_UP, DialogText(TimestampHelper.format(familyFullName)), 2))
        } else {
            Presenter.send(owner.commands, SpeedUpEvent.SpeedUpClick)
        }
    }
}
