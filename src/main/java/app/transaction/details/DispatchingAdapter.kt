/*
 * Packs many reactive callbacks and a declaration visitor into one class keyed by caseId, casting
 * the payload per branch at run time. apply builds singles for transaction details, collectibles,
 * mnemonic restore, sync state and storage, or maps rate and fiat lists, and some branches chain
 * into CaseDispatcher or DelegatingHandler. accept updates states or starts an approval.
 * apply(first, second) and combine ignore caseId. The visitor, used with the DeclarationContainer
 * constructor, turns functions, getters, setters, constructors and properties into references
 * bound to that container and returns null for other declarations.
 */
package app.transaction.details

import api.LinkResponse
import approve.ApproveErrorConsumer
import approve.ApproveResultConsumer
import exchange.approve.ApproveViewModel
import app.assetdetail.AssetDetailViewModel
import assets.AssetRate
import assets.AssetWithAppearance
import balances.Balance
import presentation.Presenter
import app.bottomnav.BottomNavigationBase
import collectibles.Collectible
import collectibles.NftCollectible
import completables.CompletableSingle
import currency.Rate
import declarations.ClassDeclaration
import declarations.ConstructorDeclaration
import declarations.GetterDeclaration
import declarations.ModuleDeclaration
import declarations.PackageFragmentDeclaration
import declarations.PackageViewDeclaration
import declarations.PropertyDeclaration
import declarations.ReceiverParameterDeclaration
import declarations.SetterDeclaration
import declarations.TypeAliasDeclaration
import declarations.TypeParameterDeclaration
import declarations.ValueParameterDeclaration
import descriptors.DescriptorVisitor
import descriptors.FunctionDeclaration
import app.wallet10.FeeEstimator
import common.EventWrapper
import app.evm.EvmWallet
import evm.Gas
import fiat.Fiat
import func.ThrowingBiFunction
import func.ThrowingConsumer
import func.ThrowingFunction
import func.ThrowingFunction4
import io.reactivex.rxjava3.core.Single
import mappers.WalletItemMapper
import mapping.Result
import maybes.MaybeSingle
import mnemonic.MnemonicHolder
import mnemonic.MnemonicMapper
import nfts.CollectibleInteractor
import app.ui.flows.TransactionPreviewPm
import rates.RatesResponse
import reflection.DeclarationContainer
import reflection.FunctionReference
import reflection.MutablePropertyRef0
import reflection.MutablePropertyRef1
import reflection.MutablePropertyRef2
import reflection.PropertyRef0
import reflection.PropertyRef1
import reflection.PropertyRef2
import reflection.ReflectionError
import search.SearchPm
import storage.Repo
import streams.FirstSingle
import sync.SyncProgress
import transfers.ContactsSaver
import app.rx.combine.RxUtils
import java.math.BigDecimal

