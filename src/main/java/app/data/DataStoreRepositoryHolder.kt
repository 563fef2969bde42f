package app.data

import datastore.DataStoreGateway

/**
 * Holds only the DataStoreGateway it was built with; RepositoryProvider kind 2 creates it.
 */
class DataStoreRepositoryHolder(val dataStore: DataStoreGateway)
