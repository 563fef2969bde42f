package app.pin.flow

/** Whether the PIN screen shows the message of the last check (a wrong PIN) or no message. */
enum class PinStatus {
    Enabled,
    Disabled
}
