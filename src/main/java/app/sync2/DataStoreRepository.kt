package app.sync2

import datastore.DataStoreGateway

/** The stored preferences, read and written through [gateway]. */
class DataStoreRepository(val gateway: DataStoreGateway)
