/*
 * Declares the backend's HTTP endpoints as a Retrofit interface that ApiClient turns into the live
 * implementation, so every method sends its request through ApiClient's OkHttp client with its
 * headers and base URL. Every method but downloadUrl returns an RxJava 2 Observable of a
 * BaseResult wrapper; the request goes out only when that Observable is subscribed, and Gson
 * decodes the reply into the named bean type. Arguments reach the URL in three ways: @Query adds
 * one name=value pair, @QueryMap adds one pair per map entry, and @Path fills a placeholder in the
 * path. @Body methods send a RequestBody the caller has already built.
 */
package com.cyteren.employ.common;

import com.cyteren.employ.bean.AuthStatusBean;
import com.cyteren.employ.bean.BannerBean;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.CheckBean;
import com.cyteren.employ.bean.CompanyBaseInfoBean;
import com.cyteren.employ.bean.ConcernCraftsmanBean;
import com.cyteren.employ.bean.ConcernEnterpriseBean;
import com.cyteren.employ.bean.CraftsManBean;
import com.cyteren.employ.bean.CraftsmanDetailBean;
import com.cyteren.employ.bean.CraftsmanDynamicsDetailbean;
import com.cyteren.employ.bean.CraftsmanHomeBean;
import com.cyteren.employ.bean.DetailCheckBean;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.EnterpriseBean;
import com.cyteren.employ.bean.EnterpriseDetailBean;
import com.cyteren.employ.bean.EnterpriseDynamicDetailBean;
import com.cyteren.employ.bean.EnterpriseHomePageJobBean;
import com.cyteren.employ.bean.EnterpriseInfoBean;
import com.cyteren.employ.bean.EnterpriseJobBean;
import com.cyteren.employ.bean.EnterpriseJobDetailBean;
import com.cyteren.employ.bean.FansCraftsmanBean;
import com.cyteren.employ.bean.FansEnterpriseBean;
import com.cyteren.employ.bean.FirmMyBean;
import com.cyteren.employ.bean.FlushCountBean;
import com.cyteren.employ.bean.FoundBean;
import com.cyteren.employ.bean.FoundDetailBean;
import com.cyteren.employ.bean.FoundSceneItemBean;
import com.cyteren.employ.bean.InviteCodeBean;
import com.cyteren.employ.bean.JobCateBean;
import com.cyteren.employ.bean.JobSendBean;
import com.cyteren.employ.bean.LoginCheckBean;
import com.cyteren.employ.bean.MessageLoveBean;
import com.cyteren.employ.bean.MyInfoBean;
import com.cyteren.employ.bean.MyOrderBean;
import com.cyteren.employ.bean.MyResumeBean;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.bean.PayAliBean;
import com.cyteren.employ.bean.PayWeChatBean;
import com.cyteren.employ.bean.PictureBean;
import com.cyteren.employ.bean.PositionBean;
import com.cyteren.employ.bean.PositionTypeBean;
import com.cyteren.employ.bean.ReceiveResumeBean;
import com.cyteren.employ.bean.ResumeIdBean;
import com.cyteren.employ.bean.ResumeInfoBean;
import com.cyteren.employ.bean.ResumeStateBean;
import com.cyteren.employ.bean.ShareNumberBean;
import com.cyteren.employ.bean.ShieldBean;
import com.cyteren.employ.bean.ShieldResultBean;
import com.cyteren.employ.bean.StatusBean;
import com.cyteren.employ.bean.SystemMessageBean;
import com.cyteren.employ.bean.TagBean;
import com.cyteren.employ.bean.TikTokBean;
import com.cyteren.employ.bean.TopicsDetailBean;
import com.cyteren.employ.bean.VersionBean;
import com.cyteren.employ.bean.VideoBean;
import com.cyteren.employ.bean.VipInfoBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit checks each method's annotations lazily, when that method is first called through the
 * proxy, so a malformed annotation shows up on first use rather than when ApiClient loads.
 */
public interface ApiService {

    /**
     * Resolves to BASE_URL plus "v3/loginnew"; the sessionid header still goes out on this call,
     * carrying whatever Preferences returns, or "0".
     */
    @POST("v3/loginnew")
    Observable<BaseResult<Object>> login(@Body RequestBody loginBody);

