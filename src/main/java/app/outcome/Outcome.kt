/*
 * Models four result states: idle, empty, failure with a message, and detailed results with an
 * optional title and subtitle.
 */
package app.outcome

sealed class Outcome {

    object Idle : Outcome()

    object Empty : Outcome()

    class Failure(val message: String) : Outcome()

    class Detailed(val title: String?, val subtitle: String?) : Outcome() {
        /**
         * The no-argument form leaves both title and subtitle null.
         */
        constructor() : this(null, null)
    }

}
