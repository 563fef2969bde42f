/*
 * Holds a single Asset as the whole content of this model.
 */
package app.model

import assets.Asset

data class TxConfirmedModel(val asset: Asset)
