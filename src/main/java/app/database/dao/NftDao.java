package app.database.dao;

import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;

/**
 * Reads of NFTs. Each result comes back wrapped in a Maybe.
 */
public interface NftDao {
    Maybe getAllNftsFlow();

    Maybe getNftsByIdsFlow(ArrayList nfts);
}
