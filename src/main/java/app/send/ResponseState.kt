package app.send

/** How a request ended: [done] once it went through, else the [error] it failed with, if one is known. */
class ResponseState(val done: Boolean, val error: Throwable?)
