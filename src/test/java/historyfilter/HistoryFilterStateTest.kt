/*
 * Checks which stored transactions HistoryFilterState.matches lets through. Four fixtures differ
 * only in their status code, confirmation count and asset id; shown filters them and returns their
 * hashes in list order.
 */
package historyfilter

import historyfilter.HistoryFilterState.Direction
import historyfilter.HistoryFilterState.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import transaction.StoredTransaction

/** Which transactions a history filter lets through. */
class HistoryFilterStateTest {

    /**
     * Every other constructor field is fixed, so only the hash, status, confirmations and asset id
     * can decide a match.
     */
    private fun tx(hash: String, status: Int, confirmations: String, assetId: String = "btc") = StoredTransaction(
        hash, assetId, "w1", "Bitcoin", "BTC", "btc", 8, "1", "0", "BTC", 8, 0L, "a", "b", confirmations, status, null, null, "t"
    )

    /**
     * As the assertions show, status 0 is outgoing, 1 is incoming and 3 is outgoing and failed;
     * with status 1, "0" confirmations is pending and "3" is completed.
     */
    private val sent = tx("sent", status = 0, confirmations = "3")
    private val received = tx("received", status = 1, confirmations = "3", assetId = "eth")
    private val unconfirmed = tx("unconfirmed", status = 1, confirmations = "0")
    private val failed = tx("failed", status = 3, confirmations = "0")
    private val all = listOf(sent, received, unconfirmed, failed)

    private fun shown(filter: HistoryFilterState) = all.filter(filter::matches).map { it.hash }

    @Test
    fun directionStatusAndAssetsFilter() {
        // The default state lets all four through and keeps their order.
        assertEquals(listOf("sent", "received", "unconfirmed", "failed"), shown(HistoryFilterState()))
        assertEquals(listOf("received", "unconfirmed"), shown(HistoryFilterState(direction = Direction.INCOMING)))
        // A failed send counts as outgoing, and as failed rather than pending.
        assertEquals(listOf("sent", "failed"), shown(HistoryFilterState(direction = Direction.OUTGOING)))
        // Only "unconfirmed" counts as pending: "failed" also has "0" confirmations but is left
        // out.
        assertEquals(listOf("unconfirmed"), shown(HistoryFilterState(status = Status.PENDING)))
        assertEquals(listOf("sent", "received"), shown(HistoryFilterState(status = Status.COMPLETED)))
        // Only "received" has asset id "eth"; the others use the default "btc".
        assertEquals(listOf("received"), shown(HistoryFilterState(assetIds = listOf("eth"))))
    }
}
