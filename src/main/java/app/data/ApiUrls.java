/*
 * Holds the HTTP endpoint strings the app uses as public static final String constants, spread
 * over several hosts: the main site's androidapk pages, the news and circle pages, the ask app
 * pages, and a push and IM service on port 8080. Nothing here builds or sends a request. The
 * ending of each constant shows how it can be extended by string concatenation. A trailing '?'
 * takes a query string, a trailing 'name=' takes one value, a leading '&' fragment adds one more
 * parameter, and a trailing '/' takes a page path. A few constants have none of these and stand as
 * complete addresses.
 */
package app.data;

/**
 * Has no methods and no instance state, so the constants are only ever read statically.
 */
public class ApiUrls {

	/**
	 * As with every constant ending in '?', the first parameter appended must not start with '&',
	 * and each later parameter must.
	 */
	public static final String SHARE_SHOP_URL = "http://m.birdmarket.example/androidapk/share_shop_v1.asp?";
	/**
	 * Sits on the news host under the gyq/ path that CIRCLE_BASE_URL points to, unlike the shop
	 * share page, which is on the main host.
	 */
	public static final String CIRCLE_SHARE_URL = "http://news.birdmarket.example/gyq/circle/circle_share.asp?";
	/**
	 * 分享
	 */
	public static final String SHARE_PGW_URL = "http://m.birdmarket.example/androidapk/share_pgw_v1.asp?";
	public static final String FAVORITE_URL = "http://m.birdmarket.example/androidapk/admin/favorite.asp?";
	public static final String NEWS_LIKE_URL = "http://m.birdmarket.example/androidapk/news/news_zan.asp?";
	/**
	 * 登入
	 */
	public static final String LOGIN_URL = "http://m.birdmarket.example/androidapk/admin/login_1.asp?";
	/**
	 * 第三方登入
	 */
	public static final String THIRD_LOGIN_URL = "http://m.birdmarket.example/androidapk/admin/login_third.asp?";
	/**
	 * 书籍分类
	 */
	public static final String BOOK_CATEGORY_URL = "http://m.birdmarket.example/androidapk/bk_fl.asp?fid=";
	/**
	 * Ends with 'fid=', so the category id is appended first and SID_PARAM and CPAGE_PARAM then
	 * add the other two values; fid 3, sid 5 and page 2 give the query fid=3&sid=5&cpage=2.
	 */
	public static final String BOOK_LIST_URL = "http://m.birdmarket.example/androidapk/bk_list.asp?fid=";
	/**
	 * Starts with '&', so it can only follow a prefix that already holds a '?' and at least one
	 * parameter.
	 */
	public static final String SID_PARAM = "&sid=";
	/**
	 * Page-number fragment that also starts with '&' and carries no value of its own.
	 */
	public static final String CPAGE_PARAM = "&cpage=";
	/**
	 * Takes a single id appended straight after 'id=', so no '&' fragment is needed for that first
	 * value.
	 */
	public static final String BOOK_IMAGE_LIST_URL = "http://m.birdmarket.example/androidapk/bk_imglist.asp?id=";
	public static final String PG_INFO_URL = "http://m.birdmarket.example/androidapk/pg_info1.asp?";
	/**
	 * 转账
	 */
	public static final String USER_TF_URL = "http://m.birdmarket.example/androidapk/admin/userTf.asp?";
	/**
	 * 活动动作
	 */
	public static final String AT_ACTION_URL = "http://m.birdmarket.example/androidapk/admin/ataction.asp?";
	/**
	 * 正在进行的活动
	 */
	public static final String AT_ACTING_LIST_URL = "http://m.birdmarket.example/androidapk/admin/atactinglist.asp?";
	/**
	 * 消息
	 */
	public static final String PUSH_MESSAGE_URL = "http://push.birdmarket.example:8080/zxwsjinterface/pushmessage?";
	/**
	 * These push-host endpoints on port 8080 share the zxwsjinterface/ path held in PUSH_BASE_URL.
	 */
	public static final String PUSH_DETAIL_URL = "http://push.birdmarket.example:8080/zxwsjinterface/pushdetail?";
	public static final String IM_TALK_URL = "http://push.birdmarket.example:8080/zxwsjinterface/zxwimtalk?";
	/**
	 * Lives under the im/ path of IM_BASE_URL, while IM_TALK_URL just above is under
	 * zxwsjinterface/.
	 */
	public static final String IM_REGISTER_URL = "http://push.birdmarket.example:8080/im/Register?";
	/**
	 * The string fixes ty=0, so only the user id after 'usid=' varies, and ICON_PARAM can follow
	 * that id.
	 */
	public static final String USER_INFO_URL = "http://push.birdmarket.example:8080/zxwsjinterface/userinfoper?ty=0&usid=";
	/**
	 * Identical to USER_INFO_URL except that ty is fixed at 2.
	 */
	public static final String USER_INFO_TYPE2_URL = "http://push.birdmarket.example:8080/zxwsjinterface/userinfoper?ty=2&usid=";
	/**
	 * Begins with '&', so it goes after the usid value; for example usid=12&icon=a.png.
	 */
	public static final String ICON_PARAM = "&icon=";
	public static final String ORDER_DISACT_URL = "http://m.birdmarket.example/androidapk/admin/order_disact.asp?";
	public static final String PGW_OUT_MONEY_ACTION_URL = "http://m.birdmarket.example/androidapk/admin/pgw_Outmoneyaction.asp?";
	public static final String PGW_OUT_MONEY_SHOW_URL = "http://m.birdmarket.example/androidapk/admin/pgw_OutMoneyShow.asp?";
	/**
	 * Base of the main site's androidapk directory; because of the trailing '/', a relative page
	 * path such as SEND_GYT_PATH is appended without adding another slash.
	 */
	public static final String ANDROID_APK_BASE_URL = "http://m.birdmarket.example/androidapk/";
	public static final String PGW_JT_ACTION_URL = "http://m.birdmarket.example/androidapk/admin/pgw_jtaction.asp?";
	/**
	 * 转账
	 */
	public static final String PGW_JT_USER_TF_ACTION_URL = "http://m.birdmarket.example/androidapk/admin/pgw_JTuserTFaction.asp?";
	/**
	 * Same script name as PGW_JT_USER_TF_ACTION_URL with a _v1 suffix, and both remain defined as
	 * separate constants.
	 */
	public static final String PGW_JT_USER_TF_ACTION_V1_URL = "http://m.birdmarket.example/androidapk/admin/pgw_JTuserTFaction_v1.asp?";
	/**
	 * Ends with 'id=', so the gallery id is appended directly.
	 */
	public static final String GALLERY_DETAIL_URL = "http://m.birdmarket.example/androidapk/galleryDetail.asp?id=";
	public static final String USER_GY_URL = "http://m.birdmarket.example/androidapk/user_gy_v1.asp?";
	public static final String PGW_LIVE_URL = "http://m.birdmarket.example/androidapk/pgw_live.asp?";
	public static final String PM_SUBJECT_PGW_LIVE_URL = "http://m.birdmarket.example/androidapk/pm_subject/pgw_live.asp?";
	/**
	 * Relative path with no scheme or host, so it forms a full URL only when appended to a base
	 * ending in '/', such as ANDROID_APK_BASE_URL, which gives its admin/send_gyt.asp page.
	 */
	public static final String SEND_GYT_PATH = "admin/send_gyt.asp?";
	/**
	 * Has no leading '&', so it must be the first parameter after the '?' of SEND_GYT_PATH; ids 7
	 * and 9 with the message hi give us_id=7&receiver_id=9&message=hi.
	 */
	public static final String US_ID_PARAM = "us_id=";
	/**
	 * This fragment and MESSAGE_PARAM both start with '&' and follow the us_id value in that
	 * order.
	 */
	public static final String RECEIVER_ID_PARAM = "&receiver_id=";
	public static final String MESSAGE_PARAM = "&message=";
	/**
	 * The circle pages on the news host share the gyq/circle/ path, and only the news list and
	 * news detail scripts carry a v1 suffix.
	 */
	public static final String CIRCLE_NEWS_URL = "http://news.birdmarket.example/gyq/circle/circle_news_v1.asp?";
	public static final String CIRCLE_NEWS_DETAIL_URL = "http://news.birdmarket.example/gyq/circle/circle_news_detail_v1.asp?";
	public static final String CIRCLE_COMMENTS_URL = "http://news.birdmarket.example/gyq/circle/circle_comments.asp?";
	/**
	 * 点赞
	 */
	public static final String CIRCLE_LIKE_URL = "http://news.birdmarket.example/gyq/circle/circle_like.asp?";
	public static final String CIRCLE_FRIEND_URL = "http://news.birdmarket.example/gyq/circle/circle_friend.asp?";
	public static final String CIRCLE_RANK_URL = "http://news.birdmarket.example/gyq/circle/circle_rank.asp?";
	public static final String CIRCLE_EDIT_NEWS_URL = "http://news.birdmarket.example/gyq/circle/circle_editnews.asp?";
	public static final String CIRCLE_NEAR_URL = "http://news.birdmarket.example/gyq/circle/circle_near.asp?";
	public static final String CIRCLE_AUTH_URL = "http://news.birdmarket.example/gyq/circle/circle_auth.asp?";
	public static final String CIRCLE_EDIT_USER_URL = "http://news.birdmarket.example/gyq/circle/circle_edituser.asp?";
	public static final String CIRCLE_LOCATION_URL = "http://news.birdmarket.example/gyq/circle/circle_location.asp?";
	/**
	 * 评论
	 */
	public static final String CIRCLE_ADD_COMMENTS_URL = "http://news.birdmarket.example/gyq/circle/circle_addcomments.asp?";
	/**
	 * 未读消息
	 */
	public static final String CIRCLE_HAS_UNREAD_URL = "http://news.birdmarket.example/gyq/circle/circle_ishaveunread.asp?";
	public static final String CIRCLE_UNREAD_URL = "http://news.birdmarket.example/gyq/circle/circle_unread.asp?";
	public static final String CIRCLE_THEME_URL = "http://news.birdmarket.example/gyq/circle/circle_theme.asp?";
	/**
	 * 权益码兑换
	 */
	public static final String RIGHTS_INPUTS_URL = "http://m.birdmarket.example/androidapk/admin/rights_inputs.asp?";
	/**
	 * 平台权益码兑换
	 */
	public static final String PM_RIGHTS_INPUTS_URL = "http://m.birdmarket.example/androidapk/admin/pm_rights_inputs.asp?";
	/**
	 * The rights scripts come in plain and pm_-prefixed pairs for inputs, action, rinput and view,
	 * and both halves of each pair sit on the same admin path.
	 */
	public static final String RIGHTS_ACTION_URL = "http://m.birdmarket.example/androidapk/admin/rights_action.asp?";
	/**
	 * 权益码使用
	 */
	public static final String PM_RIGHTS_ACTION_URL = "http://m.birdmarket.example/androidapk/admin/pm_rights_action.asp?";
	public static final String RIGHTS_RINPUT_URL = "http://m.birdmarket.example/androidapk/admin/rights_rinput.asp?";
	public static final String PM_RIGHTS_RINPUT_URL = "http://m.birdmarket.example/androidapk/admin/pm_rights_rinput.asp?";
	public static final String PGW_OUTLY_INPUT_URL = "http://m.birdmarket.example/androidapk/admin/pgw_outlyinput.asp?";
	/**
	 * 页面
	 */
	public static final String RIGHTS_VIEW_URL = "http://m.birdmarket.example/androidapk/admin/rights_view.asp?";
	public static final String PM_RIGHTS_VIEW_URL = "http://m.birdmarket.example/androidapk/admin/pm_rights_view.asp?";
	/**
	 * The string fixes id=0 and ends with 'newsid=', so only the news id is appended; 42 gives
	 * id=0&newsid=42.
	 */
	public static final String NEWS_VIEW_URL = "http://m.birdmarket.example/androidapk/newsview_v1.asp?id=0&newsid=";
	public static final String USER_TX_URL = "http://m.birdmarket.example/androidapk/admin/user_tx.asp?";
	/**
	 * 站厅省份列表
	 */
	public static final String ZT_PROVINCES_URL = "http://m.birdmarket.example/androidapk/admin/zhanting/provinces.asp?";
	/**
	 * The zhanting scripts all sit under admin/zhanting/ on the main host.
	 */
	public static final String ZT_IS_OPENING_URL = "http://m.birdmarket.example/androidapk/admin/zhanting/zt_isopening.asp?";
	public static final String ZT_INFO_URL = "http://m.birdmarket.example/androidapk/admin/zhanting/zt_info.asp?";
	/**
	 * 店铺申请
	 */
	public static final String ZT_SHOP_APPLY_URL = "http://m.birdmarket.example/androidapk/admin/zhanting/ztshop_apply.asp?";
	/**
	 * The geye scripts sit under admin/geye/, and their script names carry a gy_ prefix.
	 */
	public static final String GEYE_IS_OPENING_URL = "http://m.birdmarket.example/androidapk/admin/geye/gy_isopening.asp?";
	public static final String GEYE_COM_TYPE_URL = "http://m.birdmarket.example/androidapk/admin/geye/gy_comtype.asp?";
	public static final String GEYE_TYPE_INFO_URL = "http://m.birdmarket.example/androidapk/admin/geye/gy_typeinfo.asp?";
	public static final String GEYE_ADD_COM_URL = "http://m.birdmarket.example/androidapk/admin/geye/gy_addcom.asp?";
	public static final String GEYE_APPLY_COM_URL = "http://m.birdmarket.example/androidapk/admin/geye/gy_applaycom.asp?";
	/**
	 * 竞拍
	 */
	public static final String AUCTION_DETAIL_URL = "http://m.birdmarket.example/androidapk/auctionDetail.asp?";
	public static final String AUCTION_DETAIL_LIVE_URL = "http://m.birdmarket.example/androidapk/auctionDetail_live.asp?";
	/**
	 * Ends with 'id=' and sits at the androidapk root rather than under admin/geye/ like the other
	 * geye entries.
	 */
	public static final String GEYE_DETAIL_URL = "http://m.birdmarket.example/androidapk/geyeDetail.asp?id=";
	public static final String GEYE_COUPON_URL = "http://m.birdmarket.example/androidapk/admin/geye/gy_coupon.asp?";
	/**
	 * 优惠券
	 */
	public static final String GEYE_YHQ_SERVICE_URL = "http://m.birdmarket.example/androidapk/admin/geye/gy_yhqservice.asp?";
	public static final String ADD_NEWS_URL = "http://news.birdmarket.example/mobile/addnews.asp?";
	/**
	 * Base of the news host's mobile/ directory, the same directory that ADD_NEWS_URL uses.
	 */
	public static final String NEWS_BASE_URL = "http://news.birdmarket.example/mobile/";
	public static final String ASK_EXPERT_DETAIL_URL = "http://ask.birdmarket.example/app/expert/expert_detail.asp?";
	public static final String ASK_LISTEN_URL = "http://ask.birdmarket.example/app/listen.asp?";
	public static final String ASK_DCL_URL = "http://ask.birdmarket.example/app/dcl.asp?";
	/**
	 * Ends with 'cpage=', so here the page number is the first value right after the '?' rather
	 * than an '&' fragment.
	 */
	public static final String LOCAL_LIST_URL = "http://m.birdmarket.example/androidapk/admin/geye/local/local_list.asp?cpage=";
	public static final String ZB_DETAIL_URL = "http://m.birdmarket.example/androidapk/zb_detail.asp?id=";
	public static final String LOCAL_DETAIL_URL = "http://m.birdmarket.example/androidapk/admin/geye/local/local_detail.asp?id=";
	/**
	 * Ends with 'shop_id=', so a shop id is appended directly.
	 */
	public static final String GUESTBOOK_LIST_URL = "http://m.birdmarket.example/androidapk/zt/guestbook_list.asp?shop_id=";
	/**
	 * Both article-list entries end with 'usname=' and take a user name; the next one reaches an
	 * articleList.asp script of the same name under a different host and directory.
	 */
	public static final String ARTICLE_LIST_URL = "http://news.birdmarket.example/mobile/articleList.asp?usname=";
	public static final String GDGS_ARTICLE_LIST_URL = "http://gdgs.birdmarket.example/app/articleList.asp?usname=";
	public static final String TOUGAO_ACTION_URL = "http://news.birdmarket.example/mobile/tougao/action.asp?";
	/**
	 * 第三方登录校验
	 */
	public static final String IS_THIRD_LOGIN_URL = "http://m.birdmarket.example/androidapk/admin/getpassword/isthird_login.asp?";
	public static final String USER_VERIFY_URL = "http://m.birdmarket.example/androidapk/admin/mine/user_verify.asp?";
	public static final String MINE_USER_INFO_URL = "http://m.birdmarket.example/androidapk/admin/mine/user_info.asp?";
	public static final String SEND_CODE_URL = "http://m.birdmarket.example/androidapk/admin/mine/send_yzm.asp?";
	public static final String BIND_PHONE_URL = "http://m.birdmarket.example/androidapk/admin/mine/bind_phone.asp?";
	public static final String BA_GET_URL = "http://m.birdmarket.example/androidapk/admin/mine/ba_get.asp?";
	public static final String BA_ACTION_URL = "http://m.birdmarket.example/androidapk/admin/mine/baction.asp?";
	public static final String GEYE_RED_LIST_URL = "http://m.birdmarket.example/androidapk/admin/geye/gy_redlist.asp?";
	public static final String CIRCLE_CLASS_URL = "http://news.birdmarket.example/gyq/circle/circle_cls.asp?";
	public static final String ASK_CLASS_URL = "http://ask.birdmarket.example/app/ask_cls.asp?";
	/**
	 * Has no '?', so any query string needs one added first; the same holds for
	 * CIRCLE_RED_PACKET_URL, CIRCLE_SIGN_LIST_URL and PM_SUBJECT_HELP_URL.
	 */
	public static final String SIGNATURES_URL = "http://push.birdmarket.example:8080/zxwsjinterface/signatures_url.jsp";
	/**
	 * The string fixes rt=1, and the stream id goes after the trailing 'id='.
	 */
	public static final String ZB_GET_STREAM_URL = "http://gdgp.birdmarket.example/zb_getstream.asp?rt=1&id=";
	public static final String ZB_GET_CJ_URL = "http://gdgp.birdmarket.example/zb_getcj.asp?id=";
	public static final String CIRCLE_RED_PACKET_URL = "http://news.birdmarket.example/gyq/circle/circle_redparket.asp";
	public static final String CIRCLE_SIGN_URL = "http://news.birdmarket.example/gyq/circle/circle_qd.asp?";
	public static final String CIRCLE_SIGN_LIST_URL = "http://news.birdmarket.example/gyq/circle/circle_qd_list.asp";

