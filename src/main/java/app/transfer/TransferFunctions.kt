/*
 * TransferFunctions is a single Rx mapping function whose integer kind picks the work done with a
 * source object and a context object. It builds a Cardano transaction, saves a provider account,
 * computes an expiration countdown, or ensures a receiver wallet exists. Each branch casts source
 * and context to the types it needs, so they must match the kind.
 */
package app.transfer

import app.common.ExpirationFormatter
import app.currency.CryptoCurrency
import app.di.DependencyQualifier
import app.di.DependencyScope
import app.di.params.DependencyParameters
import app.model.ExpirationTimer
import app.providers.account.ProviderAccountInteractor
import app.providers.account.ProviderAccountSaveMapper
import app.providers.api.SaveAccountRequest
import app.providers.data.ProviderAccountDetails
import app.receiver.AddWalletMapper
import app.receiver.ReceiverWalletPm
import com.example.cardano.domain.entity.AdaWallet
import io.reactivex.rxjava3.functions.Function

/**
 * Shared Rx mapping function; [kind] selects which operation runs against [source] and [context].
 */
class TransferFunctions : Function<Any?, Any?> {

    val kind: Int
    val source: Any?
    val context: Any?

    constructor(kind: Int, source: Any?, context: Any?) {
        this.kind = kind
        this.source = source
        this.context = context
    }

    /**
     * Fixes kind to 1 and uses the scope as context; the qualifier and parameters are not stored.
     */
    constructor(
        scope: DependencyScope?,
        qualifier: DependencyQualifier?,
        parameters: DependencyParameters?,
        source: Any?
    ) {
        this.kind = 1
        this.context = scope
        this.source = source
    }

    override fun apply(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The incoming pair carries the change address first and the UTXO list second.
                val (changeAddress, utxos) = value as Pair<String, List<Any?>>
                return (source as CardanoTransferInteractor).txBuilder
                    .build(changeAddress, (context as AdaWallet).publicKey(), utxos)
            }
            2 -> {
                val walletId = value as String
                val details = source as ProviderAccountDetails
                // The incoming wallet id is combined with the stored account details into one save
                // request.
                val request = SaveAccountRequest(
                    walletId,
                    details.id,
                    details.name,
                    details.email,
                    details.phone,
                    details.country,
                    details.city,
                    details.address
                )
                return (context as ProviderAccountInteractor).api.save(request).i(ProviderAccountSaveMapper)
            }
            3 -> {
                // Source is an expiry timestamp in epoch milliseconds; a past expiry makes every
                // unit below zero or negative, so the last text is chosen and the active flag is
                // false.
                val timeLeft = (source as Long) - System.currentTimeMillis()
                val formatter = context as ExpirationFormatter
                val seconds = timeLeft / 1000
                val minutes = seconds / 60 % 60
                val hours = seconds / 3600 % 24
                val days = seconds / 86400
                val resources = formatter.resources
                // The largest nonzero unit wins. Example: 3,725,000 ms gives 3725 s, 2 minutes
                // within the hour, 1 hour and 0 days, so the hours text is used. With 150,000 ms,
                // minutes is 2 and the minutes text is formatted with 2. A remaining time of 60 to
                // 119 seconds fails minutes > 1 and falls to the seconds text.
                val text = when {
                    days > 0L -> resources.getString(2131952334)
                    hours > 0L -> resources.getString(2131952336)
                    minutes > 1L -> resources.getString(2131952333).format(minutes)
                    seconds > 1L -> resources.getString(2131952338)
                    else -> resources.getString(2131952339)
                }
                return ExpirationTimer(timeLeft, text, timeLeft > 0L)
            }
            else -> {
                val isExistReceiverWallet = value as Boolean
                val currency = context as CryptoCurrency
                val pm = source as ReceiverWalletPm
                // An existing receiver wallet leads to loading the wallet list and mapping its
                // first emission with the currency; otherwise a wallet for that currency is added.
                return if (isExistReceiverWallet) {
                    val wallets = pm.walletsRepository.loadWallets()
                    wallets.firstOrError().map(ResultMapper(currency, 10))
                } else {
                    pm.walletsRepository.addWallet(currency).i(AddWalletMapper)
                }
            }
        }
    }
}
