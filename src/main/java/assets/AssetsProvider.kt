package assets

/** Where screens read the user's assets from. */
class AssetsProvider(val accountsRepository: AccountsRepository)
