// Stand-in for WalletKit's internal pairing error callback, which the app calls under its minified
// name j_2: a core error reaches the wallet as a WalletKit error.
package com.reown.walletkit.client

import com.reown.android.Core

class j_2(private val onError: (Wallet.Model.Error) -> Any?) : (Core.Model.Error) -> Unit {
    override fun invoke(error: Core.Model.Error) {
        onError(Wallet.Model.Error(error.throwable))
    }
}
