package walletevents

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.functions.Function
import model.ErrorState

/** Whether the listed messages block sending: a load error or a wallet warning does. [slot] numbers it on the screen. */
class MessagesMapper(val presenter: AmountSendPresenter, val slot: Int) : Function<List<ErrorState>, Boolean> {

    override fun apply(messages: List<ErrorState>): Boolean =
        messages.any { it is ErrorState.LoadError || it is ErrorState.WalletWarning }
}
