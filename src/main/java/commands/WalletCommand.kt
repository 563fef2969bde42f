package commands

/** The commands a request handler registry takes: query, remove, create, restore and sign. */
sealed class WalletCommand {
    class Query : WalletCommand()

    class Remove : WalletCommand()

    class Create : WalletCommand()

    class Restore : WalletCommand()

    class Sign : WalletCommand()
}
