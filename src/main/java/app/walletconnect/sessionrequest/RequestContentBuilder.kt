package app.walletconnect.sessionrequest

import app.R
import app.wallet.storage.EvmBlockRecord
import app.core.holder.SessionRequestModel
import app.list.ListItem
import app.sync.SessionRequestTextItem
import app.walletconnect.items.RequestFeeItem
import app.walletconnect.items.RequestHeaderItem
import app.walletconnect.items.RequestInfoItem
import com.reown.walletkit.client.WalletKit
import org.json.JSONArray
import org.json.JSONObject
import resources.ResourcesRepository
import we.WcResponseModel
import java.math.BigDecimal
import java.math.BigInteger
import wallet.Wallet

/** The rows of the request screen for [sessionRequestModel]: the dapp, the account, the network, the amount, recipient and fee. */
class RequestContentBuilder(
    val sessionRequestModel: SessionRequestModel,
    val resources: ResourcesRepository
) {

    /** The stored EVM wallets, once the presenter has read them (a chain's coin wallet names its coin). */
    var wallets: List<Wallet> = emptyList()

    fun methodTitle(method: String): String = when (method) {
        "personal_sign", "eth_sign", "solana_signMessage" -> resources.getString(R.string.wc_request_sign_message)
        "eth_signTypedData", "eth_signTypedData_v3", "eth_signTypedData_v4" -> resources.getString(R.string.wc_request_sign_typed_data)
        "eth_sendTransaction" -> resources.getString(R.string.wc_request_send_transaction)
        "eth_signTransaction", "solana_signTransaction" -> resources.getString(R.string.wc_request_sign_transaction)
        else -> method
    }

    fun methodIcon(method: String): Int =
        if (method == "eth_sendTransaction") R.drawable.ic_home_send else R.drawable.misc_ic_wallet_connect

    fun dappItem(isVivid: Boolean): ListItem = RequestInfoItem(
        resources.getString(R.string.wc_request_dapp),
        sessionRequestModel.peerMetaData?.let { it.name.ifEmpty { it.url } }.orEmpty(),
        isVivid
    )

    /** The account of the session on the request's chain ("eip155:1:0x..." gives 0x...), else the one the request names. */
    fun walletItem(isVivid: Boolean): ListItem {
        val chain = sessionRequestModel.chainId
        val account = WalletKit.getListOfActiveSessions()
            .firstOrNull { it.topic == sessionRequestModel.topic }
            ?.namespaces?.values?.flatMap { it.accounts }
            ?.firstOrNull { chain == null || it.startsWith("$chain:") }
        return RequestInfoItem(resources.getString(R.string.wc_request_wallet), account?.substringAfterLast(':') ?: requestAccount(), isVivid)
    }

    /** The account the dapp browser's request (it has no session) names: a transaction's "from", personal_sign's second parameter, else the first. */
    private fun requestAccount(): String {
        val params = JSONArray(sessionRequestModel.request.params)
        return when (sessionRequestModel.request.method) {
            "eth_sendTransaction", "eth_signTransaction" -> params.optJSONObject(0)?.optString("from")
            "personal_sign" -> params.optString(1)
            else -> params.optString(0)
        }.orEmpty()
    }

    fun networkItem(isVivid: Boolean): ListItem? =
        sessionRequestModel.chainId?.let { RequestInfoItem(resources.getString(R.string.wc_request_network), it, isVivid) }

    /** The coin a transaction sends (in the chain's coin, named by its stored coin wallet) and its recipient. */
    fun transferItems(response: WcResponseModel.SendTransactionResponse, isVivid: Boolean): List<ListItem> {
        val transaction = JSONObject(response.transaction)
        val value = BigDecimal(quantity(transaction.optString("value").ifEmpty { "0" })).movePointLeft(18).stripTrailingZeros().toPlainString()
        val coin = wallets.firstOrNull { it is EvmBlockRecord && it.chainId == response.chainId }?.shortName
        return listOf(
            RequestInfoItem(resources.getString(R.string.wc_request_amount), listOfNotNull(value, coin).joinToString(" "), isVivid),
            RequestInfoItem(resources.getString(R.string.wc_request_to), transaction.optString("to"), isVivid)
        )
    }

    /** The most the transaction may cost (gas times gas price, in the chain's coin), as its send pays it (the node prices what the dapp left out). */
    fun feeItem(response: WcResponseModel, isVivid: Boolean): ListItem? {
        if (response !is WcResponseModel.SendTransactionResponse) return null
        val transaction = JSONObject(response.transaction)
        val gas = transaction.optString("gas").ifEmpty { transaction.optString("gasLimit") }
        val price = transaction.optString("gasPrice").ifEmpty { transaction.optString("maxFeePerGas") }
        if (gas.isEmpty() || price.isEmpty()) return null
        val wei = quantity(gas).multiply(quantity(price))
        return RequestFeeItem(BigDecimal(wei).movePointLeft(18).stripTrailingZeros().toPlainString(), isVivid, false, false)
    }

    /** What the screen shows for a request the wallet can't answer. */
    fun defaultContent(): List<ListItem> = listOf(
        RequestHeaderItem.RequestAddressItem(methodTitle(sessionRequestModel.request.method), methodIcon(sessionRequestModel.request.method)),
        dappItem(isVivid = true),
        SessionRequestTextItem(resources.getString(R.string.wc_request_unsupported))
    )

    /** The request could not be answered ([error]'s message when there is one). */
    fun errorViewModel(error: Throwable?): WcRequestViewModel = WcRequestViewModel(
        listOf(
            RequestHeaderItem.RequestTitleItem(resources.getString(R.string.wc_request_failed)),
            dappItem(isVivid = false),
            SessionRequestTextItem(error?.message ?: resources.getString(R.string.wc_request_failed_text))
        ),
        RequestViewState.Error
    )

    /** A JSON-RPC quantity: 0x-hex or decimal. */
    private fun quantity(value: String): BigInteger =
        if (value.startsWith("0x")) BigInteger(value.substring(2), 16) else BigInteger(value)
}
