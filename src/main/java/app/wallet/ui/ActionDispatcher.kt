/*
 * Routes calls from several Rx callback interfaces through one object: the integer kind picks a
 * branch, and payload is cast to whatever that branch needs, usually a view model or service. The
 * one-argument apply turns its input into a reactive result or wrapper, and accept pushes a value
 * into a relay or view model. The two-argument and three-argument apply build alert screen state
 * and payment method rows from optional values. No branch checks the payload type before casting,
 * so a dispatcher whose payload does not match its kind fails with ClassCastException when called.
 */
package app.wallet.ui

import accountlist.AccountListViewModel
import accounts.AccountInteractor
import accounts.AccountSingleBlock
import adapters.EntityInsertAdapter
import alertitems.AlertHeaderItem
import alertitems.AlertOptions
import alertitems.AlertScreenState
import alertitems.AmountItem
import alertitems.SectionItem
import alertitems.SectionStyle
import alerts.AlertDetailsViewModel
import android.content.Context
import assetdetails.AssetDetailsViewModel
import assetdetails.DetailsMapper
import assets.Asset
import catalog.ProviderGroup
import channels.EventChannels
import clocks.TimeSources
import common.OptionalValue
import common.UiEvent
import converters.ValueConverters
import coordination.SyncCoordinator
import deferred.DeferredProvider
import details.DetailsViewModel
import domain.Account
import streams.Streams as ErrorMapper
import flows.FlowViewModel
import flowstates.FlowState
import functions.MapFunction
import functions.PairFunction
import functions.TripleFunction
import app.rx.functions.ValueConsumer
import images.IconSource
import injection.ValueSource
import instances.InstanceHolder
import io.noone.androidwallet.data.database.AppDatabase_Impl
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import items.DefaultSuppliers
import items.ItemViewModel
import kotlinx.coroutines.rx3.rxSingle
import labels.AssetLabels
import lambdas.SharedFunctions
import app.list.ListItem
import lookup.LookupCall
import lookupui.LookupViewModel
import app.alerts.Alert
import operations.OperationWrapper
import paymentmapping.PaymentMethodFactory
import paymentmapping.PaymentMethodOrder
import payments.CountryOption
import payments.PaymentMethod
import payments.PaymentMethodRow
import payments.SelectedMethod
import platform.UptimeSource
import providers.InstanceSource
import relay.ValueRelay
import results.ResultViewModel
import search.SearchViewModel
import sessions.SessionEvent
import sessions.SessionEventTransformer
import singles.CallableSingle
import app.database.dao.ConfigurableStatement
import streams.ObservableToSingle
import app.swap3.SwapController
import sync.SyncItem
import telemetry.EventPriority
import telemetry.PayloadEncoding
import telemetry.TelemetryChannelFactory
import telemetry.TelemetryEvent
import types.ItemType
import zippers.DetailsZipper

/**
 * Shared implementation behind several small callbacks: [kind] selects the
 * behaviour and [payload] carries the value it works on.
 */
