/*
 * Declares the app's HTTP API as a Retrofit service interface; Retrofit generates the
 * implementation at runtime, and every method sends one POST request. Methods marked
 * @FormUrlEncoded send their @Field or @FieldMap values as a form body, and @Multipart methods
 * send each @PartMap entry as its own part. @Path methods put an id into the URL, and methods with
 * no parameters post an empty body. Each call returns an RxJava Observable of BaseModel wrapped
 * around the expected payload type, emitting one parsed response or an error once subscribed.
 */
package com.elvetra.hotspring.apiUtils;

import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.bean.JxmJavaBean.AccountInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.AddressDetail;
import com.elvetra.hotspring.bean.JxmJavaBean.AreaData;
import com.elvetra.hotspring.bean.JxmJavaBean.ArticleBean;
import com.elvetra.hotspring.bean.JxmJavaBean.BannerBean;
import com.elvetra.hotspring.bean.JxmJavaBean.BelowFirstType;
import com.elvetra.hotspring.bean.JxmJavaBean.CartBean;
import com.elvetra.hotspring.bean.JxmJavaBean.CityData;
import com.elvetra.hotspring.bean.JxmJavaBean.Creditlog;
import com.elvetra.hotspring.bean.JxmJavaBean.FirstType;
import com.elvetra.hotspring.bean.JxmJavaBean.GoodDetail;
import com.elvetra.hotspring.bean.JxmJavaBean.GoodListShowInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.HelpInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.HomeKind;
import com.elvetra.hotspring.bean.JxmJavaBean.HotelOrderBean;
import com.elvetra.hotspring.bean.JxmJavaBean.JifenGoodBean;
import com.elvetra.hotspring.bean.JxmJavaBean.KeyWord;
import com.elvetra.hotspring.bean.JxmJavaBean.LoginToken;
import com.elvetra.hotspring.bean.JxmJavaBean.OpIdInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.OrderBean;
import com.elvetra.hotspring.bean.JxmJavaBean.OrderDetail;
import com.elvetra.hotspring.bean.JxmJavaBean.OrderInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.PaySign;
import com.elvetra.hotspring.bean.JxmJavaBean.PriceBean;
import com.elvetra.hotspring.bean.JxmJavaBean.ProvinceData;
import com.elvetra.hotspring.bean.JxmJavaBean.QrcodeBean;
import com.elvetra.hotspring.bean.JxmJavaBean.SubmitInfoVIew;
import com.elvetra.hotspring.bean.JxmJavaBean.UploadBean;
import com.elvetra.hotspring.bean.JxmJavaBean.User;
import com.elvetra.hotspring.bean.JxmJavaBean.UserInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.YouHuiCard;
import com.elvetra.hotspring.bean.JxmJavaBean.hotBean.HotelListBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

/**
 * Retrofit.create turns this interface into a proxy and parses each method's annotations the first
 * time that method is invoked, so a badly declared method fails on its first call rather than at
 * startup, unless the Retrofit instance validates eagerly.
 */
public interface ApiServer {

    // Login
    @FormUrlEncoded // 获取验证码
    @POST("mess/code")
    Observable<BaseModel<String>> getCode(@Field("phone") String phone, @Field("type") String type);

    @FormUrlEncoded // 密码登录
    @POST("login")
    Observable<BaseModel<String>> login(@Field("phone") String phone, @Field("pwd") String pwd);

    /**
     * Three-field registration sends no invite_code field at all, unlike the overload below.
     */
    @FormUrlEncoded // 注册
    @POST("register")
    Observable<BaseModel<String>> submit(@Field("phone") String phone,
                                         @Field("pwd") String pwd,
                                         @Field("code") String code);

    @FormUrlEncoded // 注册
    @POST("register")
    Observable<BaseModel<String>> submit(@Field("phone") String phone,
                                         @Field("pwd") String pwd,
                                         @Field("code") String code,
                                         @Field("invite_code") String user_id);

    /**
     * Code login declares a LoginToken payload, while password login above declares a plain
     * string.
     */
    @FormUrlEncoded // 急速登录
    @POST("login/code")
    Observable<BaseModel<LoginToken>> qklogin(@Field("phone") String phone, @Field("code") String code);

