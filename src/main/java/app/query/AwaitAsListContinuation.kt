package app.query

// Waits for the first asynchronous cursor step, then maps every remaining row into the result list.
suspend fun awaitAsListContinuation(
    asyncValue: C1.b_2.a_2<Boolean>,
    result: java.util.ArrayList<Any?>,
    query: A1.e_2<*>,
    cursor: C1.c_2,
): java.util.ArrayList<Any?> {
    // If the first step finds no row, the list is returned unchanged; otherwise the current row is
    // mapped before advancing.
    if (!asyncValue.b()) return result
    result.add(query.mapper(cursor))
    var hasNext = cursor.next().b
    while (hasNext) {
        result.add(query.mapper(cursor))
        hasNext = cursor.next().b
    }
    return result
}
