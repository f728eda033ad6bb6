/*
 * Server endpoint table. BASE_IP, ROOT_URL, NLG_PAY_NOTIFY and PRIVACYAGREEMENT are absolute
 * addresses, and every other constant is a relative path grouped by feature, from login and orders
 * through payments, credit, products and pasture records. Each is a public static final String
 * built only from literals, so it is a compile-time constant that the compiler copies into every
 * class reading it. A changed value reaches callers only once they are recompiled. The relative
 * paths hold no scheme or host, and nothing here joins them to ROOT_URL.
 */
package com.syderen.hl.net;

/**
 * Holds only static constants and declares no constructor, so Java adds a public default one, and
 * members are read through the class name.
 */
public class NetConfig {
    /**
     * 隐私政策
     */
    public static final String PRIVACYAGREEMENT = "http://www.protocol.example/AppProtocol.html";
    //线上地址
    public static final String BASE_IP = "https://app.service.example/hl-";
    /**
     * Joined at compile time. BASE_IP ends in a hyphen rather than a slash, so "portal/" completes
     * its last path segment. The trailing slash then lets a relative path such as
     * "cbOrder/queryPage" be appended directly with exactly one separator.
     */
    public static final String ROOT_URL = BASE_IP + "portal/";
    /**
     * Built from BASE_IP instead of ROOT_URL, yet its value equals ROOT_URL +
     * "nlg/cbCustomer/callbackBusiness", so changing ROOT_URL's suffix would not move this
     * address.
     */
    public static final String NLG_PAY_NOTIFY = BASE_IP + "portal/nlg/cbCustomer/callbackBusiness";

    //登录
    public static final String NLG_LOGIN_PHONE = "nlg/cbCustomer/loginForAppCheckcode"; //手机号-验证码登录

    /**
     * In the login paths the nlg segment comes first under nlg/cbCustomer and nlg/sendSMS, but
     * second under cbCustomerLogin for the password and register entries. Segment order varies per
     * endpoint, so a new path cannot be derived from its neighbours.
     */
    public static final String NLG_LOGIN_PHONE_CODE = "nlg/cbCustomer/loginForAppSmscode"; //发送登录-验证码
    public static final String NLG_SEND_CODE = "nlg/sendSMS/login";   //获取验证码
    public static final String NLG_FORGOT = "cbCustomerLogin/nlg/updatePassword";//忘记-修改密码
    public static final String NLG_JUDGE_CODE = "cbCustomerLogin/nlg/judgeCode";//判断验证码是否正确
    public static final String NLG_REGISTER_CODE = "nlg/sendSMS/register";  //发送注册-验证码
    public static final String NLG_REGISTER = "cbCustomerLogin/nlg/register";  //注册
    public static final String NLG_LOGIN = "cbCustomerLogin/nlg/loginForAppPassword";//账户、手机号-密码登录
    public static final String NLG_LOGOUT = "cbCustomerLogin/logout";//退出
    /**
     * A bare single segment with no controller prefix; appended to ROOT_URL it resolves to
     * ROOT_URL + "image".
     */
    public static final String NLG_UPLOAD_IMAGE = "image";//上传图片


    //公用
    public static final String UNIT_LIST = "cbBaseUnit/nlg/queryPage";   //获取单位
    /**
     * The trailing "/1" is fixed in the path, so this constant is complete as it stands and takes
     * no appended value.
     */
    public static final String HOME_BANNER_LIST = "cbIndex/nlg/cbCustomer/queryAdGraph/1";   //获取首页-轮播图
    public static final String NLG_HOME_NOTICE = "cbIndex/nlg/cbAd/queryNew";
    public static final String NLG_HOME_INFORMATION = "cbIndex/nlg/cbConsultation/queryNews";

