package presenters

import app.repository2.HistoryRepository
import base.BasePresenter
import format.AmountFormatter

/**
 * The presenter of the stored transaction history: the [historyRepository] it reads the history
 * from and the [formatter] its amounts are shown with.
 */
class HistoryPresenter(
    val historyRepository: HistoryRepository,
    val formatter: AmountFormatter
) : BasePresenter()
