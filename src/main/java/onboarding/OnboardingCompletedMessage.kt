package onboarding

import navigation.NavigationMessage

/** The onboarding has been completed: Home becomes the root screen. */
object OnboardingCompletedMessage : NavigationMessage
