/*
 * Declares the Retrofit interface for the backend. Each method is bound to one path constant from
 * Api and turns its arguments into either a form-encoded POST body or a GET request. Every method
 * except downloadFile returns an RxJava 1 Observable<ResponseBody>, so no request is sent until
 * something subscribes, and each subscriber receives the raw body and must parse it. Authenticated
 * calls pass UserID and Token as ordinary form fields in each request, not as headers. Several
 * paths are shared by more than one method, such as EDIT_USETINFO, SEND_QRCODE and ORDER_LIST, and
 * those methods differ only in which fields they send.
 */
package com.garletec.sharebike.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

import static com.garletec.sharebike.http.Api.*;

public interface ApiService {

    /**
     * 1:用户登录service
     * Mobile 手机号码
     * Password 登陆密码
     */
    @FormUrlEncoded
    @POST(LOGIN)
    Observable<ResponseBody> login(@Field("Mobile") String Mobile, @Field("Password") String Password);

    /**
     * 2:用户注册service
     * VerificationCode 验证码
     * Password 登陆密码
     * Mobile 手机号码
     * Inviter 邀请者
     * SelectedBikeList 选中的车
     */
    @FormUrlEncoded
    @POST(REGISTER)
    Observable<ResponseBody> register(@Field("VerificationCode") String VerificationCode, @Field("Password") String Password,
                                      @Field("Mobile") String Mobile, @Field("Inviter") String Inviter, @Field("SelectedBikeList") String SelectedBikeList);

    /**
     * 3：发送验证码
     * Mobile 手机号码
     */
    @FormUrlEncoded
    @POST(SEND_VERIFY_CODE)
    Observable<ResponseBody> sendVerifyCode(@Field("Mobile") String Mobile);

    /**
     * 4:检测手机号码是否存在
     */
    @FormUrlEncoded
    @POST(CHECK_MOBILE_IS_EXIST)
    Observable<ResponseBody> checkMobileIsExist(@Field("Mobile") String Mobile);

    /**
     * 5:忘记密码
     * Mobile 手机号码
     * VerificationCode 验证码
     * Password 登陆密码
     */
    @FormUrlEncoded
    @POST(FORGET_PWD)
    Observable<ResponseBody> forgetPwd(@Field("Mobile") String Mobile, @Field("VerificationCode") String VerificationCode, @Field("Password") String Password);

    /**
     * 6:获取用户信息
     * UserID 用户ID
     */
    @FormUrlEncoded
    @POST(GET_USETINFO)
    Observable<ResponseBody> getUserinfo(@Field("UserID") String userId, @Field("Token") String token);

    /**
     * 7_1:修改用户信息
     * FullName 姓名
     */
    @FormUrlEncoded
    @POST(EDIT_USETINFO)
    Observable<ResponseBody> editUserinfoFullName(@Field("UserID") String userId, @Field("Token") String token,
                                                  @Field("FullName") String FullName);

    /**
     * 7_2:性别
     * Sex 性别
     */
    @FormUrlEncoded
    @POST(EDIT_USETINFO)
    Observable<ResponseBody> editUserinfoSex(@Field("UserID") String userId, @Field("Token") String token,
                                             @Field("Sex") String Sex);

    /**
     * 8：查看充值明细/提现记录
     * UserID
     * Token
     */
    @FormUrlEncoded
    @POST(TRANSACTION_DETAILS)
    Observable<ResponseBody> transactionDetails(@Field("UserID") String userId, @Field("Token") String token);

    /**
     * 9：认证资料
     * FullName 姓名
     * IDCard 身份证号
     */
    @FormUrlEncoded
    @POST(CERTIFICATION)
    Observable<ResponseBody> certification(@Field("UserID") String userId, @Field("Token") String token,
                                           @Field("FullName") String FullName, @Field("IDCard") String IDCard);

    /**
     * 11：查询正在使用中的单车订单
     * UserID
     * Token
     */
    @FormUrlEncoded
    @POST(GET_OUTSTANDING_ORDER)
    Observable<ResponseBody> getOutstandingOrder(@Field("UserID") String userId, @Field("Token") String token);