    /**
     * 发布图文动态
     */
    @POST("v3/social/image-article")
    Observable<BaseResult> postImageArticle(@Body RequestBody body);

    @POST("v3/social/video-article")
    Observable<BaseResult> postVideoArticle(@Body RequestBody body);

    /**
     * 获取社交动态数据
     */
    @GET("v3/social/index")
    Observable<BaseResult<ArrayList<DynamicBean>>> getSocialIndex(@Query("account_id") int accountId, @Query("page") int page);

    /**
     * 获取企业主页数据
     */
    @GET("v3/company/homepage")
    Observable<BaseResult<EnterpriseDynamicDetailBean>> getEnterpriseHomepage(@Query("user_account_id") int userAccountId,
                                                                       @Query("account_id") int accountId,
                                                                       @Query("page") int page);

    /**
     * 获取临工主页
     */
    @GET("v3/craftsman/homepage")
    Observable<BaseResult<CraftsmanDynamicsDetailbean>> getCraftsmanHomepage(@Query("user_account_id") int userAccountId,
                                                                      @Query("account_id") int accountId,
                                                                      @Query("page") int page);

    @POST("v3/company/improper")
    Observable<BaseResult> reportImproper(@Body RequestBody body);

    /**
     * Takes no arguments, so the only per-user data this request carries is the sessionid header
     * added in ApiClient.
     */
    @GET("v3/my/flushpage")
    Observable<BaseResult<FlushCountBean>> getFlushCount();

    /**
     * The int argument is always sent: a primitive cannot be null, so sendID 0 produces "id=0"
     * instead of dropping the parameter.
     */
    @GET("v3/my/yollowstripsnew")
    Observable<BaseResult> getYellowStrips(@Query("id") int sendID);

    /**
     * 招聘职位刷新和顶置
     */
    @POST("v3/company/flushmange")
    Observable<BaseResult> flushManage(@Body RequestBody body);

    /**
     * Example: getSendCheck(12) sends GET v3/company/sendchecknew?id=12 and decodes the reply's
     * data as a CheckBean.
     */
    @GET("v3/company/sendchecknew")
    Observable<BaseResult<CheckBean>> getSendCheck(@Query("id") int hire);

    /**
     * The Observable emits one value and completes; a non-2xx HTTP status arrives through onError
     * as an HttpException instead of a BaseResult.
     */
    @POST("v3/company/sendresume")
    Observable<BaseResult> sendResume(@Body RequestBody body);

    /**
     * 获取临时主页配置数据
     */
    @GET("v3/craftsman/indexnew")
    Observable<BaseResult<CraftsmanHomeBean>> getCraftsmanHome(@QueryMap HashMap<String, Object> map1);

    @GET("v3/craftsman/hotsearch")
    Observable<BaseResult<ArrayList<TagBean>>> getHotSearchTags(@Query("city") String cityParam);

    /**
     * Gson fills whichever bean fields match the reply and leaves the rest at their defaults,
     * which lets this path and getPositionTypes read the same JSON into different element types.
     */
    @GET("v3/craftsman/jobtypes")
    Observable<BaseResult<ArrayList<JobCateBean>>> getJobTypesList();

    /**
     * Each map entry becomes one query pair built from the value's toString, e.g. {"page": 2}
     * gives "?page=2"; a null value makes Retrofit throw IllegalArgumentException, so absent
     * filters must be left out of the map rather than set to null.
     */
    @GET("v3/craftsman/searchnew")
    Observable<BaseResult<ArrayList<CraftsManBean>>> searchCraftsmen(@QueryMap HashMap<String, Object> mapBar);

    /**
     * Retrofit percent-encodes both values, so keywords may contain spaces or non-ASCII text; a
     * null city or key is omitted.
     */
    @GET("v3/craftsman/searchlikenew")
    Observable<BaseResult<ArrayList<TagBean>>> searchCraftsmanSuggestions(@Query("city") String city, @Query("key") String keyWords);

