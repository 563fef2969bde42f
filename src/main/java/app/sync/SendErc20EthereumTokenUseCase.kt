package app.sync

import app.alerts.Fee
import java.math.BigInteger

/** The EVM node calls that sending a coin or an ERC-20 token needs. */
interface Erc20SendGateway {
    /** The next nonce of the active wallet address on its chain. */
    suspend fun fetchNonce(): BigInteger

    /** The chain's current fee estimates, one per speed level. */
    suspend fun estimateFees(): List<Fee>

    /** The next nonce of [address] on chain [chainId]. */
    suspend fun getNonce(chainId: Long, address: String): BigInteger

    /** The code stored at [address] on chain [chainId] (hex; "0x" for a plain account). */
    suspend fun loadTokenData(address: String?, chainId: Long): String
}

/** Dependency holder of the ERC-20 send steps (FetchNonceCoroutine, TokenTransferCoroutine...). */
class SendErc20EthereumTokenUseCase(val gateway: Erc20SendGateway)
