package resources

import app.repository2.SelectedWalletSource
import data.Option
import io.reactivex.rxjava3.core.Observable
import javax.inject.Provider
import kotlinx.coroutines.rx3.rxSingle
import selection.WalletsState
import wallets.WalletsRepository

/** The user's wallets for the wallets selector, by their order, with the one the app has selected. */
class WalletSource(
    private val wallets: Provider<WalletsRepository>,
    private val selected: SelectedWalletSource
) {
    /** The wallets, again whenever they change. */
    fun observe(): Observable<Option<WalletsState>> =
        wallets.get().observeWallets().toObservable().concatMapSingle { list ->
            rxSingle { selected.getSelectedWalletId() }.map { id ->
                Option(WalletsState(WalletsState.Payload(list.sortedBy { it.sorting }, id.ifEmpty { null })))
            }
        }
}
