/*
 * Groups many small RxJava callbacks into one class. The flag picks which branch of the called
 * method runs, and instance is cast to the object that branch needs. A flag paired with the wrong
 * instance, or a wrong input type, fails with ClassCastException only when the callback runs. The
 * BiFunction path ignores the flag, and b, e and a always treat instance as a list.
 */
package app.btc.transfer

import app.about.AboutInfo
import app.about.rows.FooterRow
import app.about.rows.LinkRow
import app.about.rows.RowAction
import app.about.rows.TapCountRow
import app.about.rows.VersionRow
import app.alerts.ChartPeriod
import app.alerts.LockOption
import app.assetdetail.AssetDetailViewModel
import app.assetdetail.PriceMarketZipper
import assets.Asset
import app.buy.providers.ProvidersViewModel
import app.calendar.FilterCalendarDateModel
import app.events.Event
import app.exchange2.ExchangeDisplay
import app.filter.BaseFilterFragment
import app.history.TransactionItem
import app.history.TransactionKind
import app.links.AboutItem
import app.links.LinkTarget
import app.market.HomeViewModel
import app.network.AddressResponse
import app.profile.ProfilePresenter
import app.receive.ReceiveViewModel
import app.send2.AmountSendPresenter
import app.swap2.SwapPresenter
import app.sync.SetTransactionHash
import app.sync.TokenTransferCoroutine
import app.sync.TokenTransferUseCase
import app.transactions.TransactionDetailsViewModel
import app.ui.list.RowPosition
import app.util.asRelay
import app.util.emit
import wallet.Wallet
import app.wallet.storage.Erc20TransferRequest
import app.wallet.storage.Receipt
import app.wallet5.AccountAddress
import app.wallet5.StringUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Locale
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxSingle
import option.DataResult
import app.common.Optional

/**
 * The flag has to match a branch of whichever interface method RxJava calls on this object,
 * because accept and apply(Any) use separate sets of flag values.
 */
