/*
 * Wraps the balance source, exposed as systemGateway, in one holder.
 */
package app.send

import app.repository2.BalanceSource

class SystemHolder(
    val systemGateway: BalanceSource
)
