package feeoptions

/** Options a chain's fee estimate takes beyond the wallet and amount; each chain that needs some has its own kind. */
interface FeeOpts
