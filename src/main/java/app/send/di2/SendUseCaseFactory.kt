/*
 * Creates a CheckHasPendingTransactionUseCase on every get() call from a send repository and a
 * transaction history, and returns it as Any.
 */
package app.send.di2

import app.send2.SendRepository
import app.send.history.TransactionHistory
import app.send.history.TransactionHistoryFactory
import app.send.module.SendModule
import app.wallet.usecases.CheckHasPendingTransactionUseCase
import dagger.internal.Factory

public class SendUseCaseFactory(
  @JvmField public val module: SendModule,
  @JvmField public val sendRepositoryProvider: Factory<SendRepository>,
  @JvmField public val transactionHistoryProvider: TransactionHistoryFactory,
) : Factory<Any> {
  public override fun get(): Any {
    val sendRepository = sendRepositoryProvider.get()
    // The transaction history factory returns an untyped value, so it is cast here, and a
    // different type fails with ClassCastException.
    val transactionHistory = transactionHistoryProvider.get() as TransactionHistory
    return CheckHasPendingTransactionUseCase(sendRepository, transactionHistory)
  }
}
