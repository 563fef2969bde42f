package theme

import base.BasePresenter
import device.DeviceGateway
import messages.MainMessage
import model.ThemeMode

/**
 * The theme screen: the theme the user chose, and a new choice stored through [deviceGateway]
 * (its observeThemeChanges then fires) and handed to the view to apply.
 */
class ThemePm(private val deviceGateway: DeviceGateway) : BasePresenter() {

    val theme = state(deviceGateway.getTheme())

    /** The theme to apply now. */
    val applyTheme = command<ThemeMode>()

    val themeSelected = action<ThemeMode>()
    val backAction = action<Unit>()

    override fun onCreate() {
        disposables.add(themeSelected.filter { it != theme.value }.subscribe { mode ->
            deviceGateway.setTheme(mode)
            theme.accept(mode)
            applyTheme.accept(mode)
        })
        disposables.add(backAction.subscribe { navigationMessages.accept(MainMessage.Back) })
    }
}