    /**
     * 获取临时详情
     */
    @GET("v3/craftsman/personnew")
    Observable<BaseResult<CraftsmanDetailBean>> getCraftsmanDetail(@QueryMap HashMap<String, Object> idAcc);


    /**
     * 获取临时动态
     */
    @GET("v3/craftsman/personsocial")
    Observable<BaseResult<ArrayList<DynamicBean>>> getCraftsmanDynamics(@Query("id") int id, @Query("page") int page);

    /**
     * Both ids travel in the query string: deleteSocial(3, 40) sends
     * v3/social/del?account_id=3&id=40.
     */
    @GET("v3/social/del")
    Observable<BaseResult> deleteSocial(@Query("account_id") int accID, @Query("id") int id);

    @GET("v3/social/checkisdel")
    Observable<BaseResult> checkSocialDeleted(@Query("id") int id);

    /**
     * Query pairs follow parameter order, so getSocialDynamic(9, 4, 1) builds
     * ?id=9&account_id=4&user_type=1.
     */
    @GET("v3/social/single")
    Observable<BaseResult<DynamicBean>> getSocialDynamic(@Query("id") int id,
                                                  @Query("account_id") int current,
                                                  @Query("user_type") int who
    );

    @GET("v3/social/validateuser")
    Observable<BaseResult> validateSocialUser(@Query("account_id") int accountId,
                                       @Query("user_type") int who);

    /**
     * 获取可见状态
     */
    @GET("v3/mycompany/seeresumecheck")
    Observable<BaseResult<StatusBean>> getResumeViewCheck(@QueryMap Map<String, Object> map3);

    /**
     * 查看简历
     */
    @GET("v3/company/getresume")
    Observable<BaseResult<ReceiveResumeBean>> getReceivedResume(@QueryMap Map<String, Object> map4);


    /**
     * 访问简历
     */
    @GET("v3/my/looked")
    Observable<BaseResult<List<ResumeStateBean>>> getLookedResumes(@Query("page") int pages);

    /**
     * 不合适
     */
    @GET("v3/my/unsuit")
    Observable<BaseResult<List<ResumeStateBean>>> getUnsuitResumes(@Query("page") int pages);

    /**
     * 投递简历
     */
    @GET("v3/my/sended")
    Observable<BaseResult<List<ResumeStateBean>>> getSentResumes(@Query("page") int pages);

    /**
     * 填写面试信息
     */
    @POST("v3/invited_interview")
    Observable<BaseResult<CheckBean>> postInvitedInterview(@Body RequestBody body1);

    /**
     * 通知面试
     */
    @GET("v3/my/interview")
    Observable<BaseResult<List<ResumeStateBean>>> getInterviews(@QueryMap HashMap<String, Object> map8);

    /**
     * acceptInterview and refuseInterview take the same resume_id pair and differ only in the
     * path.
     */
    @GET("v3/accept_interview")
    Observable<BaseResult> acceptInterview(@Query("resume_id") int resumeID);

    @GET("v3/refuse_interview")
    Observable<BaseResult> refuseInterview(@Query("resume_id") int resumeID);

    /**
     * A null uuid drops the parameter, leaving the server a request with no uuid at all.
     */
    @GET("v3/get_craf_or_com_byuuid")
    Observable<BaseResult<ResumeIdBean>> getResumeIdByUuid(@Query("uuid") String body2);

    /**
     * checkCallValidation(5, 2, 8) builds ?account_id=5&user_type=2&com_accid=8; all three are
     * always present.
     */
    @GET("v3/mycraftsman/callvalidationnew")
    Observable<BaseResult<StatusBean>> checkCallValidation(@Query("account_id") int accountId,
                                                    @Query("user_type") int who,
                                                    @Query("com_accid") int comID);

    /**
     * 使用金币
     */
    @PUT("v3/craftsman/usecoin/{id}/{coinno}")
    Observable<BaseResult<CheckBean>> useCoin(@Path("id") int id,
                                       @Path("coinno") int coinNo);

    /**
     * 获取企业首页job
     */
    @GET("v3/company/indexnew")
    Observable<BaseResult<EnterpriseHomePageJobBean>> getEnterpriseHome(@QueryMap HashMap<String, Object> map10);

