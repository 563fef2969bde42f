package data

/** The user's store. Nothing reads from it yet, so it has no members. */
class UserRepository
