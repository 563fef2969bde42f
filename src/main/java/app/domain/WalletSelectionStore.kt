package app.domain

import com.jakewharton.rxrelay3.BehaviorRelay

/**
 * The asset chosen for the coin a screen shows: [selectedAssetRelay] takes the chosen asset's id
 * and gives the latest one to each new observer.
 */
class WalletSelectionStore {
    val selectedAssetRelay: BehaviorRelay<String> = BehaviorRelay.create()
}
