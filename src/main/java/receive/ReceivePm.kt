package receive

import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import messages.BackupMessage
import messages.MainMessage
import messages.ReceiveMessage
import payment.PaymentData
import presentation.PresenterProperty

/**
 * The receive sheet's model: the user picks one of the [wallets] and gets its address to copy,
 * share, show as a QR code or turn into a payment request. While the secret phrase is not backed
 * up the backup sheet comes first; once it reports back ([onBackupConfigured]) the wallet chosen
 * is shown. The backup's screens replace the sheet, so the wallet waits for them here, and the
 * main screen opens the sheet again when the backup ends ([waitingForBackup]).
 */
class ReceivePm(private val store: ReceiveWalletStore) : BasePresenter() {

    val wallets: PresenterProperty<List<ReceiveWallet>> = state(emptyList())

    /** The wallet whose address is shown; null while the list is shown. */
    val selected: PresenterProperty<ReceiveWalletSelection> = state(ReceiveWalletSelection(null))

    /** The text to put on the clipboard. */
    val copyCommand: PresenterProperty<String> = command()


    val walletClicks: PresenterProperty<ReceiveWallet> = action { clicks ->
        clicks.switchMapSingle { wallet -> store.isBackedUp().observeOn(AndroidSchedulers.mainThread()).map { wallet to it } }
            .doOnNext { (wallet, backedUp) ->
                if (backedUp) {
                    selected.accept(ReceiveWalletSelection(wallet))
                } else {
                    waitingForBackup = wallet
                    navigationMessages.accept(BackupMessage.OpenBackupSheet)
                }
            }
            .map { it.first }
    }

    val qrClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext {
            current()?.let { navigationMessages.accept(MainMessage.OpenQrCode(it.name, it.address!!)) }
        }
    }

    val paymentClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext {
            current()?.let { wallet ->
                navigationMessages.accept(ReceiveMessage.OpenPayment(PaymentData(
                    address = wallet.address!!,
                    network = wallet.network,
                    assetId = wallet.assetId,
                    ticker = wallet.ticker,
                    decimals = wallet.decimals,
                    tokenContract = wallet.contract,
                    chainId = wallet.chainId
                )))
            }
        }
    }

    val copyClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { current()?.let { copyCommand.accept(it.address!!) } }
    }

    val shareClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { current()?.let { navigationMessages.accept(MainMessage.ShareText(it.address!!)) } }
    }

    /** Back from an address goes to the list; back from the list closes the sheet. */
    val backClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext {
            if (selected.value?.wallet != null) selected.accept(ReceiveWalletSelection(null))
            else navigationMessages.accept(MainMessage.Back)
        }
    }

    override fun onCreate() {
        disposables.add(store.getWallets().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ wallets.accept(it) }, { wallets.accept(emptyList()) }))
        if (waitingForBackup != null) {
            disposables.add(store.isBackedUp().observeOn(AndroidSchedulers.mainThread()).subscribe(::onBackupConfigured) { onBackupConfigured(false) })
        }
    }

    /** The backup sheet has closed: [configured] tells whether the phrase is backed up now. */
    fun onBackupConfigured(configured: Boolean) {
        val wallet = waitingForBackup
        waitingForBackup = null
        if (configured && wallet != null) selected.accept(ReceiveWalletSelection(wallet))
    }

    /** The wallet shown, when it has an address to receive on. */
    private fun current(): ReceiveWallet? = selected.value?.wallet?.takeIf { it.address != null }

    companion object {
        /** A wallet chosen while the backup was missing, shown once the backup is configured. */
        var waitingForBackup: ReceiveWallet? = null
            private set
    }
}

/** The wallet the receive sheet shows ([wallet]), or none. */
data class ReceiveWalletSelection(val wallet: ReceiveWallet?)
