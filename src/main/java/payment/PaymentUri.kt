package payment

import asset.Network
import eth.EthereumUris
import java.math.BigDecimal
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Payment URIs, the text of payment QR codes: "bitcoin:ADDRESS?amount=0.1&label=..." (BIP 21, and
 * the same form for litecoin, dogecoin, bitcoincash, solana, tron, ripple, cardano and xdc),
 * "ethereum:[pay-]ADDRESS[@CHAIN][/transfer]?value=WEI" (EIP 681) and
 * "ton://transfer/ADDRESS?amount=NANOTON&text=...". [parse] reads one into a [PaymentData],
 * [build] writes one for a payment request.
 */
object PaymentUri {

    private val SCHEMES = mapOf(
        "bitcoin" to Network.BTC,
        "litecoin" to Network.LTC_SEGWIT,
        "dogecoin" to Network.DOGE,
        "bitcoincash" to Network.BCH,
        "ethereum" to Network.ETH,
        "bnb" to Network.EVM,
        "solana" to Network.SOLANA,
        "ton" to Network.TON,
        "tron" to Network.TRX,
        "ripple" to Network.RIPPLE,
        "xrpl" to Network.RIPPLE,
        "xrp" to Network.RIPPLE,
        "cardano" to Network.CARDANO,
        "web+cardano" to Network.CARDANO,
        "xdc" to Network.XDC,
        "xinfin" to Network.XDC
    )

    private const val ETH_DECIMALS = 18
    private const val TON_DECIMALS = 9

    /**
     * The payment [text] describes: a payment URI of a known scheme, or a bare address (text with
     * no scheme). Null for anything else (a WalletConnect link, a web address, an empty text).
     */
    @JvmStatic
    fun parse(text: String): PaymentData? {
        val trimmed = text.trim()
        if (trimmed.isEmpty()) return null
        val colon = trimmed.indexOf(':')
        if (colon < 0) {
            return if (trimmed.any { it.isWhitespace() }) null else PaymentData(address = trimmed)
        }
        val scheme = trimmed.substring(0, colon).lowercase()
        val network = SCHEMES[scheme] ?: return null
        val rest = trimmed.substring(colon + 1).removePrefix("//")
        val question = rest.indexOf('?')
        val path = if (question < 0) rest else rest.substring(0, question)
        val query = if (question < 0) emptyMap() else parseQuery(rest.substring(question + 1))
        return when (network) {
            Network.ETH, Network.EVM -> parseEthereum(scheme, network, path, query)
            Network.TON -> parseTon(scheme, path, query)
            else -> {
                val address = path.trim('/')
                if (address.isEmpty()) return null
                PaymentData(
                    address = address,
                    network = network.code,
                    amount = decimal(query["amount"]),
                    scheme = scheme,
                    tokenContract = query["spl-token"],
                    label = query["label"],
                    message = query["message"],
                    tag = query["dt"] ?: query["memo"]
                )
            }
        }
    }

    private fun parseEthereum(scheme: String, network: Network, path: String, query: Map<String, String>): PaymentData? {
        val target = EthereumUris.extractAddress(path)
        if (target.isEmpty()) return null
        val chainId = Regex("@(\\d+)").find(path)?.groupValues?.get(1)?.toLongOrNull()
        val evmNetwork = if (chainId == null || chainId == 1L) network else Network.EVM
        val function = path.substringAfter('/', "")
        if (function == "transfer") {
            // A token transfer: the path names the token contract, the query the recipient and
            // the amount in the token's smallest unit (its decimals are not in the URI).
            val recipient = query["address"] ?: return null
            return PaymentData(
                address = recipient,
                network = evmNetwork.code,
                amount = null,
                scheme = scheme,
                tokenContract = target,
                chainId = chainId,
                message = query["uint256"]?.let { "uint256=$it" }
            )
        }
        val amount = query["value"]?.let { wei -> number(wei)?.movePointLeft(ETH_DECIMALS)?.let(::plain) }
            ?: decimal(query["amount"])
        return PaymentData(
            address = target,
            network = evmNetwork.code,
            amount = amount,
            scheme = scheme,
            chainId = chainId,
            label = query["label"],
            message = query["message"]
        )
    }

