package app.features

/** Which unspent outputs a gateway's fetchUtxos reads. */
interface UtxoQuery
