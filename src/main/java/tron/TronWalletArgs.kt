package tron

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the Tron wallet screen is opened with (argument "args_wallet"): the Tron wallet's id. */
@Parcelize
data class TronWalletArgs(val walletId: String) : Parcelable
