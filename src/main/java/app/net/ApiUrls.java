/*
 * Holds the text pieces from which the app's HTTP GET request URLs are built by plain string
 * concatenation. Endpoint strings end in "?" or in a first key followed by "=", or in a bare path,
 * and parameter fragments begin with "&" and mostly end with "=", so a full URL is an endpoint,
 * its first value, then fragment and value pairs in turn. For example, loginUrl + "alice" +
 * passwordParam + "pw" gives "...login.asp?client_devicetype=2&username=alice&password=pw".
 * Nothing here encodes values, so callers must percent-encode any value that may hold "&", "=",
 * spaces or non-ASCII text. Four non-final static fields (phoneLabel, phoneLabelEncoded, imei,
 * defaultFlag) are shared mutable state that any code in the process can read or reassign.
 */
package app.net;

/**
 * No constructor is declared, so Java supplies a public no-argument one, though every member is
 * static and none needs an instance. Each public static final String here is set from a literal,
 * which makes it a compile-time constant that javac copies into the classes that use it, so
 * changing a value means recompiling those classes as well. The four non-final fields are instead
 * read when the code runs. Endpoints use four hosts, all over http: m.appsite.example for most of
 * them, news.appsite.example and bbs.appsite.example for some, and m.appserver.example for the
 * last three.
 */
public class ApiUrls {
    // 内容参数
    public static final String contentParam = "&content=";

    /**
     * Ends in "?" with no key after it, so whatever comes next sits straight after the "?". If
     * that is a "&" fragment such as contentParam, the query starts "?&content=". The software and
     * book comment endpoints below have the same ending.
     */
    public static final String addGsCommentUrl = "http://m.appsite.example/androidapk/gs_addpl.asp?";

    // 添加软件评论
    public static final String addSoftwareCommentUrl = "http://m.appsite.example/androidapk/rj_addpl.asp?";

    // 添加图书评论
    public static final String addBookCommentUrl = "http://news.appsite.example/mobile/bk_addpl.asp?";

    // 消息数量
    public static final String messageCountUrl = "http://m.appsite.example/androidapk/admin/znx/znx_num.asp?us_id=";

    // 登录
    public static final String loginUrl = "http://m.appsite.example/androidapk/admin/login.asp?client_devicetype=2&username=";
    // 密码参数
    public static final String passwordParam = "&password=";
    // 设备名称参数
    public static final String deviceNameParam = "&client_devicename=";
    // 浏览器参数
    public static final String browserParam = "&client_broswer=";
    // 操作系统参数
    public static final String osParam = "&client_os=";
    // 屏幕尺寸参数
    public static final String screenParam = "&client_screen=";

    // 手机号登录
    public static final String loginByPhoneUrl = "http://m.appsite.example/androidapk/admin/login_b.asp?client_devicetype=2&tel=";
    // 手机验证码登录
    public static final String loginByPhoneCodeUrl = "http://m.appsite.example/androidapk/admin/login_c.asp?client_devicetype=2&tel=";
    // 验证码参数
    public static final String verifyCodeParam = "&yzm=";

    // 首页
    public static final String homeUrl = "http://m.appsite.example/androidapk/admin/default.asp?us_id=";

    // 注册第一步
    public static final String registerStep1Url = "http://m.appsite.example/androidapk/admin/reg_1.asp?username=";
    // 注册密码参数
    public static final String registerPasswordParam = "&password=";
    // 注册主用户名参数
    public static final String mainNameParam = "&mainname=";
    // 手机号参数
    public static final String mobileParam = "&mobile=";
    // 验证码标志参数
    public static final String verifyCodeFlagParam = "&yzm_flag=";
    /**
     * Has the same shape as smsVerifyCodeParam beside it but uses the key "tp_yzm", which differs
     * from the "yzm" key of verifyCodeParam, so each value goes into its own query key.
     */
    public static final String tpVerifyCodeParam = "&tp_yzm=";
    // 短信验证码参数
    public static final String smsVerifyCodeParam = "&dx_yzm=";

    // 注册企业
    public static final String registerCompanyUrl = "http://m.appsite.example/androidapk/reg_gs.asp?username=";
    // 市场名称参数
    public static final String marketNameParam = "&market_name=";
    // 地址参数
    public static final String addressParam = "&addr=";
    // 电话参数
    public static final String telParam = "&tel=";
    // 地址参数2
    public static final String addressParam2 = "&addr=";
    // 认证标志参数
    public static final String certifyFlagParam = "&rz_flag=";

    // 认证
    public static final String certifyUrl = "http://m.appsite.example/androidapk/admin/ispmrz.asp?us_id=";

    /**
     * The user id value goes straight after "us_id=". For example, pgwNumUrl + "15" gives
     * "...pgw_num1.asp?us_id=15". Any later fragment, such as topicIdParam, adds "&tid=" after
     * that.
     */
    public static final String pgwNumUrl = "http://m.appsite.example/androidapk/admin/pgw_num1.asp?us_id=";

    // 话题ID参数
    public static final String topicIdParam = "&tid=";
    /**
     * This endpoint and the next one differ only in their script names, wastebook1.asp and
     * wastebook2.asp. Both take us_id as their first value.
     */
    public static final String wasteBook1Url = "http://m.appsite.example/androidapk/admin/wastebook1.asp?us_id=";
    /**
     * Built the same way as wasteBook1Url: appending "15" gives "...wastebook2.asp?us_id=15".
     */
    public static final String wasteBook2Url = "http://m.appsite.example/androidapk/admin/wastebook2.asp?us_id=";

    // 订单列表
    public static final String orderListUrl = "http://m.appsite.example/androidapk/admin/order.asp?us_id=";
    // 状态参数
    public static final String statusParam = "&st=";

    // 大赛订单列表
    public static final String raceOrderListUrl = "http://m.appsite.example/androidapk/admin/race_orderlist.asp?myuid=";
    // 标志参数
    public static final String flagParam = "&flag=";

    // 类型1（默认值）
    public static final String typeOneParam = "&ty=1";

    // ID参数
    public static final String idParam = "&id=";

    // 订单详情
    public static final String orderDetailUrl = "http://m.appsite.example/androidapk/admin/order_show.asp?id=";