    /**
     * 获取搜索企业的标签
     */
    @GET("v3/company/searchlikenew")
    Observable<BaseResult<ArrayList<TagBean>>> searchEnterpriseSuggestions(@Query("city") String city, @Query("key") String keywords);

    /**
     * 获取搜素名企
     */
    @GET("v3/company/searchcompanynew")
    Observable<BaseResult<ArrayList<EnterpriseBean>>> searchEnterprises(@QueryMap HashMap<String, Object> map11);

    /**
     * 获取热搜企业
     */
    @GET("v3/company/hotsearch")
    Observable<BaseResult<ArrayList<TagBean>>> getEnterpriseHotSearch(@Query("city") String city);

    /**
     * 获取搜索招聘职位
     */
    @GET("v3/company/searchjobnew")
    Observable<BaseResult<ArrayList<EnterpriseJobBean>>> searchEnterpriseJobs(@QueryMap HashMap<String, Object> map12);

    /**
     * Decodes into EnterpriseDetailBean like getEnterpriseDetail, but also sends page, so the same
     * bean type is filled from two paths.
     */
    @GET("v3/company/companyjobs")
    Observable<BaseResult<EnterpriseDetailBean>> getCompanyJobs(@Query("id") int id, @Query("page") int page);

    /**
     * Same path and id pair as getJobCategories; only the declared list and element type differ.
     */
    @GET("v3/craftsman/jobtype")
    Observable<BaseResult<List<PositionTypeBean>>> getPositionTypesById(@Query("id") int typeID);

    /**
     * 获取临时常用工种标签
     */
    @GET("v3/craftsman/jobtype")
    Observable<BaseResult<ArrayList<JobCateBean>>> getJobCategories(@Query("id") int pageNo);

    @POST("v3/mycraftsman/upcraft")
    Observable<BaseResult> upgradeCraftsman(@Body RequestBody raBody);


    /**
     * 隐藏简历
     */
    @PUT("v3/my/hideresume/{hide}")
    Observable<BaseResult> hideResume(@Path("hide") int hide);

    /**
     * VIP信息
     */
    @GET("v1/vipget")
    Observable<BaseResult<VipInfoBean>> getVipInfo();

    /**
     * 微信绑定
     */
    @POST("v1/bingwx")
    Observable<BaseResult<Object>> bindWechat(@Body RequestBody wxCode);

    /**
     * 微信和手机绑定
     */
    @POST("v3/bindwxandtelnew")
    Observable<BaseResult<Object>> bindWechatAndPhone(@Body RequestBody pCode);

    @POST("v1/wxstatus")
    Observable<BaseResult<Object>> postWechatStatus();

    /**
     * 获取新消息
     */
    @GET("v1/newmsg")
    Observable<BaseResult<Object>> getNewMessages();

    /**
     * 删除系统信息
     */
    @DELETE("v1/delmsg")
    Observable<BaseResult<Object>> deleteMessage(@Query("id") int messageId);

    /**
     * 获取版本号
     */
    @GET("v1/version/{type}")
    Observable<BaseResult<VersionBean>> getVersion(@Path("type") int appCode);

    /**
     * 验证码判断
     */
    @POST("v3/loginCheck")
    Observable<BaseResult<LoginCheckBean>> checkLogin(@Body RequestBody loginBody);


    /**
     * The account id goes out as acc_id here, not account_id as in most other methods.
     */
    @GET("v3/craf_vip_interface")
    Observable<BaseResult<VipInfoBean>> getCraftsmanVip(@Query("acc_id") int accID);

    /**
     * 获取分享金币
     */
    @GET("v1/sharegetcoin")
    Observable<BaseResult<Object>> getShareCoin();

    @GET("v3/share_gift_coin")
    Observable<BaseResult<Object>> getShareGiftCoin();

    @POST("v1/inform")
    Observable<BaseResult> postInform(@Body RequestBody messageInform);

    @POST("v1/wxlog")
    Observable<BaseResult<Object>> postWechatLog(@Body RequestBody status);


    /**
     * getShareInfo(1, 20) sends v3/share/index?type=1&id=20.
     */
    @GET("v3/share/index")
    Observable<BaseResult<ShareNumberBean>> getShareInfo(@Query("type") int type, @Query("id") int id);

