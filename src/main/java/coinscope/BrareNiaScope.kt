package coinscope

/** The graph the trade coin selector is built on: the app's, as for the wallets selectors. */
typealias BrareNiaScope = walletscope.DalreNorScope
