package factories

import app.parser.di.ParserBinding
import app.statistics.StatisticsComponent
import app.wallet6.ParserInjector
import deleteaccount.DeleteAccountComponent
import io.noone.androidwallet.App
import wallet.onboarding.OnboardingFragment

/** Makes the screen component of kind [kind] on the app's graph: 2 is the statistics screen's. */
class ComponentFactory(private val kind: Int) : () -> StatisticsComponent? {
    override fun invoke(): StatisticsComponent? = when (kind) {
        2 -> StatisticsComponent(App.appComponent)
        else -> throw IllegalArgumentException("No screen component of kind $kind")
    }
}

/** Makes the screen component of kind [kind] for [owner] on the app's graph: 1 is the XRP account-delete screen's, for the asset [argument]. */
fun ComponentFactory(kind: Int, owner: Any, argument: String): () -> DeleteAccountComponent? = {
    when (kind) {
        1 -> DeleteAccountComponent(App.appComponent, argument)
        else -> throw IllegalArgumentException("No screen component of kind $kind for $owner")
    }
}

/** Makes the screen component of kind [kind] for the launch arguments [args]: 2 is the onboarding screen's, which needs them. */
fun ComponentFactory(args: OnboardingFragment.OnboardingLauncher.Args?, kind: Int): () -> ParserBinding? = {
    when (kind) {
        2 -> ParserInjector(App.appComponent, requireNotNull(args) { "The onboarding screen has no arguments" })
        else -> throw IllegalArgumentException("No screen component of kind $kind for $args")
    }
}
