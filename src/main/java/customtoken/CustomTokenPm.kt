package customtoken

import app.db.toAsset
import base.BasePresenter
import credentials.AssetDao
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import messages.MainMessage

/**
 * A token's card: its name, network ([coinPrefix]), contract address and decimals. Adding it hands
 * the token's asset (read from the assets table) to the wallet screen, which makes its wallet.
 */
class CustomTokenPm(
    private val assetDao: AssetDao,
    val name: String,
    val contractAddress: String,
    val coinPrefix: String,
    val coinColor: Int,
    val decimalCount: Int
) : BasePresenter() {

    val addClicks = action<Unit> { clicks ->
        clicks.switchMapSingle {
            assetDao.observeByKey(contractAddress).firstOrError()
                .map { entities ->
                    entities.first { (it.evmFamily ?: it.family).equals(coinPrefix, true) }.toAsset()
                }
                .subscribeOn(Schedulers.io())
        }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { navigationMessages.accept(MainMessage.AssetSelected(MainMessage.Target.WALLET, it)) }
            .doOnError { AppLogger.e(it) }
    }

    val closeClicks = action<Unit> { clicks -> clicks.doOnNext { navigationMessages.accept(MainMessage.Back) } }
}
