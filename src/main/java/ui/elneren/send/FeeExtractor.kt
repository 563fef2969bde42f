/*
 * Unwraps an Optional<Fee>; an empty value throws NullPointerException.
 */
package ui.elneren.send

import app.alerts.Fee
import app.common.Optional
import io.reactivex.rxjava3.functions.Function

val FeeExtractor = Function<Optional<Fee>, Fee> { it.value!! }
