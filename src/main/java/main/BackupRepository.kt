package main

/**
 * The wallet backups' store, which MainActivity hands to [MainPm]. Nothing reads from it yet, so
 * it has no members.
 */
class BackupRepository