    private fun parseTon(scheme: String, path: String, query: Map<String, String>): PaymentData? {
        val address = path.removePrefix("transfer/").trim('/')
        if (address.isEmpty()) return null
        val jetton = query["jetton"]
        // Native amounts are in nanotons; a jetton's amount is in units of decimals the URI lacks.
        val amount = if (jetton == null) query["amount"]?.let { number(it)?.movePointLeft(TON_DECIMALS)?.let(::plain) } else null
        return PaymentData(
            address = address,
            network = Network.TON.code,
            amount = amount,
            scheme = scheme,
            tokenContract = jetton,
            message = query["text"]
        )
    }

    /**
     * The payment URI of [data] for its network; the bare address when it asks for no amount,
     * tag, label or message, or its network has no URI form.
     */
    @JvmStatic
    fun build(data: PaymentData): String {
        val amount = data.amount?.let(::number)?.takeIf { it.signum() > 0 }
        if (amount == null && data.tag == null && data.label == null && data.message == null) return data.address
        val network = Network.fromCode(data.network)
        val params = LinkedHashMap<String, String>()
        val uri = when (network) {
            Network.ETH, Network.EVM -> {
                val chain = data.chainId?.takeIf { it != 1L }?.let { "@$it" } ?: ""
                val contract = data.tokenContract
                val decimals = data.decimals
                if (contract != null && decimals != null) {
                    params["address"] = data.address
                    amount?.let { params["uint256"] = plain(it.movePointRight(decimals)) }
                    "ethereum:$contract$chain/transfer"
                } else {
                    amount?.let { params["value"] = plain(it.movePointRight(ETH_DECIMALS)) }
                    "ethereum:${data.address}$chain"
                }
            }
            Network.TON -> {
                amount?.let { params["amount"] = plain(it.movePointRight(TON_DECIMALS)) }
                data.tokenContract?.let { params["jetton"] = it }
                data.message?.let { params["text"] = it }
                "ton://transfer/${data.address}"
            }
            Network.UNKNOWN, Network.EOS -> return data.address
            else -> {
                amount?.let { params["amount"] = plain(it) }
                if (network == Network.SOLANA) data.tokenContract?.let { params["spl-token"] = it }
                data.tag?.let { params[if (network == Network.RIPPLE) "dt" else "memo"] = it }
                "${schemeOf(network)}:${data.address.substringAfter("${schemeOf(network)}:")}"
            }
        }
        if (network != Network.TON) {
            data.label?.let { params["label"] = it }
            data.message?.let { params["message"] = it }
        }
        if (params.isEmpty()) return uri
        return uri + "?" + params.entries.joinToString("&") { (key, value) -> key + "=" + encode(value) }
    }

    /** The URI scheme payments on [network] use. */
    @JvmStatic
    fun schemeOf(network: Network): String = when (network) {
        Network.BTC, Network.BTC_SEGWIT -> "bitcoin"
        Network.LTC_SEGWIT -> "litecoin"
        Network.DOGE -> "dogecoin"
        Network.BCH -> "bitcoincash"
        Network.ETH, Network.EVM -> "ethereum"
        Network.SOLANA -> "solana"
        Network.TON -> "ton"
        Network.TRX -> "tron"
        Network.RIPPLE -> "ripple"
        Network.CARDANO -> "web+cardano"
        Network.XDC -> "xdc"
        Network.EOS, Network.UNKNOWN -> ""
    }

    private fun parseQuery(query: String): Map<String, String> =
        query.split('&').filter { it.isNotEmpty() }.associate { pair ->
            val eq = pair.indexOf('=')
            if (eq < 0) decode(pair).lowercase() to "" else decode(pair.substring(0, eq)).lowercase() to decode(pair.substring(eq + 1))
        }

    private fun decode(text: String): String = URLDecoder.decode(text.replace("+", "%2B"), "UTF-8")

    private fun encode(text: String): String = URLEncoder.encode(text, "UTF-8").replace("+", "%20")

    private fun number(text: String): BigDecimal? = try {
        BigDecimal(text.trim())
    } catch (e: NumberFormatException) {
        null
    }

    /** A valid non-negative amount as a plain decimal; null when [text] is missing or no number. */
    private fun decimal(text: String?): String? = text?.let(::number)?.takeIf { it.signum() >= 0 }?.let(::plain)

    private fun plain(value: BigDecimal): String = value.stripTrailingZeros().toPlainString()
}
