package events

import navigation.NavigationMessage

/** How the onboarding screen ended, for its host: confirmed, or dismissed (its launch arguments pick which). */
sealed class OnboardingEvent : NavigationMessage {

    object Confirmed : OnboardingEvent()

    object Dismissed : OnboardingEvent()
}
