package intro

/** Which intro flow runs: after the main-screen PIN, the security prompt, self-custody or multi-signature setup. */
enum class IntroType {
    MainScreen,
    Security,
    SelfCustody,
    MultiSign
}
