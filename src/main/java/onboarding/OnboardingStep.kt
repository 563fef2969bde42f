package onboarding

import io.reactivex.rxjava3.core.Maybe
import messages.MainMessage
import navigation.NavigationMessage
import wallet.setup.CredentialStore

/**
 * Where the onboarding goes on once a wallet is stored: to the PIN while none is set, else the
 * user is signed in and Home becomes the root ([OnboardingCompletedMessage]). Empty while no wallet
 * is stored.
 */
fun CredentialStore.onboardingStep(): Maybe<NavigationMessage> =
    credentials().flatMapMaybe { credentials ->
        when {
            credentials.isEmpty() -> Maybe.empty()
            credentials.all { it.pin.isEmpty() } -> Maybe.just(MainMessage.SetPinFromHistory)
            else -> completeLogin().andThen(Maybe.just(OnboardingCompletedMessage))
        }
    }
