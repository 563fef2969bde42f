package app.feed

import accounts.Account
import auth.AuthResult
import events.publish
import func.ThrowingConsumer
import common.OptionalValue
import navigation.Destination

/**
 * On a successful authorization with a present selection, selects the account and
 * navigates to the wallet overview.
 */
class AuthResultHandler<T>(val owner: MainViewModel) : ThrowingConsumer<Any?> {
    override fun accept(o: Any?) {
        val p = o as Pair<*, *>
        val authResult = p.first as AuthResult
        val zData = p.second as OptionalValue<*>
        // Any other result, or an absent value, does nothing.
        if (authResult is AuthResult.Success && zData.present) {
            val vm = owner
            val repository = vm.accountRepository
            val account = zData.value!! as Account
            // The account is selected before navigation is published, so the selection is already
            // set when the overview event goes out.
            repository.selectedAccount.accept(account)
            val destination = Destination.Wallet.Overview()
            publish(vm.navigationEvents, destination)
        }
    }
}
