package app.bottomnav

import io.noone.androidwallet.App

/** Builds the bottom navigation's component: its presenter, from the app's graph. [id] tells the users apart. */
class NavComponentFactory(val id: Int) : () -> NavComponentFactory.NavComponent {

    override fun invoke() = NavComponent()

    class NavComponent {
        fun inject(fragment: MainFragment) {
            fragment.bottomNavPm = App.appComponent.navigationPresenter()
        }
    }
}
