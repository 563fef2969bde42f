/*
 * Holds an Outcome value as dbAssetsMapper and has no behaviour of its own.
 */
package app.assets

import outcome.Outcome

class DbAssetsHolder(val dbAssetsMapper: Outcome)