	public static final String ZT_URL = "http://m.birdmarket.example/androidapk/zt/zt_v1.asp?";
	public static final String PGW_SHAKE_URL = "http://m.birdmarket.example/androidapk/pgw_shake.asp?";
	public static final String GP_PAY_MONEY_URL = "http://m.birdmarket.example/androidapk/gp/paymoney.asp?";
	public static final String PAY_MONEY_ZS_URL = "http://m.birdmarket.example/androidapk/paymoney_zs.asp?";
	public static final String GONGPENG_RED_PACKET_URL = "http://m.birdmarket.example/androidapk/admin/gongpeng/redpacket.asp?";
	public static final String FRIEND_SEARCH_URL = "http://m.birdmarket.example/androidapk/admin/friend/user_seach.asp?";
	public static final String FRIEND_SEARCH_BY_ID_URL = "http://m.birdmarket.example/androidapk/admin/friend/user_searchbyid.asp?";
	public static final String FRIEND_ADD_URL = "http://m.birdmarket.example/androidapk/admin/friend/user_add_friend.asp?";
	/**
	 * Ends with 'user_uid=', so the user's uid is the first value appended.
	 */
	public static final String FRIEND_LIST_URL = "http://m.birdmarket.example/androidapk/admin/friend/user_friend_list.asp?user_uid=";
	public static final String MY_GRADE_LIST_URL = "http://m.birdmarket.example/androidapk/admin/mygrade_list.asp?us_id=";
	/**
	 * The ask-host list URLs end with 'cpage=' and take a page number first, while ASK_VIEW_URL,
	 * ASK_CATEGORY_URL, SHARE_ASK_URL and ASK_MINE_URL end with a single parameter of their own.
	 */
	public static final String ASK_LIST_URL = "http://ask.birdmarket.example/app/ask_list.asp?cpage=";
	public static final String ASK_EXPERT_LIST_URL = "http://ask.birdmarket.example/app/expert/expert_list.asp?cpage=";
	public static final String ASK_VIEW_URL = "http://ask.birdmarket.example/app/ask_view.asp?id=";
	/**
	 * Ends with 'tp=', so the category type value comes first.
	 */
	public static final String ASK_CATEGORY_URL = "http://ask.birdmarket.example/app/class.asp?tp=";
	public static final String ASK_ADD_URL = "http://ask.birdmarket.example/app/ask_add.asp?";
	public static final String ANSWER_ADD_URL = "http://ask.birdmarket.example/app/answer_add.asp?";
	public static final String SHARE_ASK_URL = "http://ask.birdmarket.example/app/share_ask.asp?id=";
	public static final String ASK_MINE_URL = "http://ask.birdmarket.example/app/ask_mine.asp?us_id=";

