/*
 * Gathers the app's shared constants in one static holder: string codes for payment, transaction,
 * withdrawal, order-status, gender and unlock types, keys for passing or storing values, and two
 * permission request codes. BikeTypeFragment and InformDialogFragment use BIKE_COMPANY_BEAN and
 * INFORM_IMG as Bundle keys, and BikeTypeFragment matches a response status against NOT_LOGIN.
 * LOCAL_VERSION_NAME is the only field that is not final, so it holds whatever was last assigned
 * to it. INFORM_TIME works out to 2 × 60 × 60 × 1000 = 7,200,000 ms.
 */
package com.garletec.sharebike.config;

/**
 * Codes in different groups reuse the same strings: PAY_TYPE_WX, TYPE_ID_CASH_PLEDGE, BOY and
 * COMPANY_TYPE_SCAN_CODE are all "1". A value only means something within the group it was read
 * for.
 */
public class AppConfig {

    /**
     * 微信的appid
     */
    public static final String APP_ID = "WECHAT_APP_ID";

    /**
     * 微信支付返回的resultcdoe的key
     */
    public static final String WXPAY_RESULT_CODE = "wxPayCode";

    /**
     * 本地获取应用程序的版本名称
     */
    public static String LOCAL_VERSION_NAME;

    //进入芝麻认证结果key
    public static final String GET_BODY_FAILED = "GetBodyFailed";

    //判断SesameID是否存在
    public static final String NOT_DATA = "Null";


    /**
     * 实名认证公司的类型*
     */
    public static final String CHECK_BAIKE_COMPANY_NOT_ALLOW = "0";

    /**
     * Second of the three real-name check codes "0", "1" and "2" introduced by the comment above.
     * The three must stay distinct strings so that a status can match only one of them.
     */
    public static final String CHECK_BAIKE_COMPANY_ALLOW = "1";

    public static final String CHECK_BAIKE_NOT_REAL = "2";

    /**
     * 押金*
     */
    public static final String TYPE_ID_CASH_PLEDGE = "1";

    /**
     * 充值付款*
     */
    public static final String TYPE_ID_CASH_CHARGE = "2";


    /**
     * 微信支付*
     */
    public static final String PAY_TYPE_WX = "1";


    /**
     * Pairs with PAY_TYPE_WX ("1"). PAY_TYPE_SYSTEM ("0") further down is a third value in the
     * same payment-type range.
     */
    public static final String PAY_TYPE_ALI = "2";
    //退款充值
    public static final String TYPE_ID_RETREAT_CASH_CHARGE = "3";
    // 提现-未处理
    public static final String WITHDRAWA_UNTREADETED = "0";
    // 提现-成功
    public static final String WITHDRAWA_SUCCESS = "1";
    // 提现-失效
    public static final String WITHDRAWA_INVALID = "-1";
    //余额不足
    public static final String IS_BALANCE = "IsBalance";

    //未注册渠道
    public static final String NOT_REGISTER_CHANNEL = "0";
    //已注册渠道
    public static final String REGISTER_CHANNEL = "1";
    //判断是否为已注册渠道用户
    public static final String IS_REGISTER_CHANNEL = "IsRegisterChannel";

    /**
     * 跳转修改充值与提现页面 key*
     */
    public static final String TOPUP_TAG = "TopupTag";
    //跳转充值页面
    public static final String TOPUP_ATT = "Att";

    //跳转提现页面
    public static final String TOPUP_NOT_ATT = "NotAtt";

    //跳转到余额充值页面
    public static final String BALANCE_SHOW = "1";
    //　跳转到余额提现页面
    public static final String BALANCE_HIDE = "0";
    //行程订单记录未处理
    public static final String ORDER_LIST_STATUS_UNTREATED = "0";

    //行程订单记录骑行中
    public static final String ORDER_LIST_STATUS_CICLING = "1";

    //行程订单记录骑行完成
    public static final String ORDER_LIST_STATUS_CICLING_END = "2";

    //男的
    public static final String BOY = "1";
    //女的
    public static final String GRIL = "2";

    /**
     * 未登录*
     */
    public static final String NOT_LOGIN = "599";

    /**
     * 骑行订单列表公司ID*
     */
    public static final String COMPANY_ID = "CompanyID";

    /**
     * 停放区域公司ID*
     */
    public static final String COMPANY_ID_STOP = "CompanyIDStop";
    /**
     * 骑行订单列表公司logo*
     */
    public static final String COMPANY_URL = "CompanyUrl";
    /**
     * 骑行订单列表公司名称*
     */
    public static final String COMPANY_NAME = "CompanyName";


