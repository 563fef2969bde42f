package rename

import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import messages.MainMessage
import wallets.WalletsRepository

/** Renames the wallet [walletId]: the field starts with its name; saving a non-blank name stores it and closes the sheet. */
class RenameWalletPm(
    private val walletsRepository: WalletsRepository,
    private val walletId: String
) : BasePresenter() {

    /** The wallet's name now, to fill the field with. */
    val currentName = state<String>()

    /** The name typed, as it changes. */
    val nameChanges = action<String>()

    /** Whether the typed name can be saved (it is not blank). */
    val canSave = state(false)

    val saveClicks = action<Unit> { clicks ->
        clicks.map { name.trim() }
            .filter { it.isNotEmpty() }
            .switchMapSingle { newName ->
                walletsRepository.renameWallet(walletId, newName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toSingleDefault(newName)
            }
            .doOnNext { navigationMessages.accept(MainMessage.Back) }
            .doOnError { AppLogger.e(it) }
    }

    val closeClicks = action<Unit> { clicks -> clicks.doOnNext { navigationMessages.accept(MainMessage.Back) } }

    @Volatile
    private var name: String = ""

    override fun onCreate() {
        disposables.add(
            nameChanges.subscribe {
                name = it
                canSave.accept(it.isNotBlank())
            }
        )
        disposables.add(
            walletsRepository.observeWallets()
                .firstOrError()
                .flatMapMaybe { wallets ->
                    val wallet = wallets.firstOrNull { it.id == walletId }
                    if (wallet == null) Maybe.empty() else Maybe.just(wallet.name)
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ currentName.accept(it) }, { AppLogger.e(it) })
        )
    }
}
