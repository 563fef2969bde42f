package testing

import io.noone.androidwallet.App

/** The server's answers the price-alert and market screens share: market coins and price alerts. */
object MarketJson {

    /** The market list, in US dollars: Bitcoin on one network, Tether on two. */
    const val COINS = """{"data":[
        {"id":"bitcoin","name":"Bitcoin","symbol":"BTC","price":"60000","price_change_24h":"2.5","asset_codes":["btc"]},
        {"id":"tether","name":"Tether","symbol":"USDT","price":"1","price_change_24h":"-0.01","asset_codes":["usdt_erc20","usdt_trc20"]}],
        "total":2}"""

    /** A price alert as the server gives it. */
    fun alert(id: String, asset: String, target: String, starting: Double, wallet: String, push: Boolean, createdAt: String) =
        """{"notifications":{"push":$push},"_id":"$id","asset":"$asset","target_price":"$target","starting_price":$starting,
            "wallet_id":"$wallet","createdAt":"$createdAt","updatedAt":"$createdAt","fiat":"USD"}"""

    /** One page holding all of [alerts]. */
    fun page(vararg alerts: String) =
        """{"rows":[${alerts.joinToString(",")}],"total":${alerts.size},"page":1,"pageSize":1000,"totalPages":1}"""

    /** Makes [walletId] the wallet the app has selected. */
    fun selectWallet(walletId: String) {
        App.appComponent.preferencesProvider.get().edit().putString("selected_wallet_id", walletId).commit()
    }
}
