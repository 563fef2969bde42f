package crashlytics

/**
 * The use case that tags crash reports with the wallet's user id. Its one holder,
 * wallet.setup.WalletSetupDependencies, only carries it; no caller invokes it, and the crash
 * reporter of this build (crash.CrashReporter) keeps no user id, so it has no members.
 */
class SetCrashlyticsUserIdUseCase
