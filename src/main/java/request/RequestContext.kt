package request

/** What a request is made in: passed beside the wallet or transaction it is about. */
class RequestContext
