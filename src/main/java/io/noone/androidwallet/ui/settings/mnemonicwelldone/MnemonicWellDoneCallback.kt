package io.noone.androidwallet.ui.settings.mnemonicwelldone

/** What the main screen calls on the well-done screen once its Done is confirmed: it ends the backup flow. */
interface MnemonicWellDoneCallback {
    fun onNavigateFromMnemonicWellDone()
}
