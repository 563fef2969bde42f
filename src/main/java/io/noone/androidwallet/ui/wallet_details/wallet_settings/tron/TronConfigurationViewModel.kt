/*
 * Screen state for Tron settings. The launch bundle is exposed lazily as configArgs, and an events
 * loader sits beside the toggle state. The gateway and settings come from the app component.
 */
package io.noone.androidwallet.ui.wallet_details.wallet_settings.tron

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import datastore.DataStoreGateway
import io.noone.androidwallet.App
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import app.util.LazyFactory
import livedata.LoaderMapper
import settings.TronSettings

class TronConfigurationViewModel(args: Bundle) : BaseViewModel(args) {

    private val dataStoreGateway: DataStoreGateway = App.appComponent.accountLinker
    private val tronSettings: TronSettings = App.appComponent.tronSettings
    val configArgs: Lazy<Bundle> = LazyFactory.create { args }

    /**
     * Seeded once when the view model is created; later changes to the stored Tron flag do not
     * reach this LiveData on their own.
     */
    val isEnabled = MutableLiveData(dataStoreGateway.isTronEnabled)
    val events = LoaderMapper<Unit>()

}
