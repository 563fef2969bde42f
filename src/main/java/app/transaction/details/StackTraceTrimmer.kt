/*
 * Serves three unrelated jobs through left and right, whose types depend on the job. The
 * two-argument apply formats NFT detail text from two link wrappers. apply with caseId 0 finds the
 * current account's wallet, and with any other caseId derives a key into a cache. trim shortens
 * long stack traces using the strategies and fallback set by the array constructor. Only the
 * one-argument apply reads caseId.
 */
package app.transaction.details

import bip32.KeyDeriver
import collectibles.AssetDetail
import credentials.CredentialsHolder
import derivation.DerivationSettings
import common.EventWrapper
import func.ThrowingBiFunction
import func.ThrowingFunction
import io.noone.androidwallet.R
import portfolio.PortfolioInteractor
import stacktrace.TrimmingStrategy
import app.send.TransferRequestFactory
import trimming.MiddleTrimmer
import app.rx.combine.BigDecimalUtils
import wallet.Wallet
import java.util.NoSuchElementException

class StackTraceTrimmer(@JvmField val caseId: Int, @JvmField val left: Any, @JvmField val right: Any) : ThrowingBiFunction<Any, Any, Any>, ThrowingFunction<Any, Any>, TrimmingStrategy {

    /**
     * Sets caseId 2, left to the strategies and right to a new MiddleTrimmer used as the fallback.
     */
    constructor(strategies: Array<TrimmingStrategy>) : this(2, strategies, MiddleTrimmer())

    override fun apply(first: Any, second: Any): Any {
        val linkFrom = first as EventWrapper<*>
        val linkTo = second as EventWrapper<*>
        val format = (left as TransferRequestFactory).context.getString(R.string.asset_nft_detail)
        val detail = right as AssetDetail
        val title = detail.metadata.title
        val balance = BigDecimalUtils.format(detail.balance)
        val fiatValue = BigDecimalUtils.format(detail.fiatValue)
        val metadata = detail.metadata
        val contractAddress = metadata.contractAddress
        // Missing links become empty strings, so the format always receives seven arguments.
        val fromLink = linkFrom.value ?: ""
        val toLink = linkTo.value ?: ""
        return String.format(format, title, balance, fiatValue, contractAddress, metadata.tokenId, fromLink, toLink)
    }

    override fun apply(value: Any): Any {
        when (caseId) {
            0 -> {
                // Returns the first wallet whose id matches the current account, paired with the
                // credentials; an empty list or no match throws NoSuchElementException.
                for (item in value as List<*>) {
                    val wallet = item as Wallet
                    if (wallet.walletId() == (right as BaseTxDetailsPm).accountSource.currentAccount().id()) {
                        return Pair(wallet, left as CredentialsHolder<*, *>)
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
            else -> {
                val interactor = left as PortfolioInteractor
                val cache = interactor.cache
                val settings = right as DerivationSettings
                // The path is stored before the key, so a null masterKey throws
                // NullPointerException at the !! after the path has already been written.
                cache.path = settings.derivationPath
                val masterKey = interactor.masterKey
                cache.key = KeyDeriver.derive(masterKey!!, settings.derivationPath).toKey()
                return cache.key
            }
        }
    }

    // Traces over 1024 frames go through the strategies first, then the fallback trimmer.
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        var trimmed = elements
        @Suppress("UNCHECKED_CAST")
        val strategies = left as Array<TrimmingStrategy?>
        // Each strategy in the array is tried in turn on the whole trace until one makes it fit,
        // so every entry must be non-null.
        val size = strategies.size
        var i = 0
        while (i < size) {
            val strategy = strategies[i]
            // Example: for a 3000-frame trace, if strategy one gives 1500 and strategy two gives
            // 900, the loop stops before strategy three; if every strategy leaves more than 1024
            // frames, MiddleTrimmer trims the last result.
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy!!.trim(elements)
            i++
        }
        if (trimmed.size > 1024) {
            val fallback = right as MiddleTrimmer
            return fallback.trim(trimmed)
        }
        return trimmed
    }
}
