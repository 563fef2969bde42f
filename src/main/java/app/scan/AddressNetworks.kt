package app.scan

import app.wallet.address.AddressDecoder
import app.wallet.exception.AddressFormatException
import app.wallet7.RippleAddressValidator
import asset.Network
import bitcoin.BitcoinAddressValidator
import checks.NullChecks
import client.api.CardanoAddressValidator
import litecoin.LitecoinAddressValidator
import solana.SolanaAddressValidator
import ton.transfer.TonAddressValidator
import tron.TronAddressValidator
import xinfin.XdcAddressValidator

/**
 * The networks a scanned address is valid on, by the chains' address validators (the checks the
 * send screen's address resolver makes; that resolver waits for the wallet key helpers).
 */
object AddressNetworks {

    @JvmStatic
    fun detect(address: String): List<Network> {
        val networks = ArrayList<Network>()
        if (BitcoinAddressValidator.isValid(address)) networks.addAll(listOf(Network.BTC, Network.BTC_SEGWIT))
        if (LitecoinAddressValidator.isValid(address)) networks.add(Network.LTC_SEGWIT)
        if (isBitcoinCash(address)) networks.add(Network.BCH)
        if (NullChecks.isDogecoinAddress(address)) networks.add(Network.DOGE)
        // "0x" and 40 characters; the characters themselves are not checked.
        if (address.startsWith("0x") && address.length == 42) networks.addAll(listOf(Network.ETH, Network.EVM))
        if (XdcAddressValidator.isValid(address)) networks.add(Network.XDC)
        if (CardanoAddressValidator.isValid(address)) networks.add(Network.CARDANO)
        if (SolanaAddressValidator.isValid(address)) networks.add(Network.SOLANA)
        if (RippleAddressValidator.isValid(address)) networks.add(Network.RIPPLE)
        if (TonAddressValidator.isValidTonAddress(address)) networks.add(Network.TON)
        if (TronAddressValidator.isValid(address)) networks.add(Network.TRX)
        return networks
    }

    /** A cash-format address (with or without its "bitcoincash:" prefix) holding a 20-byte hash. */
    private fun isBitcoinCash(address: String): Boolean {
        val parts = address.split(":")
        if (parts.size > 2 || (parts.size == 2 && parts[0] != "bitcoincash")) return false
        return try {
            AddressDecoder.decode(address).size == 20
        } catch (e: AddressFormatException) {
            false
        }
    }
}
