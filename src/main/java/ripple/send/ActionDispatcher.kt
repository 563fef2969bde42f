/*
 * Routes RxJava callbacks through one class: the integer kind fixed at construction selects the
 * branch that accept or apply runs, and target is cast to the type that branch needs. As a
 * Consumer it pushes values into view model state: switch flags, send screen details or list
 * items. As a Function it converts values, for example a rate into a scaled long, API data into
 * AssetEntry lists, requests into Rx types, or a gas price list with one custom price added. A
 * target or value that does not match the branch fails with a ClassCastException.
 */
package ripple.send

import assets.Asset
import asset.AssetEntry
import binding.Bindings
import bitcoin.WpBitcoinGateway
import components.AppComponentImpl
import details.TransactionDetails
import dto.EntryDto
import entry.Entry
import expiry.ExpiryPolicy
import format.TextFormat
import gas.GasPrice
import home.HomeViewModel
import image.AssetImage
import interactor.ProcessInteractor
import io.noone.androidwallet.ui.settings.security.SecurityViewModel
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.rxSingle
import listing.ListViewModel
import loader.DataLoader
import modules.AppModule
import options.OptionsFunction
import picker.PickerViewModel
import pricing.GasPriceType
import providers.ModuleFactory
import rates.Rate
import rates.RateSource
import request.ProcessRequest
import response.ApiResponse
import result.OptionsResult
import app.rx.extensions.RelayExt
import send.SendViewModel
import storage.StorageRepository
import timing.Timings
import toggle.SwitchViewModel

// Each instance performs one of several mappings, selected by kind
class ActionDispatcher(val target: Any?, val kind: Int) : Function<Any?, Any?>, Consumer<Any?> {

    /**
     * Kind 14 matches no numbered branch, so accept and apply both take their else cases.
     */
    constructor(wpBitcoinGateway: WpBitcoinGateway) : this(wpBitcoinGateway, 14)

    /**
     * Kind 5 also matches no numbered branch, so it reaches the else cases with an ExpiryPolicy as
     * target.
     */
    constructor() : this(ExpiryPolicy(Timings.DEFAULT, TimeUnit.MINUTES), 5)

    /**
     * DoubleCheck builds the ModuleFactory product on first use and caches it. Kind 1 reaches the
     * else cases.
     */
    constructor(component: AppComponentImpl, module: AppModule) :
        this(dagger.internal.DoubleCheck.provider(ModuleFactory(module, component.serviceProvider, 0)), 1)

    @Throws(Throwable::class)
    override fun accept(value: Any?) {
        when (kind) {
            3 -> Bindings.update((target as SwitchViewModel).checked, value as Boolean)
            9 -> (target as SecurityViewModel).switchState.update(value as Boolean)
            10 -> {
                val asset = value as Asset
                val viewModel = target as SendViewModel
                val title = asset.title()
                val symbol = asset.symbol()
                val subtitle = asset.subtitle()
                val primaryImage = asset.primaryImage()
                val secondaryImage = asset.secondaryImage()
                val image = AssetImage(asset.chain(), primaryImage, secondaryImage)
                // The format string comes from the view model's resources. It receives the
                // shortened address first and the symbol second.
                val template = viewModel.resources.getString(2131952964)
                val caption = String.format(template, TextFormat.shorten(asset.address(), 0, 7), asset.symbol())
                val description = asset.description()
                val details = TransactionDetails(title, symbol, subtitle, asset.symbol(), caption, image, description)
                Bindings.emit(viewModel.details, details)
                // The amount text is cleared after the new details are emitted, so a newly chosen
                // asset starts with an empty amount.
                Bindings.update(viewModel.amountForm.text, "")
                val form = viewModel.addressForm
                // Restore the last stored value, if any
                val saved = form.settings.store.lastValue.get()
                // Null or empty stored values are skipped, so the address form keeps its current
                // value in those cases.
                if (saved != null && saved.length > 0) {
                    Bindings.publish(form.value, saved)
                }
            }
            else -> Bindings.emit((target as ListViewModel).items, value as List<*>)
        }
    }

    @Throws(Throwable::class)
    override fun apply(value: Any?): Any? = when (kind) {
        // Only the asset's decimals are used. A rate amount of 1.5 with 8 decimals becomes
        // 150000000, and toLong drops any digits still right of the point.
        0 -> {
            val asset = value as Asset
            ((target as RateSource).current() as Rate).amount().movePointRight(asset.decimals()).toLong()
        }
        // Each EntryDto becomes an AssetEntry from its id and its content value and label, in the
        // same order. Empty data gives an empty list.
        4 -> {
            val response = value as ApiResponse<*>
            @Suppress("UNCHECKED_CAST")
            (response.data() as Iterable<EntryDto>).map { from ->
                AssetEntry(from.id(), from.content().value(), from.content().label())
            }
        }
        6 -> {
            val optionsResult = value as OptionsResult
            val viewModel = target as PickerViewModel
            val relay = viewModel.optionsRelay
            RelayExt.firstValue(relay, relay).i(OptionsFunction(2, viewModel, optionsResult))
        }
        // ignoreElement drops the processed value, so only completion or an error passes on.
        7 -> {
            val request = value as ProcessRequest
            (target as ProcessInteractor).processor.process(request).ignoreElement()
        }
        // firstOrError emits the first refresh item, or an error if the stream completes empty.
        8 -> (target as HomeViewModel).refresh.run().firstOrError()
        12 -> {
            @Suppress("UNCHECKED_CAST")
            val (key, entry) = value as Pair<String, Entry>
            (target as StorageRepository).source.put(key, entry)
        }
        // rxSingle runs the suspending load in a coroutine on each subscription and emits its
        // result.
        13 -> rxSingle { (target as DataLoader).load() }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val prices = value as MutableList<GasPrice>
            // The caller's list is changed in place: two prices become three, with the custom
            // price last. Applying this again adds one more.
            prices.add(GasPrice(1, GasPriceType.CUSTOM))
            prices
        }
    }
}
