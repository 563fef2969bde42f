package systemapi

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The server's system endpoints. */
interface SystemApi {
    /** Whether a version newer than [version] (this app's) exists. */
    @GET("system/version")
    fun checkVersion(@Query("version") version: String): Single<VersionResponse>
}