    /**
     * Takes us_id first. flagParam2 and sortTypeParam below it can follow in either order, since
     * each begins with "&". For example, + "15" + flagParam2 + "1" + sortTypeParam + "2" gives
     * "...shop_order.asp?us_id=15&flag=1&s_tp=2".
     */
    public static final String shopOrderListUrl = "http://m.appsite.example/androidapk/admin/shop_order.asp?us_id=";
    // 标志参数2
    public static final String flagParam2 = "&flag=";
    // 排序类型参数
    public static final String sortTypeParam = "&s_tp=";

    /**
     * Takes the id as its first value and points at shop_ordershow.asp, a different script from
     * the order_show.asp behind orderDetailUrl.
     */
    public static final String shopOrderDetailUrl = "http://m.appsite.example/androidapk/admin/shop_ordershow.asp?id=";

    // 认证第二步
    public static final String certifyStep2Url = "http://m.appsite.example/androidapk/admin/pmrz2.asp?us_id=";
    // 认证第三步
    public static final String certifyStep3Url = "http://m.appsite.example/androidapk/admin/pmrz3.asp?us_id=";

    // 话题
    public static final String topicUrl = "http://m.appsite.example/androidapk/zt.asp?pid=";
    // 省份ID参数
    public static final String provinceIdParam = "&provinceId=";
    // 城市ID参数
    public static final String cityIdParam = "&cityId=";

    /**
     * Like topicUrl, its first key is "pid", so provinceIdParam and cityIdParam can be added after
     * the pid value in the same way.
     */
    public static final String groupUrl = "http://m.appsite.example/androidapk/gy.asp?pid=";

    /**
     * Its first key is "tid" rather than "pid". The fragments declared after it, from idParam2 to
     * mainUsernameParam, each begin with "&", so they can follow the tid value in any order.
     */
    public static final String postUrl = "http://m.appsite.example/androidapk/pg1.asp?tid=";
    // ID参数2
    public static final String idParam2 = "&id=";
    // 手机号参数2
    public static final String mobileParam2 = "&moblie=";
    // 城市参数
    public static final String cityParam = "&city=";
    // 子分类ID参数
    public static final String subClassIdParam = "&classsonid=";
    // 电子邮件参数
    public static final String emailParam = "&email=";
    // 代码参数
    public static final String codeParam = "&code=";
    // 详情参数
    public static final String detailParam = "&detail=";
    // 主用户名参数
    public static final String mainUsernameParam = "&mainusername=";

    // 论坛注册
    public static final String forumRegisterUrl = "http://bbs.appsite.example/regpost.asp?name=";
    // 密码参数
    public static final String pswParam = "&psw=";
    // 确认密码参数
    public static final String pswConfirmParam = "&pswc=";
    // 默认扩展参数
    public static final String defaultProfileParams = "&answer=&quesion=&e_mail=&sex=1&face=&width=32&height=32&showre=1&usercooides=1";

    /**
     * A plain "&groupname=" fragment. Its value goes after the "=" and needs percent-encoding if
     * it holds non-ASCII or reserved characters.
     */
    public static final String groupNameParam = "&groupname=";

    /**
     * Served from news.appsite.example rather than the m host used by most endpoints here. It
     * takes us_id first, and myIdParam can follow.
     */
    public static final String circleMyUrl = "http://news.appsite.example/gyq/circle/circle_my.asp?us_id=";
    // 我的ID参数
    public static final String myIdParam = "&myid=";

    // 取得认证第一步
    public static final String certifyStep1Url = "http://m.appsite.example/androidapk/admin/pmrz1.asp?act=0&us_id=";
    // 提交认证第一步
    public static final String certifyStep1SubmitUrl = "http://m.appsite.example/androidapk/admin/pmrz1.asp?act=1&us_id=";
    // 真实姓名参数
    public static final String trueNameParam = "&true_name=";
    // 店铺名称参数
    public static final String shopNameParam = "&shname=";
    // 性别参数
    public static final String sexParam = "&sex=";
    // 电话参数2
    public static final String telParam2 = "&tel=";
    // 移动电话参数
    public static final String mobileTelParam = "&movtel=";
    // 电子邮件参数2
    public static final String emailParam2 = "&email=";
    // QQ参数
    public static final String qqParam = "&userqq=";
    // 省份参数
    public static final String provParam = "&tpl_prov=";
    // 城市参数2
    public static final String cityParam2 = "&tpl_city=";
    // 邮编参数
    public static final String zipParam = "&zip=";

    // 数量参数
    public static final String numParam = "&num=";
    // 价格参数
    public static final String priceParam = "&price=";

    /**
     * The path is under b2czt/ even though the name says b2c. The id goes first, and isPairParam
     * can follow.
     */
    public static final String b2cOrderUrl = "http://m.appsite.example/androidapk/admin/b2czt/order_v1.asp?id=";
    // 是否配对参数
    public static final String isPairParam = "&ispair=";

    // B2C-Admin 支付完成
    public static final String b2cPayOkUrl = "http://m.appsite.example/androidapk/admin/b2c/ok1_v1.asp?id=";

    /**
     * Starts a run of "&key=" fragments that runs down to pTypeParam. Every one of them, sjmParam
     * and couponMoneyParam included, is a key name followed by "=" with no value of its own.
     */
    public static final String vRelationParam = "&v_prelation=";
    // 临时计数参数
    public static final String tempCountParam = "&temP_count=";
    // 更多费用参数
    public static final String moreFeeParam = "&vmorefee=";
    // 其他价格参数
    public static final String otherPriceParam = "&otherprice=";
    // 价格参数2
    public static final String priceParam2 = "&price=";
    // 配送费参数
    public static final String deliverParam = "&deliver=";
    /**
     * A plain fragment with the key "sjm". Its value is appended straight after it.
     */
    public static final String sjmParam = "&sjm=";
    // 优惠券参数
    public static final String couponIdParam = "&yhq_id=";
    /**
     * Uses the key "cx_yhq_money", which differs from the "yhq_id" key of couponIdParam just
     * above.
     */
    public static final String couponMoneyParam = "&cx_yhq_money=";
    /**
     * Uses the key "p_tp", which differs from the "tp" used by the typeParam constants.
     */
    public static final String pTypeParam = "&p_tp=";

    // 购物车OK
    public static final String cartOkUrl = "http://m.appsite.example/androidapk/admin/b2c/cart_ok1_v1.asp?us_id=";

    // 收货地址ID参数
    public static final String addressIdParam = "&addr_id=";
    // 用户备注参数
    public static final String userRemarkParam = "&userremark=";

