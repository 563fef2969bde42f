package app.assets.actions

import com.jakewharton.rxrelay3.PublishRelay

/** The actions offered on an asset; [updates] asks the asset's data to be loaded again. */
class AssetActionsViewModel {
    val updates: PublishRelay<Unit> = PublishRelay.create()
}
