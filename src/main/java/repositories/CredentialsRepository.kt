package repositories

/** The wallet's stored credentials, as the WalletConnect sessions screen is given them. */
interface CredentialsRepository
