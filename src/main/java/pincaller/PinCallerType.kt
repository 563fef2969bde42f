package pincaller

import app.pin.PinCaller

/** A [PinCaller] as it travels in the PIN screen's arguments ("caller_type", as an ordinal). */
enum class PinCallerType {
    FROM_INTENT,
    FROM_LOCK,
    AFTER_LOGIN,
    BACKUP,
    MAIN_SCREEN,
    CHANGE_TRANSACTION_PIN,
    CREATE_BACKUP,
    WALLET_SETUP,
    STRONG_PROMPT,
    RESTART;

    /** The caller of this type. */
    fun toCaller(): PinCaller = when (this) {
        FROM_INTENT -> PinCaller.FromIntent
        FROM_LOCK -> PinCaller.FromLock
        AFTER_LOGIN -> PinCaller.AfterLogin
        BACKUP -> PinCaller.Backup
        MAIN_SCREEN -> PinCaller.MainScreen
        CHANGE_TRANSACTION_PIN -> PinCaller.ChangeTransactionPin
        CREATE_BACKUP -> PinCaller.CreateBackup
        WALLET_SETUP -> PinCaller.WalletSetup
        STRONG_PROMPT -> PinCaller.StrongPrompt
        RESTART -> PinCaller.Restart
    }

    companion object {
        @JvmStatic
        fun from(caller: PinCaller): PinCallerType = when (caller) {
            PinCaller.FromIntent -> FROM_INTENT
            PinCaller.FromLock -> FROM_LOCK
            PinCaller.AfterLogin -> AFTER_LOGIN
            PinCaller.Backup -> BACKUP
            PinCaller.MainScreen -> MAIN_SCREEN
            PinCaller.ChangeTransactionPin -> CHANGE_TRANSACTION_PIN
            PinCaller.CreateBackup -> CREATE_BACKUP
            PinCaller.WalletSetup -> WALLET_SETUP
            PinCaller.StrongPrompt -> STRONG_PROMPT
            PinCaller.Restart -> RESTART
        }
    }
}
