package status

/** Where an exchange form stands: nothing entered yet, a quote being loaded, or ready to confirm. */
sealed class ExchangeStatus {
    object Initial : ExchangeStatus()

    object Loading : ExchangeStatus()

    object Ready : ExchangeStatus()
}
