/*
 * Declares the Retrofit endpoints the app calls; each method maps to one HTTP request on a path
 * relative to the base URL the service is created with, such as a HostType URL passed through
 * ServerApi. Most methods post a RequestBody the caller builds and return an rx Observable of
 * BaseRespose<T>. With an RxJava call adapter, the request runs on subscribe and the reply's data
 * is parsed into T. A few methods send form fields or query parameters instead, and some of those
 * return a plain retrofit Call. Several paths are bound more than once with different result
 * types, so one endpoint can be read into different beans.
 */
package lqm.myproject.api.server;

import com.garlario.android.library.basebean.BaseHardwareRespose;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.basebean.BaseResposeUpload;
import com.garlario.android.library.basebean.BaseWeChatRespose;

import java.util.List;
import java.util.Map;

import lqm.myproject.bean.ApartmentBean;
import lqm.myproject.bean.AuthenticationBean;
import lqm.myproject.bean.BaseQuicBaen;
import lqm.myproject.bean.BuildingBean;
import lqm.myproject.bean.CarOrderBean;
import lqm.myproject.bean.CheckUserBean;
import lqm.myproject.bean.CityBean;
import lqm.myproject.bean.CityRegionBean;
import lqm.myproject.bean.CityRegionPropertyBean;
import lqm.myproject.bean.CodeBean;
import lqm.myproject.bean.ElementBean;
import lqm.myproject.bean.EntranceBean;
import lqm.myproject.bean.EntranceGuardRecordBean;
import lqm.myproject.bean.HouseBean;
import lqm.myproject.bean.InformBean;
import lqm.myproject.bean.Key;
import lqm.myproject.bean.MbQuestionBean;
import lqm.myproject.bean.Member;
import lqm.myproject.bean.Message;
import lqm.myproject.bean.MonthCarFeeBean;
import lqm.myproject.bean.ParentBean;
import lqm.myproject.bean.PreCarBaen;
import lqm.myproject.bean.PropertyBean;
import lqm.myproject.bean.ProvinceBean;
import lqm.myproject.bean.QuestionBean;
import lqm.myproject.bean.ResidentBean;
import lqm.myproject.bean.ResidentialBean;
import lqm.myproject.bean.ShareKey;
import lqm.myproject.bean.TheSceneBean;
import lqm.myproject.bean.UserLoginInfo;
import lqm.myproject.bean.UserRegisterInfo;
import lqm.myproject.bean.ValidateCodeBean;
import lqm.myproject.bean.VehicleBean;
import lqm.myproject.bean.VersionBean;
import lqm.myproject.bean.accretion.ArticlesBean;
import lqm.myproject.bean.accretion.BaseInfoBean;
import lqm.myproject.bean.accretion.BrowseBean;
import lqm.myproject.bean.accretion.CheckVisitor;
import lqm.myproject.bean.accretion.CollectBean;
import lqm.myproject.bean.accretion.CommentBean;
import lqm.myproject.bean.accretion.CompanyBean;
import lqm.myproject.bean.accretion.CompanyVisitTimeBean;
import lqm.myproject.bean.accretion.CouseTypeBean;
import lqm.myproject.bean.accretion.CrowdRelationShipBean;
import lqm.myproject.bean.accretion.InviteRecordBean;
import lqm.myproject.bean.accretion.MoreServiceBean;
import lqm.myproject.bean.accretion.VideoMsgBean;
import lqm.myproject.bean.accretion.VisitorBean;
import lqm.myproject.bean.accretion.VisitorOrderBean;
import lqm.myproject.bean.begOpen;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * retrofit 接口定义处
 */

public interface ServerApiService {
    //正式服务器
    String BASE_URL = "http://203.0.113.10:5888/";


    //短信验证码登录
    @POST("login/loginSms")
    Observable<BaseRespose<ValidateCodeBean>> getValidateCodeNew(@Body RequestBody params);
    //获取课程
    @POST("subject/getSubject")
    Observable<BaseRespose<MoreServiceBean>> getSubject(@Body RequestBody params);

    //开门
    @POST("telpo/openDoor")
    Observable<BaseRespose<JSONObject>> openDoor(@Body RequestBody body);

    //判断用户是否拥有扫码二维码权限
    @POST("owner/checkClient")
    Observable<BaseRespose<Object>> checkClient(@Body RequestBody body);

    //保存记录的信息
    @POST("visitorCommunicationRecord/saveRecordMsg")
    Observable<BaseRespose<List<String>>> saveRecordMsg(@Body RequestBody body);

    //获取未读消息
    @POST("message/getMsg")
    Observable<BaseRespose<InformBean>> getMsg(@Body RequestBody body);

