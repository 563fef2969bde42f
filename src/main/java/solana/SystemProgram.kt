package solana

/** The Solana system program's instructions (native SOL transfers): the same object as [TransactionBuilder]. */
typealias SystemProgram = TransactionBuilder
