package app.assetdetail

/** Why an asset action was neither a send nor a receive. */
enum class OtherKind { INTERNAL }