    /**
     * 12：产生订单获取密码
     * UserID     用户ID
     * Token     身份识别码
     * Qcode     二维码
     * CompanyID     单车公司ID
     * Longitude     单车经度
     * Latitude     单车纬度
     * UnlockType     开锁类型 0：二维码 1：营运商
     */
    @FormUrlEncoded
    @POST(GET_MOBILE_NUMBER)
    Observable<ResponseBody> getMobileNumber(@Field("UserID") String userId, @Field("Token") String token,
                                             @Field("Qcode") String Qcode, @Field("CompanyID") String CompanyID,
                                             @Field("Longitude") String Longitude, @Field("Latitude") String Latitude,
                                             @Field("UnlockType") String UnlockType,@Field("UnlockMobile") String UnlockMobile);


    /**
     * 输入车辆编号获取密码
     * UserID     用户ID
     * Token     身份识别码
     * CompanyID     单车公司ID
     * Longitude     单车经度
     * Latitude     单车纬度
     * UnlockType     开锁类型 0：二维码 1：营运商
     */
    @FormUrlEncoded
    @POST(SEND_QRCODE)
    Observable<ResponseBody> inputCode(@Field("UserID") String userId, @Field("Token") String token,
                                       @Field("PlateNumber") String PlateNumber, @Field("CompanyID") String CompanyID,
                                       @Field("Longitude") String Longitude, @Field("Latitude") String Latitude,
                                       @Field("UnlockType") String UnlockType);

    /**
     * 13：获取可用车辆的坐标
     * lat 纬度
     * lng 经度
     */
    @FormUrlEncoded
    @POST(GET_BIKE_LOCATION)
    Observable<ResponseBody> getBikeLocation(@Field("lat") String lat, @Field("lng") String lng);

    /**
     * 14：提交前支付／立即支付
     * UserID 用户ID
     * PayAmount 支付金额
     * TypeID 1 充值 2提现，第一次绑定银行卡 3购买保险协议
     */
    @FormUrlEncoded
    @POST(PAYMENT)
    Observable<ResponseBody> payment(@Field("TypeID") String TypeID, @Field("UserID") String UserID, @Field("PayAmount") String PayAmount);

    /**
     * 上传文件
     * url 上传地址
     * requestBody 上传内容
     */
    @POST
    Observable<ResponseBody> upLoad(@Url() String url, @Body RequestBody requestBody);

    /**
     * 开锁获取信息2
     *
     * @param UserID
     * @param Token
     * @param Qcode
     * @param CompanyID
     * @param Longitude
     * @param Latitude
     * @param UnlockType
     */
    @FormUrlEncoded
    @POST(SEND_QRCODE)
    Observable<ResponseBody> sendQRCode(@Field("UserID") String UserID, @Field("Token") String Token,
                                        @Field("Qcode") String Qcode, @Field("CompanyID") String CompanyID,
                                        @Field("Longitude") String Longitude, @Field("Latitude") String Latitude,
                                        @Field("UnlockType") String UnlockType);

    /**
     * 16：产生订单的充值和消费
     * UserID 用户ID
     * Token 身份识别码
     */
    @FormUrlEncoded
    @POST(POST_PAY_SUCCESS)
    Observable<ResponseBody> postPaySuccess(@Field("UserID") String UserID, @Field("Token") String Token,
                                            @Field("total_fee") String total_fee, @Field("TypeID") String TypeID,
                                            @Field("out_trade_no") String out_trade_no, @Field("PayType") String PayType);

    /**
     * 17：提交建议/意见反馈
     * UserID 用户ID
     * FeedbackMsg 投诉/建议内容
     */
    @FormUrlEncoded
    @POST(FEEDBACK_MSG)
    Observable<ResponseBody> sendFeedbackMsg(@Field("UserID") String UserID, @Field("Token") String Token,
                                             @Field("FeedbackMsg") String FeedbackMsg);

    /**
     * 18：查询平台配置
     * Token 身份识别码
     */
    @FormUrlEncoded
    @POST(GET_CONFIG)
    Observable<ResponseBody> getCrashPlegge(@Field("Token") String Token);

    /**
     * 19：结束骑行
     * 还车后验证，车辆还车后是否上报车辆故障
     * UserID 用户ID
     * Token 身份识别码
     * Imageurl 故障图片路径
     * FaultType 上报车辆故障类型
     * FeedbackMsg 上报车辆的车辆上电量/备注
     */
    @FormUrlEncoded
    @POST(FIND_FAULT)
    Observable<ResponseBody> sendFindFault(@Field("UserID") String UserID, @Field("Token") String Token,
                                           @Field("Imageurl") String Imageurl, @Field("FaultType") String FaultType,
                                           @Field("FeedbackMsg") String FeedbackMsg);

