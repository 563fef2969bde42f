package app.core.holder

/** An event of the WalletConnect event bus for the screen that shows it (app.wallet2.Web3EventBus.uiEvents). */
interface Web3UiEvent
