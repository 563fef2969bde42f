/*
 * Value holding a caller type and lock option, equal when both fields match.
 */
package app.pin.flow

import callers.CallerType
import app.alerts.LockOption

data class LogoutButtonVisibilityModel(val caller: CallerType, val lockOption: LockOption)
