/*
 * Defines the app's backend HTTP contract for Retrofit, which generates the implementation: each
 * suspend method maps to one relative route, and @Body objects and replies pass through whatever
 * converter the Retrofit instance was built with. Every reply is decoded as a BaseResponse, and
 * paged lists nest a BasePageResponse inside it. The interface holds no state, so calls are
 * independent and run from a coroutine. Routes have no leading slash, so they resolve against the
 * base URL's path, which then needs a trailing "/". Some methods take an explicit Authorization
 * argument and others take none.
 */
package com.talvatro.erwofm.network

import okhttp3.MultipartBody

import com.talvatro.erwofm.network.bean.AppUpdateInfoBean
import com.talvatro.erwofm.network.bean.BannerBean
import com.talvatro.erwofm.network.bean.BasePageResponse
import com.talvatro.erwofm.network.bean.BaseResponse
import com.talvatro.erwofm.network.bean.CalendarDateBean
import com.talvatro.erwofm.network.bean.CdKeyHistoryBean
import com.talvatro.erwofm.network.bean.CdKeyQueryBean
import com.talvatro.erwofm.network.bean.CoinCreateOrderBean
import com.talvatro.erwofm.network.bean.CoinFlowBean
import com.talvatro.erwofm.network.bean.CoinPackageBean
import com.talvatro.erwofm.network.bean.CoinRechargeOrderBean
import com.talvatro.erwofm.network.bean.CommentListBean
import com.talvatro.erwofm.network.bean.CreatorApplicationBean
import com.talvatro.erwofm.network.bean.CreatorDataScopeBean
import com.talvatro.erwofm.network.bean.CreatorFlowBean
import com.talvatro.erwofm.network.bean.CreatorStatisticItemBean
import com.talvatro.erwofm.network.bean.DoSignInBean
import com.talvatro.erwofm.network.bean.EpisodeSourceListBean
import com.talvatro.erwofm.network.bean.FeedbackDetailBean
import com.talvatro.erwofm.network.bean.FeedbackMyBean
import com.talvatro.erwofm.network.bean.FeedbackTypeBean
import com.talvatro.erwofm.network.bean.FilterIndexBean
import com.talvatro.erwofm.network.bean.FollowerUserBean
import com.talvatro.erwofm.network.bean.GetPlayAuthBean
import com.talvatro.erwofm.network.bean.HotSearchListBean
import com.talvatro.erwofm.network.bean.InvitedUserBean
import com.talvatro.erwofm.network.bean.LocaleBean
import com.talvatro.erwofm.network.bean.LoginBean
import com.talvatro.erwofm.network.bean.MessageTypeUnreadCountBean
import com.talvatro.erwofm.network.bean.MyMessageBean
import com.talvatro.erwofm.network.bean.NewsBean
import com.talvatro.erwofm.network.bean.NewsToggleLikeBean
import com.talvatro.erwofm.network.bean.PaymentChannelGroupBean
import com.talvatro.erwofm.network.bean.PlayRecordsBean
import com.talvatro.erwofm.network.bean.PointsFlowBean
import com.talvatro.erwofm.network.bean.PopupBean
import com.talvatro.erwofm.network.bean.RevenueDataBean
import com.talvatro.erwofm.network.bean.SeriesDetails
import com.talvatro.erwofm.network.bean.SeriesEpisodeList
import com.talvatro.erwofm.network.bean.SeriesListBean
import com.talvatro.erwofm.network.bean.SeriesListBeanX
import com.talvatro.erwofm.network.bean.SeriesRankinBean
import com.talvatro.erwofm.network.bean.SeriesRoleDetailBean
import com.talvatro.erwofm.network.bean.SignInInfoBean
import com.talvatro.erwofm.network.bean.SignInTaskBean
import com.talvatro.erwofm.network.bean.StsTokenBean
import com.talvatro.erwofm.network.bean.UploadFileBean
import com.talvatro.erwofm.network.bean.UserInfoBean
import com.talvatro.erwofm.network.bean.VipCreateOrderBean
import com.talvatro.erwofm.network.bean.VipProductBean
import com.talvatro.erwofm.network.param.AddNewsParam
import com.talvatro.erwofm.network.param.ChangePasswordParam
import com.talvatro.erwofm.network.param.CoinCreateOrderParam
import com.talvatro.erwofm.network.param.CreatorApplyParam
import com.talvatro.erwofm.network.param.EmailCodeParam
import com.talvatro.erwofm.network.param.EmailLoginParam
import com.talvatro.erwofm.network.param.EmailRegisterParam
import com.talvatro.erwofm.network.param.EmailSetPasswordParam
import com.talvatro.erwofm.network.param.ExceptionReportParam
import com.talvatro.erwofm.network.param.FeedbackSubmitParam
import com.talvatro.erwofm.network.param.LoginParam
import com.talvatro.erwofm.network.param.MarkMessageTypeReadParam
import com.talvatro.erwofm.network.param.NewPasswordParam
import com.talvatro.erwofm.network.param.PlayRecordParam
import com.talvatro.erwofm.network.param.PublishCommentParam
import com.talvatro.erwofm.network.param.RegisterParam
import com.talvatro.erwofm.network.param.ReplyCommentParam
import com.talvatro.erwofm.network.param.SeriesPurchaseParam
import com.talvatro.erwofm.network.param.UpdatePasswordByEmailParam
import com.talvatro.erwofm.network.param.UpdateProfileParam
import com.talvatro.erwofm.network.param.UpdateTodayWatchTimeParam
import com.talvatro.erwofm.network.param.VipCreateOrderParam

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Every method is a suspend function that returns the body type directly, so Retrofit throws
 * HttpException on a non-2xx status and IOException on a network failure. Any 2xx reply is decoded
 * and returned, and the caller must inspect the wrapper's contents itself.
 */
