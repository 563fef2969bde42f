/*
 * One class serves as an RxJava Function, Consumer and Predicate, and the kind passed with the
 * receiver picks its behaviour. Each branch casts the untyped receiver to the object it acts on,
 * so a mismatched receiver and kind fails with ClassCastException only when called. The capacity
 * constructor makes it a list accumulator that add2 and addAll fill. apply maps values for
 * presenters and repositories, accept pushes results into presenter state, and test checks a
 * session.
 */
package app.bottomnav

import app.adapter.ItemsAdapter
import app.callbacks.DeleteResultConsumer
import app.callbacks.QrDataMapper
import app.common.CapturingCallback
import app.common.ListPresenter
import app.confirm.ConfirmPresenter
import app.database.TransactionEntity
import app.events2.ScreenEvent
import app.filters.FilterUtils
import app.inbox.InboxPresenter
import inbox.model.DeletingItemModel
import app.inbox.ui.ListEntry
import app.main.MainPresenter
import wallet.Wallet
import app.notifications.Message
import common.OptionalValue
import app.optional.Trigger
import app.payment.PaymentPresenter
import base.BasePresenter
import app.preview.PaymentPreview
import relays.RelayUtils
import app.rx.combine.observeOnIoSingle
import app.rx.combine.observeOnMainFlowable
import app.scan.QrScanPresenter
import app.screens.TransactionListPresenter
import app.send.SendPresenter
import settings.SettingsDataSource
import app.state.Emitters
import app.sync.MessageProcessor
import app.sync.TransactionRepository
import app.transactions.TransactionsPresenter
import app.transactions.model.TransactionPage
import app.transfer.SwitchHandlerS
import app.views.ListViews
import app.walletdetails.WalletDetailsPresenter
import io.noone.androidwallet.ui.settings.general.GeneralSettingsViewModel
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

