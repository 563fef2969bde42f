package app.send

import app.repository2.KeyStoreAccess

/**
 * The block explorer as the send flow reaches it: [blockExplorerGateway] gives the explorer's page of a
 * transaction (and its status).
 */
class BlockExplorerInteractor(val blockExplorerGateway: KeyStoreAccess)