interface ApiService {

    /**
     * An empty companion gives code elsewhere a place to hang extension members on
     * ApiService.Companion, callable as ApiService.name(). It declares nothing itself.
     */
    companion object

    /**
     * Returns the same LoginBean payload as login, emailLogin, emailRegister and smsLogin, so all
     * sign-in paths can share one success handler.
     */
    @POST("api/user/register")
    suspend fun register(@Body param: RegisterParam): BaseResponse<LoginBean>

    /**
     * LoginParam is also the body for setPassword, getSmsCode and smsLogin, so one class carries
     * the fields for all four flows.
     */
    @POST("api/user/login")
    suspend fun login(@Body loginParam: LoginParam): BaseResponse<LoginBean>

    /**
     * Takes no body and no arguments, so nothing in the call itself names the recipient.
     */
    @POST("api/user/sendToSelf")
    suspend fun sendToSelf(): BaseResponse<Any>

    @POST("api/user/setPassword")
    suspend fun setPassword(@Body loginParam: LoginParam): BaseResponse<Any>

    /**
     * Posts to a different route with a different body type than updatePassword and
     * updatePasswordByEmail.
     */
    @POST("api/user/changePassword")
    suspend fun changeLoginPassword(@Body param: NewPasswordParam): BaseResponse<Any>

    @POST("api/user/logout")
    suspend fun logout(): BaseResponse<Any>

    @Multipart
    @POST("api/upload/file")
    suspend fun uploadFile(@Part file: MultipartBody.Part): BaseResponse<UploadFileBean>

    @POST("api/exception/add")
    suspend fun reportException(@Body param: ExceptionReportParam): BaseResponse<Any>

    /**
     * Uses the v2 route. The reply is a flat list of payment-channel groups, not a page.
     */
    @GET("api/common/v2/channelList")
    suspend fun channelList(): BaseResponse<List<PaymentChannelGroupBean>>

    /**
     * dataType is a required query value and is percent-encoded. For example, "a b" is sent as
     * ?dataType=a%20b.
     */
    @GET("api/common/banner/list")
    suspend fun getBannerList(@Query("dataType") dataType: String): BaseResponse<List<BannerBean>>

