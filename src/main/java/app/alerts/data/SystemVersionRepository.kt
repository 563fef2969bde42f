/*
 * Checks the system API for an app update against a fixed version string, mapping the reply with
 * ErrorOrResponseMapper.toAppUpdate.
 */
package app.alerts.data

import gateway.SystemGateway
import rx.scheduleSingle
import systemapi.SystemApi

class SystemVersionRepository(
    val systemApi: SystemApi
) : SystemGateway {

    override fun getAppUpdate(): io.reactivex.rxjava3.core.Single<*> {
        return scheduleSingle(systemApi.checkVersion("1.7.0").map(ErrorOrResponseMapper.toAppUpdate))
    }

}
