package actions

/**
 * Runs when a screen's stream of acknowledged steps ends. That stream ends only with its screen
 * (its presenter disposes it), so there is nothing left to do then: what each step had to do ran
 * inside the step.
 */
class CompletionAction : io.reactivex.rxjava3.functions.Action {
    override fun run() {}
}