class ActionDispatcher : InstanceSource,
    MapFunction,
    ValueConsumer<Any?>,
    PairFunction,
    TripleFunction,
    ValueSource {

    /**
     * Selects the branch in apply and accept; a kind not matched there falls through to the else
     * branch of that method.
     */
    val kind: Int
    /**
     * Untyped; each branch casts it to its own expected type, so kind and payload must be chosen
     * together.
     */
    val payload: Any?

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    constructor(type: ItemType) {
        kind = 6
        payload = type
    }

    /**
     * Payload is a lazily computed value; getBytes forces it on first call and expects it to be a
     * ByteArray.
     */
    constructor(raw: String) {
        kind = 3
        payload = lazy(SharedFunctions(this, 0))
    }

    /**
     * Kind 20 stores a fresh ValueConverters as payload; the adapter and statement are constructed
     * with this dispatcher and the database but are not kept in any field.
     */
    constructor(database: AppDatabase_Impl) {
        kind = 20
        payload = ValueConverters()
        EntityInsertAdapter(this, database, 1)
        ConfigurableStatement(database, 2)
    }

    /**
     * Builds the alert detail screen: first is the optional selected alert and second the alert
     * options, and both must be non-null because each is asserted with !!. Payload must be an
     * AlertDetailsViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any?, second: Any?): Any {
        val selectedAlert = first as OptionalValue<*>
        val options = second as AlertOptions?
        val viewModel = payload as AlertDetailsViewModel
        val screenMapper = viewModel.screenMapper
        val alert = selectedAlert.value!! as Alert
        val extraItems: List<ListItem> = viewModel.optionsMapper.toItems(options!!)
        // Text typed in the amount field, which is preferred over the target price below when it
        // is not blank.
        val typedAmount: String = viewModel.form.amountInput.currentText()
        val assets = alert.assets
        val size = assets.size
        val resources = screenMapper.resources
        // One asset uses a singular title; otherwise the count is formatted in, so three assets
        // give a title formatted with 3, and an empty list takes this branch with 0.
        val title = if (size == 1) resources.getString(2131951994)
        else String.format(resources.getString(2131951995), size)
        val subtitle = assets.joinToString(", ", transform = AssetLabels(2) as (Asset) -> CharSequence)
        // Icons of at most the first three assets.
        val icons = ArrayList<IconSource>()
        // The loop stops when the list runs out or after index 2, so five assets yield three icons
        // and one asset yields one.
        var index = 0
        while (true) {
            val asset = assets.getOrNull(index) ?: break
            icons.add(IconSource(asset.iconUrl, asset.fallbackIconUrl))
            if (index == 2) {
                break
            }
            index++
        }
        val header = AlertHeaderItem(title, subtitle, icons)
        val section = SectionItem(resources.getString(2131952000))
        val target = alert.target
        val price = target.price
        // A blank input such as spaces falls back to the price as a plain string, whereas "12" is
        // kept as typed.
        val amount = (if (typedAmount.isBlank()) null else typedAmount) ?: price.toPlainString()
        val rate = screenMapper.rateFormatter.invoke(price)
        val items = mutableListOf<ListItem>(
            header,
            section,
            AmountItem(amount, target.currencyCode, rate),
            *extraItems.toTypedArray(),
        )
        // The options heading exists only when the options mapper produced at least one extra
        // item.
        val optionsSection = extraItems.takeIf { it.isNotEmpty() }?.let {
            SectionItem(resources.getString(2131951998), "", SectionStyle.NONE)
        }
        if (optionsSection != null) {
            // Index 3 places the heading after the amount row and before the extras, so with two
            // extras the list is header, section, amount, options heading, extra, extra.
            items.add(3, optionsSection)
        }
        // The screen state carries the price via toString together with the assembled rows.
        return AlertScreenState(price.toString(), items)
    }

    override fun apply(value: Any?): Any {
        return when (kind) {
            1 -> {
                val account = value as Account
                // Wraps the interactor's block for this account in an Rx Single through rxSingle.
                rxSingle(block = AccountSingleBlock(payload as AccountInteractor, account, null))
            }

            2 -> {
                val viewModel = payload as DetailsViewModel
                val textRelay: ValueRelay<String> = viewModel.state.textRelay
                val textSingle = ErrorMapper.firstOf(textRelay, textRelay)
                val changes = viewModel.state.observeChanges()
                // Single.zip emits only after both the text single and the converted state changes
                // have emitted, then combines them with DetailsZipper bound to this view model.
                Single.zip(textSingle, ObservableToSingle(changes), DetailsZipper(viewModel, 1))
            }

            5 -> {
                val item = value as SyncItem
                val operation = (payload as SyncCoordinator).repository.save(item)
                OperationWrapper(operation)
            }

            8 -> {
                val option = value as OptionalValue<*>
                val fallback = DefaultSuppliers(0)
                // fold receives a mapping bound to the view model and a default supplier; its
                // outcome must be a SingleSource or the cast fails.
                option.fold(SharedFunctions(payload as ItemViewModel, 5), fallback) as SingleSource<*>
            }

            // Ignores value and always emits the stored event.
            11 -> Single.just(payload as UiEvent)

            14 -> {
                val query = value as String
                val service = (payload as LookupViewModel).service
                val call = LookupCall(query, service)
                // Wraps the query and the view model's service in a CallableSingle.
                CallableSingle(call)
            }

            17 -> {
                val asset = value as Asset
                (payload as AssetDetailsViewModel).repository.loadDetails(asset).flatMap(DetailsMapper.INSTANCE)
            }

            else -> {
                // Any kind not listed above lands here and expects an AccountListViewModel
                // payload; value is ignored.
                val accountRelay: ValueRelay<Account> = (payload as AccountListViewModel).store.accountRelay
                ErrorMapper.firstOf(accountRelay, accountRelay)
            }
        }
    }

    fun getBytes(): ByteArray {
        // Forces the lazy built in the String constructor; payloads of other kinds fail the cast.
        return (payload as Lazy<*>).value as ByteArray
    }

    /**
     * Pushes value into a relay or view model chosen by kind; unmatched kinds take the else
     * branch.
     */
    override fun accept(value: Any?) {
        when (kind) {
            7 -> {
                val model = value as OptionalValue<*>
                // Empty optionals are dropped, so only present values reach the event channel.
                if (model.isPresent) {
                    val events = (payload as ResultViewModel).events
                    EventChannels.emit(events, model.value!!)
                }
            }

            9 -> {
                val viewModel = payload as FlowViewModel
                // A completed flow is finished; any other state triggers a retry.
                if (viewModel.state is FlowState.Completed) {
                    FlowViewModel.complete(viewModel)
                } else {
                    viewModel.retry()
                }
            }

            10 -> {
                val query = value as String
                (payload as SearchViewModel).queryRelay.accept(query)
            }

            13 -> {
                val event = value as UiEvent
                (payload as SwapController).eventRelay.accept(event)
            }

            else -> {
                // The else branch expects a Boolean toggle and a BaseSettingsViewModel payload.
                val enabled = value as Boolean
                (payload as BaseSettingsViewModel).switchRelay.accept(enabled)
            }
        }
    }

    fun getLabel(): String {
        throw NullPointerException()
    }

    /**
     * Resolves the channel factory from the deferred provider on every call, creates a JSON
     * channel whose transformer is bound to this dispatcher, and sends the event at default
     * priority with ErrorMapper(0) as the second send argument.
     */
    fun sendSessionEvent(event: SessionEvent) {
        ((payload as DeferredProvider<*>).get() as TelemetryChannelFactory)
            .createChannel("FIREBASE_APPQUALITY_SESSION", PayloadEncoding("json"), SessionEventTransformer(this))
            .send(TelemetryEvent(event, EventPriority.DEFAULT, null), ErrorMapper(0))
    }

    /**
     * Builds payment method rows from optional groups, selection and country; when groups are
     * absent the result is an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any?, second: Any?, third: Any?): Any {
        val methodGroups = first as OptionalValue<*>
        val selectedPaymentMethod = second as OptionalValue<*>
        val selectedCountry = third as OptionalValue<*>
        val groups = methodGroups.value as List<*>?
        val selectedMethod = selectedPaymentMethod.value as SelectedMethod?
        val countryOption = selectedCountry.value as CountryOption?
        val rows = ArrayList<Any>()
        if (groups != null) {
            // The flag URL serves as both main and fallback icon; without a country no icon is
            // passed.
            val countryIcon = countryOption?.country?.let { IconSource(it.flagUrl, it.flagUrl) }
            // Methods from all groups are flattened and deduplicated by equality before mapping,
            // so a method listed in two groups gives one row; rows are then sorted by
            // PaymentMethodOrder.
            val methodRows = (groups as List<ProviderGroup>)
                .flatMap { it.methods }
                .distinct()
                .map { PaymentMethodFactory.create(it, countryIcon) }
                .sortedWith(PaymentMethodOrder(0))
                .map {
                    if (it is PaymentMethod.Grouped) {
                        // Grouped methods become nested rows, and a row is marked selected when
                        // its method equals the selected one.
                        PaymentMethodRow.Nested(it.details, selectedMethod?.method == it)
                    } else {
                        PaymentMethodRow.Plain(it, selectedMethod?.method == it)
                    }
                }
            rows.addAll(methodRows)
        }
        return rows
    }

    /**
     * Builds a new ContextFactory on each call from the held context and fresh time sources.
     */
    override fun get(): Any {
        val context = (payload as InstanceHolder).instance as Context
        val wallClock = TimeSources(0)
        val uptime = UptimeSource()
        return ContextFactory(context, wallClock, uptime)
    }
}