    //根据id获取课程
    @POST("subject/getSubjectById")
    Observable<BaseRespose<ArticlesBean>> getSubjectById(@Body RequestBody body);
    //获取课程类别
    @POST("courseType/getCouseType")
    Observable<BaseRespose<CouseTypeBean>> getCouseType(@Body RequestBody body);

    //我的家属信息
    @POST("owner/getOwnerMsg")
    Observable<BaseRespose<BaseInfoBean>> getOwnerMsg(@Body RequestBody body);

    //修改家属信息
    @POST("owner/updateOwnerMsg")
    Observable<BaseRespose<Object>> updateOwnerMsg(@Body RequestBody body);

    //兴趣标签
    @POST("crowdRelationShip/getCrowdRelationShip")
    Observable<BaseRespose<CrowdRelationShipBean>> getCrowdRelationShip(@Body RequestBody body);

    //添加记录
    @POST("entranceGuardRecord/saveEntranceGuardRecordNew")
    Observable<BaseRespose<Object>> saveEntranceGuardRecordNew(@Body RequestBody body);

    //比较版本
    @POST("appVersion/compareAppVersion")
    Observable<BaseRespose<VersionBean>> compareAppVersion(@Body RequestBody body);

    //公司列表
    @POST("company/getCompany")
    Observable<BaseRespose<CompanyBean>> getCompany(@Body RequestBody params);

    /**
     * pay/monthCarFee is bound again by getTempCarFee just below. This variant parses the reply's
     * data into MonthCarFeeBean.
     */
    @POST("pay/monthCarFee")
    Observable<BaseRespose<MonthCarFeeBean>> getMonthCarFee(@Body RequestBody params);

    /**
     * Hits the same path as getMonthCarFee, so only the body the caller builds can tell the two
     * requests apart. The reply's data stays an untyped Object here.
     */
    @POST("pay/monthCarFee")
    Observable<BaseRespose<Object>> getTempCarFee(@Body RequestBody params);

    /**
     * Posts to preCar/getPreCar, the same path getPreCar uses. Here the reply's data is read as
     * Object rather than PreCarBaen.
     */
    @POST("preCar/getPreCar")
    Observable<BaseRespose<Object>> addCar(@Body RequestBody params);

    /**
     * pay/getPrepayId is a different path from toPay's pay/getPrepayIdxx. The method names differ
     * by one letter, so check which path a caller needs before switching between them.
     */
    @POST("pay/getPrepayId")
    Observable<BaseRespose<Object>> toPays(@Body RequestBody params);

    /**
     * Reads a CompanyVisitTimeBean from visitorOrder/getCompanyVisitTime. The add calls under the
     * same visitorOrder controller only report status through their data field.
     */
    @POST("visitorOrder/getCompanyVisitTime")
    Observable<BaseRespose<CompanyVisitTimeBean>> getCompanyVisitTime(@Body RequestBody params);

    /**
     * Compare addVisitorOrder further down, which posts to visitorOrder/addVisitorOrder with
     * JSONObject data. This variant's data is an untyped Object.
     */
    @POST("visitorOrder/addVisitorOrderNew")
    Observable<BaseRespose<Object>> addVisitorOrderNew(@Body RequestBody params);

    /**
     * Parses into PreCarBaen; addCar above binds this same path with Object data.
     */
    @POST("preCar/getPreCar")
    Observable<BaseRespose<PreCarBaen>> getPreCar(@Body RequestBody params);

    /**
     * carOrder/getCar and car/getOwnerCar are separate paths that both parse into VehicleBean, so
     * that bean has to fit both replies.
     */
    @POST("carOrder/getCar")
    Observable<BaseRespose<VehicleBean>> getCar(@Body RequestBody params);

    /**
     * Only method here whose data is read as CarOrderBean. It sits under carOrder/ next to getCar.
     */
    @POST("carOrder/getCarOrder")
    Observable<BaseRespose<CarOrderBean>> getCarOrder(@Body RequestBody body);

    /**
     * Posts to pay/getPrepayIdxx with untyped Object data; see toPays for the similarly named
     * pay/getPrepayId.
     */
    @POST("pay/getPrepayIdxx")
    Observable<BaseRespose<Object>> toPay(@Body RequestBody params);

    /**
     * Same path as getDetailOrder further down, which reads the data as EntranceGuardRecordBean.
     * This one reads it as BaseQuicBaen.
     */
    @POST("entranceGuardRecord/getentranceGuardRecord")
            Observable<BaseRespose<BaseQuicBaen>> getentranceGuardRecord(@Body RequestBody body);

