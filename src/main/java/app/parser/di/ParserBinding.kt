package app.parser.di

import wallet.onboarding.OnboardingFragment

/** The onboarding screen's component: it gives the screen its presenter. */
interface ParserBinding {
    fun injectParser(instance: OnboardingFragment)
}
