package history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository2.HistoryRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.asObservable
import wallets.WalletsRepository

/**
 * The transaction history list: the stored transactions ([history]) and the wallets they belong
 * to ([wallets]), shown as [entries]: the header ([headerFactory]), the transaction rows
 * ([transactionsMapper]) and the wallets section ([walletsMapper]). [reload] loads them again;
 * [loading] is true while a load runs.
 */
class HistoryViewModel(
    private val history: HistoryRepository,
    private val wallets: WalletsRepository,
    val headerFactory: () -> Any,
    val transactionsMapper: (List<*>) -> List<Any>,
    val walletsMapper: (List<*>) -> List<Any>
) : ViewModel() {

    /** The rows of the list, in order. */
    val entries = MutableLiveData<List<*>>(emptyList<Any>())

    /** Whether a load runs. */
    val loading = MutableLiveData(false)

    /** Maps a page of transactions to the list's rows: the header, then the transactions. */
    val itemMapper = ItemMapper(this)

    private var load: Disposable? = null

    init {
        reload()
    }

    /** Loads the transactions and the wallets again; a load still running is dropped. */
    fun reload() {
        load?.dispose()
        val transactions = history.observeHistory().asObservable()
        val walletLists = wallets.observeWallets().toObservable()
        load = Observable.combineLatest(transactions, walletLists) { txs, list ->
            itemMapper.map(txs) + walletsMapper(list)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(OnSubscribeConsumer(this))
            .subscribe(
                { rows ->
                    entries.value = rows
                    loading.value = false
                },
                { loading.value = false }
            )
    }

    override fun onCleared() {
        load?.dispose()
    }

    class ItemMapper(private val viewModel: HistoryViewModel) {
        fun map(transactions: List<*>): List<Any> =
            listOf(viewModel.headerFactory()) + viewModel.transactionsMapper(transactions)
    }

    /** Marks the list loading when a load is subscribed. */
    class OnSubscribeConsumer(private val viewModel: HistoryViewModel) : Consumer<Disposable> {
        override fun accept(disposable: Disposable) {
            viewModel.loading.postValue(true)
        }
    }

    companion object {
        @JvmStatic
        fun reload(viewModel: HistoryViewModel) = viewModel.reload()
    }
}
