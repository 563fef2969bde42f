// Stand-in for WalletKit's internal pairing success callback, which the app calls under its
// minified name i_2: when the core client has paired, it reports the wallet's pair parameters.
package com.reown.walletkit.client

import com.reown.android.Core

class i_2(private val onSuccess: (Wallet.Params.Pair) -> Any?, private val params: Wallet.Params.Pair) : (Core.Params.Pair) -> Unit {
    override fun invoke(pair: Core.Params.Pair) {
        onSuccess(params)
    }
}
