/*
 * Declares the Retrofit endpoints of the forum service: posts, replies and sub-replies, praise and
 * other user acts, pinning and sorting, flags, channel creation and editing, file upload and
 * signing, audio download, pay records and goods. Every method is a POST to the same path, and the
 * action query parameter in each path picks the server operation. Every method except uploadFiles
 * is form-encoded; uploadFiles sends multipart parts. Each returns an RxJava 1 Observable, so no
 * request is sent until something subscribes to it.
 */
package com.eltevio.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.eltevio.dgc.entity.ReplyList;
import com.eltevio.dgc.entity.api.LevelPointsResultApi;
import com.eltevio.dgc.entity.api.MoveChannelApi;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.api.SharePostApi;
import com.eltevio.dgc.entity.content.CommonResult;
import com.eltevio.dgc.entity.content.CreateChannelResult;
import com.eltevio.dgc.entity.content.CreateLimitResult;
import com.eltevio.dgc.entity.content.DownloadFileInfoResult;
import com.eltevio.dgc.entity.content.EditChannelInfoResult;
import com.eltevio.dgc.entity.content.PayHistory;
import com.eltevio.dgc.entity.content.PublicPostResult;
import com.eltevio.dgc.entity.content.ReplyCommentResult;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.entity.content.TemplateContentResult;
import com.eltevio.dgc.entity.content.UploadFileResult;
import com.eltevio.dgc.entity.content.UserActResult;
import com.eltevio.dgc.mvp.model.GoodsResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;

import rx.Observable;

public interface ForumApi {

    /**
     * 帖子->发布频道或帖子;根据板块规则获取动态分割;
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/get_pindao_split")
    Observable<CreateLimitResult> getPindaoSplit(
            @Field("k_status") int kStatus);

    /**
     * 获取某几个appkind下的分类
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/get_kind_by_kstatus")
    Observable<MoveChannelApi> getKindByKStatus(
            @Field("k_status") int kStatus,
            @Field("app_kind") String appKind,
            @Field("kind_id") String kindId);

    /**
     * 帖子/私信->发布帖子或回复;上传文件(帮助接口)
     *
     * @param appKind 应用类别
     * @param uid     用户
     * @param file    文件内容
     */
    @Multipart
    @POST("lolywsq?action=upload/files")
    Observable<UploadFileResult> uploadFiles
    (
            @Part MultipartBody.Part file,
            @Part("app_kind") RequestBody appKind,
            @Part("uid") RequestBody uid,
            @Part("file_name") RequestBody fileName,
            @Part("file_md5") RequestBody md5);

    /**
     * 帖子/私信->文件签名(帮助接口)
     *
     * @param data json数据
     */
    @FormUrlEncoded
    @POST("lolywsq?action=upload/get_signa")
    Observable<DownloadFileInfoResult> getUploadSign(
            @Field("data") String data);

