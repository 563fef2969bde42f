package ui.prompt

/** What a prompt asks: SEND_ALL_ADA asks to confirm sending a whole ADA balance (the wallet is emptied). */
enum class PromptKind {
    SEND_ALL_ADA
}
