package main

/**
 * The main screen's store, which MainActivity hands to [MainPm]. Nothing reads from it yet, so it
 * has no members.
 */
class MainRepository
