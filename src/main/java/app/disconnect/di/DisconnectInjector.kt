package app.disconnect.di

import app.disconnect.DisconnectDialogFragment

/** Gives the disconnect dialog its presenter, for the session it was built for. */
interface DisconnectInjector {
    fun inject(fragment: DisconnectDialogFragment)
}