    /**
     * The id replaces {id} and is percent-encoded because encoded is false. A "/" inside it
     * becomes %2F instead of a new path segment.
     */
    @POST("api/common/banner/click/{id}")
    suspend fun bannerClick(@Path("id") id: String): BaseResponse<Any>

    /**
     * Each map entry becomes one query pair, in the HashMap's unspecified iteration order. An
     * empty map adds no query string.
     */
    @GET("api/series/series/hotList")
    suspend fun getSeriesHotList(@QueryMap map: HashMap<String, String>): BaseResponse<BasePageResponse<SeriesListBean>>

    @GET("api/series/getIndex")
    suspend fun getIndex(@Query("type") type: String): BaseResponse<List<FilterIndexBean>>

    @GET("api/series/series/list")
    suspend fun seriesList(@QueryMap map: HashMap<String, String>): BaseResponse<BasePageResponse<SeriesListBean>>

    @GET
    suspend fun seriesListByUrl(@Url url: String): BaseResponse<BasePageResponse<SeriesListBean>>
    /**
     * Takes a paging-style query map but decodes a plain list, not a BasePageResponse.
     */
    @GET("api/series/recommend/list")
    suspend fun getHomeRecommendList(@QueryMap map: HashMap<String, String>): BaseResponse<List<SeriesEpisodeList>>

    /**
     * The Kotlin parameter is named dataType, but it is sent as the "type" query key.
     */
    @GET("api/series/column/list")
    suspend fun getHomeList(@Query("type") dataType: String): BaseResponse<List<SeriesListBeanX>>

    @GET("api/series/series/guessYou")
    suspend fun getGuessYou(@QueryMap map: HashMap<String, String>): BaseResponse<BasePageResponse<SeriesListBean>>

    @GET("api/series/getSeriesRankin")
    suspend fun getSeriesRankin(@Query("type") type: String): BaseResponse<List<SeriesRankinBean>>

    @GET("api/series/role/detail/{id}")
    suspend fun getSeriesRoleDetail(@Path("id") id: String): BaseResponse<SeriesRoleDetailBean>

    /**
     * seriesId travels as a query value here, while toggleCollect and isCollected put it in the
     * path.
     */
    @GET("api/series/series/detail")
    suspend fun seriesDetails(@Query("seriesId") seriesId: String): BaseResponse<SeriesDetails>

    @GET("api/series/sts-token/{videoId}")
    suspend fun getStsToken(@Path("videoId") videoId: String): BaseResponse<StsTokenBean>

    /**
     * Keyed by the same videoId path value as getStsToken, but it hits a different route and
     * decodes a different bean.
     */
    @GET("api/series/playAuth/{videoId}")
    suspend fun getPlayAuth(@Path("videoId") videoId: String): BaseResponse<GetPlayAuthBean>

    @POST("api/series/updateTodayWatchTime")
    suspend fun updateTodayWatchTime(@Body param: UpdateTodayWatchTimeParam): BaseResponse<Any>

    @POST("api/series/purchase")
    suspend fun purchaseSeries(@Body param: SeriesPurchaseParam): BaseResponse<Any>

    @GET("api/series/purchased/list")
    suspend fun purchasedSeriesList(@QueryMap map: HashMap<String, String>): BaseResponse<BasePageResponse<SeriesListBean>>

    /**
     * Lives under the common routes and returns a plain list rather than a page.
     */
    @GET("api/common/episode/sources")
    suspend fun episodeSources(@QueryMap map: HashMap<String, String>): BaseResponse<List<EpisodeSourceListBean>>

    /**
     * Passing null for authorization makes Retrofit omit the header entirely rather than send an
     * empty one. The reply data is an Int.
     */
    @POST("api/series/toggleCollect/{seriesId}")
    suspend fun toggleCollect(
        @Path("seriesId") seriesId: String,
        @Header("Authorization") authorization: String?
    ): BaseResponse<Int>