    @FormUrlEncoded
    @POST("oauth2/access_token?")
    Observable<BaseWeChatRespose> getOpenID(@Field("appid") String appids, @Field("secret") String secret, @Field("code") String code, @Field("grant_type") String grant_type);

    /**
     * Posts to owner/getOwnerForApp, yet reads the same ValidateCodeBean as getValidateCodeNew at
     * login/loginSms, so both replies share one bean.
     */
    @POST("owner/getOwnerForApp")
    Observable<BaseRespose<ValidateCodeBean>> getValidateCode(@Body RequestBody body);
    //用户登录
    @POST("owner/loginNew")
    Observable<BaseRespose<UserLoginInfo>> UserLogin(@Body RequestBody body);

    /**
     * login/login is a separate path from UserLogin's owner/loginNew; both parse into
     * UserLoginInfo.
     */
    @POST("login/login")
    Observable<BaseRespose<UserLoginInfo>> loginAccount(@Body RequestBody params);

    //注册
    @POST("login/register")
    Observable<BaseRespose<UserRegisterInfo>> userRegister(@Body RequestBody params);
    //家属签退
    @POST("owner/logout")
    Observable<BaseRespose<Object>> logout(@Body RequestBody params);

    /**
     * Data is declared as an org.json JSONObject. How that field gets filled depends on the
     * converter of the Retrofit instance, which this interface does not set.
     */
    @POST("login/bindingMobile")
    Observable<BaseRespose<JSONObject>> bindPhone(@Body RequestBody body);

    /**
     * Reads MbQuestionBean from login/getQuestion. updatePq just below posts to login/update on
     * the same controller.
     */
    @POST("login/getQuestion")
    Observable<BaseRespose<MbQuestionBean>> getQuestions(@Body RequestBody body);

    /**
     * Posts to login/update with JSONObject data; what gets updated is decided entirely by the
     * body the caller builds.
     */
    @POST("login/update")
    Observable<BaseRespose<JSONObject>> updatePq(@Body RequestBody body);

    /**
     * Reads the feedBackType/getType reply into QuestionBean. Feedback itself goes through
     * feedBackAdd to the separate feedBack/add path.
     */
    @POST("feedBackType/getType")
    Observable<BaseRespose<QuestionBean>> getFeedType(@Body RequestBody body);

    @POST("feedBack/add")
    Observable<BaseRespose<Object>> feedBackAdd(@Body MultipartBody body);



