package app.records

/** One entry of a wallet's stored history, as WalletRepository.observeRecords hands them out. */
interface RecordEntry
