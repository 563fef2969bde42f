// Stands in for the TON lite client (the liteserver connection the TON transfer reads the wallet's
// account state through); no lite server can be reached from this build, and no caller in the build
// calls it yet: the TON transfer's dependencies only hold it.
package liteclient

/** A connection to a TON lite server. */
class LiteClient
