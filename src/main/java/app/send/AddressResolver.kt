/*
 * Works out which networks a pasted or scanned recipient string can belong to, and also serves as
 * the Fee-to-EventWrapper mapper used after fee estimation. resolveAddress first tries the raw
 * string with detectCoinTypes. Only if that finds nothing does it treat the input as a
 * "<blockchain>:<address>" payment URI: it strips the scheme and any query, then runs
 * detectCoinTypes on what remains. detectCoinTypes runs every validator independently, so one
 * address can map to several networks.
 */
package app.send

import app.alerts.Fee
import app.wallet.util.WalletUtils
import app.wallet7.RippleAddressValidator
import bitcoin.BitcoinAddressValidator
import checks.NullChecks
import client.api.CardanoAddressValidator
import asset.Network
import common.EventWrapper
import eth.EthereumUris
import litecoin.LitecoinAddressValidator
import solana.SolanaAddressValidator
import ton.transfer.TonAddressValidator
import tron.TronAddressValidator
import xinfin.XdcAddressValidator
import java.net.URI

/**
 * Besides resolving addresses, this object is the mapping step in SendTransactionBuilder: apply
 * wraps a possibly-null Fee in an EventWrapper, so a null Fee becomes EventWrapper(null).
 */
internal object AddressResolver : io.reactivex.rxjava3.functions.Function<Fee?, EventWrapper<Fee?>> {
  override fun apply(params: Fee?) = EventWrapper(params)

  /**
   * Returns null rather than an empty list when nothing matches, both for the raw input and for
   * the URI fallback.
   */
  fun resolveAddress(data: String): ArrayList<Network>? {
    var address: String? = data

    var result = detectCoinTypes(data)
    if (result == null) {
      // Accept payment URIs of the form "<blockchain>:<address>"
      if (data.contains(":")) {
        // Input with two or more colons splits into three or more parts and resolves to null, so
        // "bitcoin:a:b" is rejected.
        val parts = data.split(":")
        val count = parts.size

        if (count == 2) {
          val blockchain: String = parts.first()

          address =
            when (blockchain) {
              "bitcoin", "litecoin", "dogecoin", "bitcoincash", "ethereum", "cardano", "xinfin", "bnb",
              "solana", "ripple", "ton" -> {
                // URI.path drops a query string: for "bitcoin:bc1qxyz?amount=0.1", parts.last() is
                // "bc1qxyz?amount=0.1" and path is "bc1qxyz". URI() throws URISyntaxException for
                // text it cannot parse, such as a space, and nothing here catches it. A scheme not
                // in the list sets address to null.
                val path: String = URI(parts.last()).path
                if (blockchain == "ethereum") EthereumUris.extractAddress(path) else path
              }
              else -> null
            }
        } else {
          address = null
        }
      }
      result = address?.let { detectCoinTypes(it) }
    }

    return result
  }

  /** Scan wallet address accept by various coin types and give their selection. */
  @Suppress("ComplexMethod")
  fun detectCoinTypes(address: String): ArrayList<Network>? {
    // The checks are separate if-statements, not else-if, so matches accumulate in this order. A
    // 0x address with 42 characters adds both ETH and EVM.
    val coinTypes = arrayListOf<Network>()

    if (BitcoinAddressValidator.isValid(address)) {
      coinTypes.addAll(listOf(Network.BTC, Network.BTC_SEGWIT))
    }

    if (LitecoinAddressValidator.isValid(address)) {
      coinTypes.addAll(listOf(Network.LTC_SEGWIT))
    }

    if (WalletUtils.isBitcoinCashAddress(address)) {
      coinTypes.addAll(listOf(Network.BCH))
    }

    if (NullChecks.isDogecoinAddress(address)) {
      coinTypes.addAll(listOf(Network.DOGE))
    }

    // Only the prefix and the length are checked: "0x" plus 40 characters gives 42. The characters
    // after the prefix are not inspected here.
    if (address.startsWith("0x") && address.length == 42) {
      coinTypes.addAll(listOf(Network.ETH, Network.EVM))
    }

    if (XdcAddressValidator.isValid(address)) {
      coinTypes.addAll(listOf(Network.XDC))
    }

    if (CardanoAddressValidator.isValid(address)) {
      coinTypes.addAll(listOf(Network.CARDANO))
    }

    if (SolanaAddressValidator.isValid(address)) {
      coinTypes.addAll(listOf(Network.SOLANA))
    }

    if (RippleAddressValidator.isValid(address)) {
      coinTypes.addAll(listOf(Network.RIPPLE))
    }

    if (TonAddressValidator.isValidTonAddress(address)) {
      coinTypes.addAll(listOf(Network.TON))
    }

    if (TronAddressValidator.isValid(address)) { // Verification of tron address
      coinTypes.addAll(listOf(Network.TRX))
    }

    return if (coinTypes.isEmpty()) null else coinTypes
  }
}