    /**
     * 帖子->发布频道或帖子;获取细分频道信息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/get_create_kind_limit")
    Observable<CreateLimitResult> getCreateKindLimit(
            @Field("app_kind") String appKind,
            @Field("k_status") int kStatus);

    /**
     * 评论->获取帖子评论
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/post_replys")
    Observable<CommonResult<List<ReplyList>>> getPostReplys(
            @Field("post_id") String postId,
            @Field("begin") int begin,
            @Field("len") int len);

    /**
     * 帖子->删除你发布的帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/del_post")
    Observable<ResultApi> deletePost(
            @Field("post_id") String postId,
            @Field("uid") String uid);

    /**
     * 帖子->获取用户操作(表态)信息
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/get_user_acts")
    Observable<UserActResult> getUserActs(
            @Field("post_id") String postId,
            @Field("uid") String uid,
            @Field("act_kind") int act_kind);

    /**
     * 帖子->删除操作
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_act_del")
    Observable<ResultApi> bbsActDel(
            @Field("post_id") String postId,
            @Field("uid") String uid,
            @Field("op") int op,
            @Field("act_kind") int act_kind);

    /**
     * 帖子->帖子置顶、推荐和轮播
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/top_post_recommend_and_set")
    Observable<ResultApi> topPostRecommendAndSet(
            @Field("post_id") String postId,
            @Field("uid") String uid,
            @Field("type") int type,
            @Field("top_flag") int top_flag,
            @Field("sort_num") int sort_num,
            @Field("subject") String subject,
            @Field("begin_time") String begin_time,
            @Field("end_time") String end_time,
            @Field("tips") String tips,
            @Field("url") String url,
            @Field("img_id") String img_id);

    /**
     * 帖子->设置置顶帖子排序
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/top_post_sort")
    Observable<ResultApi> topPostSort(
            @Field("post_id") String postId,
            @Field("uid") String uid,
            @Field("type") int type,
            @Field("op") String op,
            @Field("sort_num") int sort_num,
            @Field("top_flag") int top_flag);

    /**
     * 赞->赞、顶操作(删除)
     *
     * @param supportId   资源ID
     * @param supportUid  对应资源拥有者ID
     * @param praiseUid   点赞用户
     * @param praiseKind  赞、踩 类别
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_praise_del")
    Observable<ResultApi> bbsPraiseDel(
            @Field("support_id") String supportId,
            @Field("be_praised_uid") String supportUid,
            @Field("praise_uid") String praiseUid,
            @Field("praise_kind") int praiseKind
    );

    /**
     * 帖子->增加操作
     *
     * @param op       标志
     * @param act_kind 操作类别
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_act_add")
    Observable<ResultApi> bbsActAdd(
            @Field("post_id") String postId,
            @Field("uid") String uid,
            @Field("owner_uid") String owner_uid,
            @Field("op") int op,
            @Field("reason") String reason,
            @Field("act_kind") int act_kind
    );

    /**
     * 赞->赞、顶操作
     *
     * @param supportId  {资源ID}
     * @param supportUid {对应资源拥有者ID}
     * @param praiseUid  {点赞用户}
     * @param praiseKind {赞、踩 类别}
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_praise_add")
    Observable<ResultApi> bbsPraiseAdd(
            @Field("support_id") String supportId,
            @Field("be_praised_uid") String supportUid,
            @Field("praise_uid") String praiseUid,
            @Field("praise_kind") int praiseKind,
            @Field("addr") String addr,
            @Field("gps_lng") String gpsLng,
            @Field("gps_lat") String gpsLat
    );

    /**
     * 板块->类别模版 设置
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_kind_post_set_temp")
    Observable<ResultApi> bbsKindPostSetTemp(
            @Field("app_kind") String appKind,
            @Field("uid") String uid,
            @Field("kind_id") String kindId,
            @Field("post_id") String postId);

    /**
     * 评论->删除二级回复
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/del_sub_reply")
    Observable<ResultApi> delSubReply(
            @Field("sub_id") String subId,
            @Field("reply_id") String replyId,
            @Field("uid") String uid,
            @Field("s_id") String sId,
            @Field("s_udid") String sUdid
    );

    /**
     * 客户端上传分享的结果
     */
    @FormUrlEncoded
    @POST("lolywsq?action=c/share_post")
    Observable<LevelPointsResultApi> sharePost(@Field("uid") String uid,
                                         @Field("app_kind") String app_kind,
                                         @Field("kind_id") String kind_id,
                                         @Field("post_id") String post_id,
                                         @Field("post_uid") String post_uid,
                                         @Field("flag") int flag);

