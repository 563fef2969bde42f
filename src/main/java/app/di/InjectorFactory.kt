package app.di

import app.home.ui.MainFeedFragment
import io.noone.androidwallet.App
import navigation.Router

/** Builds the home feed's component for [fragment]: its presenter, whose router goes back from the feed's screen. */
class InjectorFactory(val fragment: MainFeedFragment) : () -> InjectorFactory.FeedComponent {

    override fun invoke() = FeedComponent()

    inner class FeedComponent {
        fun inject(target: MainFeedFragment) {
            target.mainPm = App.appComponent.mainPm(object : Router {
                override fun back() = fragment.requireActivity().onBackPressed()
            })
        }
    }
}