    //开门
    @POST("device/begOpen")
    Observable<BaseRespose<begOpen>> begOpen(@Body RequestBody params);
    /**
     * device/begOpen is bound twice: begOpen reads its data as begOpen, and this one reads it as a
     * String. Pick the method by the data shape the caller expects.
     */
    @POST("device/begOpen")
    Observable<BaseRespose<String>> carBegOpen(@Body RequestBody params);
    //获取门禁记录
    @POST("entranceGuardRecord/getentranceGuardRecord")
    Observable<BaseRespose<EntranceGuardRecordBean>> getDetailOrder(@Body RequestBody params);
    //根据基地获取住户信息
    @POST("property/getProperty")
    Observable<BaseRespose<ResidentialBean>> getHouseList(@Body RequestBody params);
    //获取二维码
    @FormUrlEncoded
    @POST("qrCodeCommand/createQRCodeCommand")
    Observable<BaseRespose<CodeBean>> createQRCodeCommand(@Field("ownerId") String ownerId, @Field("propertyId") String propertyId, @Field("type") String type);
    //最新获取二维码
    @POST("qrCodeCommand/createQRCodeCommand")
    Observable<BaseRespose<CodeBean>> UpcreateQRCodeCommand(@Body RequestBody body);
    //上传单张图片
    @POST("upload/imgUpload")
    Observable<BaseResposeUpload> imgUpload(@Body MultipartBody body);
    //车牌识别
    @FormUrlEncoded
    @POST("default.ashx")
    Observable<BaseHardwareRespose<String>> openCarhannel(@Field("methodname") String methodname, @Field("appid") String appid
            , @Field("timestamp") String timestamp, @Field("version") String version,@Field("sign") String sign,@Field("postdata") String postdata );
    //获取轮播图数据
    @POST("banner/getBanner ")
    Observable<BaseRespose<ParentBean>> getParentList(@Body RequestBody params);
    //添加用户信息在id
    @POST("terminal/addDefaultTerminal")
    Observable<BaseRespose<EntranceBean>> addDefaultTerminal(@Body RequestBody params);
    //添加设备进入列表中
    @POST("device/addDefaultDevice")
    Observable<BaseRespose<EntranceBean>> addDefaultDevice(@Body RequestBody params);
    //根据手机号获取的列表
    @POST("terminal/getUserTerminal")
    Observable<BaseRespose<EntranceBean>> getUserTerminal(@Body RequestBody params);
    //根据手机号获取的列表
    @POST("device/getDevice")
    Observable<BaseRespose<EntranceBean>> getEntranceGuardList(@Body RequestBody params);
    //获取设备列表
    @POST("device/getDevice")
    Observable<BaseRespose<EntranceBean>> getDevice(@Body RequestBody params);
    //获取多少人收藏该视频
    @POST("subjectCrowd/getCollect")
    Observable<BaseRespose<CollectBean>> getCollect(@Body RequestBody params);
    //根据多少用户点赞
    @POST("subjectCrowd/addLike")
    Observable<BaseRespose<JSONObject>> addLike(@Body RequestBody params);
    //根据多少用户收藏
    @POST("subjectCrowd/addCollect")
    Observable<BaseRespose<JSONObject>> addCollect(@Body RequestBody params);
    //取消点赞
    @POST("subjectCrowd/cancelLike")
    Observable<BaseRespose<JSONObject>> cancelLike(@Body RequestBody params);
    //取消收藏
    @POST("subjectCrowd/cancelCollect")
    Observable<BaseRespose<JSONObject>> cancelCollect(@Body RequestBody params);
    //获取该课程下的所有评论
    @POST("subjectCrowd/getComment")
    Observable<BaseRespose<CommentBean>> getComment(@Body RequestBody params);
    //增加评论
    @POST("subjectCrowd/addComment")
    Observable<BaseRespose<JSONObject>> addComment(@Body RequestBody params);
    //删除评论
    @POST("subjectCrowd/cancelComment")
    Observable<BaseRespose<JSONObject>> cancelComment(@Body RequestBody params);
    //获取该课下的所有浏览
    @POST("subjectCrowd/getRead")
    Observable<BaseRespose<BrowseBean>> getRead(@Body RequestBody params);
    //增加浏览
    @POST("subjectCrowd/addRead")
    Observable<BaseRespose<JSONObject>> addRead(@Body RequestBody params);
    //删除浏览
    @POST("subjectCrowd/cancelRead")
    Observable<BaseRespose<JSONObject>> cancelRead(@Body RequestBody params);
    //增加分享
    @POST("subjectCrowd/addShared")
    Observable<BaseRespose<JSONObject>> addShared(@Body RequestBody params);
    //获取省份
    @POST("testimony/province")
    Observable<BaseRespose<ProvinceBean>> getProvince(@Body RequestBody params);

    //获取城市
    @POST("base/city")
    Observable<BaseRespose<CityBean>> getCity();

    /**
     * Overloads the no-argument getCity. Java picks this one when a RequestBody is passed, and it
     * goes to testimony/city rather than base/city.
     */
    @POST("testimony/city")
    Observable<BaseRespose<CityBean>> getCity(@Body RequestBody params);

    //获取小区
    @POST("testimony/cityRegion")
    Observable<BaseRespose<CityRegionBean>> getCityRegion(@Body RequestBody params);
    //获取楼盘
    @POST("testimony/property")
    Observable<BaseRespose<CityRegionPropertyBean>> property(@Body RequestBody params);
    //获取单元楼
    @POST("testimony/building")
    Observable<BaseRespose<BuildingBean>> building(@Body RequestBody params);
    //获取该房屋下的房间信息
    @POST("testimony/apartment")
    Observable<BaseRespose<ApartmentBean>> apartment(@Body RequestBody params);
    //获取该房屋信息
    @POST("testimony/element")
    Observable<BaseRespose<ElementBean>> element(@Body RequestBody params);
    //比较该房屋信息
    @POST("testimony/compareApartment")
    Observable<BaseRespose<Object>> compareApartment(@Body RequestBody params);

    //添加公寓
    @POST("testimony/addTenement")
    Observable<BaseRespose> addTenement(@Body RequestBody params);

    /**
     * Posts to testimony/tenementCheck with JSONObject data. It sits beside addTenement, which
     * returns a raw BaseRespose.
     */
    @POST("testimony/tenementCheck")
    Observable<BaseRespose<JSONObject>> tenementCheck(@Body RequestBody params);

    //获取小区下的住户
    @POST("testimony/getOwnersAps")
    Observable<BaseRespose<HouseBean>> getOwnersAps(@Body RequestBody params);

    //查看验证宿舍状态
    @POST("testimony/getOwnersTestimony")
    Observable<BaseRespose<AuthenticationBean>> getOwnersTestimony(@Body RequestBody params);

