package app.send

/** Holds the send flow's repository for the screens of one send; given to the send amount presenter. */
class SendRepositoryHolder