    //公告
    public static final String INFOMATION_TYPE = "cbIndex/nlg/cbConsultation/queryPage1";
    public static final String INFOMATION_LIST = "cbIndex/nlg/cbConsultation/query";
    public static final String SYS_MESSAGE_LISt = "cbMessageSys/queryPage";
    /**
     * The delete and read paths share the cbMessageSys controller with the list query; only the
     * last segment differs.
     */
    public static final String SYS_MESSAGE_DELETE = "cbMessageSys/batchRemove";
    public static final String SYS_MESSAGE_READ = "cbMessageSys/batchRead";


    //个人
    public static final String ORDER_LIST = "cbOrder/queryPage";
    /**
     * All order actions from listing through cancel, delete, confirm, delivery, refund and payment
     * live under cbOrder, so these constants differ only in their final segment.
     */
    public static final String ORDER_LIST_CANCEL = "cbOrder/cancelOrder";
    public static final String ORDER_LIST_DELETE = "cbOrder/delete";
    public static final String ORDER_LIST_SURE = "cbOrder/confirmOrder";
    public static final String ORDER_LIST_DELIVERY = "cbOrder/sendGoods";
    public static final String ORDER_LIST_RETURN = "cbOrder/addRefund";
    public static final String PAY_OFF = "cbOrder/payOrder";
    /**
     * Ends in queryByID, unlike HOME_BANNER_LIST, which embeds its value in the path.
     */
    public static final String ORDER_DETAIL_BY_ID = "cbOrder/queryByID";

    public static final String USER_PAY_ADDRESS = "cbCustomer/redirectToPay"; //提现跳转

    public static final String BS_UPDATE_PAY_PASSWORD = "nxmFUserBsbBankCard/updatePassword"; //修改交易密码
    public static final String BS_LIMIT_BALANCE = "nxmFUserBsbBankCard/balanceE";         //获取授信额度
    public static final String BS_UPDATE_PHONE = "nxmFUserBsbBankCard/updateMoblie";   //修改手机
    /**
     * Shares its comment with BS_UPDATE_PHONE but targets cbCustomer rather than
     * nxmFUserBsbBankCard, so the two are separate endpoints.
     */
    public static final String BS_UPDATE_PHONE_NEW = "cbCustomer/updateTelephone";   //修改手机
    public static final String BS_SCAN_PAY = "nxmOrder/QRPay";         //扫码支付
    public static final String BS_RETURN_REFUSE = "cbOrder/refusePayOrder";         //拒绝退款
    public static final String BS_RETURN_ACCEPT = "cbOrder/sureRefundOrder";         //同意退款
    public static final String BS_ORDER_RECEIVE = "cbOrder/surePayOrder";         //确认收款
    /**
     * BS_WITHDRAW, BS_RECHARGE, BS_PAY_LOGIN, BS_ADD_CARD and TRANSCATION_DETAIL start with a
     * capital-A "App/" segment. URL paths are case-sensitive, so keep that case exactly.
     */
    public static final String BS_WITHDRAW = "App/appZsjFUserBankCard/withdrawP";         //提现-发起支付-获取授权页面
    public static final String BS_CASH_BALANCE = "cbCustomer/queryBankalance";         //获取余额
    public static final String BS_BANK_CARD_LIST = "cbCustomer/queryBankCard";         //获取绑卡列表
    public static final String BS_BANK_DELETE = "cbCustomer/unbindBankCard";         //删除银行卡
    public static final String BS_RECHARGE = "App/appZsjFUserBankCard/rechargeP";         //充值
    public static final String BS_PAY_LOGIN = "App/nlg/appExtsysLogin";         //登录
    public static final String BS_ADD_CARD = "App/appZsjFUserBankCard/bindCardPApp"; //绑卡
    public static final String BS_OPEN = "cbCustomer/addPayAccount"; //开户
    public static final String BS_RESET_PAY_PASSWORD = "cbCustomer/updateForResetPassword"; //重置支付密码
    public static final String BS_CARD_INFO = "cbCustomer/authenticationOther"; //获取开户银行卡信息身份证等信息