	/**
	 * Base of the ask host's app/ directory, which every ask endpoint above uses directly except
	 * the expert pages, which go one level deeper under app/expert/.
	 */
	public static final String ASK_BASE_URL = "http://ask.birdmarket.example/app/";
	/**
	 * Points at gyq/, one level above the gyq/circle/ directory that the circle endpoints use.
	 */
	public static final String CIRCLE_BASE_URL = "http://news.birdmarket.example/gyq/";
	/**
	 * 消息推送URL
	 */
	public static final String PUSH_BASE_URL = "http://push.birdmarket.example:8080/zxwsjinterface/";
	/**
	 * IM base on the same push host and port but at im/ instead of zxwsjinterface/;
	 * IM_REGISTER_URL is the only constant above under this path.
	 */
	public static final String IM_BASE_URL = "http://push.birdmarket.example:8080/im/";
	/**
	 * 加载最新的列表
	 */
	public static final String GY_NEW_URL = "http://m.birdmarket.example/androidapk/gy_new_v1.asp?";
	/**
	 * 加载产品分类列表
	 */
	public static final String GY_CATEGORY_URL = "http://m.birdmarket.example/androidapk/gy_spfl.asp?";
	/**
	 * 随即推荐
	 */
	public static final String GY_RANDOM_RECOMMEND_URL = "http://m.birdmarket.example/androidapk/gy_tshh_random.asp?";
	/**
	 * Follows the same random-list pattern as GY_RANDOM_RECOMMEND_URL, under the ydtj script name.
	 */
	public static final String GY_RANDOM_YDTJ_URL = "http://m.birdmarket.example/androidapk/gy_ydtj_random.asp?";