    /**
     * 20：车辆损坏故障上报
     * UserID 用户ID
     * Token 身份识别码
     * Imageurl 故障图片路径
     * FeedbackMsg 备注
     */
    @FormUrlEncoded
    @POST(REPORT)
    Observable<ResponseBody> sendReportMsg(@Field("UserID") String UserID, @Field("Token") String Token,
                                           @Field("Imageurl") String Imageurl, @Field("FeedbackMsg") String FeedbackMsg);

    /**
     * 22：获取小助手内容
     * Token 身份识别码
     * PID 文章栏目ID
     */
    @FormUrlEncoded
    @POST(GET_NEWS)
    Observable<ResponseBody> getNews(@Field("Token") String Token, @Field("PID") String PID);

    /**
     * 手机进入时候的启动页
     * 获取广告的imageview
     */
    @GET(INFORM_IMG)
    Observable<ResponseBody> getInformImg();

    /**
     * 消息通知内容list
     */
    @GET(INFORM_LIST)
    Observable<ResponseBody> getInformList();

    /**
     * 获取单条消息内容
     * ID 消息ID
     */
    @FormUrlEncoded
    @POST(GET_INFROM)
    Observable<ResponseBody> getInform(@Field("ID") String ID);

    /**
     * 更新用户头像
     *
     * @param UserID
     * @param Token
     * @param Imageurl
     */
    @FormUrlEncoded
    @POST(UPDATE_HEAD)
    Observable<ResponseBody> updateHead(@Field("UserID") String UserID, @Field("Token") String Token,
                                        @Field("Imageurl") String Imageurl);

    /**
     * 提现
     * UserID
     * Token
     * BankcardID 银行卡ID
     * Amount 提现金额
     */
    @FormUrlEncoded
    @POST(WITHDRAWALS)
    Observable<ResponseBody> withdrawals(@Field("UserID") String UserID, @Field("Token") String Token,
                                         @Field("BankcardID") String BankcardID, @Field("Amount") String Amount);

    /**
     * 获取银行卡列表
     */
    @FormUrlEncoded
    @POST(GET_BANKCARD_LIST)
    Observable<ResponseBody> getBankcardList(@Field("UserID") String UserID, @Field("Token") String Token);


    /**
     * 获取银行卡类型列表
     */
    @FormUrlEncoded
    @POST(GET_BANKCARD_TYPE_LIST)
    Observable<ResponseBody> getBankcardTypeList(@Field("Token") String Token);

    /**
     * 获取城市骑行公司列表
     */
    @POST(GET_BIKE_COMPANY_LIST)
    Observable<ResponseBody> getBikeCompanyList();


    /**
     * 设置订单取消
     * OrderID 订单ID
     * UserID
     * Token
     */
    @FormUrlEncoded
    @POST(ORDER_CANCEL)
    Observable<ResponseBody> setOrderCancel(@Field("OrderID") String OrderID, @Field("UserID") String UserID, @Field("Token") String Token);


    /**
     * 绑定银行卡
     * Token
     * UserID
     * CardType 银行卡类型ID
     * Cardholder 持卡人姓名
     * CardNumber 卡号
     * CardMobile 持卡人手机号码
     */
    @FormUrlEncoded
    @POST(BIND_BANKCARD)
    Observable<ResponseBody> bandBankCard(@Field("UserID") String UserID, @Field("Token") String Token,
                                          @Field("CardType") String CardType, @Field("Cardholder") String Cardholder,
                                          @Field("CardNumber") String CardNumber, @Field("CardMobile") String CardMobile);


    /**
     * 修改绑定银行卡
     * Token
     * UserID
     * BankcardID 银行卡ID
     * CardType 银行卡类型ID
     * Cardholder 持卡人姓名
     * CardNumber 卡号
     * CardMobile 持卡人手机号码
     */
    @FormUrlEncoded
    @POST(EDIT_BANKCARD)
    Observable<ResponseBody> editBankCard(@Field("UserID") String UserID, @Field("Token") String Token,
                                          @Field("BankcardID") String BankcardID, @Field("CardType") String CardType, @Field("Cardholder") String Cardholder,
                                          @Field("CardNumber") String CardNumber, @Field("CardMobile") String CardMobile);

    /**
     * 获取提现记录
     * Token
     * UserID
     */
    @FormUrlEncoded
    @POST(GET_WITHDRAWALS_LOG)
    Observable<ResponseBody> getWithdrawalsLog(@Field("UserID") String UserID, @Field("Token") String Token);