open class DispatchingAdapter(@JvmField val payload: Any, @JvmField val caseId: Int) : ThrowingFunction<Any, Any>,
    ThrowingConsumer<Any>, DescriptorVisitor<Any?, Any?>, ThrowingFunction4<Any, Any, Any, Any, Any>, ThrowingBiFunction<Any, Any, Any> {

    /**
     * Fixes caseId 13; the container becomes the payload that every reference built by the visitor
     * methods is bound to.
     */
    constructor(container: DeclarationContainer) : this(container, 13)

    /**
     * Any caseId without a branch, including 1, 11, 12 and 13, falls to the else branch that marks
     * fiats.
     */
    override fun apply(value: Any): Any {
        when (caseId) {
            // Zips a FirstSingle over the events, after p with TruthyPredicate, with a FirstSingle
            // over the wallets; DelegatingHandler then receives the two values as event and
            // wallet.
            0 -> {
                val model = payload as BaseTxDetailsPm
                val presentEvents = model.walletState.events().p(TruthyPredicate)
                val firstEvent = FirstSingle(presentEvents)
                val wallets = model.walletState.wallets()
                return RxUtils.zip(firstEvent, FirstSingle(wallets), DelegatingHandler(model))
            }
            2 -> {
                val collectible = value as Collectible
                // Only NftCollectible is supported; any other Collectible throws
                // IllegalStateException instead of loading details.
                if (collectible !is NftCollectible) {
                    throw IllegalStateException("not supported yet")
                }
                return (payload as CollectibleInteractor).detailsLoader.load(collectible)
            }
            3 -> {
                val stored = (value as EventWrapper<*>).value
                // A present mnemonic is passed on as it is; an empty wrapper reads seed storage,
                // maps it with MnemonicMapper and hands it to CaseDispatcher case 3, which starts
                // and stores the restore task.
                val single = if (stored == null) {
                    val holder = payload as MnemonicHolder
                    val saved = holder.seedStorage.read()
                    MaybeSingle(saved).i(MnemonicMapper).i(CaseDispatcher(holder, 3))
                } else {
                    Single.just(stored)
                }
                return single
            }
            4 -> {
                // The sync progress rides along as the payload of CaseDispatcher case 4, which
                // pairs it with the selected wallet in a WalletSyncState.
                val syncProgress = value as SyncProgress
                val selected = (payload as AssetDetailViewModel).walletRepository.selectedWallet()
                return FirstSingle(selected).i(CaseDispatcher(syncProgress, 4))
            }
            5 -> {
                return (payload as Repo).save(value as List<*>)
            }
            6 -> {
                val url = (value as LinkResponse).url()
                return if (url != null) EventWrapper(url) else EventWrapper(null)
            }
            7 -> {
                // Items without a currency or symbol are dropped, and a missing rate or change
                // becomes zero. Example: currency USD, symbol $, rate null and change 0.5 give
                // Rate(USD, $, 0, 0.5), while an item with a null symbol adds nothing.
                val response = value as RatesResponse
                val list = ArrayList<Rate>()
                for (item in response.items()) {
                    if (item.currency() != null && item.symbol() != null) {
                        val currency = item.currency()
                        val symbol = item.symbol()
                        val rate = item.rate() ?: BigDecimal.ZERO
                        val change = item.change() ?: BigDecimal.ZERO
                        list.add(Rate(currency, symbol, rate, change))
                    }
                }
                return list.toList()
            }
            8 -> {
                // A non-asset element throws ClassCastException and fails the whole mapping.
                return (value as List<*>).map { Result.from(it as AssetWithAppearance) }
            }
            9 -> {
                val contactsDao = (payload as ContactsSaver).contactsDao
                val completable = contactsDao.insertAll(value as List<*>)
                return CompletableSingle(completable)
            }
            10 -> {
                (payload as SearchPm).queryInput.relay.accept(value as String)
                return Unit
            }
            else -> {
                // Mutates each Fiat in place and returns the same list: a fiat is marked selected
                // exactly when its code equals the payload's. Example: payload code EUR and list
                // [USD, EUR] mark USD false and EUR true.
                val list = value as List<*>
                for (item in list) {
                    val fiat = item as Fiat
                    fiat.markSelected((payload as Fiat).code() == fiat.code())
                }
                return list
            }
        }
    }

    /**
     * Cases 1 and 12 have branches; every other caseId lands in else, which expects an
     * EventWrapper.
     */
    override fun accept(value: Any) {
        when (caseId) {
            1 ->
                Presenter.accept((payload as BottomNavigationBase).resetRequiredState, value as Boolean)
            12 -> {
                val model = payload as TransactionPreviewPm
                Presenter.accept(model.progressState, true)
            }
            else -> {
                val wrapper = value as EventWrapper<*>
                // Only a present wrapper whose number is exactly 0 starts the approval, so ticks
                // 3, 2, 1, 0 trigger it once, at 0; an empty wrapper or a nonzero tick does
                // nothing.
                if (wrapper.isPresent) {
                    val remaining = wrapper.value
                    if ((remaining!! as Number).toLong() == 0L) {
                        val viewModel = payload as ApproveViewModel
                        val approval = viewModel.approval
                        // The use case goes through subscribeOnIo and observeOnMain, results go to
                        // ApproveResultConsumer and errors to ApproveErrorConsumer, and the
                        // disposable is kept on the view model.
                        viewModel.approveDisposable = RxUtils.observeOnMain(RxUtils.subscribeOnIo(viewModel.approveUseCase.execute(viewModel.wallet, approval)))
                            .m(ApproveResultConsumer(viewModel), ApproveErrorConsumer)
                    }
                }
            }
        }
    }

    override fun apply(first: Any, second: Any): Any {
        // Ignores caseId; the payload must be a FeeEstimator.
        return FeeEstimator.estimate(payload as FeeEstimator, first as Gas, second as EvmWallet)
    }

    override fun combine(wallets: Any, rate: Any, fiat: Any, asset: Any): Any {
        val rates = rate as List<*>
        val selectedFiat = fiat as Fiat
        val assetEvent = asset as EventWrapper<*>
        // Every balance gets the same selected fiat, the first rate in the list or null when the
        // list is empty, and the wrapped asset or null; an empty wallet list gives an empty
        // result.
        return (wallets as List<*>).map {
            val assetRate = rates.firstOrNull() as AssetRate?
            val selectedAsset = assetEvent.value as AssetWithAppearance?
            WalletItemMapper.map(it as Balance, selectedFiat, assetRate, selectedAsset)
        }
    }

    /**
     * Declarations with no reference form, here and in the other null-returning visits, yield
     * null.
     */
    override fun visitModule(declaration: ModuleDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitClass(declaration: ClassDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitPackageFragment(declaration: PackageFragmentDeclaration, data: Any?): Any? {
        return null
    }

    /**
     * Getters, setters and constructors reuse visitFunction, so each becomes a FunctionReference.
     */
    override fun visitGetter(declaration: GetterDeclaration, data: Any?): Any? {
        return visitFunction(declaration, data)
    }

    override fun visitTypeAlias(declaration: TypeAliasDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitSetter(declaration: SetterDeclaration, data: Any?): Any? {
        return visitFunction(declaration, data)
    }

    override fun visitConstructor(declaration: ConstructorDeclaration, data: Any?): Any? {
        return visitFunction(declaration, data)
    }

    override fun visitPackageView(declaration: PackageViewDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitFunction(declaration: FunctionDeclaration, data: Any?): Any? {
        return FunctionReference(payload as DeclarationContainer, declaration)
    }

    override fun visitTypeParameter(declaration: TypeParameterDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitProperty(descriptor: PropertyDeclaration, data: Any?): Any? {
        // The number of receivers decides which property reference arity is created.
        val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) + (if (descriptor.extensionReceiver != null) 1 else 0)
        // Example: a var with only a dispatch receiver counts 1 and gives MutablePropertyRef1; a
        // val with both receivers counts 2 and gives PropertyRef2.
        val isVar = descriptor.isVar
        val container = payload as DeclarationContainer
        if (isVar) {
            if (receiverCount == 0) {
                return MutablePropertyRef0<Any?>(container, descriptor)
            }
            if (receiverCount == 1) {
                return MutablePropertyRef1<Any?, Any?>(container, descriptor)
            }
            if (receiverCount == 2) {
                return MutablePropertyRef2<Any?, Any?, Any?>(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return PropertyRef0<Any?>(container, descriptor)
            }
            if (receiverCount == 1) {
                return PropertyRef1<Any?, Any?>(container, descriptor)
            }
            if (receiverCount == 2) {
                return PropertyRef2<Any?, Any?, Any?>(container, descriptor)
            }
        }
        throw ReflectionError("Unsupported property: " + descriptor)
    }

    override fun visitValueParameter(declaration: ValueParameterDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitReceiverParameter(declaration: ReceiverParameterDeclaration, data: Any?): Any? {
        return null
    }
}
