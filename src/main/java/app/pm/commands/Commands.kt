package app.pm.commands

import presentation.PresenterProperty

/** Sends this signal (a command of Unit) once. */
fun PresenterProperty<Unit>.trigger() = accept(Unit)
