/*
 * Maps the current wallet list to a Single that selects, shows or creates the wallet for
 * targetWallet's network, then feeds the outcome to SelectWalletConsumer. foundFlag is a shared
 * Ref. This class sets it whenever a matching wallet is already visible, is made visible or is
 * created, and SyncStateMapper receives the same Ref.
 */
package app.send

import app.dispatch.ActionHandler
import app.events2.ScreenEvent
import assets.Asset
import io.reactivex.rxjava3.core.Single
import kotlin.jvm.internal.Ref
import request.WalletChangeRequest
import wallet.Wallet
import wallet.WalletTransformer

internal class WalletLookupMapper<T, R>(
  val operation: OpenCryptoOperation,
  val targetWallet: Asset?,
  val fallbackState: ScreenEvent,
  val foundFlag: Ref.BooleanRef,
  val walletTransformer: WalletTransformer,
) : io.reactivex.rxjava3.functions.Function<List<Wallet>, Any> {
  override fun apply(wallets: List<Wallet>): Any {
    // Cleared on each emission, before any lookup, even when targetWallet is null.
    operation.pendingUpdates.clear()
    val update: Single<Any?> =
      when (targetWallet) {
        null -> Single.just<Any?>(
          OpenCryptoOperation.SyncOutcome.Failed(
            fallbackState
          )
        )
        else -> {
          val wallet: Wallet? =
            wallets.firstOrNull { it.network == targetWallet.network }
          when {
            wallet != null -> {
              val walletsManager = operation.walletsManager
              // If the wallet is neither visible nor showable, nothing is submitted and foundFlag
              // keeps its prior value, but the wallet is still emitted. In single mode the wallet
              // list is replaced by this wallet; otherwise the wallet is appended.
              when {
                walletsManager.isVisible(wallet) -> foundFlag.element = true

                walletsManager.canShow(wallet) -> {
                  foundFlag.element = true
                  val request =
                    WalletChangeRequest().apply {
                      if (walletsManager.isSingleMode()) {
                        replaceWallets(listOf(wallet))
                      } else {
                        addWallets(listOf(wallet), false)
                      }

                      updateVisibility = true
                      notifyChanges = true
                      saveState = true
                    }
                  walletsManager.submit(WalletChangeRequest.Apply(request))
                }
              }

              Single.just<Any?>(wallet)
            }
            else -> {
              foundFlag.element = true

              operation.walletsRepository.createWallet(targetWallet).i(
                ActionHandler(
                  targetWallet,
                  10
                )
              )
            }
          }
            .i(SyncStateMapper(operation, foundFlag, fallbackState))
        }
      }

    return update.map(SelectWalletConsumer<T>(operation, walletTransformer))
  }
}