    /**
     * BS_BANK pages through queryPage, while BS_CITY_BANK and BS_AREA use queryPage2 on their own
     * controllers.
     */
    public static final String BS_BANK = "payBsbBankHead/nlg/queryPage";         //大行
    public static final String BS_CITY_BANK = "payBsbBankno/nlg/queryPage2";         //城商行
    public static final String BS_AREA = "payBsbCity/nlg/queryPage2";         //获取省市
    public static final String BS_ACCOUNT_INFO = "nxmFBsbAccount/findBsbAccount"; //获取开户信息
    public static final String TRANSCATION_DETAIL = "App/zsjFAccountTransaction/queryByID"; //交易详情

    public static final String USER_SAFE_INFO = "cbCustomerLogin/queryUserInfo"; //安全
    public static final String ACCOUNT_LOGIN_PASSOWRD_CONFIRM = "cbCustomerLogin/judgePassword"; //login_password_confirm 修改登录密码第一歩
    public static final String ACCOUNT_LOGIN_PASSOWRD_UPDATE = "cbCustomerLogin/updatePasswordForLogin"; //login_password_update 修改登录密码第二歩
    public static final String TRANSCATION_LIST = "cbOrder/queryOrderRecord"; //交易明细

    /**
     * Credit list, detail and update share cbCustomerCreditInfo. The list uses queryForIndex and
     * the detail queryForMy, not the queryPage and queryByID pair the loan constants below use.
     */
    public static final String CREDIT_LIST = "cbCustomerCreditInfo/queryForIndex"; //个人中心-授信列表
    public static final String CREDIT_INFO = "cbCustomerCreditInfo/queryForMy"; //个人中心-授信详情
    public static final String CREDIT_UPDATE = "cbCustomerCreditInfo/update"; //个人中心-修改授信

    public static final String LOAN_LIST = "cbCustomerLoan/queryPage"; //个人中心借款列表
    public static final String LOAN_APPLY = "cbCustomerLoan/add"; //个人中心-申请借款
    public static final String LOAN_DETAIL = "cbCustomerLoan/queryByID"; //个人中心借款详情
    public static final String MEMBER_ADD = "cbCustomerMember/add"; //个人中心授信权限-申请
    public static final String MEMBER_DELETE = "cbCustomerMember/delete"; //个人中心授信权限-删除成员
    public static final String MEMBER_LIST = "cbCustomerMember/queryPage"; //个人中心授信权限-申请列表
    /**
     * Unlike the other member constants, this lookup sits under cbCustomerLogin, not
     * cbCustomerMember.
     */
    public static final String MEMBER_BY_PHONE = "cbCustomerLogin/queryTelePhone"; //个人中心授信权限-通过手机号查询账号

    public static final String COLLECTION_PRODUCT_LIST = "cbCollectionProduct/queryCollection"; //产品收藏列表
    public static final String COLLECTION_COMPANY_LIST = "cbCollectionCustomer/queryCollection"; //公司收藏列表
    /**
     * Both cancel paths end in NoCollection with a capital N, on the product and company
     * collection controllers respectively.
     */
    public static final String COLLECTION_PRODUCT_CANCEL = "cbCollectionProduct/NoCollection"; //产品取消收藏
    public static final String COLLECTION_COMPANY_CANCEL = "cbCollectionCustomer/NoCollection"; //公司取消收藏
    /**
     * Adding a company to the collection uses this constant, while adding a product uses
     * SHOP_ADD_COLLECTION further down.
     */
    public static final String COLLECTION_COMPANY = "cbCollectionCustomer/add"; //收藏公司
    public static final String ADDRESS_LIST = "cbCustomerAddress/queryPage"; //地址列表
    public static final String ADDRESS_ADD = "cbCustomerAddress/add"; //地址添加
    public static final String ADDRESS_DELETE = "cbCustomerAddress/delete"; //地址删除
    public static final String ADDRESS_UPDATE = "cbCustomerAddress/update"; //地址修改

