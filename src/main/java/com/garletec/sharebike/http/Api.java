/*
 * Holds the server base address and the relative path of each endpoint and web page as string
 * constants. ApiService imports them statically and uses them inside its Retrofit annotations,
 * which only accept compile-time constants. None of the paths starts with '/', so Retrofit
 * resolves each one against a base URL that ends in '/', such as BASE_URL. Paths are sent exactly
 * as written, including the places where "api" or "action" is lower-case, so editing the case or
 * spelling of a path changes the route that is requested.
 */
package com.garletec.sharebike.http;

public class Api {
    /**
     * Retrofit requires a base URL to end in '/'. Without the trailing slash, a relative path like
     * "Api/Action/Login" would replace the last segment of the base instead of being appended
     * after it.
     */
    public static final String BASE_URL = "https://p1.service.example/";
    //1：登录
    public static final String LOGIN = "Api/Action/Login";
    //2：注册
    public static final String REGISTER = "Api/Action/Register";
    //3：发送验证码
    public static final String SEND_VERIFY_CODE = "Api/Action/GetVerificationCode";
    //4：检测手机号码是否存在
    public static final String CHECK_MOBILE_IS_EXIST = "Api/Action/CheckMobile";
    //5：忘记密码
    public static final String FORGET_PWD = "Api/Action/ForgetPassword";
    //6：获取个人信息
    public static final String GET_USETINFO = "Api/Action/UserInfo";
    //7：修改用户信息
    public static final String EDIT_USETINFO = "Api/Action/EditUserInfo";
    //8：查看充值明细/提现记录
    public static final String TRANSACTION_DETAILS = "Api/Action/TransactionDetails";
    //9：认证资料
    public static final String CERTIFICATION = "Api/Action/Certification";
    //10：查询订单状态
    public static final String QUERY_ORDER_TYPE = "Api/Action/OrderStatus";
    //11：查询正在使用中的单车订单
    public static final String GET_OUTSTANDING_ORDER = "Api/Action/GetOutstandingOrder";
    //12：开锁扫描二维码
    public static final String SEND_QRCODE = "Api/Action/Qcode";
    //    13：获取可用车辆的坐标
    public static final String GET_BIKE_LOCATION = "Api/Action/getBikeLocation";
    //14：提交前支付／立即支付
    public static final String PAYMENT = "Api/Action/Payment";
    //产生订单获取密码
    public static final String GET_MOBILE_NUMBER = "Api/Action/GetMobiNumber";
    //16：产生订单的充值和消费
    public static final String POST_PAY_SUCCESS = "Api/Action/postPaySuccess";
    //17：提交建议/意见反馈
    public static final String FEEDBACK_MSG = "Api/Action/Feedback";
    //    18：查询平台配置
    public static final String GET_CONFIG = "Api/Action/getConfig";
    //19：还车后车辆故障上报
    public static final String FIND_FAULT = "Api/Action/FindFault";
    //    22：小助手
    public static final String GET_NEWS = "Api/Action/getNews";
    //    23：车辆损坏故障上报
    public static final String REPORT = "Api/Action/IllegalParking";
    //获取单条消息
    public static final String GET_INFROM = "Api/Action/getOneNews";
    //开始启动页
    public static final String INFORM_IMG = "api/action/getStartPic";
    //消息/通知列表
    public static final String INFORM_LIST = "api/action/getNews/PID/37";
    //上传头像/更新头像
    public static final String UPLOAD_HEAD = "Api/Action/UploadPhoto";
    /**
     * ApiService.updateHead posts UserID, Token and Imageurl to this path. The image must already
     * have a URL, for example one obtained from a separate upload request.
     */
    public static final String UPDATE_HEAD = "Api/Action/UpateUserPhoto";
    //提现
    public static final String WITHDRAWALS = "Api/Action/Withdrawals";
    //获取银行卡列表
    public static final String GET_BANKCARD_LIST = "Api/Action/getBankcardList";
    //获取银行卡类型列表
    public static final String GET_BANKCARD_TYPE_LIST = "Api/Action/getBankcardTypeList";
    //获取城市骑行公司列表
    public static final String GET_BIKE_COMPANY_LIST = "api/Action/BikeCompanyList";
    //设置订单取消
    public static final String ORDER_CANCEL = "Api/Action/setOrderCancel";
    //绑定银行卡
    public static final String BIND_BANKCARD = "Api/Action/BindBankcard";
    //修改银行卡
    public static final String EDIT_BANKCARD = "Api/Action/EditBankcard";
    //获取提现记录
    public static final String GET_WITHDRAWALS_LOG = "Api/Action/getWithdrawalsLog";
    //骑行公司账户检测
    public static final String CHECK_BIKE_COMPANY = "Api/Action/checkBikeCompany";
    //信用记录
    public static final String GET_CREDIT_LOG = "Api/Action/getCreditLog";
    //结束骑行
    public static final String ORDER_END = "Api/Action/OrderEnd";
    //获取支付宝订单
    public static final String GET_ALIPAY_ORDER = "Api/Action/getAlipayOrder";
    //获得微信订单
    public static final String GET_WXPAY_ORDER = "Api/Action/getWxPayOrder";
    //查看骑行订单列表
    public static final String ORDER_LIST = "Api/Action/OrderList";
    //微信订单查询
    public static final String GET_WX_OREDER_QUERY = "Api/Action/getWxOrderQuery";
    //微信退款申请
    public static final String GET_WX_ORDER_REFUND = "Api/Action/getWxOrderRefund";
    //获取车辆损失费规则列表
    public static final String MONEY_TO_RETURN = "Api/action/getMoneyList";
    //获取版本更新
    public static final String GET_VERSION = "Api/Action/Version";


    /**
     * 以下是h5界面，
     */
    //充值协议
    public static final String TOP_UP_AGREEMNT = "Home/Register/News/ID/11.html";
    //信用规则
    public static final String CREDIT_RULE = "Home/Register/News/ID/15.html";
    /**
     * Like the other entries in this group, this is the path of an .html page rather than an API
     * action, so no ApiService method posts to it. It differs from its neighbours only in the ID
     * segment.
     */
    public static final String CREDIT_NAGETIVE = "Home/Register/News/ID/16.html";
    //用户协议
    public static final String USER_AGREEMENT = "Home/Register/News/ID/17.html";
    //无法开锁
    public static final String NOT_UNLOCK = "Home/Register/News/ID/20.html";

}