    // 产品ID参数
    public static final String productIdParam = "&product_id=";
    // 购买数量参数
    public static final String buyCountParam = "&buy_count=";
    // 发送描述参数
    public static final String sendDescParam = "&send_des=";
    // 发送费用参数
    public static final String sendFeeParam = "&send_fee=";
    // 所有金额参数
    public static final String allMoneyParam = "&all_money=";
    // 店铺ID参数
    public static final String shopIdParam = "&shop_id=";

    // 购物车OK-话题
    public static final String cartOkTopicUrl = "http://m.appsite.example/androidapk/admin/b2czt/cart_ok.asp?us_id=";

    // 订单OK
    public static final String orderOkUrl = "http://m.appsite.example/androidapk/admin/b2czt/ok.asp?id=";

    // 关键词参数
    public static final String keyParam = "&key=";
    // 关键词类型参数
    public static final String keyTypeParam = "&key_type=";
    // 主题类型参数
    public static final String subjectTypeParam = "&subject_tp=";

    // 取得关注
    public static final String attentionUrl = "http://m.appsite.example/androidapk/admin/pgw_attention.asp?us_id=";

    // 话题ID参数
    public static final String tidParam = "&tid=";

    /**
     * Takes us_id first, and typeParam can follow: + "15" + typeParam + "1" gives
     * "...pgw_myattent.asp?us_id=15&tp=1".
     */
    public static final String myAttentionUrl = "http://m.appsite.example/androidapk/admin/pgw_myattent.asp?us_id=";
    // 类型参数
    public static final String typeParam = "&tp=";

    // 话题搜索
    public static final String topicSearchUrl = "http://m.appsite.example/androidapk/zt_so.asp?pid=";
    // 关键词参数
    public static final String keywordParam = "&keyword=";

    /**
     * Has the same shape as topicSearchUrl but runs the gy_so.asp script. It takes pid first, and
     * keywordParam2 can follow.
     */
    public static final String groupSearchUrl = "http://m.appsite.example/androidapk/gy_so.asp?pid=";
    // 关键词参数2
    public static final String keywordParam2 = "&keyword=";

    // 用户话题
    public static final String userTopicUrl = "http://m.appsite.example/androidapk/user_zt_v1.asp?id=";

    /**
     * The user id goes after "id=". It is the gy counterpart of userTopicUrl above and runs
     * user_gy_v1.asp.
     */
    public static final String userGroupUrl = "http://m.appsite.example/androidapk/user_gy_v1.asp?id=";

    // 用户话题列表
    public static final String userTopicListUrl = "http://m.appsite.example/androidapk/user_ztlist_v1.asp?id=";
    // 话题ID参数2
    public static final String tidParam2 = "&tid=";

    /**
     * Takes the id first, and tidParam3 can follow: + "8" + tidParam3 + "3" gives
     * "...user_gylist_v1.asp?id=8&tid=3".
     */
    public static final String userGroupListUrl = "http://m.appsite.example/androidapk/user_gylist_v1.asp?id=";
    // 话题ID参数3
    public static final String tidParam3 = "&tid=";

    /**
     * The first value is the page number under the key "cpage". The keyword, key type and type
     * fragments that follow are optional additions, each starting with "&".
     */
    public static final String postListUrl = "http://m.appsite.example/androidapk/pg2.asp?cpage=";
    // 关键词参数3
    public static final String keywordParam3 = "&keyword=";
    // 关键词类型参数2
    public static final String keyTypeParam2 = "&key_type=";
    // 类型参数2
    public static final String typeParam2 = "&tp=";

    /**
     * Takes the id first, and typeParam3 can follow it.
     */
    public static final String postByIdUrl = "http://m.appsite.example/androidapk/pg_id.asp?id=";
    // 类型参数3
    public static final String typeParam3 = "&tp=";

    // B2C-Reckon
    public static final String b2cReckonUrl = "http://m.appsite.example/androidapk/admin/b2c/reckon.asp?id=";

    /**
     * Differs from b2cReckonUrl only in its b2czt/ path segment. Both take id as their first
     * value.
     */
    public static final String b2czReckonUrl = "http://m.appsite.example/androidapk/admin/b2czt/reckon.asp?id=";

    /**
     * Runs order1.asp under b2c/ with the id first. The address and phone fragments declared after
     * it begin with "&", so they can follow.
     */
    public static final String b2cOrderDetailUrl = "http://m.appsite.example/androidapk/admin/b2c/order1.asp?id=";

    // 城市参数3
    public static final String cityParam3 = "&tpl_city=";
    // 地址参数3
    public static final String addressParam3 = "&address=";
    // 邮政编码参数
    public static final String postcodeParam = "&postcode=";
    // 移动电话参数2
    public static final String movPhoneParam = "&mov_phone=";

    // VDEF参数
    public static final String vdefParam = "&vdef=";

    // ID参数3
    public static final String idParam3 = "&id=";

    // 消息数量2
    public static final String messageCountUrl2 = "http://m.appsite.example/androidapk/admin/znx/znx_num.asp?us_id=";
    // 消息查看
    public static final String messageViewUrl = "http://m.appsite.example/androidapk/admin/znx/znx_view.asp?id=";
    // 消息删除
    public static final String messageDeleteUrl = "http://m.appsite.example/androidapk/admin/znx/znx_del.asp?id=";

    // 好友列表
    public static final String friendListUrl = "http://m.appsite.example/androidapk/admin/znx/znx_flist.asp?us_id=";
    // 添加好友
    public static final String addFriendUrl = "http://m.appsite.example/androidapk/admin/znx/znx_faction.asp?act=add&us_id=";
    // 好友名称参数
    public static final String friendNameParam = "&fname=";
    // 删除好友
    public static final String deleteFriendUrl = "http://m.appsite.example/androidapk/admin/znx/znx_faction.asp?act=del&us_id=";
    // ID参数4
    public static final String idParam4 = "&id=";

    // 发送消息
    public static final String sendMessageUrl = "http://m.appsite.example/androidapk/admin/znx/znx_send.asp?us_id=";
    // 标题参数
    public static final String titleParam = "&mytitle=";
    // 好友参数
    public static final String friendParam = "&myfriend=";
    // 消息参数
    public static final String messageParam = "&mymessage=";

    // 搜索
    public static final String searchUrl = "http://m.appsite.example/androidapk/soso.asp?pid=";
    // 关键词参数4
    public static final String keywordParam4 = "&keyword=";