    @GET("v3/my/craftsmannew")
    Observable<BaseResult<MyInfoBean>> getMyCraftsmanInfo();

    @GET("v1/deloffices")
    Observable<BaseResult> deleteOffice(@Query("id") int id);

    /**
     * A PUT with no arguments; like postWechatStatus, it goes out with an empty body.
     */
    @PUT("v3/my/flushresume")
    Observable<BaseResult> flushResume();

    /**
     * 修改号码
     */
    @POST("v1/changenumber")
    Observable<BaseResult<Object>> changeNumber(@Body RequestBody number);

    /**
     * 获取企业状态
     */
    @GET("v3/mycompany/getcompanyhome")
    Observable<BaseResult<FirmMyBean>> getCompanyHome(@Query("account_id") int accId);

    /**
     * The argument named accId is sent under the query name id.
     */
    @GET("v1/editoffice")
    Observable<BaseResult<JobSendBean>> getOfficeEdit(@Query("id") int accId);

    /**
     * 查看是否有推荐码
     */
    @GET("v1/isremind")
    Observable<BaseResult<InviteCodeBean>> getRemindStatus();

    @POST("v1/invitecode")
    Observable<BaseResult<Object>> submitInviteCode(@Body RequestBody body);

    /**
     * Reads into FirmMyBean like getCompanyHome, but without an account id, so the sessionid
     * header alone selects the account.
     */
    @GET("v3/my/account")
    Observable<BaseResult<FirmMyBean>> getAccountInfo();

    /**
     * Same path as getEnterpriseBaseInfo; only the HTTP method, POST here and GET there, separates
     * sending from reading.
     */
    @POST("v3/company/mycompany")
    Observable<BaseResult> updateEnterpriseInfo(@Body RequestBody body);

    /**
     * 获取企业基本信息
     */
    @GET("v3/company/mycompany")
    Observable<BaseResult<CompanyBaseInfoBean>> getEnterpriseBaseInfo();

    @GET("v3/company/mycompanynew")
    Observable<BaseResult<EnterpriseInfoBean>> getEnterpriseInfo();


    @GET("v3/company/companynew")
    Observable<BaseResult<EnterpriseDetailBean>> getEnterpriseDetail(@Query("id") int id);

    @GET("v1/officeup")
    Observable<BaseResult> upOffice(@Query("id") int id);

    /**
     * A PUT whose only input is a query pair; Retrofit still sends an empty body.
     */
    @PUT("v1/editstatus")
    Observable<BaseResult<Object>> editStatus(@Query("id") int id);

    @POST("v3/company/editinfos")
    Observable<BaseResult> editCompanyInfos(@Body RequestBody body);

    @GET("v3/company/jobdetailnew")
    Observable<BaseResult<EnterpriseJobDetailBean>> checkEnterpriseJobDetail(@Query("id") int id);

    /**
     * 添加企业封面
     */
    @POST("v3/company/covernew")
    Observable<BaseResult> updateCover(@Body RequestBody body);

    @GET("v3/my/resumenew")
    Observable<BaseResult<MyResumeBean>> getMyResume();

    /**
     * 修改手机号
     */
    @POST("v3/changePhone")
    Observable<BaseResult<Object>> changePhone(@Body RequestBody number);

    /**
     * 获取企业认证状态
     */
    @GET("v1/companyauth")
    Observable<BaseResult<AuthStatusBean>> getCompanyAuthStatus();

    /**
     * 提交认证
     */
    @POST("v3/company/authentication")
    Observable<BaseResult> submitAuthentication(@Body RequestBody resubRequestAuthentication);

    /**
     * 重新认证
     */
    @POST("v3/company/reauth")
    Observable<BaseResult> reauthenticate(@Body RequestBody resubRequestAuthentication);

    /**
     * 获取收藏
     */
    @GET("v3/collect/craftsman")
    Observable<BaseResult<List<FansCraftsmanBean>>> getCollectedCraftsmen(@Query("page") int page, @Query("account_id") int accID);