	public static final String GY_SHOP_CLASSIFY_URL = "http://m.birdmarket.example/androidapk/gy_shop_classify.asp?";
	/**
	 * 获取产品列表
	 */
	public static final String GY_SP_LIST_URL = "http://m.birdmarket.example/androidapk/gy_splist.asp?";
	/**
	 * 热销
	 */
	public static final String GY_HOT_SALE_URL = "http://m.birdmarket.example/androidapk/gy_rexiao.asp?";
	/**
	 * 抢购
	 */
	public static final String GY_FLASH_SALE_URL = "http://m.birdmarket.example/androidapk/gy_qianggou.asp?";
	/**
	 * 优惠专区
	 */
	public static final String GY_DISCOUNT_URL = "http://m.birdmarket.example/androidapk/gy_youhui.asp?";
	/**
	 * 商家
	 */
	public static final String GY_MERCHANT_URL = "http://m.birdmarket.example/androidapk/gy_shangjia.asp?";
	/**
	 * 同城商圈
	 */
	public static final String GY_CITY_URL = "http://m.birdmarket.example/androidapk/gy_city.asp?";
	/**
	 * 产品推荐
	 */
	public static final String GY_DEFAULT_RECOMMEND_URL = "http://m.birdmarket.example/androidapk/gy_def_tj.asp?";
	/**
	 * 订单数量
	 */
	public static final String GY_ORDER_NUM_URL = "http://m.birdmarket.example/androidapk/admin/gyorder_num.asp?";
	/**
	 * 转账
	 */
	public static final String USER_TF_ACTION_URL = "http://m.birdmarket.example/androidapk/admin/userTFaction.asp?";
	/**
	 * Differs from USER_TF_ACTION_URL only by the vip in its script name.
	 */
	public static final String USER_TF_VIP_ACTION_URL = "http://m.birdmarket.example/androidapk/admin/userTFvipaction.asp?";
	/**
	 * 广告图
	 */
	public static final String WELCOME_AD_IMAGE_URL = "http://m.birdmarket.example/androidapk/appwelcome_AdImage.asp?";
	/**
	 * Ends with '?', unlike GXJ_AD_INFO_URL next to it, which ends with 'tp=' and so takes its
	 * type value directly.
	 */
	public static final String PGW_V2_URL = "http://m.birdmarket.example/androidapk/pgw_v2.asp?";
	public static final String GXJ_AD_INFO_URL = "http://m.birdmarket.example/androidapk/gxj_adinfo.asp?tp=";
	/**
	 * 客户服务
	 */
	public static final String GY_SERVICE_URL = "http://m.birdmarket.example/androidapk/admin/gytservice.asp?";
	/**
	 * 产品信息
	 */
	public static final String GY_PRODUCT_INFO_URL = "http://m.birdmarket.example/androidapk/gy_productinfo.asp?id=";

	// zt
	/**
	 * 拍卖专题的抽奖活动页地址
	 */
	public static final String PM_SUBJECT_HELP_URL = "http://m.birdmarket.example/androidapk/pm_subject/help.asp";
}