    // 我的好友
    public static final String myFriendsUrl = "http://m.appsite.example/androidapk/admin/myfriend.asp?us_id=";
    // 话题ID参数4
    public static final String tidParam4 = "&tid=";

    /**
     * The user id goes after "id=". This endpoint and the next three differ only in their script
     * names.
     */
    public static final String userGpUrl = "http://m.appsite.example/androidapk/user_gp.asp?id=";
    /**
     * Built the same way as userGpUrl, but runs user_xh.asp.
     */
    public static final String userXhUrl = "http://m.appsite.example/androidapk/user_xh.asp?id=";
    /**
     * Built the same way as userGpUrl, but runs user_jlb.asp.
     */
    public static final String userJlbUrl = "http://m.appsite.example/androidapk/user_jlb.asp?id=";
    /**
     * Built the same way as userGpUrl, but runs user_gs.asp.
     */
    public static final String userGsUrl = "http://m.appsite.example/androidapk/user_gs.asp?id=";

    // B2C-Ok2
    public static final String b2cPayResultUrl = "http://m.appsite.example/androidapk/admin/b2c/ok2.asp?orderid=";
    /**
     * Differs from b2cPayResultUrl only in its b2czt/ path segment. The order id goes after
     * "orderid=".
     */
    public static final String b2czPayResultUrl = "http://m.appsite.example/androidapk/admin/b2czt/ok2.asp?orderid=";
    // PGW支付完成
    public static final String pgwPayUrl = "http://m.appsite.example/androidapk/admin/pay/pgw_paymoneyok.asp?orderid=";

    // 大赛支付完成
    public static final String racePayUrl = "http://m.appsite.example/androidapk/admin/race_paymoneyok.asp?orderid=";
    // 我的UID参数
    public static final String myUidParam = "&myuid=";
    // 动作参数
    public static final String actionParam = "&action=";

    // 拍卖详情
    public static final String auctionDetailUrl = "http://m.appsite.example/androidapk/admin/pgw_aucshow1.asp?id=";
    // 拍卖保存
    public static final String auctionSaveUrl = "http://m.appsite.example/androidapk/admin/pgw_save.asp?aucid=";
    // 最高价格参数
    public static final String highPriceParam = "&higtprice=";
    // 出价参数
    public static final String bidPriceParam = "&bidprice=";

    // 微博列表
    public static final String weiboListUrl = "http://m.appsite.example/androidapk/weibo.asp?cpage=";
    // 标志参数
    public static final String blFlagParam = "&bl_flag=";

    // 微博评论列表
    public static final String weiboCommentListUrl = "http://m.appsite.example/androidapk/wbpllist.asp?newsid=";
    // 添加微博评论
    public static final String addWeiboCommentUrl = "http://m.appsite.example/androidapk/addwbpl.asp?newsid=";
    /**
     * A plain "&gs_id=" fragment that can follow either weibo comment endpoint above, after the
     * newsid value.
     */
    public static final String gsIdParam = "&gs_id=";
    // 内容参数2
    public static final String contentParam2 = "&content=";

    // 添加微博
    public static final String addWeiboUrl = "http://m.appsite.example/androidapk/addwb.asp?us_id=";
    // 标题参数
    public static final String titleParam2 = "&title=";
    // 图片URL参数
    public static final String picUrlParam = "&picurl=";

    /**
     * Takes the id as its only value: + "42" gives "...wb_zan.asp?id=42".
     */
    public static final String weiboLikeUrl = "http://m.appsite.example/androidapk/wb_zan.asp?id=";

    // 检查企业
    public static final String checkCompanyUrl = "http://m.appsite.example/androidapk/checkgs.asp?us_id=";

    // 地址列表
    public static final String addressListUrl = "http://m.appsite.example/androidapk/admin/address/list.asp?us_id=";

    // 地址操作
    public static final String addressActionUrl = "http://m.appsite.example/androidapk/admin/address/addr_action.asp?act=";
    // VNAME参数
    public static final String vNameParam = "&vname=";
    // 电话参数3
    public static final String telParam3 = "&tel=";
    // 省份参数2
    public static final String provParam2 = "&tpl_prov=";

    // 电话标签
    public static String phoneLabel = "电话";
    /**
     * This and phoneLabel above it are non-final and not private, so any class can reassign them
     * while the app runs. This value is already in percent-escaped form, so it can go into a query
     * string as it stands.
     */
    public static String phoneLabelEncoded = "%E7%94%B5%E8%AF%9D";

    // 发送短信验证码
    public static final String sendSmsCodeUrl = "http://m.appsite.example/androidapk/admin/send_telyzm1.asp?tel=";
    // 类型参数4
    public static final String typeParam4 = "&tp=";
    // AppID参数
    public static final String appIdParam = "&appid=";

    // 添加服务关注
    public static final String addServiceAttentionUrl = "http://m.appsite.example/androidapk/admin/service_pgw_attent.asp?act=add&us_id=";
    // 类型参数5
    public static final String typeParam5 = "&tp=";
    // ID参数5
    public static final String idParam5 = "&id=";

    // 服务通知
    public static final String serviceNoticeUrl = "http://m.appsite.example/androidapk/admin/Service_pgw_notice.asp?";

    /**
     * The first value is the action under the key "act". After it come oTypeParam, oIdParam,
     * oNameParam and idParam6. For example, + "x" + oTypeParam + "1" + oIdParam + "9" gives
     * "...myfriend_action.asp?act=x&o_tp=1&o_id=9".
     */
    public static final String friendActionUrl = "http://m.appsite.example/androidapk/admin/myfriend_action.asp?act=";
    // OTYPE参数
    public static final String oTypeParam = "&o_tp=";
    // OID参数
    public static final String oIdParam = "&o_id=";
    // 名称参数
    public static final String oNameParam = "&o_name=";
    // ID参数6
    public static final String idParam6 = "&id=";

    // 删除关注
    public static final String deleteAttentionUrl = "http://m.appsite.example/androidapk/admin/pgw_attent_del.asp?us_id=";

    // 关闭应用
    public static final String closeAppUrl = "http://m.appsite.example/androidapk/closeapp.asp?v_no=";