    /**
     * 账户检测查看
     * Token
     * UserID
     * CompanyID
     */
    @FormUrlEncoded
    @POST(CHECK_BIKE_COMPANY)
    Observable<ResponseBody> checkBikeCompany(@Field("UserID") String UserID, @Field("Token") String Token,
                                              @Field("CompanyID") String CompanyID);


    /**
     * 信用记录
     * Token
     * UserID
     */
    @FormUrlEncoded
    @POST(GET_CREDIT_LOG)
    Observable<ResponseBody> getCreditLog(@Field("UserID") String UserID, @Field("Token") String Token);


    /**
     * 结束骑行记录
     * Token
     * UserID
     * ID 订单ID
     * CompanyID
     * Longitude
     * Latitude
     */
    @FormUrlEncoded
    @POST(ORDER_END)
    Observable<ResponseBody> orderEnd(@Field("UserID") String UserID, @Field("Token") String Token,
                                      @Field("ID") String ID, @Field("CompanyID") String CompanyID, @Field("Longitude") String Longitude,
                                      @Field("Latitude") String Latitude);

    /**
     * 订单结束前验证
     * UserID 用户ID
     * Token 身份识别码
     * ID 订单ID
     */
    @FormUrlEncoded
    @POST(QUERY_ORDER_TYPE)
    Observable<ResponseBody> queryOrderStatus(@Field("UserID") String UserID, @Field("Token") String Token, @Field("ID") String ID);


    /**
     * 获取到支付宝的sign
     * Token
     * UserID
     * subject 支付标题 必填
     * body 支付内容 必填
     * total_fee 支付金额 必填
     * TypeID
     * pay_number
     */
    @FormUrlEncoded
    @POST(GET_ALIPAY_ORDER)
    Observable<ResponseBody> getAlipayOrder(@Field("UserID") String UserID, @Field("Token") String Token, @Field("subject") String subject,
                                            @Field("body") String body, @Field("total_fee") String total_fee, @Field("TypeID") String TypeID,
                                            @Field("pay_number") String pay_number);

    /**
     * 获取微信的正常订单
     */
    @FormUrlEncoded
    @POST(GET_WXPAY_ORDER)
    Observable<ResponseBody> getWxPayOrder(@Field("UserID") String UserID, @Field("Token") String Token, @Field("body") String body,
                                           @Field("total_fee") String total_fee, @Field("TypeID") String TypeID,
                                           @Field("pay_number") String pay_number);

    /**
     * 查看骑行订单列表
     */
    @FormUrlEncoded
    @POST(ORDER_LIST)
    Observable<ResponseBody> orderList(@Field("UserID") String UserID, @Field("Token") String Token);

    /**
     * 按订单状态查看骑行订单列表
     */
    @FormUrlEncoded
    @POST(ORDER_LIST)
    Observable<ResponseBody> orderListByStatus(@Field("UserID") String UserID, @Field("Token") String Token,
                                                @Field("OrderStatus") String OrderStatus);

    /**
     * 订单查询接口
     */
    @FormUrlEncoded
    @POST(GET_WX_OREDER_QUERY)
    Observable<ResponseBody> getWxOrderQuery(@Field("Token") String Token, @Field("out_trade_no") String out_trade_no);

    /**
     * 退款申请接口
     */
    @FormUrlEncoded
    @POST(GET_WX_ORDER_REFUND)
    Observable<ResponseBody> getWxOrderRefund(@Field("UserID") String UserID, @Field("Token") String Token,
                                              @Field("out_trade_no") String out_trade_no, @Field("total_fee") String total_fee
    );

    /**
     * A plain GET with no parameters that returns the raw list body. Unlike most methods here,
     * nothing identifies the user, so the response cannot depend on who is logged in.
     */
    @GET(MONEY_TO_RETURN)
    Observable<ResponseBody> getMoneyToReturn();

    /**
     * Posts a single Version field to GET_VERSION and leaves the comparison to the server, which
     * returns the raw body. If Version is null, the field is dropped and the form is sent with no
     * parameters.
     */
    @FormUrlEncoded
    @POST(GET_VERSION)
    Observable<ResponseBody> getVersionApi(@Field("Version") String Version);

    @GET("{path}")
    Call<ResponseBody> downloadFile(@Path(value = "path", encoded = true) String path);

}
