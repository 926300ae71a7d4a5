/*
 * Declares the form-POST endpoints of one server API for Retrofit, which builds the
 * implementation, so this interface holds no state and needs no call order. Nearly every method
 * posts to "lolywsq?action=…" relative to the Retrofit base URL, with each @Field sent as one
 * URL-encoded form pair. fetchCurrencyInfo gives a full address instead, and three methods take
 * their address from an @Url argument. Each call returns an RxJava 1 Observable, so the Retrofit
 * instance needs an RxJava call adapter and a converter for the reply types. List calls page
 * through begin/plen, begin/len or index/size fields.
 */
package com.eltevio.api;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import com.eltevio.dgc.entity.AddressBookApi;
import com.eltevio.dgc.entity.AuthInfoApi;
import com.eltevio.dgc.entity.AuthenticationApi;
import com.eltevio.dgc.entity.ChannelDetail;
import com.eltevio.dgc.entity.ChatMsg;
import com.eltevio.dgc.entity.CreditScoreApi;
import com.eltevio.dgc.entity.CreditScoreInfoApi;
import com.eltevio.dgc.entity.CustomChannelClass;
import com.eltevio.dgc.entity.FriendRequestList;
import com.eltevio.dgc.entity.ImHostInfoApi;
import com.eltevio.dgc.entity.MakeFriendsApi;
import com.eltevio.dgc.entity.ManageApi;
import com.eltevio.dgc.entity.OfficialChannelClass;
import com.eltevio.dgc.entity.PushCountApi;
import com.eltevio.dgc.entity.SearchFriendApi;
import com.eltevio.dgc.entity.SystemInfoApi;
import com.eltevio.dgc.entity.TrendsInfo;
import com.eltevio.dgc.entity.api.ActsApi;
import com.eltevio.dgc.entity.api.AddFriendApi;
import com.eltevio.dgc.entity.api.AppInfoData;
import com.eltevio.dgc.entity.api.CardApi;
import com.eltevio.dgc.entity.api.ChannelClassListApi;
import com.eltevio.dgc.entity.api.ChatMsgApi;
import com.eltevio.dgc.entity.api.ChatRecord;
import com.eltevio.dgc.entity.api.CloudPinDaoApi;
import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.entity.api.DiscoverApi;
import com.eltevio.dgc.entity.api.DynamicMsgApi;
import com.eltevio.dgc.entity.api.GetActsApi;
import com.eltevio.dgc.entity.api.GetAppSettingsApi;
import com.eltevio.dgc.entity.api.GetCurrencyInfoApi;
import com.eltevio.dgc.entity.api.HomeImgsApi;
import com.eltevio.dgc.entity.api.KindsSearchListApi;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.entity.api.MemberSearch;
import com.eltevio.dgc.entity.api.MemberTab;
import com.eltevio.dgc.entity.api.NativePinDaoListApi;
import com.eltevio.dgc.entity.api.NearUsersApi;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.entity.api.PinDaoListApi;
import com.eltevio.dgc.entity.api.PmApi;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.entity.api.PostsSearchListApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.api.SearchApi;
import com.eltevio.dgc.entity.api.SectionMainApi;
import com.eltevio.dgc.entity.api.SectionMemsApi;
import com.eltevio.dgc.entity.api.SectionNewsApi;
import com.eltevio.dgc.entity.api.SessionIdApi;
import com.eltevio.dgc.entity.api.TipsApi;
import com.eltevio.dgc.entity.api.UDIDInfoApi;
import com.eltevio.dgc.entity.api.UploadChannelResultApi;
import com.eltevio.dgc.entity.api.WithdrawSMSCodeApi;
import com.eltevio.dgc.entity.api.uploadAudioApi;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Api接口
 */
public interface ApiService {

    /**
     * 搜索用户
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/search_users")
    Observable<SectionMemsApi> searchUserMembers(@Field("key") String key, @Field("begin") int begin, @Field("len") int plen);

    /**
     * 按应用搜索好友
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/search_users")
    Observable<SearchFriendApi> searchFriends(@Field("key") String key, @Field("begin") int begin, @Field("len") int len, @Field("app_kind") String appKind);

    /**
     * 上传图片
     */
    @Multipart
    @POST("lolywsq?action=comm/comm_up_img&app_kind=ibuger_lolywsq")
    Observable<CommUpImgApi> uploadImage(@Part MultipartBody.Part imgInfo);