    // B2C购物车
    public static final String b2cCartUrl = "http://m.appsite.example/androidapk/admin/b2c/shopcart1.asp?us_id=";
    /**
     * Differs from b2cCartUrl only in its b2czt/ path segment. It takes us_id first.
     */
    public static final String b2czCartUrl = "http://m.appsite.example/androidapk/admin/b2czt/shopcart1.asp?us_id=";
    // B2C购买数量
    public static final String b2cBuyCountUrl = "http://m.appsite.example/androidapk/admin/b2c/buy_count.asp?us_id=";
    // 排序类型参数2
    public static final String sortTypeParam2 = "&s_tp=";
    /**
     * Differs from b2cBuyCountUrl only in its b2czt/ path segment. sortTypeParam2 can follow it in
     * the same way.
     */
    public static final String b2czBuyCountUrl = "http://m.appsite.example/androidapk/admin/b2czt/buy_count.asp?us_id=";

    // B2C添加到购物车
    public static final String b2cAddToCartUrl = "http://m.appsite.example/androidapk/admin/b2c/toshopcart.asp?us_id=";
    // 店铺ID参数2
    public static final String shopIdParam2 = "&shop_id=";
    // 产品ID参数2
    public static final String productIdParam2 = "&product_id=";
    // 购买数量参数2
    public static final String buyCountParam2 = "&buy_count=";
    // 排序类型参数3
    public static final String sortTypeParam3 = "&s_tp=";
    // 规格ID参数
    public static final String specIdParam = "&guige_id=";
    // 批发标志参数
    public static final String wholesaleFlagParam = "&pifa_flag=";

    /**
     * Takes the id first, and tidParam5 can follow. It runs user_gplist_v1.asp.
     */
    public static final String userGpListUrl = "http://m.appsite.example/androidapk/user_gplist_v1.asp?id=";
    // 话题ID参数5
    public static final String tidParam5 = "&tid=";

    /**
     * Takes the id as its first value. It runs user_xhlist.asp, with no _v1 suffix.
     */
    public static final String userXhListUrl = "http://m.appsite.example/androidapk/user_xhlist.asp?id=";

    /**
     * Takes the id as its first value, like userXhListUrl, and runs user_jlblist.asp.
     */
    public static final String userJlbListUrl = "http://m.appsite.example/androidapk/user_jlblist.asp?id=";

    /**
     * Takes the id as its first value, like userXhListUrl, and runs user_gslist.asp.
     */
    public static final String userGsListUrl = "http://m.appsite.example/androidapk/user_gslist.asp?id=";

    // 圈子新闻4
    public static final String circleNews4Url = "http://news.appsite.example/gyq/circle/public/circle_news.asp?tp=4&id=";

    // 圈子新闻5
    public static final String circleNews5Url = "http://news.appsite.example/gyq/circle/public/circle_news.asp?tp=5&id=";

    // 圈子新闻6
    public static final String circleNews6Url = "http://news.appsite.example/gyq/circle/public/circle_news.asp?tp=6&id=";

    /**
     * Sits under admin/ordersave/ beside pgwOrderOkUrl, and both key on orderid. It runs the
     * shop_orderok.asp script.
     */
    public static final String shopOrderOkUrl = "http://m.appsite.example/androidapk/admin/ordersave/shop_orderok.asp?orderid=";

    // PGW订单OK
    public static final String pgwOrderOkUrl = "http://m.appsite.example/androidapk/admin/ordersave/pgw_orderok.asp?orderid=";

    // 用户简介
    public static final String userAboutUrl = "http://m.appsite.example/androidapk/user_about.asp?id=";

    /**
     * Takes the id after "id=". This endpoint and the next three follow the same pattern as
     * userAboutUrl, with a different script name each.
     */
    public static final String userGpAboutUrl = "http://m.appsite.example/androidapk/user_gpabout.asp?id=";

    /**
     * Built the same way as userGpAboutUrl, but runs user_xhabout.asp.
     */
    public static final String userXhAboutUrl = "http://m.appsite.example/androidapk/user_xhabout.asp?id=";

    /**
     * Built the same way as userGpAboutUrl, but runs user_jlbabout.asp.
     */
    public static final String userJlbAboutUrl = "http://m.appsite.example/androidapk/user_jlbabout.asp?id=";

    /**
     * Built the same way as userGpAboutUrl, but runs user_gsabout.asp.
     */
    public static final String userGsAboutUrl = "http://m.appsite.example/androidapk/user_gsabout.asp?id=";

    // 支付标志
    public static final String payFlagUrl = "http://m.appsite.example/androidapk/admin/payflag.asp";

    // 我的支付
    public static final String myPayUrl = "http://m.appsite.example/androidapk/admin/mypay.asp?us_id=";
    // 订单ID参数
    public static final String orderIdParam = "&orderid=";

    // OID参数2
    public static final String oIdParam2 = "&o_id=";

    // 排序类型参数4
    public static final String sortTypeParam4 = "&s_tp=";
    // S参数
    public static final String sParamsParam = "&s_params=";

    // 注册标志
    public static final String regFlagUrl = "http://m.appsite.example/androidapk/admin/reg_flag.asp?i_code=";

    /**
     * The query already holds "act=add&us_id=", so the first value appended is the user id. The
     * content, v and picture fragments then follow it.
     */
    public static final String addBookActionUrl = "http://m.appsite.example/androidapk/bookaction.asp?act=add&us_id=";
    // 内容参数3
    public static final String contentParam3 = "&content=";
    /**
     * A one-letter key fragment, "&v=". Its value is appended straight after it.
     */
    public static final String vParam = "&v=";
    // 图片参数
    public static final String picParam = "&i_pic=";

    // 基础URL
    public static final String baseUrl = "http://m.appsite.example/androidapk/";

    /**
     * Uses the key "mycount". Its value is appended after the "=".
     */
    public static final String myCountParam = "&mycount=";

    // ID参数7
    public static final String idParam7 = "&id=";
    // 消息参数2
    public static final String messageParam2 = "&mymessage=";
    // 星级1参数
    public static final String star1Param = "&star1=";
    // 星级2参数
    public static final String star2Param = "&star2=";
    // 星级3参数
    public static final String star3Param = "&star3=";
    // 更新评分
    public static final String updateGradeUrl = "http://m.appsite.example/androidapk/admin/mygrade_updata.asp?us_id=";
    /**
     * A plain "&pg_id=" fragment. It is declared after updateGradeUrl and can follow any
     * endpoint's first value.
     */
    public static final String pgIdParam = "&pg_id=";

    // 添加评分
    public static final String addGradeUrl = "http://m.appsite.example/androidapk/admin/pgw_grade_add.asp?us_id=";