    /**
     * 获取收藏
     */
    @GET("v3/collect/company")
    Observable<BaseResult<List<FansEnterpriseBean>>> getCollectedCompanies(@Query("page") int page, @Query("account_id") int accID);

    @GET("v1/officedoum")
    Observable<BaseResult> getOfficeDocument(@Query("id") int appType);

    /**
     * 删除收藏
     */
    @GET("v3/collect/del")
    Observable<BaseResult> deleteCollect(@Query("account_id") int collectionid, @Query("type") int typeID, @Query("collect_id") int accIDi);


    @GET("v3/mycraftsman/getcraftinfo")
    Observable<BaseResult<ResumeInfoBean>> getCraftsmanInfo();

    @POST("v3/company/sendjob")
    Observable<BaseResult> sendJob(@Body RequestBody body);

    /**
     * Reads v3/craftsman/jobtypes into a List of PositionTypeBean, while getJobTypesList reads it
     * into an ArrayList of JobCateBean.
     */
    @GET("v3/craftsman/jobtypes")
    Observable<BaseResult<List<PositionTypeBean>>> getPositionTypes();

    /**
     * 关注投递的名企
     */
    @GET("v3/collect/mycompany")
    Observable<BaseResult<List<ConcernEnterpriseBean>>> getMyConcernEnterprises(@Query("page") int page);

    /**
     * 关注投递的临时
     */
    @GET("v3/collect/mycraftsman")
    Observable<BaseResult<List<ConcernCraftsmanBean>>> getConcernCraftsmen(@Query("page") int page);

    /**
     * 招聘信息集合页面
     */
    @GET("v3/job/jobmanage")
    Observable<BaseResult<List<PositionBean>>> getJobManage(@Query("type") int type, @Query("page") int pageno);

    /**
     * 人脸检测结果
     */
    @GET("v3/craftsman/facecheck")
    Observable<BaseResult<CheckBean>> getFaceCheck(@Query("id") int resubFaceResult);


    @GET("v3/craftsman/companycheck")
    Observable<BaseResult<CheckBean>> getEnterpriseCheck(@Query("id") int comID);


    @GET("v3/craftsman/personchecknew")
    Observable<BaseResult<CheckBean>> getCraftsmanCheck(@Query("id") int accID);

    /**
     * Paged by id and page together: getCraftsmanPictures(4, 1) sends ?id=4&page=1, and
     * getCraftsmanVideos below uses the same pair.
     */
    @GET("v3/craftsman/personpics")
    Observable<BaseResult<ArrayList<PictureBean>>> getCraftsmanPictures(@Query("id") int accID, @Query("page") int page);

    @GET("v3/craftsman/personvideo")
    Observable<BaseResult<ArrayList<VideoBean>>> getCraftsmanVideos(@Query("id") int accID, @Query("page") int page);

    /**
     * 活动页面
     */
    @GET("v3/discover/index")
    Observable<BaseResult<List<FoundBean>>> getDiscoverFeed(@Query("account_id") int accountId,
                                                     @Query("type_id") int typeId,
                                                     @Query("page") int page);

    /**
     * 活动点击类型
     */
    @GET("v3/discover/type")
    Observable<BaseResult<List<FoundSceneItemBean>>> getDiscoverTypes();

    /**
     * 查看发现
     */
    @GET("v3/discover/details")
    Observable<BaseResult<FoundDetailBean>> getFoundDetail(@Query("account_id") int scene,
                                                    @Query("id") int id);

    /**
     * 企业微信支付获取预支付订单
     */
    @POST("v1/companyapi/wxpay")
    Observable<BaseResult<PayWeChatBean>> payCompanyWechat(@Body RequestBody paycode);

    /**
     * 临时微信支付获取预支付订单
     */
    @POST("v1/companyapi/craftsmanwxpay")
    Observable<BaseResult<PayWeChatBean>> payCraftsmanWechat(@Body RequestBody paycode);

    /**
     * 获取支付订单
     */
    @GET("v1/companyapi/myorder")
    Observable<BaseResult<List<MyOrderBean>>> getMyOrders(@QueryMap Map<String, Object> map13);