    /**
     * 上传语音
     */
    @Multipart
    @POST("lolywsq?action=comm/up_audio")
    Observable<uploadAudioApi> uploadAudio(@Part MultipartBody.Part audioInfo);

    /**
     * 频道分类
     */
    @POST("lolywsq?action=pindao/pindao_class_api")
    Observable<CustomChannelClass> fetchCustomChannelClasses();

    /**
     * 频道分类详情
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/pindao_class_api")
    Observable<ChannelDetail> fetchChannelClassDetail(@Field("begin") int begin, @Field("plen") int plen, @Field("op") String op, @Field("class_id") String classId);

    /**
     * 搜索版块
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_kinds_query2")
    Observable<PinDaoListApi> searchKinds(@Field("key") String key, @Field("app_kind") String appKind, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 按标题搜索版块
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/kind_search")
    Observable<KindsSearchListApi> searchKindsByTitle(@Field("title") String title, @Field("app_kind") String appKind, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 按标题搜索帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/post_search2")
    Observable<PostsSearchListApi> searchPosts(@Field("title") String title, @Field("app_kind") String appKind, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sms/send_c_sms")
    Observable<ResultApi> sendSms(@Field("phone") String phoneNum, @Field("ibg_kind") String ibgKind, @Field("type") String type, @Field("s_secret_key") String secretKey);

    /**
     * 使用key发送短信验证码
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sms/send_c_sms2")
    Observable<ResultApi> sendSmsWithKey(@Field("key") String key);

    /**
     * 通过UDID获取SessionId
     */
    @FormUrlEncoded
    @POST("lolywsq?action=comm/get_udid_session")
    Observable<SessionIdApi> fetchSessionId(@Field("udid") String udid, @Field("safe_md5") String safeMd5);

    /**
     * 获取应用详情
     */
    @FormUrlEncoded
    @POST("lolywsq?action=app/app_info")
    Observable<AppInfoData> fetchAppInfo(@Field("app_kind") String appKind);

    /**
     * 获取网站登陆信息
     *
     * @param user    用户名
     * @param pwd     密码
     * @param appKind 应用类型
     * @param imei    唯一标识
     * @param mac     mac地址
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/login_website")
    Observable<LoginAutoApi> loginWebsite(@Field("user") String user, @Field("pwd") String pwd, @Field("app_kind") String appKind, @Field("imei") String imei, @Field("mac") String mac);

    /**
     * 使用key登陆
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/login_app_comm2")
    Observable<LoginAutoApi> loginWithKey(@Field("key") String key);

    /**
     * 自动注册
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/regist_auto_new")
    Observable<LoginAutoApi> registerWithKey(@Field("key") String key);

    /**
     * 社群主页
     *
     * @param appKind appKind
     */
    @FormUrlEncoded
    @POST("lolywsq?action=app/app_shequn_page")
    Observable<CommunityPageApi> fetchCommunityPage(@Field("app_kind") String appKind);