    /**
     * The product id goes first. buyCountParam3 and shopIdParam3 can follow: + "7" +
     * buyCountParam3 + "2" gives "...send_money1.asp?product_id=7&buy_count=2".
     */
    public static final String sendMoneyUrl = "http://m.appsite.example/androidapk/admin/b2c/send_money1.asp?product_id=";
    // 购买数量参数2
    public static final String buyCountParam3 = "&buy_count=";
    // 店铺ID参数2
    public static final String shopIdParam3 = "&shop_id=";

    /**
     * The latitude is the first value and lngParam adds the longitude. For example, + "31.2" +
     * lngParam + "121.5" gives "...earth_gp.asp?lat=31.2&lng=121.5".
     */
    public static final String nearbyGroupUrl = "http://m.appsite.example/androidapk/earth_gp.asp?lat=";
    // 经度参数
    public static final String lngParam = "&lng=";

    /**
     * Has no "?", so appending a "&" fragment straight onto it would leave no query string. Any
     * parameters need "?" added first. groupCityByIdUrl below runs the same script with "?id="
     * already in place.
     */
    public static final String groupCityUrl = "http://m.appsite.example/androidapk/gpcity.asp";

    // 话题城市
    public static final String topicCityUrl = "http://m.appsite.example/androidapk/zt_city.asp?id=";

    /**
     * A bare path with no query string, like groupCityUrl. Parameters need a "?" before them.
     */
    public static final String xhCityUrl = "http://m.appsite.example/androidapk/xhcity.asp";

    /**
     * A bare path with no query string, like groupCityUrl. Parameters need a "?" before them.
     */
    public static final String jlbCityUrl = "http://m.appsite.example/androidapk/jlbcity.asp";

    /**
     * Runs the same gpcity.asp script as groupCityUrl but ends in "?id=", so the id value can be
     * appended directly.
     */
    public static final String groupCityByIdUrl = "http://m.appsite.example/androidapk/gpcity.asp?id=";

    // 比赛选购
    public static final String raceBuyUrl = "http://m.appsite.example/androidapk/race_buy.asp";

    // 绑定手机
    public static final String bindPhoneUrl = "http://m.appsite.example/androidapk/admin/bangding.asp?tel=";
    // 密码参数2
    public static final String passwordParam2 = "&password=";

    // 绑定手机OK
    public static final String bindPhoneOkUrl = "http://m.appsite.example/androidapk/admin/bangdingok.asp?tel=";

    /**
     * The first value goes after "area=", and syParam can follow: + "5" + syParam + "1" gives
     * "...gplist.asp?area=5&sy=1".
     */
    public static final String groupListUrl = "http://m.appsite.example/androidapk/gplist.asp?area=";
    /**
     * A plain "&sy=" fragment. Its value is appended after the "=".
     */
    public static final String syParam = "&sy=";

    /**
     * Built the same way as groupListUrl, but runs xhlist.asp. It takes the area value first.
     */
    public static final String xhListUrl = "http://m.appsite.example/androidapk/xhlist.asp?area=";

    // WHOLESALE ID参数
    public static final String wholesaleIdParam = "&pifa_id=";

    /**
     * Differs from b2cAddToCartUrl only in its b2czt/ path segment. The shop, product, count and
     * other fragments can follow in the same way.
     */
    public static final String b2czAddToCartUrl = "http://m.appsite.example/androidapk/admin/b2czt/toshopcart.asp?us_id=";

    // Change Num（修改数量）
    public static final String changeNumUrl = "http://m.appsite.example/androidapk/admin/b2c/chanageNum.asp?product_id=";
    // 购买数量参数4
    public static final String buyCountParam4 = "&buy_count=";
    // 排序类型参数5
    public static final String sortTypeParam5 = "&s_tp=";

    // Delete Product
    public static final String deleteProductUrl = "http://m.appsite.example/androidapk/admin/b2c/delProduct.asp?product_id=";
    // 排序类型参数6
    public static final String sortTypeParam6 = "&s_tp=";

    // Price
    public static final String priceUrl = "http://m.appsite.example/androidapk/admin/b2c/price.asp?product_id=";
    // 购买数量参数5
    public static final String buyCountParam5 = "&buy_count=";

    /**
     * Takes us_id first. productIdParam3, buyCountParam6 and shopIdParam4 then add product, count
     * and shop: + "15" + productIdParam3 + "7" gives "...p_cart1_v1.asp?us_id=15&product_id=7".
     */
    public static final String cartUrl = "http://m.appsite.example/androidapk/admin/b2c/p_cart1_v1.asp?us_id=";
    // 产品ID参数3
    public static final String productIdParam3 = "&product_id=";
    // 购买数量参数6
    public static final String buyCountParam6 = "&buy_count=";
    // 店铺ID参数4
    public static final String shopIdParam4 = "&shop_id=";

    /**
     * Sits under b2czt/ and runs p_cart_v1.asp, which differs from the p_cart1_v1.asp of cartUrl.
     * It takes us_id first.
     */
    public static final String cartTopicUrl = "http://m.appsite.example/androidapk/admin/b2czt/p_cart_v1.asp?us_id=";

    // PGW评分
    public static final String pgwGradeUrl = "http://m.appsite.example/androidapk/admin/pgw_grade.asp?shop_id=";
    // 类型参数6
    public static final String typeParam6 = "&tp=";

    // 评分
    public static final String shopGradeUrl = "http://m.appsite.example/androidapk/admin/shop_grade.asp?shop_id=";
    // 排序类型参数7
    public static final String sortTypeParam7 = "&s_tp=";

    // PGW评分列表
    public static final String pgwGradeListUrl = "http://m.appsite.example/androidapk/admin/pgw_grade_list.asp?shop_id=";
    // 标志参数3
    public static final String flagParam3 = "&flag=";

    // 评分列表
    public static final String shopGradeListUrl = "http://m.appsite.example/androidapk/admin/shop_grade_list.asp?shop_id=";
    // 标志参数4
    public static final String flagParam4 = "&flag=";
    // 产品ID参数4
    public static final String productIdParam4 = "&product_id=";

    // 检查用户名
    public static final String checkUsernameUrl = "http://m.appsite.example/androidapk/admin/checkusername.asp?username=";

