package alerts

/** The flow a price-alert screen finished: ADD when it created an alert. */
enum class BackupFlow {
    ADD
}