    /**
     * Each map key becomes a form-data part name and its RequestBody supplies the content and
     * content type; a null map makes Retrofit throw IllegalArgumentException.
     */
    @Multipart //完善信息
    @POST("my/prefect")
    Observable<BaseModel<User>> prefectUserInfo(@PartMap Map<String, RequestBody> params);

    @Multipart //补充绑定
    @POST("login/dobind")
    Observable<BaseModel<User>> toBind(@PartMap Map<String, RequestBody> params);

    // MyCenter
    @POST("user/info")  //获取个人信息
    Observable<BaseModel<UserInfo>> getUserInfo();

    @FormUrlEncoded
    @POST("login/resetpwd")
    Observable<BaseModel<User>> setPassword(@FieldMap Map<String, String> map);

    /**
     * No parameters are declared, so Retrofit posts an empty body.
     */
    @POST("sign")
    Observable<BaseModel<String>> toSign();

    @POST("qrcode")
    Observable<BaseModel<QrcodeBean>> getMyQrcode();

    /**
     * Takes a whole field map, whereas getCity and getArea further down each post a single code
     * field, p_code and c_code.
     */
    @FormUrlEncoded
    @POST("province")
    Observable<BaseModel<ArrayList<ProvinceData>>> getProvince(@FieldMap Map<String, String> map);

    // Address
    @POST("address")
    Observable<BaseModel<ArrayList<AddressDetail>>> getAddressList();

    @POST("address/default")
    Observable<BaseModel<AddressDetail>> getDefaultAddress();

    /**
     * ua_id is the only form field, the same name the single-argument deleteAddress sends.
     */
    @FormUrlEncoded
    @POST("address/detail")
    Observable<BaseModel<AddressDetail>> getAddressDetail(@Field("ua_id") String ua_id);