@Suppress("UNCHECKED_CAST")
class ActionAdapter(
    private val receiver: Any?,
    private val kind: Int
) : Function<Any?, Any?>, Consumer<Any?>, Predicate<Any?> {

    /**
     * Makes an empty list with that initial capacity the receiver, so only add2 and addAll fit
     * such an instance; the capacity presizes storage and does not cap the size.
     */
    constructor(capacity: Int) : this(ArrayList<Any?>(capacity), 12)

    fun applyAsync(input: Any?) = G.m_2.c((receiver as o.a_2<Any?, Any?>).apply(input))

    override fun apply(obj: Any?): Any? {
        // Kinds other than 0, 1, 10 and 13 all reach the else branch, which treats the receiver as
        // a TransactionRepository.
        return when (kind) {
            0 -> {
                val processor = receiver as MessageProcessor
                processor.store.handle(obj as Message)
            }
            1 -> {
                // Picks the first wallet whose id equals the screen's walletId; if none matches,
                // first throws NoSuchElementException, which ends the stream with an error.
                val presenter = receiver as WalletDetailsPresenter
                (obj as List<Wallet>).first { it.id() == presenter.args.walletId }
            }
            10 -> {
                val dataFromQr = obj as String
                val relay = (receiver as QrScanPresenter).scanEnabled
                RelayUtils.firstValue(relay, relay).i(QrDataMapper(dataFromQr, 6))
            }
            13 -> {
                val trigger = obj as Trigger
                val presenter = receiver as SendPresenter
                val relay = presenter.walletState.selectedWallet
                RelayUtils.firstValue(relay, relay).i(CapturingCallback(7, presenter, trigger))
            }
            else -> {
                // Maps each entity through the repository's mapper, keeping order and size; an
                // empty list gives an empty list.
                val repository = receiver as TransactionRepository
                (obj as List<TransactionEntity>).map { repository.mapper.map(it) }
            }
        }
    }

    fun add2(element: Any?) {
        (receiver as ArrayList<Any?>).add(element)
    }

    fun addAll(elements: Any?) {
        if (elements == null) {
            return
        }
        val list = receiver as ArrayList<Any?>
        // Collection is tested before Iterable because every Collection is also Iterable, so
        // collections take the bulk addAll path, not the item-by-item loop.
        when (elements) {
            is Array<*> -> {
                if (elements.isNotEmpty()) {
                    // Grows the backing array once: adding a 3-element array to a 2-element list
                    // reserves 5 slots before copying.
                    list.ensureCapacity(list.size + elements.size)
                    list.addAll(elements)
                }
            }
            is Collection<*> -> list.addAll(elements)
            is Iterable<*> -> for (item in elements) {
                list.add(item)
            }
            is Iterator<*> -> while (elements.hasNext()) {
                list.add(elements.next())
            }
            else -> throw UnsupportedOperationException("Don't know how to spread " + elements.javaClass)
        }
    }

    override fun accept(nav: Any?) {
        when (kind) {
            3 -> (receiver as ListPresenter).state.loading = false
            4 -> (receiver as GeneralSettingsViewModel).items.submit(nav as List<Any?>)
            5 -> Emitters.send((receiver as MainPresenter).openScreenCommand, nav as ScreenEvent)
            6 -> (receiver as SwitchHandlerS).invoke(nav as String)
            7 -> {
                val id = nav as String
                val presenter = receiver as InboxPresenter
                // A null index means the id is not in the list; the local removal is skipped, but
                // the repository delete below still runs.
                val index = presenter.indexOf().invoke(id)
                if (index != null) {
                    val adapter: ItemsAdapter = presenter.adapter
                    presenter.pendingDeletions.add(
                        DeletingItemModel(id, index, adapter.items[index] as ListEntry)
                    )
                    val items = adapter.items
                    if (items.getOrNull(index) != null) {
                        items.removeAt(index)
                    }
                    val listener = adapter.listener
                    // Removing the last item, as when a one-item list drops to zero, switches the
                    // adapter to its empty state and tells the listener to stop loading and show
                    // empty; otherwise the shorter list is resubmitted.
                    if (items.isEmpty()) {
                        adapter.state = adapter.EmptyState()
                        items.clear()
                        ListViews.reset(listener)
                        listener.setLoading(false)
                        listener.setEmpty(true)
                    } else {
                        listener.submit(items, true)
                    }
                }
                // The delete runs on the io scheduler and delivers on main; success goes to
                // DeleteResultConsumer, failure to CapturingCallback with the id, and the
                // presenter's disposables own the subscription.
                val disposable = presenter.repository.delete(id)
                    .observeOnIoSingle()
                    .observeOnMainFlowable()
                    .subscribe(DeleteResultConsumer(presenter, 11), CapturingCallback(2, presenter, id))
                presenter.disposables.add(disposable)
            }
            8 -> {
                val preview = nav as OptionalValue<*>
                val presenter = receiver as PaymentPresenter
                // An absent preview leaves the form and wallet untouched, but loading is switched
                // off either way.
                if (preview.isPresent) {
                    val data = preview.value!! as PaymentPreview
                    val comment = data.details.comment
                    Emitters.update(presenter.form.comment, comment ?: "")
                    val selector = presenter.dalreNor
                    selector.selectedWallet.accept(data.wallet)
                    presenter.recipientRelay.accept(data.recipient)
                }
                presenter.loadingRelay.accept(false)
            }
            9 -> BasePresenter.signal((receiver as ConfirmPresenter).closeCommand)
            else -> {
                val page = nav as TransactionPage
                val presenter: TransactionListPresenter = receiver as TransactionsPresenter
                // The total is pushed only while a filter is active; the items are replaced on
                // every page.
                if (FilterUtils.isActive(presenter.header.filter.value())) {
                    Emitters.push(presenter.header.total, page.total)
                }
                Emitters.update(presenter.items, page.items)
            }
        }
    }

    /**
     * Passes values only while the session is not active; the argument itself is ignored.
     */
    override fun test(obj: Any?): Boolean {
        return !(receiver as SettingsDataSource).session.isActive()
    }

}
