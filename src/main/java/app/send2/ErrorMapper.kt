package app.send2

/** Turns the send amount screen's failures into its messages; given to its presenter. */
class ErrorMapper