    //获取默认住
    @POST("property/getProperty")
    Observable<BaseRespose<PropertyBean>> getProperty(@Body RequestBody params);
    //getOwnerCar
    @POST("car/getOwnerCar")
    Observable<BaseRespose<VehicleBean>>getOwnerCar(@Body RequestBody params);
    //设置默认宿舍
    @POST("testimony/changeDefaultProperties")
    Observable<BaseRespose> changeDefaultProperties(@Body RequestBody params);
    //获取自己宿舍下的住户
    @POST("testimony/getApOwners")
    Observable<BaseRespose<ResidentBean>>getApOwners(@Body RequestBody params);

    //删除宿舍下的住户
    @POST("testimony/deleteApOwner")
    Observable<BaseRespose<JSONObject>> deleteApOwner(@Body RequestBody params);
    //查看日志
    @POST("testimony/getTenementLog")
    Observable<BaseRespose<InviteRecordBean>> getTenementLog(@Body RequestBody params);
    //删除住户的房屋
    @POST("testimony/deleteOwnerAp")
    Observable<BaseRespose<Object>> deleteOwnerAp( @Body RequestBody params);
    //获取在线供客户查看的视频信息
    @POST("videoMsg/getVideoMsgByMoblie")
    Observable<BaseRespose<VideoMsgBean>> getVideoMsgByMoblie( @Body RequestBody params);
    //访客登录信息
    @POST("visitorLogin/visitorLogin")
    Observable<BaseRespose<VisitorBean>> visitorLogin( @Body RequestBody params);
    //获取分享信息来该定访客电话
    @POST("visitorOrder/getVisitorOrder")
    Observable<BaseRespose<VisitorOrderBean>> getVisitorOrder( @Body RequestBody params);
    //获取分享信息进行添加借口
    @POST("visitorOrder/addVisitorOrder")
    Observable<BaseRespose<JSONObject>> addVisitorOrder( @Body RequestBody params);
    //当前访客取消申请按钮
    @POST("visitorOrder/cancelOrder")
    Observable<BaseRespose<JSONObject>> cancelOrder( @Body RequestBody params);
    //访客预约审核
    @POST("visitorOrder/visitorOrderAudit")
    Observable<BaseRespose> visitorOrderAudit( @Body RequestBody params);
//开门接口
    @GET("CallService.ashx")
    Call<Message> open(@Query("action") String action, @Query("cmds") String cmds);
//获取key
    @POST("API/Key.ashx")
    Call<Key> myKeys(@Query("action") String action, @Query("CallerMembId") String CallerMembId);
//添加key
    @POST("API/Key.ashx")
    Call<ShareKey> addKey(@Query("action") String action,
                          @Query("CallerMembId") String CallerMembId,
                          @Query("ShareMembId") String ShareMembId,
                          @Query("KeyType") String KeyType,
                          @Query("KeyTimes") String KeyTimes,
                          @Query("OpenDoors") String OpenDoors);
    //获取账号信息
    @POST("API/Member.ashx")
    Call<Member> getMember(@Query("action") String action, @Query("name") String name);

    //现场支付
    @POST("pay/onTheScene")
    Observable<BaseRespose<TheSceneBean>> onTheScene(@Body RequestBody params);

    //访客检验
    @POST("visitorOrder/checkVisitor")
    Observable<BaseRespose<List<CheckVisitor>>> checkVisitor(@Body RequestBody params);

    /**
     * Returns a raw BaseRespose, so its data field has no type argument and callers must cast
     * whatever the converter put there.
     */
    @POST("visitorOrder/checkVisitorAuthority")
    Observable<BaseRespose> checkVisitorAuthority(@Body RequestBody params);

    /**
     * The reply's data is read as a plain String.
     */
    @POST("message/updateMessageStatus")
    Observable<BaseRespose<String>> updateMessageStatus(@Body RequestBody params);

    /**
     * The method name and path differ: checkUser posts to login/checkAccount and reads a
     * CheckUserBean.
     */
    @POST("login/checkAccount")
    Observable<BaseRespose<CheckUserBean>> checkUser(@Body RequestBody params);

    /**
     * Posts to login/resetPassword with JSONObject data, on a separate path from checkUser's
     * login/checkAccount above.
     */
    @POST("login/resetPassword")
    Observable<BaseRespose<JSONObject>> resetPassword(@Body RequestBody params);

    /**
     * Data is a raw Map, so keys and values arrive untyped and callers must cast them.
     */
    @POST("login/unRegister")
    Observable<BaseRespose<Map>> unRegister(@Body RequestBody params);

}
