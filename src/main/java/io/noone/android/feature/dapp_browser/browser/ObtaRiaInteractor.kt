package io.noone.android.feature.dapp_browser.browser

/** The dapp browser's data: what it keeps for each dapp ([store]). */
class ObtaRiaInteractor(val store: DappStore)
