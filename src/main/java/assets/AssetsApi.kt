package assets

import app.db.AssetEntity
import retrofit2.http.GET

/** The app's server's asset list: every asset the app knows, each as the assets table keeps it (no credential yet). */
interface AssetsApi {
    @GET("assets")
    suspend fun getAssets(): List<AssetEntity>
}