    /**
     * The name goes straight after "gsname=". A name holding spaces, "&" or non-ASCII text must be
     * percent-encoded first, or the query would split or break.
     */
    public static final String checkGsNameUrl = "http://m.appsite.example/androidapk/pd_gsname.asp?gsname=";

    // 添加店铺评分
    public static final String addShopGradeUrl = "http://m.appsite.example/androidapk/admin/shop_grade_add.asp?us_id=";

    // 论坛基础URL
    public static final String forumBaseUrl = "http://bbs.appsite.example/3g/";

    // 页面大小参数
    public static final String pageSizeParam = "&pgsize=";
    // 用户参数
    public static final String userParam = "&user=";
    // 标题参数3
    public static final String titleParam3 = "&title=";
    // 公告参数
    public static final String noticeParam = "&notice=";
    // 论坛详情
    public static final String forumDetailUrl = "http://bbs.appsite.example/3g/bbs_detaillist.asp?RootID=";
    // 发帖用户ID参数
    public static final String postUserIdParam = "&PostUserid=";
    // 登录用户ID参数
    public static final String loginUserIdParam = "&loginUserID=";
    // 论坛分类
    public static final String forumBoardUrl = "http://bbs.appsite.example/3g/bbs_boardlist.asp?";
    /**
     * The title is the first value. Board, user, body, length, ip and upload fragments can follow,
     * and then actTopicParam or actHotParam, which already carry their values.
     */
    public static final String forumPostUrl = "http://bbs.appsite.example/3g/bbs_commoper.asp?Title=";
    // 板块ID参数
    public static final String boardIdParam = "&Boardid=";
    // 发帖用户ID参数2
    public static final String postUserIdParam2 = "&PostUserid=";
    // 主体参数
    public static final String bodyParam = "&Body=";
    // 长度参数
    public static final String lengthParam = "&length=";
    // IP参数
    public static final String ipParam = "&ip=";
    // 是否上传参数
    public static final String isUploadParam = "&isupload=";
    // 发布话题参数
    public static final String actTopicParam = "&act=fbzt";
    /**
     * Already holds a full key and value, "&act=fbht", so it is appended with nothing after it. It
     * differs from actTopicParam only in that value.
     */
    public static final String actHotParam = "&act=fbht";

    // 话题ID参数2
    public static final String topicIdParam2 = "&TopicID=";
    // 引用参数
    public static final String quoteParam = "&quote=";

    /**
     * On the news host and ends in "?", so the first fragment a caller appends comes straight
     * after the "?".
     */
    public static final String addCircleNewsUrl = "http://news.appsite.example/gyq/circle/circle_addnews.asp?";

    /**
     * Has the same shape as addCircleNewsUrl but runs circle_addnews_tp1.asp. It too ends in "?".
     */
    public static final String addCircleNewsTp1Url = "http://news.appsite.example/gyq/circle/circle_addnews_tp1.asp?";

    // 编辑圈子
    public static final String editCircleUrl = "http://news.appsite.example/gyq/circle/circle_edit.asp?";

    // 反馈
    public static final String feedbackUrl = "http://m.appsite.example/androidapk/admin/feedback.asp?us_id=";

    // 用户问题
    public static final String userQuestionUrl = "http://m.appsite.example/androidapk/admin/gongpeng/user_qst.asp?us_id=";
    // GPID参数
    public static final String gpIdParam = "&gp_id=";
    // ACT参数
    public static final String actParam = "&act=";

    /**
     * Built the same way as groupListUrl, with the area as the first value, but runs jlblist.asp.
     */
    public static final String jlbListUrl = "http://m.appsite.example/androidapk/jlblist.asp?area=";

    /**
     * The year is the first value, and seasonParam, areaParam and statusParam2 can follow. For
     * example, + "2020" + seasonParam + "1" gives "...gprule.asp?myyear=2020&myseason=1".
     */
    public static final String groupRuleUrl = "http://m.appsite.example/androidapk/gprule.asp?myyear=";
    // 季节参数
    public static final String seasonParam = "&myseason=";
    // 地区参数
    public static final String areaParam = "&area=";
    // 状态参数2
    public static final String statusParam2 = "&st=";

    // 赛事列表
    public static final String raceListUrl = "http://m.appsite.example/androidapk/race_list_v1.asp?myyear=";
    // 季节参数2
    public static final String seasonParam2 = "&myseason=";
    // 地区参数2
    public static final String areaParam2 = "&area=";
    // 状态参数3
    public static final String statusParam3 = "&st=";
    // 关键词参数5
    public static final String keywordParam5 = "&keyword=";
    /**
     * The same "&gp_id=" text as gpIdParam. It is declared among the race list fragments.
     */
    public static final String gpIdParam2 = "&gp_id=";

    // 赛事详情
    public static final String raceDetailUrl = "http://m.appsite.example/androidapk/race_show.asp?id=";

    // 报名大赛
    public static final String raceActionUrl = "http://m.appsite.example/androidapk/race_action.asp?id=";
    // 报名数量参数
    public static final String rcNumParam = "&rc_num=";
    // 联系人参数
    public static final String rcContactParam = "&rc_lxr=";
    // 联系电话参数
    public static final String rcPhoneParam = "&rc_phone=";
    // 备注参数
    public static final String rcMemoParam = "&rc_memo=";
    // 其他参数
    public static final String rcOtherParam = "&rc_other=";
    // 颜色参数
    public static final String rcColorParam = "&rc_color=";
    // 报名用户ID参数
    public static final String rcUidParam = "&rc_uid=";
    // 报名城市ID参数
    public static final String rcCityIdParam = "&rc_cityid=";
    /**
     * Part of the race sign-up fragments that follow raceActionUrl's id value. Its key is
     * "rc_scityid".
     */
    public static final String rcSubCityIdParam = "&rc_scityid=";
    /**
     * The last of the race sign-up fragments. Its key is "rc_flag".
     */
    public static final String rcFlagParam = "&rc_flag=";

    // 论坛最新列表
    public static final String forumNewListUrl = "http://bbs.appsite.example/3g/bbs_newlist.asp?cpage=";
    // 类型参数7
    public static final String typeParam7 = "&ty=";
    // 发帖用户ID参数3
    public static final String postUserIdParam3 = "&PostUserid=";

    // 新闻基础URL
    public static final String newsBaseUrl = "http://news.appsite.example/mobile/";

    // 标题参数4
    public static final String titleParam4 = "&title=";
    // 内容参数4
    public static final String contentParam4 = "&content=";
    // 用户名参数
    public static final String userNameParam = "&usname=";