    /**
     * 企业的支付订单统一
     */
    @POST("v1/companyapi/alipay")
    Observable<BaseResult<PayAliBean>> payAlipay(@Body RequestBody isSuccess);

    /**
     * 临时的支付订单统一
     */
    @POST("v1/companyapi/craftsmanalipay")
    Observable<BaseResult<PayAliBean>> payCraftsmanAlipay(@Body RequestBody isSuccess);

    /**
     * 下载文件
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadUrl(@Url String path);

    @GET("v3/collect/my")
    Observable<BaseResult<List<EnterpriseJobBean>>> getMyCollects(@QueryMap Map<String, Object> map15);

    /**
     * addLove and deleteLove take the same kind of body and decode the same NumberBean; only the
     * path differs.
     */
    @POST("v3/love/add")
    Observable<BaseResult<NumberBean>> addLove(@Body RequestBody body);

    @POST("v3/love/del")
    Observable<BaseResult<NumberBean>> deleteLove(@Body RequestBody body);

    @POST("v3/collect/add")
    Observable<BaseResult> addCollect(@Body RequestBody collectBody);

    @GET("v3/message/systemmsgnew")
    Observable<BaseResult<List<SystemMessageBean>>> getSystemMessages(@Query("user_type") int who,
                                                               @Query("page") int page);

    /**
     * The argument named who is sent as account_id, after page.
     */
    @GET("v3/love/index")
    Observable<BaseResult<List<MessageLoveBean>>> getLoveList(@Query("page") int page,
                                                       @Query("account_id") int who
    );

    @GET("v3/get_video")
    Observable<BaseResult<List<TikTokBean>>> getVideos(@QueryMap HashMap<String, Object> map16);

    @POST("v3/homepage/indexnew")
    Observable<BaseResult<DetailCheckBean>> postHomepageIndex(@Body RequestBody indexBody);

    @GET("v3/company/inviteeesume")
    Observable<BaseResult<List<ResumeStateBean>>> getInvitedResumes(@QueryMap Map<String, Object> map17);

    @POST("v3/received_resumes_buy")
    Observable<BaseResult> buyReceivedResumes(@Body RequestBody buyBody);

    @GET("v3/com_talk_vali")
    Observable<BaseResult<StatusBean>> checkCompanyTalk(@Query("job_id") int jobId);

    /**
     * Takes no arguments and shares BannerBean with getCraftsmanBanners; only the path picks which
     * list comes back.
     */
    @GET("v3/company/bannernew")
    Observable<BaseResult<ArrayList<BannerBean>>> getEnterpriseBanners();

    @GET("v3/craftsman/bannernew")
    Observable<BaseResult<ArrayList<BannerBean>>> getCraftsmanBanners();

    /**
     * topicName is dropped from the URL when null, while account_id and page are always sent.
     */
    @GET("v3/topic/usertopic")
    Observable<BaseResult<TopicsDetailBean>> getUserTopics(@Query("account_id") int accountId,
                                                    @Query("name") String topicName,
                                                    @Query("page") int page);

    @GET("v3/topic/index")
    Observable<BaseResult<List<TagBean>>> getTopics(@Query("page") int page);

    /**
     * companyName is omitted when null; craf_id and page, being ints, are always present.
     */
    @GET("v3/shield/getshieldlike")
    Observable<BaseResult<List<ShieldBean>>> getShieldLikes(@Query("company_name") String companyName,
                                                     @Query("craf_id") int craftsmanId,
                                                     @Query("page") int page);

    @GET("v3/shield/getshieldlist")
    Observable<BaseResult<ShieldResultBean>> getShieldList(@Query("account_id") int accountId);

    @POST("v3/shield/companyseek")
    Observable<BaseResult<List<TagBean>>> searchShieldCompanies(@Body RequestBody requestBody);

    @POST("v3/shield/addshield")
    Observable<BaseResult> addShield(@Body RequestBody requestBody);

    /**
     * shieldId goes out under the query name id, e.g. cancelShield(6) sends
     * v3/shield/cancelshield?id=6.
     */
    @GET("v3/shield/cancelshield")
    Observable<BaseResult> cancelShield(@Query("id") int shieldId);
}
