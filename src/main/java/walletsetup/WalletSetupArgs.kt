package walletsetup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The wallet setup screen's arguments ("ARGS"): what it does, and for which wallet when it exists. */
@Parcelize
data class WalletSetupArgs(val setupType: WalletSetupType, val walletId: String?) : Parcelable