    /**
     * The two deleteAddress overloads hit different paths: a map argument posts to address/dodel
     * and a String posts ua_id to address/del; Java picks the overload from the argument type.
     */
    @FormUrlEncoded
    @POST("address/dodel")//删除地址
    Observable<BaseModel<String>> deleteAddress(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("address/del")//删除地址
    Observable<BaseModel<String>> deleteAddress(@Field("ua_id") String ua_id);

    @FormUrlEncoded
    @POST("address/doedit")//编辑地址
    Observable<BaseModel<String>> motifyAddress(@FieldMap Map<String, String> map);

    /**
     * address/add and address/doadd below are separate endpoints with the same map-based
     * signature, so the method chosen decides which path receives the fields.
     */
    @FormUrlEncoded
    @POST("address/add") // 添加地址的编辑方法
    Observable<BaseModel<String>> addAddress(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("address/doadd")//添加地址
    Observable<BaseModel<String>> addData(@FieldMap Map<String, String> map);

    // help
    @FormUrlEncoded
    @POST("help")
    Observable<BaseModel<ArrayList<HelpInfo>>> getHelpList(@Field("page") String page);

    // goodsList
    @FormUrlEncoded
    @POST("goods/list")
    Observable<BaseModel<ArrayList<GoodListShowInfo>>> getGoodList(@FieldMap HashMap<String, String> map);

    /**
     * Declared with HashMap rather than Map, so callers must pass that concrete type; the same
     * holds for the other HashMap parameters here.
     */
    @FormUrlEncoded
    @POST("banner")
    Observable<BaseModel<ArrayList<BannerBean>>> getBannner(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("diamond")
    Observable<BaseModel<ArrayList<HomeKind>>> getHomeKind(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("activity/index")
    Observable<BaseModel<ArrayList<GoodListShowInfo>>> getActivities(@FieldMap Map<String, String> map);

    @POST("hotel/list")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<HotelListBean>>> getHotelList(@FieldMap HashMap<String, String> map);

    @POST("hotel/order/list")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<HotelOrderBean>>> getHotelOrder(@FieldMap HashMap<String, String> map);

    /**
     * The leading slash makes Retrofit resolve this from the host root and drop any path segment
     * of the base URL, while unslashed paths such as hotel/list keep that segment.
     */
    @POST("/hotel/order/create")
    @FormUrlEncoded
    Observable<BaseModel<PaySign>> getHotelPayToken(@FieldMap Map<String, String> map);

    @POST("goods/detail/{id}")
    Observable<BaseModel<GoodDetail>> getGoodDetail(@Path("id") String id);

    @POST("/cart/add")
    @FormUrlEncoded
    Observable<BaseModel<String>> addToCart(@FieldMap HashMap<String, String> map);

    @POST("/cart/list")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<CartBean>>> getCartList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("order/addorder")
    Observable<BaseModel<String>> cartAddOrder(@FieldMap HashMap<String, String> map);

    /**
     * Returns a SubmitInfoVIew payload; submitOrder below is the call whose payload is an
     * OpIdInfo.
     */
    @FormUrlEncoded
    @POST("order/goods")
    Observable<BaseModel<SubmitInfoVIew>> submitOrderbefore(@FieldMap Map<String, String> map);

    /**
     * Posts an empty body and expects the token as a string payload.
     */
    @POST("/order/token")
    Observable<BaseModel<String>> getPayToken();

    @FormUrlEncoded
    @POST("order/create")
    Observable<BaseModel<OpIdInfo>> submitOrder(@FieldMap Map<String, String> map);

    @POST("/order/detail/{id}")
    Observable<BaseModel<OrderDetail>> getOrderDetail(@Path("id") String id);

    @FormUrlEncoded
    @POST("order/dtaddorder")
    Observable<BaseModel<String>> goodAddOrder(@FieldMap HashMap<String, String> map);

    /**
     * Shares /order/list with getOrderList; here the response items are parsed as OrderBean, there
     * as OrderInfo.
     */
    @FormUrlEncoded
    @POST("/order/list")
    Observable<BaseModel<ArrayList<OrderBean>>> getOrderData(@FieldMap HashMap<String, String> map);

    @POST("/cart/del")
    @FormUrlEncoded
    Observable<BaseModel<String>> delteCarts(@FieldMap Map<String, String> map);

    @POST("account")
    Observable<BaseModel<AccountInfo>> getAccountInfo();

    @POST("/cents/goods/list")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<JifenGoodBean>>> getJifenList(@FieldMap Map<String, String> map);

    @POST("/goods/attention")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<GoodListShowInfo>>> getCollections(@FieldMap Map<String, String> map);

    /**
     * The WeChat Pay call expects a structured PaySign, while the Alipay call below expects its
     * signature as a single string.
     */
    @POST("pay/wxpay")
    @FormUrlEncoded
    Observable<BaseModel<PaySign>> getPaySign(@FieldMap HashMap<String, String> map);

    @POST("pay/alipay")
    @FormUrlEncoded
    Observable<BaseModel<String>> getAliPaySign(@FieldMap HashMap<String, String> map);

    @POST("/goods/price")
    @FormUrlEncoded
    Observable<BaseModel<PriceBean>> changePrice(@FieldMap HashMap<String, String> map);

    @POST("order/dotxsq")
    @FormUrlEncoded
    Observable<BaseModel<String>> tixian(@FieldMap Map<String, String> map);

    /**
     * Multipart, so image or file parts can travel with text fields in one request through the
     * same PartMap rules as prefectUserInfo.
     */
    @POST("order/dotuihuan")
    @Multipart
    Observable<BaseModel<String>> returenOrder(@PartMap Map<String, RequestBody> map);

    @POST("order/dobill")
    @FormUrlEncoded
    Observable<BaseModel<String>> savaFapiao(@FieldMap Map<String, String> map);

    /**
     * The only call here whose payload is an Integer rather than a string, list or object.
     */
    @POST("order/odbilledit")
    @FormUrlEncoded
    Observable<BaseModel<Integer>> motifyFapiao(@FieldMap Map<String, String> map);

    @POST("/order/list")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<OrderInfo>>> getOrderList(@FieldMap Map<String, String> map);

    @POST("/order/evaluate")
    @FormUrlEncoded
    Observable<BaseModel<String>> toPingjia(@FieldMap Map<String, String> map);

    @POST("order/dojudge")
    @Multipart
    Observable<BaseModel<String>> pingJiaOrder(@PartMap Map<String, RequestBody> map);

    /**
     * getYouHuiList and getYouhuiList differ only in letter case and map to the same /coupon/list
     * request.
     */
    @POST("/coupon/list")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<YouHuiCard>>> getYouHuiList(@FieldMap Map<String, String> map);

    @POST("/coupon/list")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<YouHuiCard>>> getYouhuiList(@FieldMap Map<String, String> map);

    /**
     * o_id is substituted into the path and encoded like the id in getGoodDetail; no body is sent.
     */
    @POST("/order/cancel/{o_id}")
    Observable<BaseModel<String>> cancleOrder(@Path("o_id") String o_id);

    @POST("/order/del/{o_id}")
    Observable<BaseModel<String>> deleteOrder(@Path("o_id") String o_id);

    /**
     * tosureOrder and sureOrder build identical requests to /order/confirm.
     */
    @POST("/order/confirm/{o_id}")
    Observable<BaseModel<String>> tosureOrder(@Path("o_id") String o_id);

    @POST("/order/confirm/{o_id}")
    Observable<BaseModel<String>> sureOrder(@Path("o_id") String o_id);

    @POST("/goods/collect")
    @FormUrlEncoded
    Observable<BaseModel<String>> collected(@FieldMap HashMap<String, String> map);

    /**
     * getTypes and getAllType below post to the same /goods/cat path with the same map type.
     */
    @POST("/goods/cat")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<FirstType>>> getTypes(@FieldMap HashMap<String, String> map);

    // AllType
    @POST("/goods/cat")  //获取一级分类
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<FirstType>>> getAllType(@FieldMap HashMap<String, String> map);

    /**
     * Same base path as the first-level call, with the parent id appended as an encoded segment
     * and no form body.
     */
    @POST("/goods/cat/{id}")  //获取二级分类
    Observable<BaseModel<ArrayList<BelowFirstType>>> getBelowFirstType(@Path("id") String id);

    // Pay
    @FormUrlEncoded
    @POST("hotel/order/pay")
    Observable<BaseModel<PaySign>> toHotelPay(@FieldMap Map<String, String> map);

    /**
     * Both order payment and hotel payment expect PaySign, but this path is slashed and
     * hotel/order/pay is not, so they resolve against the base URL differently.
     */
    @FormUrlEncoded
    @POST("/order/pay")
    Observable<BaseModel<PaySign>> toPay(@FieldMap Map<String, String> map);

    // article
    @POST("/article/list")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<ArticleBean>>> getToutiao(@FieldMap Map<String, String> map);

    // mine
    @POST("/goods/attention/center")
    Observable<BaseModel<ArrayList<GoodListShowInfo>>> getCollectionsSize();

    /**
     * Browsing history takes a field map, while getCollectionsSize above posts nothing.
     */
    @POST("/goods/foot/list")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<GoodListShowInfo>>> getHistory(@FieldMap Map<String, String> map);

    @POST("/shop/order/shipments")
    @FormUrlEncoded
    Observable<BaseModel<String>> sureDeliver(@FieldMap Map<String, String> map);

    @POST("top/search")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<KeyWord>>> getHotwords(@FieldMap Map<String, String> hashMap);

    @POST("/feedback/add")
    @FormUrlEncoded
    Observable<BaseModel<String>> toSuggest(@FieldMap Map<String, String> hashMap);

    /**
     * Sends a single form field named key and returns the configured value as a string.
     */
    @POST("/conf")
    @FormUrlEncoded
    Observable<BaseModel<String>> showWX_pay(@Field("key") String key);

    /**
     * The part names and bodies in the map decide what the server receives; the result is parsed
     * into UploadBean.
     */
    @POST("/upload")
    @Multipart
    Observable<BaseModel<UploadBean>> uploadFile(@PartMap Map<String, RequestBody> params);

    @POST("city")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<CityData>>> getCity(@Field("p_code") String p_code);

    @POST("area")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<AreaData>>> getArea(@Field("c_code") String c_code);

    /**
     * Credit log entries come back as a list parsed into Creditlog.
     */
    @POST("credits/log")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<Creditlog>>> getLogs(@FieldMap Map<String, String> map);

}
