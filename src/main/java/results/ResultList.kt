package results

/** One page of results of a paged request: its [items]. */
open class ResultList(val items: List<Any?>)
