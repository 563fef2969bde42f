package sheets

import base.BaseFragment

/**
 * A screen shown in one of the main screen's bottom sheets. It closes its sheet with
 * [messages.SheetMessage.Close] when it has a result for the screen that opened it, else with
 * [messages.MainMessage.Back].
 */
abstract class BaseSheetFragment(layoutId: Int) : BaseFragment(layoutId)