    /**
     * Decodes a Boolean, whereas isFollowing decodes an Int for a similar yes/no question.
     */
    @GET("api/series/isCollected/{seriesId}")
    suspend fun isCollected(
        @Path("seriesId") seriesId: String,
        @Header("Authorization") authorization: String?
    ): BaseResponse<Boolean>


    @GET("api/series/collect/list")
    suspend fun collectSeriesList(
        @QueryMap map: HashMap<String, String>,
        @Header("Authorization") authorization: String?
    ): BaseResponse<BasePageResponse<SeriesListBean>>

    /**
     * A POST whose reply is decoded as a page of SeriesListBean rather than an empty
     * acknowledgement.
     */
    @POST("api/series/play/record")
    suspend fun playRecord(@Body playRecordParam: PlayRecordParam): BaseResponse<BasePageResponse<SeriesListBean>>

    @GET("api/series/play/records")
    suspend fun getPlayRecords(@QueryMap map: HashMap<String, String>): BaseResponse<BasePageResponse<PlayRecordsBean>>

    /**
     * Shares its route with batchDeletePlayRecord. This one serializes numeric ids and can carry
     * an explicit header. Depending on the converter, the two bodies can differ on the wire, for
     * example [12] versus ["12"].
     */
    @POST("api/series/play/record/batchDelete")
    suspend fun deletePlayRecords(
        @Body seriesIds: List<Long>,
        @Header("Authorization") authorization: String?
    ): BaseResponse<Any>
    /**
     * Takes no body and no arguments.
     */
    @POST("api/series/updateShareStatus")
    suspend fun updateShareStatus(): BaseResponse<Any>

    @POST("api/series/play/record/batchDelete")
    suspend fun batchDeletePlayRecord(@Body list: List<String>): BaseResponse<Any>

    /**
     * The episodeId is placed in the path, and the reply is an Int.
     */
    @POST("api/series/episode/toggleLike/{episodeId}")
    suspend fun toggleLike(@Path("episodeId") episodeId: String): BaseResponse<Int>

    @GET("api/message/my/list")
    suspend fun myMessageList(
        @QueryMap map: HashMap<String, String>,
        @Header("Authorization") authorization: String?
    ): BaseResponse<BasePageResponse<MyMessageBean>>

    /**
     * Takes only the optional header and decodes one MessageTypeUnreadCountBean per entry in a
     * list.
     */
    @GET("api/message/getTypeUnreadCount")
    suspend fun getTypeUnreadCount(
        @Header("Authorization") authorization: String?
    ): BaseResponse<List<MessageTypeUnreadCountBean>>

    @GET("api/message/detail/{messageId}")
    suspend fun messageDetail(
        @Path("messageId") messageId: String,
        @Header("Authorization") authorization: String?
    ): BaseResponse<MyMessageBean>

    /**
     * Marks a single message. markMessageTypeRead takes a body plus a header, and markAllRead
     * takes nothing.
     */
    @POST("api/message/markRead/{messageId}")
    suspend fun markRead(@Path("messageId") messageId: String): BaseResponse<Any>

    @POST("api/message/markMessageTypeRead")
    suspend fun markMessageTypeRead(
        @Body param: MarkMessageTypeReadParam,
        @Header("Authorization") authorization: String?
    ): BaseResponse<Any>

    @POST("api/message/markAllRead")
    suspend fun markAllRead(): BaseResponse<Any>

    /**
     * Reads the caller's own profile using the optional header, while getUserInfoById selects a
     * user by path and takes no header.
     */
    @GET("api/user/userInfo")
    suspend fun getUserInfo(@Header("Authorization") authorization: String?): BaseResponse<UserInfoBean>

    @GET("api/user/userInfo/{userId}")
    suspend fun getUserInfoById(@Path("userId") userId: String): BaseResponse<UserInfoBean>

