/*
 * Holds an AccountRepository and a RateMapper and declares no behaviour of its own.
 */
package app.wallet10

import app.repository2.AccountRepository
import mapper.RateMapper

class CexRateSource(
    private val cexGateway: AccountRepository,
    private val mapper: RateMapper,
)