class ResultMapper(
	val instance: Any?,
	val flag: Int,
) : BiFunction<Any, Any, Any>, Function<Any, Any>, Consumer<Any>, Z1.l_2 {
	/**
	 * Builds an address from the response and the wallet held in the Optional; an empty Optional
	 * throws NullPointerException at the !! operator.
	 */
	override fun apply(pAsset: Any, pMetaAssets: Any): Any {
		val response: AddressResponse = pAsset as AddressResponse
		val walletOpt: Optional<*> = pMetaAssets as Optional<*>
		val addressSource = (instance as ReceiveViewModel).addressSource
		
		return addressSource.build(response, walletOpt.value!! as Wallet)
	}
	
	/**
	 * Any flag not listed below, 0 included, reaches the else branch, which casts instance to
	 * AmountSendPresenter and clears its loading state.
	 */
	override fun accept(pNewData: Any) {
		when (flag) {
			4 -> {
				val address: String = pNewData as String
				emit((instance as SwapPresenter).messageEvent, Event(address))
			}
			6 -> {
				val amount: String = pNewData as String
				emit((instance as ExchangeDisplay).messageEvent, Event(amount))
			}
			7 -> {
				val finalDate: FilterCalendarDateModel = pNewData as FilterCalendarDateModel
				(instance as BaseFilterFragment).dateRelay.accept(Optional(finalDate))
			}
			15 -> {
				val resultId: DataResult<*> = pNewData as DataResult<*>
				val sortedMutableProviderList = resultId.data
				// Null data and empty lists are both dropped, so listSubject keeps whatever it
				// held before.
				if (sortedMutableProviderList != null) {
					
					val mut = sortedMutableProviderList as List<*>
					val vm = instance as ProvidersViewModel
					
					mut.let {
						if (it.isNotEmpty()) {
							vm.listSubject.accept(Optional(it))
						}
					}
				}
			}
			else -> {
				emit((instance as AmountSendPresenter).loading, false)
			}
		}
	}
	
	/**
	 * Flags that are not listed, 4, 6, 7 and 15 among them, fall through to the list-concatenation
	 * branch at the end.
	 */
	override fun apply(omittedPasswordOne: Any): Any {
		when (flag) {
			0 -> {
				val oneReceipt = omittedPasswordOne as Receipt
				val dependencies = instance as TransferDependencies
				// Looks up the token for the receipt's transactionData, then ReceiptHashSetter
				// writes the resulting hash into that same receipt and wraps it in Success.
				return dependencies.wpBitcoinGateway.lookupToken(oneReceipt.transactionData)
					.map(ReceiptHashSetter(oneReceipt))
			}
			1 -> {
				// The input is ignored, and hide() stops subscribers from casting the result back
				// to the subject.
				return asRelay((instance as HomeViewModel).searchSubject).hide()
			}
			2 -> {
				val request = omittedPasswordOne as Erc20TransferRequest
				val useCase = instance as TokenTransferUseCase
				// rxSingle starts the suspending transfer only when the Single is subscribed, and
				// its result then goes through SetTransactionHash for the same request.
				return rxSingle { TokenTransferCoroutine(useCase, request)() }
					.map(SetTransactionHash(request))
			}
			3 -> {
				val transaction = omittedPasswordOne as TransactionItem
				val mapper = (instance as TransactionDetailsViewModel).rowsMapper
				val kind = transaction.kind
				val details = transaction.details
				// All four kinds pass the same amount, fee and asset from the main details, and
				// only Exchange also passes the kind itself.
				return when (kind) {
					is TransactionKind.Send -> mapper.mapSend(transaction, details.main.amount, details.fee, details.main.asset)
					is TransactionKind.Receive -> mapper.mapReceive(transaction, details.main.amount, details.fee, details.main.asset)
					is TransactionKind.Swap -> mapper.mapSwap(transaction, details.main.amount, details.fee, details.main.asset)
					is TransactionKind.Exchange -> mapper.mapExchange(kind, transaction, details.main.amount, details.fee, details.main.asset)
				}
			}
			5 -> {
				val id = omittedPasswordOne as String
				val vm = instance as AssetDetailViewModel
				// Each source turns an error into an empty value, so one failing source does not
				// end the combined stream; combineLatest emits only after both sources have
				// emitted at least once.
				val chart = vm.chartRepository.getChart(ChartPeriod.ONE_DAY, id).toObservable()
					.onErrorReturnItem(emptyList())
				val market = vm.assetRepository.dao.observeAsset(id).asObservable()
					.onErrorReturnItem(Optional(null))
				return Observable.combineLatest(chart, market, PriceMarketZipper)
			}
			10 -> {
				val lockOption: LockOption = omittedPasswordOne as LockOption
				val lockedLock = instance as Boolean
				return Pair(lockOption, lockedLock)
			}
			11 -> {
				val metaAssets: List<Asset> = omittedPasswordOne as List<Asset>
				val assetId = instance as String
				// Returns the first asset whose id matches, or Optional(null) if none does; when
				// ids repeat, only the first match is used.
				return Optional(metaAssets.firstOrNull { it.id == assetId })
			}
			// Ignores the input and wraps the stored pair in a Single.
			12 -> return Single.just(instance as Pair<*, *>)
			13 -> {
				val addresses: List<AccountAddress> = omittedPasswordOne as List<AccountAddress>
				val assets = instance as StringUtils
				
				return assets.fetch(addresses)
			}
			14 -> {
				val name = (instance as ProfilePresenter).settings.profile.displayName()
				// Replace every run of non-letters with a single space
				val letters = Regex("[^a-zA-Z]+").replace(name, " ")
				// For example, "José Díaz!" becomes "Jos D az ", and after trimming and
				// lowercasing it is "jos d az"; accented letters are counted as non-letters too.
				return letters.trim().lowercase(Locale.ENGLISH)
			}
			17 -> {
				// The incoming number is passed to TapCountRow without change.
				val i = (omittedPasswordOne as Number).toInt()
				val b = instance as AboutInfo
				val items = b.linksRepository.getLinks()
				
				val rows = ArrayList<LinkRow>()
				items.forEachIndexed { index, item ->
					val link = when (item) {
						is AboutItem.Link -> item
					}
					val action = when (val target = link.target) {
						is LinkTarget.Web -> RowAction.Web(target.value)
						is LinkTarget.App -> RowAction.App(target.value)
					}
					val size = items.size
					// The size check comes first, so a lone link is SINGLE and not TOP; with three
					// links the positions are TOP, MIDDLE and BOTTOM.
					val position = when {
						size == 1 -> RowPosition.SINGLE
						index == 0 -> RowPosition.TOP
						index == size - 1 -> RowPosition.BOTTOM
						else -> RowPosition.MIDDLE
					}
					rows.add(LinkRow(link.title, action, position, link.icon))
				}
				
				// The rows always come in this order: version, tap count, the links in repository
				// order, then the footer.
				val c = ArrayList<Any>()
				c.add(VersionRow(String.format(b.resources.getString(2131951969), "1.7.0", "28.04.2025")))
				c.add(TapCountRow(i))
				c.addAll(rows)
				c.add(FooterRow(b.resources.getString(2131952713)))
				
				return c
			}
			else -> {
				// Returns the instance list followed by the input list; a null instance throws at
				// the !! operator.
				val p = omittedPasswordOne as List<*>
				val i = instance as List<*>?
				val a = i!! + p
				return a
			}
		}
	}
	
	override fun b(): List<*> {
		val orders = instance as ArrayList<*>

        return orders
	}
	
	override fun e(): Boolean {
		val keyframes = instance as ArrayList<*>
		// True only when the list holds exactly one element and that element's c() returns true;
		// an empty list gives false without calling c().
		return keyframes.size == 1 && (keyframes[0] as g2.a_2).c()
	}
	
	override fun a(): W1.a_2 {
		val sortedFoundAssets = instance as ArrayList<*>
		// An empty instance list throws IndexOutOfBoundsException here, and only the first
		// element's c() decides which result wraps the whole list.
		val first = sortedFoundAssets[0] as g2.a_2
		if (first.c()) {
			return W1.k_2(sortedFoundAssets)
		}
		return W1.j_2(sortedFoundAssets)
	}
}
