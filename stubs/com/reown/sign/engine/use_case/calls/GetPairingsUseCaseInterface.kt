// Stand-in for com.reown.sign.engine.use_case.calls.GetPairingsUseCaseInterface of the Reown Sign
// library: the Sign engine's query for the settled pairings.
package com.reown.sign.engine.use_case.calls

import com.reown.sign.engine.model.EngineDO

interface GetPairingsUseCaseInterface {
    suspend fun getListOfSettledPairings(): List<EngineDO.f_2>
}