    public static final String QUESTION_LIST = "cbCustomerConsultative/queryPage"; // 我的问答问题列表
    /**
     * Same string as ANSWER_DETAIL. The two constants are independent, so editing one leaves the
     * other unchanged.
     */
    public static final String QUESTION_DETAIL = "cbCustomerConsultative/queryByID"; // 我的问答问题详情
    public static final String QUESTION_DELETE = "cbCustomerConsultative/delete"; // 我的问答删除
    public static final String QUESTION_PRAISE = "cbCustomerConsultative/addPraise"; // 我的问答点赞

    // 兽医问答
    public static final String ANSWER_LIST = "cbCustomerConsultative/queryPage1"; // 我的问答问题列表
    public static final String ANSWER_DETAIL = "cbCustomerConsultative/queryByID"; // 我的问答问题详情
    /**
     * Answers go to cbCustomerConsultativeItem, while asking a question through VET_ANS_ADD goes
     * to cbCustomerConsultative/add.
     */
    public static final String ANSWER_ADD = "cbCustomerConsultativeItem/add"; // 兽医回答问题

    public static final String VET_LIST = "cbCustomerConsultative/nlg/queryPageCustomerYs"; // 问答问题列表
    public static final String VET_ANS_LIST = "cbCustomer/nlg/queryPageAnswer"; // 问答回答列表
    public static final String VET_ANS_ADD = "cbCustomerConsultative/add"; // 问答提问

    /**
     * Cart size comes from nxmCart, while the cart contents and edits below use cbProductCart.
     */
    public static final String SHOP_DETAIL_CART_NUM = "nxmCart/queryCartSize"; // 购物车
    /**
     * The collection check uses nxmUserCollection, a different controller from the
     * cbCollectionProduct path that adds the collection entry.
     */
    public static final String SHOP_IS_COLLECTION = "nxmUserCollection/isCollection"; // 商品是否收藏
    public static final String SHOP_ADD_COLLECTION = "cbCollectionProduct/add"; // 商品收藏

    //商品
    public static final String SHOP_LIST = "cbIndex/nlg/cbProduct/queryPageForApp";
    public static final String SHOP_DETAIL_BY_ID = "cbProduct/nlg/queryByID";

    public static final String SHOP_CART_ADD_ORDER = "cbProductCart/addByCart";
    public static final String SHOP_CART_LIST = "cbProductCart/queryAll";
    public static final String SHOP_CART_LIST_DELETE = "cbProductCart/delete";
    public static final String SHOP_CART_LIST_UPDATE = "cbProductCart/update";

    /**
     * Orders are created through two separate paths: cbOrder/add here and cbProductCart/addByCart
     * above.
     */
    public static final String SHOP_DETAIL_ADD_ORDER = "cbOrder/add";
    public static final String SHOP_DETAIL_ADD_CART = "cbProductCart/add";

    //获取折扣
    public static final String NLG_BASE_DISCOUNT = "cbBaseDict/nlg/queryDiscount";

    //app更新
    public static final String NLG_APP_UPDATE = "cbBaseAppVersion/nlg/queryLastVersionApp"; //最新信息
    public static final String NLG_APP_ALL = "cbBaseAppVersion/nlg/queryPage"; //所有版本信息
    public static final String NLG_APPV_UPDATE = "cbBaseAppVersion/update"; //更新版本信息
    /**
     * The trailing 5 is fixed in the path, like the 1 in HOME_BANNER_LIST.
     */
    public static final String NLG_APP_ID = "cbBaseAppVersion/queryByID/5"; //版本

    //商品发布

