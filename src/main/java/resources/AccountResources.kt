package resources

import app.wallet.tron.Account
import java.math.BigInteger

// The Tron account's resources under the names the resources screen reads: a limit is the day's
// total, the bare name what is still available of it.

val Account.energyLimit: BigInteger get() = energyTotal

val Account.energy: BigInteger get() = energyAvailable

val Account.bandwidthLimit: BigInteger get() = netTotal

val Account.bandwidth: BigInteger get() = netAvailable

val Account.frozenForBandwidth: BigInteger get() = frozenForNet
