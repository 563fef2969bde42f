/*
 * Calls the query's mapper once per row that cursor.next() reports and wraps the list; an empty
 * cursor yields an empty list.
 */
package app.query

class CursorListMapper(private val query: A1.e_2<*>) :
    (C1.c_2) -> C1.b_2.c_2<ArrayList<Any?>> {
    override fun invoke(cursor: C1.c_2): C1.b_2.c_2<ArrayList<Any?>> {
        val list = ArrayList<Any?>()
        if (cursor.next().b) {
            list.add(query.mapper(cursor))
            while (cursor.next().b) {
                list.add(query.mapper(cursor))
            }
        }
        return C1.b_2.c_2(list)
    }
}
