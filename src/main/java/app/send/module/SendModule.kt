package app.send.module

/** The send flow's module; its factories (the send amount presenter's, the pending-send check's) are handed it. */
class SendModule
