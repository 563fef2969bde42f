package app.send2

import navigation.NavigationMessage
import presentation.PresenterProperty

/** The screens the send amount presenter opens go out as its navigation messages. */
internal val AmountSendPresenter.navigationCommand: PresenterProperty<NavigationMessage>
    get() = navigationMessages
