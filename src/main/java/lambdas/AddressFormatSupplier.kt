package lambdas

import app.wallet.address.AddressFormatter
import app.wallet.address.CashAddress

/** [address] in the form [format] names, as [AddressFormatter] writes it (1: legacy base58). */
class AddressFormatSupplier(address: CashAddress, format: Int) : () -> String by AddressFormatter(address, format)
