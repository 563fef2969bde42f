package app.database.dao;

import reactive.CallableMaybe;

import java.util.ArrayList;

/**
 * Reads of NFTs. Each result comes back wrapped in a CallableMaybe.
 */
public interface NftDao {
    CallableMaybe getAllNftsFlow();

    CallableMaybe getNftsByIdsFlow(ArrayList nfts);
}
