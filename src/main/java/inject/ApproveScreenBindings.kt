package inject

import app.swap3.SwapController
import confirm.ConfirmUseCase
import errors.ErrorHandler
import exchange.approve.ApproveScreen
import exchange.approve.ApproveViewModel
import format.AmountFormatter
import navigation.Router
import report.UserReporter
import swap.ApproveEntityStore
import swap.WalletUpdateObserver
import update.ExchangeStateUpdateUseCase
import usecase.ApproveExchangeUseCase
import wallet.WalletOperationUseCase
import wallet.WalletStateUpdateUseCase

/**
 * The approval screen's component: made once per screen from the [Dependencies] its hosts hold, it
 * gives the screen its presenter, with an approval store and an error handler of its own.
 */
class ApproveScreenBindings private constructor(private val dependencies: Dependencies) {

    /** What the approval presenter needs from the screen's hosts (a parent fragment, the activity or the app). */
    interface Dependencies {
        val router: Router
        val swapController: SwapController
        val approveExchangeUseCase: ApproveExchangeUseCase
        val walletStateUpdateUseCase: WalletStateUpdateUseCase
        val exchangeStateUpdateUseCase: ExchangeStateUpdateUseCase
        val walletUpdateObserver: WalletUpdateObserver
        val walletOperationUseCase: WalletOperationUseCase
        val userReporter: UserReporter
        val confirmUseCase: ConfirmUseCase
    }

    fun inject(screen: ApproveScreen) {
        screen.approveProcessingPm = ApproveViewModel(
            dependencies.router,
            dependencies.swapController,
            AmountFormatter,
            dependencies.approveExchangeUseCase,
            dependencies.walletStateUpdateUseCase,
            dependencies.exchangeStateUpdateUseCase,
            dependencies.walletUpdateObserver,
            ApproveEntityStore(),
            ErrorHandler(),
            dependencies.walletOperationUseCase,
            dependencies.userReporter,
            dependencies.confirmUseCase
        )
    }

    companion object {
        @JvmStatic
        fun create(dependencies: Dependencies): ApproveScreenBindings = ApproveScreenBindings(dependencies)
    }
}
