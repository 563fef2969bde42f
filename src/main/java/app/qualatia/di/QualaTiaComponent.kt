package app.qualatia.di

import app.qualatia.QualaTiaFragment
import app.qualatia.QualaTiaPm
import io.noone.androidwallet.App

/** The dependencies of one account-connect screen: its presentation model, on the app's connection to the account server. */
class QualaTiaComponent(private val pm: QualaTiaPm) {

    fun inject(fragment: QualaTiaFragment) {
        fragment.pm = pm
    }

    companion object {
        /** The component of [fragment], from the app's component. */
        fun create(fragment: QualaTiaFragment): QualaTiaComponent = with(App.appComponent) {
            QualaTiaComponent(QualaTiaPm(accountConnectionProvider.get(), resourcesRepositoryProvider.get()))
        }
    }
}