    /**
     * 订单列表ID*
     */
    public static final String ORDER_ID = "OrderID";

    /**
     * 公司列表类型*
     */
    public static final String COMPANY_TYPE_SCAN_CODE = "1";
    /**
     * Together with COMPANY_TYPE_SCAN_CODE ("1") above and COMPANY_TYPE_CODE below, this forms one
     * company-list type range of "1" to "3".
     */
    public static final String COMPANY_TYPE_PHONE = "2";
    /**
     * Third company-list type. Adding a type means choosing a string not already used in this
     * range.
     */
    public static final String COMPANY_TYPE_CODE = "3";
    //公司信息
    public static final String BIKE_COMPANY_BEAN = "BikeCompanyBean";
    /**
     * 余额或者支付宝和微信提现类型
     */

    //系统
    public static final String PAY_TYPE_SYSTEM = "0";

    //押金已退款
    public static final String TRANSCATION_TYPE_REFUND = "3";

    //会员
    public static final String TRANSCATION_TYPE_MEMBER = "1";

    //充值
    public static final String TRANSCATION_TYPE_TOP_UP = "2";

    //分享三级好友关系收益
    public static final String TRANSCATION_SHARE_BENEFIT = "5";

    //会员赠送
    public static final String TRANSCATION_TYPE_GIVE = "4";

    //骑行奖励
    public static final String TRANSCATION_BONUS = "6";


    //公告
    public static final String INFORM_TIME_TAG = "InformTiemTag";

    //有效日期是两个小时
    public static final long INFORM_TIME =  2 * 60 * 60 * 1000;

    //公告图片
    public static final String INFORM_IMG = "InformImg";
    //图片跳转链接
    public static final String INFROM_URL = "infomrUrl";

    //红包
    public static final String TRANSCATION_REDBATE = "7";

    //分享奖励
    public static final String TRANSCATION_SHARE_OUT_BONUS = "8";

    //拉新活动
    public static final String TRANSCATION_RED_PACKET = "9";

    //当前经纬度
    public static final String CURRENT_LOTIDUDE = "CurrentLotitude";
    /**
     * Paired with CURRENT_LOTIDUDE. The two keys must stay different strings, or storing one
     * coordinate would overwrite the other.
     */
    public static final String CURRENT_LATITUDE = "CurrentLatitude";
    //公告
    public static final String NEWS_LIST = "NewsList";
    /**
     * NEWS and NEWS_LIST are separate keys: one holds a single item and the other a list, so they
     * must not share a string.
     */
    public static final String NEWS = "News";

    //获取手机手机车锁的车牌号码
    public static final String MOBILE_UNLOCK_NUM = "MobileUnlockNum";

    //获取手机手机车的解锁密码
    public static final String MOBILE_UNLOCK_PWD = "MobileUnlockPWD";

    //解锁类型
    //1是扫码解锁,0是其他，2是密码解锁
    public static final String UNLOCK_TYPE_OHTER = "0";
    /**
     * Scan-code unlock, matching the "1" in the comment above.
     */
    public static final String UNLOCK_TYPE_SCNE_CODE = "1";
    /**
     * Password unlock, matching the "2" in the comment above.
     */
    public static final String UNLOCK_TYPE_PWD = "2";
    /**
     * A fourth unlock code, "3", in addition to the three the comment above lists.
     */
    public static final String UNLOCK_TYPE_MOBILE = "3";

    //车牌
    public static final String PLATE = "Plate";

    //弹窗
    public static final String OREDER_END_BEAN = "OrderEndBean";


    //储存用户信息的key*
    //储存银行卡信息*

    public static final String GENDER = "Gender";

    /**
     * Key for the user's name, stored alongside GENDER.
     */
    public static final String NAME = "Name";

    /**
     * This key and BANKCARD_LIST_BEAN differ only in letter case. Bundle and SharedPreferences
     * keys are case-sensitive, so they address two separate entries.
     */
    public static final String BANK_CARD_LIST_BEAN = "BankCardListBean";

    /**
     * Reading with this key does not find data written under BANK_CARD_LIST_BEAN.
     */
    public static final String BANKCARD_LIST_BEAN = "BankcardListBean";
    /**
     * 读写*
     */
    public static final int REQUEST_READER_WRITER_PERMISSIONS = 900;//读取照片以及保存的权限
    /**
     * 定位权限*
     */
    public static final int REQUEST_LOCAITON_PERMISSIONS = 901;//定位


}