    // 反馈数量
    public static final String feedbackCountUrl = "http://m.appsite.example/androidapk/admin/feedback_num.asp?us_id=";

    /**
     * The order id goes first, and reasonParam adds the reason text, which needs percent-encoding
     * if it holds spaces or non-ASCII text.
     */
    public static final String cancelShopOrderUrl = "http://m.appsite.example/androidapk/admin/qx_shoporder.asp?orderid=";
    // 原因参数
    public static final String reasonParam = "&reason=";

    // 论坛Notice
    public static final String forumNoticeUrl = "http://bbs.appsite.example/3g/bbs_commoper.asp?act=getnotice&PostUserid=";

    // 取得密码
    public static final String getPasswordUrl = "http://m.appsite.example/androidapk/admin/getpassword/get_password_v1.asp?username=";
    // 手机号参数3
    public static final String mobileParam3 = "&mobile=";

    // 编辑密码
    public static final String editPasswordUrl = "http://m.appsite.example/androidapk/admin/getpassword/edit_password.asp?act=";
    // 手机号参数4
    public static final String mobileParam4 = "&mobile=";
    // 验证码参数2
    public static final String verifyCodeParam2 = "&yzm=";
    // 密码参数3
    public static final String passwordParam3 = "&password=";

    // 分享新闻WEB
    public static final String shareNewsUrl = "http://news.appsite.example/mobile/sharenews.asp?cid=";

    // 分享新闻Mobile
    public static final String shareNewsMobileUrl = "http://m.appsite.example/androidapk/sharenews.asp?cid=";
    // 新闻ID参数
    public static final String newsIdParam = "&newsid=";

    // 发送验证码
    public static final String sendVerifyCodeUrl = "http://m.appsite.example/androidapk/admin/issendyzm.asp?tel=";
    // AppID参数2
    public static final String appIdParam2 = "&appid=";
    // 电话参数4
    public static final String tel2Param = "&tel2=";

    /**
     * Takes the id first, then classifyParam and fidParam can follow. For example, + "8" +
     * classifyParam + "2" gives "...user_gp_pics.asp?id=8&classify=2".
     */
    public static final String userGpPicsUrl = "http://m.appsite.example/androidapk/user_gp_pics.asp?id=";
    // 分类参数
    public static final String classifyParam = "&classify=";
    // FID参数
    public static final String fidParam = "&fid=";

    /**
     * Built the same way as userGpPicsUrl, but runs user_xh_pics.asp.
     */
    public static final String userXhPicsUrl = "http://m.appsite.example/androidapk/user_xh_pics.asp?id=";

    /**
     * Built the same way as userGpPicsUrl, but runs user_jlb_pics.asp.
     */
    public static final String userJlbPicsUrl = "http://m.appsite.example/androidapk/user_jlb_pics.asp?id=";

    // 物流配送
    public static final String logisticsUrl = "http://m.appsite.example/androidapk/admin/wuliu_api.asp?com=";

    // IMEI
    public static String imei = "204046330839890";
    // Default Flag
    public static String defaultFlag = "0";

    // 十六进制字符
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    // 签名密钥
    public static final String signSecret = "YOUR_SIGN_KEY";
    // 签名参数
    public static final String signParam = "&zxw_sign=";

    /**
     * Runs race_view.asp, a different script from the race_show.asp behind raceDetailUrl. It takes
     * the id first.
     */
    public static final String raceViewUrl = "http://m.appsite.example/androidapk/race_view.asp?id=";

    // 支付OK
    public static final String payOkUrl = "http://m.appsite.example/androidapk/admin/payok.asp";

    // 页面参数
    public static final String pageParam = "&cpage=";
    // 用户ID参数
    public static final String userIdParam = "&us_id=";

    // 新闻详情
    public static final String newsDetailUrl = "http://m.appsite.example/androidapk/getnews_v1.asp?id=";

    // 关键字参数
    public static final String keywordParam6 = "&keyword=";

    // 类型参数8
    public static final String typeParam8 = "&tp=";

    // 广告URL
    public static final String adUrl = "http://m.appsite.example/androidapk/app_ad.asp?";

    // 消息列表
    public static final String messageListUrl = "http://m.appsite.example/androidapk/admin/znx/znx_list.asp?us_id=";

    // 发送消息列表
    public static final String sentMessageListUrl = "http://m.appsite.example/androidapk/admin/znx/znx_mysend.asp?us_id=";

    // 话题详情
    public static final String topicViewUrl = "http://m.appsite.example/androidapk/zt_view.asp?id=";

    /**
     * Takes the id as its value, like topicViewUrl, but runs gy_view.asp.
     */
    public static final String groupViewUrl = "http://m.appsite.example/androidapk/gy_view.asp?id=";

    /**
     * Takes the id as its value, like topicViewUrl, but runs pg_view.asp.
     */
    public static final String postViewUrl = "http://m.appsite.example/androidapk/pg_view.asp?id=";

    // 新闻详情
    public static final String newsViewUrl = "http://m.appsite.example/androidapk/newsview.asp?id=";

    // 添加新闻评论URL
    public static final String newsIdParam2 = "&newsid=";
    /**
     * Ends in "?", so appending newsIdParam2 from the line above gives "addpl.asp?&newsid=",
     * followed by the news id value.
     */
    public static final String addNewsCommentUrl = "http://news.appsite.example/mobile/addpl.asp?";

    /**
     * Takes the id as its only value and runs gp_ruleshow.asp.
     */
    public static final String groupRuleShowUrl = "http://m.appsite.example/androidapk/gp_ruleshow.asp?id=";

    // zt
    // 展厅商家资料
    public static final String ztShopUrl = "http://m.appserver.example/androidapk/zt/shop_info.asp?id=";
    // 展厅商家的拍卖专题
    // 展厅商家列表（按省、市）
    public static final String ztShopListUrl = "http://m.appserver.example/androidapk/zt/shop_list.asp?cpage=";
    /**
     * A plain "&province=" fragment. It can follow the cpage value of ztShopListUrl.
     */
    public static final String provinceParam = "&province=";
    /**
     * Served from the m.appserver.example host, like the two zt entries above it, rather than the
     * m.appsite.example host used by most endpoints here. It takes the id first.
     */
    public static final String ztSubjectUrl = "http://m.appserver.example/androidapk/zt/zt_subject.asp?id=";
}
