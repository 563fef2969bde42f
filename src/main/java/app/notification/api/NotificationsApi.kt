package app.notification.api

import api.model.PaginationResponseModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** A wallet's notifications on the server, one kind ([type], an AlertType key) at a time. */
interface NotificationsApi {

    /** One page of the notifications of [type]: by default the unread ones; with [read] null all, with true the read ones. */
    @GET("wallets/{wallet_id}/notifications")
    fun getNotificationPage(
        @Path("wallet_id") walletId: String,
        @Query("type") type: String,
        @Query("read") read: Boolean? = false,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
    ): Single<PaginationResponseModel<NotificationResponse>>

    @PUT("wallets/{wallet_id}/notifications/{id}/read")
    fun markAsRead(
        @Path("wallet_id") walletId: String,
        @Path("id") id: String,
    ): Completable
}