    @POST("api/user/updateProfile")
    suspend fun updateProfile(@Body param: UpdateProfileParam): BaseResponse<Any>

    /**
     * The reply data is typed as a raw String, so any structure inside it must be parsed by the
     * caller.
     */
    @GET("api/common/queryConfig")
    suspend fun queryConfig(@Query("configKey") configKey: String): BaseResponse<String>

    @GET("api/comment/list")
    suspend fun getCommentList(
        @QueryMap map: HashMap<String, String>,
        @Header("Authorization") authorization: String?
    ): BaseResponse<BasePageResponse<CommentListBean>>

    /**
     * Combines a path value with a query map. For example, parentId "7" and map {k=v} produce
     * api/comment/replies/7?k=v.
     */
    @GET("api/comment/replies/{parentId}")
    suspend fun getRepliesList(
        @Path("parentId") parentId: String,
        @QueryMap map: HashMap<String, String>,
        @Header("Authorization") authorization: String?
    ): BaseResponse<BasePageResponse<CommentListBean>>

    @POST("api/comment/publish")
    suspend fun publishComment(
        @Body publishCommentParam: PublishCommentParam,
        @Header("Authorization") authorization: String?
    ): BaseResponse<Any>

    @POST("api/comment/like/{commentId}")
    suspend fun commentLike(
        @Path("commentId") commentId: String,
        @Header("Authorization") authorization: String?
    ): BaseResponse<Int>

    @POST("api/comment/delete/{commentId}")
    suspend fun deleteComment(
        @Path("commentId") commentId: String,
        @Header("Authorization") authorization: String?
    ): BaseResponse<Any>

    @POST("api/comment/reply")
    suspend fun replyComment(
        @Body replyCommentParam: ReplyCommentParam,
        @Header("Authorization") authorization: String?
    ): BaseResponse<Any>

    @POST("api/creator/apply")
    suspend fun creatorApply(@Body param: CreatorApplyParam): BaseResponse<Any>

    /**
     * All three query values are non-null, so each is always sent.
     */
    @GET("api/creator/statistics")
    suspend fun getCreatorStatistics(
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("seriesId") seriesId: String
    ): BaseResponse<List<CreatorStatisticItemBean>>

    @GET("api/creator/getDataScopeList")
    suspend fun getCreatorDataScopeList(): BaseResponse<List<CreatorDataScopeBean>>

    @GET("api/creator/revenueData")
    suspend fun getRevenueData(): BaseResponse<RevenueDataBean>


    @GET("api/news/list")
    suspend fun getNewsList(@QueryMap map: HashMap<String, String>): BaseResponse<BasePageResponse<NewsBean>>

    /**
     * This template sits beside literal routes under api/news. A newsId of "list" would yield the
     * same path as getNewsList.
     */
    @GET("api/news/{newsId}")
    suspend fun getNewsDetail(@Path("newsId") newsId: String): BaseResponse<NewsBean>

    @POST("api/news/toggleLike/{newsId}")
    suspend fun toggleNewsLike(@Path("newsId") newsId: String): BaseResponse<NewsToggleLikeBean>

    /**
     * Several ids must be packed into one path string by the caller. Retrofit percent-encodes
     * characters such as "/" in it.
     */
    @POST("api/news/delete/{newsIds}")
    suspend fun deleteNews(@Path("newsIds") newsIds: String): BaseResponse<Any>

    @GET("api/common/dateList")
    suspend fun dateList(): BaseResponse<List<CalendarDateBean>>

    @POST("api/news/add")
    suspend fun addNews(@Body addNewsParam: AddNewsParam): BaseResponse<Any>


    @POST("api/user/sendEmailCode")
    suspend fun sendEmailCode(@Body param: EmailCodeParam): BaseResponse<Any>

    @POST("api/user/emailLogin")
    suspend fun emailLogin(@Body param: EmailLoginParam): BaseResponse<LoginBean>

    @POST("api/user/emailRegister")
    suspend fun emailRegister(@Body param: EmailRegisterParam): BaseResponse<LoginBean>