    public static final String ANIMALS_PRICE = "cbIndex/nlg/cbBasePriceTrend/queryPage";
    public static final String ANIMALS_TREND = "cbIndex/nlg/cbBasePriceTrend/queryPageForTrend";
    public static final String PUBLISH_PRODUCT = "cbProduct/add";
    public static final String PRODUCT_UPDATE = "cbProduct/update";
    /**
     * Ends like SHOP_LIST but lacks the cbIndex/nlg prefix, so the two resolve to different
     * endpoints.
     */
    public static final String MINE_PRODUCT_LIST = "cbProduct/queryPageForApp";
    public static final String PRODUCT_DELETE = "cbProduct/delete";
    public static final String PRODUCT_UPDATE_STATUS = "cbProduct/updateStatus";

    //我是服务商
    public static final String PUBLISH_SAC = "cbProductServices/add";
    /**
     * UP and DOWN differ only in their final segment, updateForOn versus updateForOff.
     */
    public static final String MINE_HALL_UP = "cbProductServices/updateForOn";
    public static final String MINE_HALL_DOWN = "cbProductServices/updateForOff";
    public static final String MINE_HALL_LIST = "cbProductServices/queryPage1";
    public static final String HALL_LIST = "cbIndex/nlg/cbProductService/queryPage";
    public static final String HALL_DETAIL = "cbProductServices/nlg/queryByID";
    public static final String UPDATE_SAC = "cbProductServices/update";

    //公用
    public static final String COMMON_GRADE_1 = "cbBaseGrade1/nlg/queryAllGrade1";
    /**
     * The grade levels chain: level 1 is fetched whole, and each later path queries by the
     * previous level's id, as the path text states, from queryGrade2ByGrade1Id to
     * queryGrade5ByGrade4Id.
     */
    public static final String COMMON_GRADE_2 = "cbBaseGrade1/nlg/queryGrade2ByGrade1Id";
    public static final String COMMON_GRADE_3 = "cbBaseGrade1/nlg/queryGrade3ByGrade2Id";
    public static final String COMMON_GRADE_4 = "cbBaseGrade1/nlg/queryGrade4ByGrade3Id";
    public static final String COMMON_GRADE_5 = "cbBaseGrade1/nlg/queryGrade5ByGrade4Id";
    public static final String QUESTION_COMMON = "cbBaseNavigationItem/nlg/queryByTypeID"; // 常用问题列表
    public static final String QUESTION_PROTOCOL = "cbBaseAgreement/nlg/queryAgreement"; // 求助协议
    public static final String MEDICAL_INFO_BY_ID = "cbCustomer/nlg/queryByDoctorID"; //获取兽医详情
    public static final String COMPANY_LIST = "cbIndex/nlg/cbCustomer/queryForQY"; //公司
    public static final String FIRST_TYPE = "cbIndex/nlg/cbProductType/queryTypeByTagCodeForFirst"; //获取一级分类
    public static final String SECOND_TYPE = "cbProductType/nlg/queryTypeByTagCodeForSecond";//获取二级分类
    /**
     * Same comment as SECOND_TYPE but a different path: queryByParentId instead of
     * queryTypeByTagCodeForSecond.
     */
    public static final String SECOND_TYPE_BY_ID = "cbProductType/nlg/queryByParentId";//获取二级分类
    public static final String COMPANY_DETAIL = "cbCustomer/nlg/queryForCompanyInfoForApp";//公司详情
    public static final String COMPANY_SHOP_LIST = "cbIndex/nlg/cbProduct/queryPageForCompanyIndex";//公司商品列表
    public static final String NLG_BASE_DATA = "cbBaseDict/nlg/queryPagenlg"; //数据字典
    /**
     * Shares its comment with NLG_BASE_DATA, but this path lacks the nlg segment and uses
     * queryPage instead of queryPagenlg.
     */
    public static final String BASE_DATA = "cbBaseDict/queryPage"; //数据字典
    public static final String QUESTION_NLG_DETAIL = "cbCustomer/nlg/queryByID2";

