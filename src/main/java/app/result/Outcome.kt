/*
 * A result is either a Failure carrying an error kind, or the singleton Empty.
 */
package app.result

sealed class Outcome {
	class Failure(val error: ErrorInfo.Kind) : Outcome()
	object Empty : Outcome()
}
