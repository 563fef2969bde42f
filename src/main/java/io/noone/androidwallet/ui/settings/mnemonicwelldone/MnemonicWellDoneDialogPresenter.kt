package io.noone.androidwallet.ui.settings.mnemonicwelldone

import base.BasePresenter
import messages.MainMessage
import presentation.PresenterProperty

/**
 * Tells the user the recovery phrase ([mnemonicData]) is backed up. Done goes to the main screen
 * ([MainMessage.MnemonicWellDoneConfirmed]), which then lets the dialog end the backup flow.
 */
class MnemonicWellDoneDialogPresenter(mnemonicData: MnemonicData) : BasePresenter() {

    val mnemonicData: PresenterProperty<MnemonicData> = state(mnemonicData)

    val doneClicks: PresenterProperty<Unit> = action()

    override fun onCreate() {
        disposables.add(doneClicks.subscribe { navigationMessages.accept(MainMessage.MnemonicWellDoneConfirmed) })
    }
}