    @POST("api/user/emailSetPassword")
    suspend fun emailSetPassword(@Body param: EmailSetPasswordParam): BaseResponse<Any>

    /**
     * Uses ChangePasswordParam, while updatePasswordByEmail posts to its own route with its own
     * param type.
     */
    @POST("api/user/updatePassword")
    suspend fun updatePassword(@Body param: ChangePasswordParam): BaseResponse<Any>

    @POST("api/user/updatePasswordByEmail")
    suspend fun updatePasswordByEmail(@Body param: UpdatePasswordByEmailParam): BaseResponse<Any>

    @POST("api/user/toggleFollow/{targetUserId}")
    suspend fun toggleFollow(@Path("targetUserId") targetUserId: String): BaseResponse<Int>

    /**
     * Decodes an Int, the same type toggleFollow returns.
     */
    @GET("api/user/isFollowing/{targetUserId}")
    suspend fun isFollowing(@Path("targetUserId") targetUserId: String): BaseResponse<Int>

    @GET("api/user/myFollowers")
    suspend fun myFollowers(@QueryMap map: HashMap<String, String>): BaseResponse<BasePageResponse<FollowerUserBean>>

    @GET("api/user/myFollowing")
    suspend fun myFollowing(@QueryMap map: HashMap<String, String>): BaseResponse<BasePageResponse<FollowerUserBean>>

    @POST("api/user/sendEmailToSelf")
    suspend fun sendEmailToSelf(): BaseResponse<Any>

    /**
     * The Kotlin name differs from the route, which is sendSmsCode. It reuses LoginParam as the
     * body.
     */
    @POST("api/user/sendSmsCode")
    suspend fun getSmsCode(@Body loginParam: LoginParam): BaseResponse<Any>

    /**
     * A GET that sends the code in the query string. Both this method and checkEmailCode return no
     * typed data.
     */
    @GET("api/user/checkSmsCode")
    suspend fun checkSmsCode(@Query("smsCode") smsCode: String): BaseResponse<Any>

    @GET("api/user/checkEmailCode")
    suspend fun checkEmailCode(@Query("emailCode") emailCode: String): BaseResponse<Any>

    @POST("api/user/smsLogin")
    suspend fun smsLogin(@Body loginParam: LoginParam): BaseResponse<LoginBean>

    @GET("api/cdkey/history")
    suspend fun cdKeyHistory(@QueryMap map: HashMap<String, String>): BaseResponse<BasePageResponse<CdKeyHistoryBean>>

    /**
     * The key is percent-encoded into the path. The same key string is used by redeemCdKey.
     */
    @GET("api/cdkey/query/{cdKey}")
    suspend fun queryCdKey(@Path("cdKey") cdKey: String): BaseResponse<CdKeyQueryBean>

    @POST("api/cdkey/redeem/{cdKey}")
    suspend fun redeemCdKey(@Path("cdKey") cdKey: String): BaseResponse<Any>

    @GET("api/popup/list")
    suspend fun popupList(): BaseResponse<List<PopupBean>>


    /**
     * 记录弹窗展示
     */
    @POST("api/popup/recordShow/{popupId}")
    suspend fun recordPopupShow(@Path("popupId") popupId: Long): BaseResponse<Any>

    /**
     * 记录弹窗点击
     */
    @POST("api/popup/recordClick/{popupId}")
    suspend fun recordPopupClick(@Path("popupId") popupId: Long): BaseResponse<Any>

    /**
     * platform is a required query value.
     */
    @GET("api/common/app/latestVersion")
    suspend fun getAppVersion(@Query("platform") platform: String):BaseResponse<AppUpdateInfoBean>

    @GET("api/common/hotSearch/list")
    suspend fun hotSearchList():BaseResponse<List<HotSearchListBean>>

    @GET("api/series/search")
    suspend fun seriesSearch(@QueryMap map: HashMap<String, String>): BaseResponse<BasePageResponse<SeriesListBean>>