    /**
     * 帖子->发布频道或帖子;创建话说频道
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/new_create_huashuo_pd")
    Observable<CreateChannelResult> createHuashuoPd(
            @Field("app_kind") String app_kind,
            @Field("uid") String uid,
            @Field("name") String name,
            @Field("desc") String desc,
            @Field("img_id") String img_id,
            @Field("k_status") int k_status,
            @Field("rates") String rates,
            @Field("gps_lng") String gps_lng,
            @Field("gps_lat") String gps_lat,
            @Field("loc_addr") String loc_addr,
            @Field("label_name") String label_name,
            @Field("label_color") String label_color,
            @Field("kind_auth") int kind_auth,
            @Field("refund_time") int refund_time,
            @Field("remittance_time") int remittance_time,
            @Field("approves") String approves,
            @Field("groups") String groups,
            @Field("credit_level") String credit_level,
            @Field("permit") int permit
    );

    /**
     * 评论->发布帖子回复（带上传文件）
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/new_reply_plus")
    Observable<ReplyPostResult> newReplyPlus(
            @Field("post_id") String postId,
            @Field("content") String content,
            @Field("uid") String uid,
            @Field("xid") String xid,
            @Field("xkind") String xkind,
            @Field("xlen") long xlen,
            @Field("gps_lng") String gpsLng,
            @Field("gps_lat") String gpsLat,
            @Field("addr") String addr
    );

    /**
     * 评论->评论二级评论
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/post_sub_reply")
    Observable<ReplyCommentResult> postSubReply(
            @Field("reply_id") String replyId,
            @Field("content") String content,
            @Field("uid") String uid,
            @Field("gps_lng") String gpsLng,
            @Field("gps_lat") String gpsLat,
            @Field("addr") String addr
    );

    /**
     * 帖子/私信->发布帖子或回复;编辑或回复带扩展(可用修改文件)（帮助接口）
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/edit_post_plus")
    Observable<PublicPostResult> editPostPlus(
            @Field("user_id") String user_id,
            @Field("uid") String uid,
            @Field("subject") String subject,
            @Field("content") String content,
            @Field("post_id") String post_id,
            @Field("xid") String xid,
            @Field("xkind") String xkind,
            @Field("xlen") long xlen,
            @Field("simple") String simple,
            @Field("pay_value") String pay_value,
            @Field("preImgs") String preImgs,
            @Field("post_num") int post_num
    );

    /**
     * 帖子/私信->发布帖子或回复;发布或回复带扩展(可用上传文件)
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/new_post_plus")
    Observable<PublicPostResult> newPostPlus(
            @Field("uid") String uid,                        //用户id
            @Field("subject") String subject,                //标题
            @Field("content") String content,                //内容
            @Field("kind_id") String kind_id,                //分类ID
            @Field("gps_lng") String gps_lng,                //gps经度（gps_lng、gps_lat 成对出现）
            @Field("gps_lat") String gps_lat,                //	gps纬度
            @Field("addr") String addr,                        //地址
            @Field("img_id") String img_id,                    // 图片ID,数组json串：["id1","id2","id3"....]
            @Field("xid") String xid,                        //扩展xid（类别为1-发文件情况下xid=文件id; 类别为2-发音频情况下xid=音频id; 类别为3－发电子票务情况下xid=票务id）
            @Field("xkind") String xkind,                    //扩展类别(0-非扩展; 1-文件; 2-音频; 3－电子票务）
            @Field("xlen") long xlen,                        //扩展xid的长度
            @Field("nm_post") String nm_post,                //是否匿名帖子(如果非匿名则为空；如果是匿名帖子则为匿名名称)
            @Field("simple") String simple,                    //图文混排简要类型
            @Field("pay_value") String ex_pay_value,        // 积分支付
            @Field("img_ids") String img_ids,                //	图片ID数组
            @Field("post_num") int post_num                    //多层楼回复时传
    );

    /**
     * 帖子->发布频道或帖子;编辑话说频道
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/edit_huashuo_pd")
    Observable<ResultApi> editHuashuoPd(
            @Field("id") String id,
            @Field("uid") String uid,
            @Field("name") String name,
            @Field("desc") String desc,
            @Field("img_id") String img_id,
            @Field("gps_edit") boolean gps_edit,
            @Field("gps_lng") String gps_lng,
            @Field("gps_lat") String gps_lat,
            @Field("addr") String loc_addr,
            @Field("k_status") int k_status,
            @Field("rates") String rates,
            @Field("label_name") String label_name,
            @Field("label_color") String label_color,
            @Field("kind_auth") int kind_auth,
            @Field("refund_time") int refund_time,
            @Field("remittance_time") int remittance_time,
            @Field("approves") String approves,
            @Field("groups") String groups,
            @Field("credit_level") String credit_level,
            @Field("permit") int permit
    );

    /**
     * 帖子->获取指定帖子详细信息
     *
     * @param postId   帖子ID
     * @param uid      {[可选]用户ID}
     * @param needPm   { [可选]是否需要私信--true/false}
     * @param begin    { [可选] 开始条目}
     * @param len      { [可选] 单页记录数}
     * @param needFlag { [可选] true-返回和标记，false-返回基本信息}
     * @param needImgs { [可选] true-返回帖子正文图片ID，false-不返回}
     * @param needWhs  { [可选] true-返回帖子创建图片名称等信息，false-不返回}
     * @param needFile { [可选] true-返回帖子文件ID，false-不返回}
     * @param postView { [可选] true-返回浏览次数，false-不返回}
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/post_info2")
    Observable<PostsDetailsApi> getPostInfo(
            @Field("post_id") String postId,
            @Field("uid") String uid,
            @Field("need_pm") boolean needPm,
            @Field("begin") int begin,
            @Field("len") int len,
            @Field("need_flag") boolean needFlag,
            @Field("need_imgs") String needImgs,
            @Field("need_whs") String needWhs,
            @Field("need_file") String needFile,
            @Field("post_view") String postView
    );

    /**
     * 帖子->类别模版 获取
     *
     * @param kindId 类别ID
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_kind_post_temp")
    Observable<TemplateContentResult> getBbsKindPostTemp(
            @Field("kind_id") String kindId
    );

    /**
     * 评论->获取帖子最新评论
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/post_last_replys")
    Observable<CommonResult<List<ReplyList>>> getPostLastReplys(
            @Field("post_id") String postId,
            @Field("begin") int begin,
            @Field("len") int len);

    /**
     * 评论->删除回复
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/del_reply")
    Observable<ResultApi> deleteReply(
            @Field("reply_id") String replyId,
            @Field("uid") String uid);

    /**
     * 精华、热点->删除热点
     *
     * @param hotId  热点ID
     * @param uid    用户ID
     * @param hotKind 热点种类-1精华，2热点
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/hot_cancel")
    Observable<ResultApi> hotCancel(@Field("hot_id") String hotId, @Field("uid") String uid, @Field("hot_kind") int hotKind);

    /**
     * 频道->获取旺铺（企业馆）帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/shopping_bbs_post")
    Observable<PostsCollectionApi> getShoppingBbsPosts(
            @Field("app_kind") String appKind,
            @Field("id") String id,
            @Field("begin") int begin,
            @Field("plen") int plen
    );

    /**
     * 帖子->移动到新的频道或分类
     *
     * @param postId    操作帖子id(单个或多个)
     * @param oldKindId 原分类id
     * @param appKind   应用类别ID
     * @param newKindId 新分类id
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/post_move")
    Observable<ResultApi> movePost(
            @Field("post_id") String postId,
            @Field("old_kind_id") String oldKindId,
            @Field("app_kind") String appKind,
            @Field("new_kind_id") String newKindId
    );

    /**
     * 音频->获取音频文件流
     */
    @FormUrlEncoded
    @POST("lolywsq?action=sns/get_audio")
    @Streaming
    Observable<ResponseBody> getAudio(
            @Field("id") String audioId);

