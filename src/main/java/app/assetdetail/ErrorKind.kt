package app.assetdetail

/** Why an asset action failed. */
enum class ErrorKind { INTERNAL }