    /**
     * 社群列表
     *
     * @param appKind appKind
     * @param begin   begin
     * @param plen    plen
     */
    @FormUrlEncoded
    @POST("lolywsq?action=app/app_shequn_list")
    Observable<MemberTab> fetchCommunityList(@Field("app_kind") String appKind, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 搜索社群
     *
     * @param appKind 应用名称
     * @param search  搜索关键字
     * @param begin   数据开始位置
     * @param plen    显示数量
     */
    @FormUrlEncoded
    @POST("lolywsq?action=app/app_shequn_search")
    Observable<MemberSearch> searchCommunities(@Field("app_kind") String appKind, @Field("search") String search, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Check if the phone has registered
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/is_registed")
    Observable<ResultApi> checkRegistered(@Field("phone") String phone, @Field("app_kind") String appKind);

    /**
     * 修改用户手机
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/user_phone_mod")
    Observable<ResultApi> changePhone(@Field("key") String key, @Field("uid") String uid, @Field("app_kind") String appKind);

    /**
     * 获取app的设置信息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=app/get_app_settings")
    Observable<GetAppSettingsApi> fetchAppSettings(@Field("app_kind") String appKind, @Field("is_app") String isApp, @Field("imei") String imei);

    /**
     * 上报设备信息，获取UDID信息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=comm/get_udid_info")
    Observable<UDIDInfoApi> reportDeviceInfo(@Field("ibg_kind") String appKind, @Field("imei") String imei, @Field("imsi") String imsi, @Field("serial_num") String serialNumber
            , @Field("android_id") String androidId,
                                      @Field("mac") String mac,
                                      @Field("ibg_ver") int ibgVer,
                                      @Field("m") String model,
                                      @Field("model") String model1,
                                      @Field("sdk_ver") String sdkVer,
                                      @Field("moudle") String moudle);

    /**
     * 通过短信验证码重置密码
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/reback_user_pwd")
    Observable<ResultApi> resetPassword(@Field("phone") String phone, @Field("is_self") String isSelf, @Field("new_pwd") String newPwd, @Field("app_kind") String appKind, @Field("sms_code") String smsCode);

    /**
     * 修改用户密码
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/mod_user_pwd")
    Observable<ResultApi> changePassword(@Field("pwd") String pwd, @Field("new_pwd") String newPwd, @Field("phone_uid") String phoneUid);

    /**
     * 查询应用用户管理信息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/app_user_manage")
    Observable<ManageApi> fetchUserManage(@Field("app_kind") String appKind);

    /**
     * 更新应用统计
     */
    @FormUrlEncoded
    @POST("lolywsq?action=app/update_app_count")
    Observable<ResultApi> updateAppCount(@Field("app_kind") String appKind, @Field("str") String str);

    /**
     * 导入通讯录
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/telephony_import")
    Observable<ResultApi> importContacts(@Field("uid") String uid, @Field("app_kind") String appKind, @Field("list") String countList);

    /**
     * 获取应用的cb信息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=cbm/get_app_cb_info")
    Observable<ResultApi> fetchAppCallbackInfo(@Field("phone_uid") String phoneUid, @Field("app_kind") String appKind, @Field("is_app_req") String isAppReq);

    /**
     * 保存用户头像的图片ID
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/save_tx_imgid")
    Observable<ResultApi> saveTxImageId(@Field("uid") String uid, @Field("img_id") String imgId);

    /**
     * 搜索应用
     */
    @FormUrlEncoded
    @POST("lolywsq?action=app/app_search")
    Observable<SearchApi> searchApps(@Field("ibg_kind") String appKind, @Field("title") String title);

    /**
     * 发送短信验证码，附带来源
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sms/send_c_sms")
    Observable<WithdrawSMSCodeApi> sendSmsWithSource(@Field("phone") String phone, @Field("ibg_kind") String appKind, @Field("type") String type, @Field("s_secret_key") String secretKey, @Field("from") String from);

    /**
     * 设置应用管理员
     */
    @FormUrlEncoded
    @POST("lolywsq?action=app/app_set_manager")
    Observable<ResultApi> setAppManager(@Field("app_kind") String appKind, @Field("uid") String uid, @Field("m_uid") String mUid);

    /**
     * 删除应用管理员
     */
    @FormUrlEncoded
    @POST("lolywsq?action=app/app_del_manager")
    Observable<ResultApi> removeAppManager(@Field("app_kind") String appKind, @Field("uid") String uid, @Field("m_uid") String mUid);

    /**
     * 禁言用户
     */
    @FormUrlEncoded
    @POST("lolywsq?action=app/app_user_shutup")
    Observable<ResultApi> muteUser(@Field("app_kind") String appKind, @Field("app_uid") String appUid, @Field("uid") String uid, @Field("user_name") String userName, @Field("disable_time") long disableTime, @Field("msg") String msg);

    /**
     * 取消禁言
     */
    @FormUrlEncoded
    @POST("lolywsq?action=app/app_shutup_cancel")
    Observable<ResultApi> unmuteUser(@Field("app_kind") String appKind, @Field("app_uid") String appUid, @Field("uid") String uid);

    /**
     * 频道分类列表
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/new_class_api")
    Observable<ChannelClassListApi> fetchChannelClassList(@Field("op") String op, @Field("app_kind") String appKind);

    /**
     * 推送帖子消息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=im_push/post_im_push")
    Observable<ResultApi> pushPostMessage(@Field("post_id") String postId, @Field("subject") String subject, @Field("content") String content, @Field("app_kind") String appKind, @Field("uid") String uid, @Field("to_uid") String toUid);

    /**
     * 验证用户密码
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/verification_pwd")
    Observable<ResultApi> verifyPassword(@Field("app_kind") String appKind, @Field("user") String user, @Field("pwd") String pwd);

    /**
     * 用户私信
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/user_pm")
    Observable<PmApi> fetchPrivateMessages(@Field("uid") String uid);

    /**
     * 版块最新帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/new_bbs_posts")
    Observable<PostsCollectionApi> fetchBbsPosts(@Field("id") String id, @Field("begin") int begin, @Field("plen") int plen, @Field("need_imgs") String needImgs, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs);

    /**
     * 附近版块的帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/around_bbs_post")
    Observable<PostsCollectionApi> fetchAroundPosts(@Field("id") String id, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 热门帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/get_new_hots2")
    Observable<PostsCollectionApi> fetchHotPosts(@Field("ibg_kind") String appKind, @Field("need_img") boolean needFlag, @Field("need_imgs") boolean needImgs, @Field("need_whs") boolean needWhs, @Field("index") int index, @Field("size") int size);


    /**
     * 版块最新帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/new_bbs_posts2")
    Observable<PostsCollectionApi> fetchBbsPostsV2(@Field("id") String id, @Field("begin") int begin, @Field("plen") int plen, @Field("need_imgs") String needImgs, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs);

    /**
     * 某天内的热门帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/hot_posts2")
    Observable<PostsCollectionApi> fetchHotPostsByDay(@Field("app_kind") String appKind, @Field("day") int day, @Field("flag") String flag, @Field("begin") int begin, @Field("plen") int plen, @Field("need_imgs") String needImgs, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs);

    /**
     * 某天内的最新帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/new_posts_action2")
    Observable<PostsCollectionApi> fetchNewPostsByDay(@Field("app_kind") String appKind, @Field("day") int day, @Field("flag") String flag, @Field("begin") int begin, @Field("plen") int plen, @Field("need_imgs") String needImgs, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs);

    /**
     * 带图片的最新帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/new_posts_imgs")
    Observable<PostsCollectionApi> fetchNewImagePosts(@Field("app_kind") String appKind, @Field("day") int day, @Field("flag") String flag, @Field("gps_lng") String gpsLng, @Field("gps_lat") String gpsLat, @Field("begin") int begin, @Field("plen") int plen, @Field("need_imgs") String needImgs, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs, @Field("addr") String addr);

    /**
     * 用户发布的帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/user_posts")
    Observable<PostsCollectionApi> fetchUserPosts(@Field("uid") String uid, @Field("gps_lng") String gpsLng, @Field("gps_lat") String gpsLat, @Field("addr") String addr, @Field("begin") int begin, @Field("plen") int plen, @Field("need_imgs") String needImgs);

    /**
     * 版块热门帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/hot_bbs_posts2")
    Observable<PostsCollectionApi> fetchHotBbsPosts(@Field("id") String id, @Field("begin") int begin, @Field("plen") int plen, @Field("need_imgs") String needImgs, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs);

    /**
     * 版块热门及加精帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/hot_and_good_bbs_posts")
    Observable<PostsCollectionApi> fetchGoodPosts(@Field("id") String id, @Field("begin") int begin, @Field("plen") int plen, @Field("need_imgs") String needImgs, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs);

    /**
     * 版块最新帖子（图片）
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/new_bbs_posts2_img")
    Observable<PostsCollectionApi> fetchNewPostsWithImages(@Field("id") String id, @Field("begin") int begin, @Field("plen") int plen, @Field("need_imgs") String needImgs, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs);

    /**
     * 版块热门帖子（图片）
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/hot_bbs_posts2_img")
    Observable<PostsCollectionApi> fetchHotBbsPostsWithImages(@Field("id") String id, @Field("begin") int begin, @Field("plen") int plen, @Field("need_imgs") String needImgs, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs);

    /**
     * 回复帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/new_reply_plus")
    Observable<ResultApi> replyToPost(@Field("post_id") String postId, @Field("content") String content, @Field("uid") String uid, @Field("gps_lng") String gpsLng, @Field("gps_lat") String gpsLat, @Field("addr") String addr);


    /**
     * 频道分页
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/pindao_api")
    Observable<ChannelDetail> fetchChannelPage(@Field("begin") int begin, @Field("plen") int plen, @Field("op") String op, @Field("k_status") String kStatus);

    /**
     * 官方频道
     */
    @POST("lolywsq?action=pindao/pindao_api")
    Observable<OfficialChannelClass> fetchOfficialChannels();

    /**
     * 返回这个用户的个人名片信息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=circle/query_card")
    Observable<CardApi> fetchCard(@Field("uid") String uid);

    /**
     * 保存这个名片信息到服务器上
     */
    @FormUrlEncoded
    @POST("lolywsq?action=circle/save_card")
    Observable<ResultApi> saveCard(@Field("uid") String uid, @Field("name") String name, @Field("qq") String qq, @Field("weixin") String weixin, @Field("phone") String phone, @Field("email") String email, @Field("home_addr") String homeAddr, @Field("desc") String desc);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/mod_user_info")
    Observable<ResultApi> updateUserInfo(@Field("phone") String phone, @Field("name") String name, @Field("phone_uid") String phoneUid, @Field("code") String code,
                                  @Field("app_kind") String appKind);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/get_user_info")
    Observable<LoginAutoApi> fetchUserInfo(@Field("phone_uid") String phoneUid, @Field("all_info") String allInfo);

    /**
     * 发现页链接列表
     */
    @FormUrlEncoded
    @POST("lolywsq?action=app/app_link_list")
    Observable<DiscoverApi> fetchAppLinks(@Field("app_kind") String appKind);

    /**
     * 用户自定义的频道列表
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/user_pindaolist")
    Observable<CloudPinDaoApi> fetchUserChannels(@Field("uid") String uid, @Field("ver") int ver);

    /**
     * 用户自定义的频道列表
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/user_pindaolist2")
    Observable<SectionNewsApi> fetchUserChannelsV2(@Field("uid") String uid);

    /**
     * 用户关注的版块列表
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/follow_kind_list")
    Observable<SectionNewsApi> fetchFollowedKinds(@Field("uid") String uid);

    /**
     * 兴趣版块列表
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/get_interest_kind")
    Observable<SectionNewsApi> fetchInterestKinds(@Field("app_kind") String appKind);

    /**
     * 推荐列表
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/get_tj_huashuo_pd")
    Observable<NativePinDaoListApi> fetchRecommendedChannels(@Field("s_ibg_kind") String appKind);

    /**
     * 首页推荐轮播图
     */
    @FormUrlEncoded
    @POST("lolywsq?action=app/app_main_img_post")
    Observable<HomeImgsApi> fetchHomeImages(@Field("s_ibg_kind") String sIbgKind);

    /**
     * 保存用户选择的频道到服务器上
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/save_user_pindaolist")
    Observable<UploadChannelResultApi> saveUserChannels(@Field("uid") String uid, @Field("list") String countList);

    /**
     * 版块首页
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_info")
    Observable<SectionMainApi> fetchSectionInfo(@Field("id") String id, @Field("uid") String uid, @Field("gps_lng") String gpsLng, @Field("gps_lat") String gpsLat);

    /**
     * 版块的访客
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_index_visitors")
    Observable<SectionMemsApi> fetchSectionVisitors(@Field("id") String id, @Field("gps_lng") String gpsLng, @Field("gps_lat") String gpsLat, @Field("addr") String addr, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 帖子的访客
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/post_visitors")
    Observable<SectionMemsApi> fetchPostVisitors(@Field("post_id") String postId, @Field("gps_lng") String gpsLng, @Field("gps_lat") String gpsLat, @Field("addr") String addr, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 用户主页的访客
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/get_visitors")
    Observable<SectionMemsApi> fetchUserVisitors(@Field("to_uid") String toUid, @Field("gps_lng") String gpsLng, @Field("gps_lat") String gpsLat, @Field("addr") String addr, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 版块的成员数据
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_index_mems2")
    Observable<SectionMemsApi> fetchSectionMembers(@Field("id") String id, @Field("gps_lng") String gpsLng, @Field("gps_lat") String gpsLat, @Field("addr") String addr, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 用户个人主页信息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/get_user_info_xq")
    Observable<PersonalMainApi> fetchPersonalInfo(@Field("uid") String uid, @Field("to_uid") String toUid, @Field("gps_lng") String gpsLng, @Field("gps_lat") String gpsLat, @Field("addr") String addr);

    /**
     * 附近的用户
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/nearby_users")
    Observable<NearUsersApi> fetchNearbyUsers(@Field("uid") String uid, @Field("app_kind") String appKind, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 回应添加好友请求
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/rsp_mkf_req")
    Observable<AddFriendApi> respondFriendRequest(@Field("uid") String uid, @Field("mf_id") String mfId, @Field("check") int check);

    /**
     * 用户的帖子动作记录
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_acts")
    Observable<ActsApi> fetchBbsActs(@Field("uid") String uid, @Field("op") int op, @Field("act_kind") String actKind, @Field("index") int index, @Field("size") int size);

    /**
     * 获取活动列表
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/get_acts")
    Observable<GetActsApi> fetchActs(@Field("ibg_kind") String appKind, @Field("index") int index, @Field("size") int size, @Field("need_imgs") String needImgs, @Field("need_whs") String needWhs);

    /**
     * 删除帖子动作记录
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_act_del")
    Observable<ResultApi> deleteBbsAct(@Field("post_id") String postId, @Field("uid") String uid, @Field("op") int op, @Field("act_kind") int actKind);

    /**
     * 分类下的版块列表
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/new_class_api")
    Observable<PinDaoListApi> fetchClassList(@Field("op") String op, @Field("class_id") String classId, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 加精，上热门，置顶，推荐
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_tag_post2")
    Observable<PostsCollectionApi> fetchTagPosts(@Field("app_kind") String appKind, @Field("kind_id") String kindId, @Field("tag") int tag, @Field("begin") int begin, @Field("plen") int plen, @Field("need_flag") boolean needFlag);

    /**
     * 待审核的帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_auth_posts")
    Observable<AuthInfoApi> fetchAuthPosts(@Field("uid") String uid, @Field("app_kind") String appKind, @Field("id") String id, @Field("begin") int begin, @Field("plen") int pLen);

    /**
     * 版块认证信息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_auth_notice_post")
    Observable<AuthInfoApi> fetchAuthNotices(@Field("id") String id, @Field("app_kind") String appKind, @Field("begin") int begin, @Field("plen") int pLen);

    /**
     * 审核帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/auth_post")
    Observable<ResultApi> reviewPost(@Field("post_id") String postId, @Field("app_kind") String appKind, @Field("uid") String uid, @Field("reason") String reason, @Field("auth_status") String authStatus);

    /**
     * 认证频道列表
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/get_auth_pindao")
    Observable<AuthenticationApi> fetchAuthChannels(@Field("uid") String uid, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 与某个用户的聊天记录
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/get_msgs")
    Observable<ChatRecord> fetchChatMessages(@Field("uid") String uid, @Field("to_uid") String toUid, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 用户的消息列表
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/user_msgs")
    Observable<ChatMsgApi> fetchUserMessages(@Field("uid") String uid, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 发送聊天消息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/send_msg")
    Observable<ChatMsg> sendChatMessage(@Field("uid") String uid, @Field("to_uid") String toUid, @Field("msg") String msg, @Field("xid") String xid,
                                 @Field("xlen") long xlen,
                                 @Field("xkind") String xkind,
                                 @Field("gps_lng") String gpsLng,
                                 @Field("gps_lat") String gpsLat,
                                 @Field("addr") String addr);

    /**
     * 好友请求列表
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/get_mkf_reqs")
    Observable<FriendRequestList> fetchFriendRequests(@Field("uid") String uid, @Field("begin") int begin, @Field("len") int len);

    /**
     * 发送好友请求
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/make_friend_req")
    Observable<MakeFriendsApi> sendFriendRequest(@Field("uid") String uid, @Field("to_uid") String toUid, @Field("flag") int flag);

    /**
     * 返回系统消息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sys_info/user_sys_info_list")
    Observable<SystemInfoApi> fetchSystemInfo(@Field("uid") String uid, @Field("app_kind") String appKind, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 添加版主
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/pd_manager_set")
    Observable<ResultApi> setChannelManager(@Field("phone_uid") String phoneUid, @Field("uid") String uid, @Field("kind_id") String kindId);

    /**
     * 删除版主
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/pd_manager_del")
    Observable<ResultApi> removeChannelManager(@Field("phone_uid") String phoneUid, @Field("uid") String uid, @Field("kind_id") String kindId);

    /**
     * 推送消息数量
     */
    @FormUrlEncoded
    @POST("lolywsq?action=im_push/app_push_count")
    Observable<PushCountApi> fetchPushCount(@Field("app_kind") String appKind);

    /**
     * 用户的全部状态消息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=comm/user_status_all")
    Observable<DynamicMsgApi> fetchUserStatus(@Field("app") String app, @Field("uid") String uid);

    /**
     * 回复提醒
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/user_reply_aware")
    Observable<TrendsInfo> fetchReplyAlerts(@Field("uid") String uid, @Field("begin") int pageStart, @Field("plen") int pageLen);

    /**
     * 点赞提醒
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/user_praise_aware")
    Observable<TrendsInfo> fetchPraiseAlerts(@Field("uid") String uid, @Field("begin") int pageStart, @Field("plen") int pageLen);

    /**
     * 与我相关的动态
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/user_feeds_me")
    Observable<TrendsInfo> fetchMyFeeds(@Field("uid") String uid, @Field("begin") int pageStart, @Field("plen") int pageLen);

    /**
     * 用户动态
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/user_feeds_sec")
    Observable<TrendsInfo> fetchUserFeeds(@Field("uid") String uid, @Field("begin") int pageStart, @Field("plen") int pageLen);

    /**
     * Same form as fetchUserFeeds and the other feed calls: "uid", "begin" and "plen". Only the
     * action differs, c/user_feeds_src here. searchCommunities documents begin as the
     * start position and plen as the number of items to show. Read the same way here, begin 20
     * with plen 10 asks for the 21st through 30th entries, and the next page starts at begin +
     * plen = 30.
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/user_feeds_src")
    Observable<TrendsInfo> fetchSourceFeeds(@Field("uid") String uid, @Field("begin") int pageStart, @Field("plen") int pageLen);

    /**
     * 用户好友的动态列表
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/user_friend_feeds_sec")
    Observable<TrendsInfo> fetchFriendFeeds(@Field("uid") String uid, @Field("begin") int pageStart, @Field("plen") int pageLen);

    // ================= 聊天模块 =================
    /**
     * 获取聊天服务器信息
     *
     * @param token      登录信息
     * @param appKind    应用类型
     * @param callbackId 自己的ID
     */
    @FormUrlEncoded
    @POST("lolywsq?action=app/get_im_host")
    Observable<ImHostInfoApi> fetchImHost(@Field("key") String token, @Field("app_kind") String appKind, @Field("uid") String callbackId);

    /**
     * 好友列表
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/good_friends")
    Observable<AddressBookApi> fetchGoodFriends(@Field("uid") String uid, @Field("begin") int begin, @Field("len") int len);

    /**
     * 通讯录好友
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/net_friends")
    Observable<AddressBookApi> fetchNetFriends(@Field("uid") String uid, @Field("begin") int begin, @Field("len") int len);

    /**
     * 系统推荐
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/unkown_friends")
    Observable<AddressBookApi> fetchUnknownFriends(@Field("uid") String uid, @Field("begin") int begin, @Field("len") int len);

    /**
     * 删除好友
     *
     * @param uid   自己的id
     * @param toUid 另一方的id
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/del_friend")
    Observable<ResultApi> deleteFriend(@Field("uid") String uid, @Field("to_uid") String toUid);

    /**
     * 返回这个用户的信誉积分状态
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/get_user_credit")
    Observable<CreditScoreInfoApi> fetchCreditScore(@Field("uid") String uid);

    /**
     * 返回这个用户的任务信息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/get_user_mission")
    Observable<CreditScoreApi> fetchUserMissions(@Field("uid") String uid);

    /**
     * 货币显示
     * @param appKind appKind
     * @param currency_type currency_type
     */
    @FormUrlEncoded
    @POST("http://api.service.example/currency/currency_info")
    Observable<GetCurrencyInfoApi> fetchCurrencyInfo(@Field("app_kind") String appKind, @Field("currency_type") String currency_type);

    /**
     * Posts one form field, "data", to the address the caller passes, resolved the same way as in
     * fetchFromUrl. The reply is always parsed as WithdrawSMSCodeApi, the type sendSmsWithSource
     * also returns, whichever endpoint answers. A target that replies in another shape makes
     * conversion fail and reaches the subscriber as an error. A null data value sends no field at
     * all. A null url makes Retrofit throw before any request is made.
     */
    @FormUrlEncoded
    @POST
    Observable<WithdrawSMSCodeApi> postDataToUrl(@Url String url, @Field("data") String data);

    /**
     * Posts one form field, "ver", to whatever address the caller passes. A relative url is
     * resolved against the Retrofit base URL, and an absolute one replaces it. The reply is
     * always parsed as TipsApi, whichever endpoint is hit, so the target has to answer in that
     * shape or conversion fails. Retrofit drops a null form field instead of sending the text
     * "null". The url itself must not be null, or Retrofit throws before any request is made.
     */
    @FormUrlEncoded
    @POST
    Observable<TipsApi> fetchFromUrl(@Url String url, @Field("ver") String ver);

    @POST
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

}
