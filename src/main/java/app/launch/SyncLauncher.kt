package app.launch

/** Starts the sync a transaction event asks for, as a balance event's is started. */
typealias SyncLauncher = app.transfer.SyncStarter
