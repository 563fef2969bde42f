package app.assets

import ton.Outcome

/**
 * Only holds the given Outcome as dbAssetsMapper and adds no behaviour.
 */
class DbAssetsHolder(val dbAssetsMapper: Outcome)
