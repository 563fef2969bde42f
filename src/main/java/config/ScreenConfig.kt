package config

/**
 * What a [base.BaseScreen] does when the user taps the panel it shows for its content's state: the
 * processing panel (a load is running), the notice (the load failed) and the output (the load is done).
 */
open class ScreenConfig(
    val onProcessing: () -> Unit,
    val onNotice: () -> Unit,
    val onOutput: () -> Unit
)
