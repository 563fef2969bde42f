package alertmapper

/** The balance alert gateway takes one; the alerts are mapped by its BalanceAlertAssetEntityMapper. */
class BalanceAlertItemEntityMapper