    //我的牧场
    public static final String PASTURE_UPDATE = "cbBaseLivestock/update";
    public static final String PASTURE_LIST = "cbBaseLivestock/queryPage";
    /**
     * Adding livestock uses add2, while update, list and detail use the usual segment names.
     */
    public static final String PASTURE_ADD = "cbBaseLivestock/add2";
    public static final String PASTURE_DETAIL = "cbBaseLivestock/queryByID";

    //我的牧场-牧场信息
    public static final String PASTURE_INFORMATION = "cbCustomerFarm/queryAll";
    public static final String PASTURE_INFORMATION_ADD = "cbCustomerFarm/add";
    public static final String PASTURE_INFORMATION_UPDATE = "cbCustomerFarm/update";

    //我的牧场-动物卡片
    public static final String BREED_LIST = "cbCustomerLivestockReproduction/queryPage";
    public static final String FATTEN_LIST = "cbCustomerLivestockFattening/queryPage";
    public static final String INSPECTION_LIST = "cbCustomerLivestockOthers/queryPage";
    public static final String QUARANTINE_LIST = "cbCustomerLivestockQuarantine/queryPage";
    public static final String DISEASE_LIST = "cbCustomerLivestockTreatment/queryPage";

    /**
     * The five detail paths pair in order with the five lists above. Each reuses its list's
     * controller and swaps queryPage for queryByID, as BREED_LIST does to become BREED_DETAIL.
     */
    public static final String BREED_DETAIL = "cbCustomerLivestockReproduction/queryByID";
    public static final String FATTEN_DETAIL = "cbCustomerLivestockFattening/queryByID";
    public static final String INSPECTION_DETAIL = "cbCustomerLivestockOthers/queryByID";
    public static final String QUARANTINE_DETAIL = "cbCustomerLivestockQuarantine/queryByID";
    public static final String DISEASE_DETAIL = "cbCustomerLivestockTreatment/queryByID";

    //动物防疫证
    public static final String ORIGINS_ADD = "cbBaseLivestockTraceability/add";
    /**
     * Fetches through queryAll rather than queryPage, the same choice as PASTURE_INFORMATION.
     */
    public static final String ORIGINS_LIST = "cbBaseLivestockTraceability/queryAll";

    //我的巡检
    public static final String REQ_MY_XUN_JIAN_LIST = "cbCustomerInspect/queryPage";
    public static final String REQ_XUN_JIAN_DETAIL = "cbCustomerInspect/queryByID";
    //我的计划
    public static final String REQ_MY_PLAN_LIST = "cbCustomerRectify/queryPage";
    /**
     * Plans and rectification records live on separate controllers: cbCustomerRectify for the plan
     * constants and cbCustomerRectifyInfoRecord for the ZHENG_GAI ones.
     */
    public static final String REQ_MY_PLAN_DETAIL = "cbCustomerRectify/queryByID";
    //我的整改
    public static final String REQ_MY_ZHENG_GAI_DETAIL1 = "cbCustomerRectifyInfoRecord/queryPagePda";
    public static final String REQ_MY_ZHENG_GAI_DETAIL2 = "cbCustomerRectifyInfoRecord/queryByID";

    /**
     * ADD and UPDATE_ZHENG_GAI_HISTORY write to the same controller that the two ZHENG_GAI detail
     * queries read, the first of which pages through queryPagePda.
     */
    public static final String ADD_ZHENG_GAI_HISTORY = "cbCustomerRectifyInfoRecord/add";
    public static final String UPDATE_ZHENG_GAI_HISTORY = "cbCustomerRectifyInfoRecord/update";

    //公共判断
    public static final String USER_INFO_COMPLETE = "cbCustomer/perfect";
    /**
     * Both constants sit under cbCustomer; this one reads through queryForPerfect, while
     * USER_INFO_COMPLETE uses perfect.
     */
    public static final String USER_EDU_OCC = "cbCustomer/queryForPerfect";
}
