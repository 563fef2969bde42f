package app.data

/** What a wallet contract's fetchData gives back when it completes. */
class FetchResult
