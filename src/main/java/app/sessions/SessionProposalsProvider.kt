/*
 * Answers the sign engine's proposal query by loading stored proposals from the repository,
 * dropping any that CoreValidator reports as expired, and mapping the rest through ProposalMapper.
 * A proposal with a null expiry is kept.
 */
package app.sessions

import com.reown.android.internal.utils.CoreValidator
import com.reown.sign.engine.model.EngineDO
import com.reown.sign.engine.use_case.calls.GetSessionProposalsUseCaseInterface
import kotlinx.coroutines.supervisorScope

class SessionProposalsProvider(private val repository: SessionRepository) : GetSessionProposalsUseCaseInterface {

    override suspend fun getSessionProposals(): List<EngineDO.SessionProposal> {
        return supervisorScope {
            repository.getProposals()
                .filter { it.expiry?.run { !CoreValidator.isExpired(this) } ?: true }
                .map { ProposalMapper.map(it) }
        }
    }
}
