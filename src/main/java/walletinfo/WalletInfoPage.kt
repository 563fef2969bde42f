package walletinfo

import pages.PagerPage

/** The wallet details' page about the wallet [walletId]: its name, network, balance and address. */
class WalletInfoPage(private val walletId: String) : PagerPage {
    override fun fragment(): WalletInfoFragment = WalletInfoFragment()
    override fun tag(): String = "wallet_info_$walletId"
}