    /**
     * 帖子->获取帖子支付记录
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/post_pay_list")
    Observable<PayHistory> getPostPayList(
            @Field("post_id") String postId,
            @Field("begin") int begin,
            @Field("plen") int plen);

    /**
     * 分享站下的帖子
     */
    @FormUrlEncoded
    @POST("lolywsq?action=post_wap/share_post")
    Observable<SharePostApi> sharePostWap(@Field("app_kind") String appKind,@Field("post_id") String postId);

    /**
     * 帖子->取消置顶
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/top_post_cancel")
    Observable<ResultApi> cancelTopPost(@Field("post_id") String postId, @Field("uid") String uid, @Field("type") int type);

    /**
     * 获取频道详情
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/get_bbs_info")
    Observable<EditChannelInfoResult> getBbsInfo(@Field("id") String id);

    /**
     * 帖子->加标记
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_post_set_flag")
    Observable<ResultApi> setPostFlag(@Field("uid") String uid, @Field("post_id") String postId, @Field("flag") int flag);

    /**
     * 帖子->删除标记
     */
    @FormUrlEncoded
    @POST("lolywsq?action=lbbs/bbs_post_clear_flag")
    Observable<ResultApi> clearPostFlag(@Field("uid") String uid, @Field("post_id") String postId, @Field("flag") int flag);

    /**
     * 商品->获取用户可发布的商品
     */
    @FormUrlEncoded
    @POST("lolywsq?action=pindao/user_goods")
    Observable<GoodsResult> getUserGoods(
            @Field("uid") String uid,
            @Field("app_kind") String appKind);
}
