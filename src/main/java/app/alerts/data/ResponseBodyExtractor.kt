package app.alerts.data

import response.PagedResponse

class ResponseBodyExtractor : io.reactivex.rxjava3.functions.Function<PagedResponse, Any?> {

    override fun apply(p1: PagedResponse): Any? {
        // Passes on only the items of the page.
        return p1.items()
    }

    companion object {
        val instance = ResponseBodyExtractor()
    }
}
