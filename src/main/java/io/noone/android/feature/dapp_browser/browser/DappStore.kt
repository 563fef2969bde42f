package io.noone.android.feature.dapp_browser.browser

import android.content.SharedPreferences

/**
 * What the dapp browser keeps for each dapp in [prefs]: whether it is connected
 * ("connection_status_<id>") and its chain ("chain_id_<id>", 0x-hex); [cache] and [chainCache]
 * hold what has been read or written, by the same keys.
 */
class DappStore(val prefs: SharedPreferences) {

    val cache = HashMap<String, Boolean>()

    val chainCache = HashMap<String, String>()

    /** The dapp [id] has been given the wallet's accounts. */
    fun connect(id: String) {
        val key = "connection_status_$id"
        prefs.edit().putBoolean(key, true).apply()
        cache[key] = true
    }

    /** The dapp [id] switched to the chain [chainId]. */
    fun setChain(id: String, chainId: String) {
        val key = "chain_id_$id"
        prefs.edit().putString(key, chainId).apply()
        chainCache[key] = chainId
    }
}