    @GET("api/user/myInvitedUsers")
    suspend fun myInvitedUsers(@QueryMap map: HashMap<String, String>): BaseResponse<BasePageResponse<InvitedUserBean>>

    @GET("api/user/pointsFlow/list")
    suspend fun pointsFlowList(@QueryMap map: HashMap<String, String>): BaseResponse<BasePageResponse<PointsFlowBean>>

    @GET("api/signin/info")
    suspend fun signInInfo(): BaseResponse<SignInInfoBean>
    /**
     * The only sign-in call with an Authorization argument. signInInfo and doSignIn take none.
     */
    @GET("api/signin/getTask")
    suspend fun signInTaskList(
        @Header("Authorization") authorization: String?
    ): BaseResponse<List<SignInTaskBean>>

    @POST("api/signin/doSignIn")
    suspend fun doSignIn(): BaseResponse<DoSignInBean>

    @GET("api/common/locale/list")
    suspend fun localeList(): BaseResponse<List<LocaleBean>>


    /**
     * orderId is a Long, converted with toString into the path. For example, 42 produces
     * api/recharge/query/42.
     */
    @GET("api/recharge/query/{orderId}")
    suspend fun queryRechargeOrder(
        @Path("orderId") orderId: Long,
        @Header("Authorization") authorization: String?
    ): BaseResponse<CoinRechargeOrderBean>

    /**
     * Paged through the query map like the other list routes, but it takes no header argument.
     */
    @GET("api/user/coinsFlow/list")
    suspend fun coinFlowList(
        @QueryMap map: HashMap<String, String>
    ): BaseResponse<BasePageResponse<CoinFlowBean>>

    @GET("api/recharge/myOrders")
    suspend fun myRechargeOrders(
        @QueryMap map: HashMap<String, String>
    ): BaseResponse<BasePageResponse<CoinRechargeOrderBean>>

    // 充值套餐列表
    @GET("api/recharge/coin/list")
    suspend fun coinPackageList(): BaseResponse<List<CoinPackageBean>>

    /**
     * The reply bean differs from the one returned by queryRechargeOrder, even though both concern
     * coin recharge.
     */
    @POST("api/recharge/coin/createOrder")
    suspend fun createCoinOrder(
        @Body param: CoinCreateOrderParam
    ): BaseResponse<CoinCreateOrderBean>

    @GET("api/vip/vipList")
    suspend fun vipPackageList(): BaseResponse<List<VipProductBean>>

    /**
     * Unlike the nullable header arguments elsewhere, this authorization is non-null, so the
     * header is always sent and callers must supply a value.
     */
    @POST("api/vip/vip/createOrder")
    suspend fun createVipOrder(
        @Body param: VipCreateOrderParam,
        @Header("Authorization") authorization: String
    ): BaseResponse<VipCreateOrderBean>

    @GET("api/creator/flowList")
    suspend fun creatorFlowList(@QueryMap map: HashMap<String, String>): BaseResponse<BasePageResponse<CreatorFlowBean>>

    @GET("api/creator/myApplication")
    suspend fun myCreatorApplication(): BaseResponse<CreatorApplicationBean>

    @GET("api/feedback/my/list")
    suspend fun myFeedbackList(@QueryMap map: HashMap<String, String>): BaseResponse<BasePageResponse<FeedbackMyBean>>

    @GET("api/feedback/detail/{feedbackId}")
    suspend fun feedbackDetail(@Path("feedbackId") feedbackId: String): BaseResponse<FeedbackDetailBean>

    @GET("api/feedback/type/list")
    suspend fun getFeedbackTypeList(): BaseResponse<List<FeedbackTypeBean>>

    /**
     * authorization is non-null here too, so the header is always present on feedback submission.
     */
    @POST("api/feedback/submit")
    suspend fun submitFeedback(
        @Body param: FeedbackSubmitParam,
        @Header("Authorization") authorization: String
    ): BaseResponse<Any>
}
