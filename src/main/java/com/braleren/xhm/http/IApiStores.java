/*
 * Declares the app's HTTP endpoints as a Retrofit service interface; Retrofit.create turns each
 * abstract method into a call built from its annotations, and the configured converter maps the
 * JSON reply into the declared bean type. Almost every method sends a form-encoded POST built from
 * a String-to-String map, so callers assemble parameter names and values themselves. Each method
 * returns an rx.Observable that starts the request only on subscription and emits one parsed
 * response or an error. Paths without a leading slash resolve under the base URL's path, those
 * with one replace that path, and the two GET methods take a whole URL from the caller. Several
 * server paths are bound more than once with different result types, so one reply can be read
 * through whichever bean a screen needs; the interface holds no state beyond two constants.
 */
package com.braleren.xhm.http;

import com.braleren.xhm.bean.ActivityDetailRes;
import com.braleren.xhm.bean.ActivityListRes;
import com.braleren.xhm.bean.AddressDetailRes;
import com.braleren.xhm.bean.AddressEditRes;
import com.braleren.xhm.bean.AddressListRes;
import com.braleren.xhm.bean.AuthInfoRes;
import com.braleren.xhm.bean.AuthorizListRes;
import com.braleren.xhm.bean.BankListRes;
import com.braleren.xhm.bean.BankPayDataRes;
import com.braleren.xhm.bean.BankRes;
import com.braleren.xhm.bean.BannersRes;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseListRes;
import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.BillPaymentAnnexRes;
import com.braleren.xhm.bean.BillPaymentDetailRes;
import com.braleren.xhm.bean.BillPaymentOrderDetailRes;
import com.braleren.xhm.bean.BillPaymentRes;
import com.braleren.xhm.bean.BillRes;
import com.braleren.xhm.bean.BillStatusRes;
import com.braleren.xhm.bean.BrandCountByCategoryRes;
import com.braleren.xhm.bean.BrandListRes;
import com.braleren.xhm.bean.BrandStoresRes;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.CategoryDataRes;
import com.braleren.xhm.bean.ChargeRecordListRes;
import com.braleren.xhm.bean.CheckSubRes;
import com.braleren.xhm.bean.CommonServiceRes;
import com.braleren.xhm.bean.CommonlyDataRes;
import com.braleren.xhm.bean.CompletionBrandRes;
import com.braleren.xhm.bean.ContactsRes;
import com.braleren.xhm.bean.CrossSettlePayListRes;
import com.braleren.xhm.bean.CrowdCopyRes;
import com.braleren.xhm.bean.CrowdDetailRefreshRes;
import com.braleren.xhm.bean.CrowdDetailRes;
import com.braleren.xhm.bean.CrowdListRes;
import com.braleren.xhm.bean.CrowdNameListRes;
import com.braleren.xhm.bean.DataBrandListRes;
import com.braleren.xhm.bean.DataPanelRes;
import com.braleren.xhm.bean.DataShopRes;
import com.braleren.xhm.bean.DefaultAddrRes;
import com.braleren.xhm.bean.DefaultSortBrandRes;
import com.braleren.xhm.bean.DepartmentRes;
import com.braleren.xhm.bean.DeptBrandListRes;
import com.braleren.xhm.bean.DeptSortedBrandListRes;
import com.braleren.xhm.bean.DeviceTokenRes;
import com.braleren.xhm.bean.FastPayRes;
import com.braleren.xhm.bean.FeedbackListRes;
import com.braleren.xhm.bean.FloorAndCateRes;
import com.braleren.xhm.bean.FloorDetailRes;
import com.braleren.xhm.bean.FloorListRes;
import com.braleren.xhm.bean.GoodsBrandRes;
import com.braleren.xhm.bean.GoodsCategoryRes;
import com.braleren.xhm.bean.GoodsCategorySecondRes;
import com.braleren.xhm.bean.GoodsCollectListRes;
import com.braleren.xhm.bean.GoodsCommentRes;
import com.braleren.xhm.bean.GoodsDetailRes;
import com.braleren.xhm.bean.GoodsHotRes;
import com.braleren.xhm.bean.GoodsListRes;
import com.braleren.xhm.bean.GoodsOrderChildRes;
import com.braleren.xhm.bean.GoodsOrderDetailRes;
import com.braleren.xhm.bean.GoodsOrderListRes;
import com.braleren.xhm.bean.GoodsOrderProgressRes;
import com.braleren.xhm.bean.GoodsRunningRes;
import com.braleren.xhm.bean.GoodsSalesDetailRes;
import com.braleren.xhm.bean.GoodsSpecifRes;
import com.braleren.xhm.bean.HelperRes;
import com.braleren.xhm.bean.HomeBannerRes;
import com.braleren.xhm.bean.HomeHotServiceRes;
import com.braleren.xhm.bean.HomeServiceListRes;
import com.braleren.xhm.bean.InvoiceCategoryRes;
import com.braleren.xhm.bean.InvoiceListRes;
import com.braleren.xhm.bean.InvoiceRes;
import com.braleren.xhm.bean.IsShowWarnSettingRes;
import com.braleren.xhm.bean.JfRes;
import com.braleren.xhm.bean.KefuWxInfoRes;
import com.braleren.xhm.bean.LabelAreaListRes;
import com.braleren.xhm.bean.LabelListRes;
import com.braleren.xhm.bean.LatestMsgRes;
import com.braleren.xhm.bean.LocalFloorRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.bean.MallOrderStatusBean;
import com.braleren.xhm.bean.MallRecommendTypeBean;
import com.braleren.xhm.bean.MarketingOrderDetailRes;
import com.braleren.xhm.bean.MarketingOrderListRes;
import com.braleren.xhm.bean.MenuDataRes;
import com.braleren.xhm.bean.MobilePayDataRes;
import com.braleren.xhm.bean.MsgDetailRes;
import com.braleren.xhm.bean.MsgListRes;
import com.braleren.xhm.bean.MsgTypeRes;
import com.braleren.xhm.bean.MyStaffBeanRes;
import com.braleren.xhm.bean.NewMsgRes;
import com.braleren.xhm.bean.NewServiceListRes;
import com.braleren.xhm.bean.OrderBean;
import com.braleren.xhm.bean.OwnCashRegisterRes;
import com.braleren.xhm.bean.PayBankListRes;
import com.braleren.xhm.bean.PayDataRes;
import com.braleren.xhm.bean.PayStatusRes;
import com.braleren.xhm.bean.PayWayBean;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.bean.PaymentListRes;
import com.braleren.xhm.bean.PeriodFlowRes;
import com.braleren.xhm.bean.PeriodSalesRes;
import com.braleren.xhm.bean.PersonInfoEditRes;
import com.braleren.xhm.bean.PosPayDataRes;
import com.braleren.xhm.bean.ProfessionListRes;
import com.braleren.xhm.bean.RealPassengerFlowRes;
import com.braleren.xhm.bean.RealTimeCategoryBrandStaffRes;
import com.braleren.xhm.bean.RealtimeSalesRes;
import com.braleren.xhm.bean.ReceiptOperateRes;
import com.braleren.xhm.bean.ReceiptRes;
import com.braleren.xhm.bean.RecnnrListRes;
import com.braleren.xhm.bean.RegisterPassRes;
import com.braleren.xhm.bean.SelectBrandRes;
import com.braleren.xhm.bean.SellerListRes;
import com.braleren.xhm.bean.SendMsgRes;
import com.braleren.xhm.bean.ServiceAddressBean;
import com.braleren.xhm.bean.ServiceCollectlListRes;
import com.braleren.xhm.bean.ServiceCommentRes;
import com.braleren.xhm.bean.ServiceLevelOneRes;
import com.braleren.xhm.bean.ServiceListRes;
import com.braleren.xhm.bean.ServiceOrderDetailRes;
import com.braleren.xhm.bean.ServiceOrderListRes;
import com.braleren.xhm.bean.ServiceOrderProgressRes;
import com.braleren.xhm.bean.ServiceSearchRes;
import com.braleren.xhm.bean.ServicerInfoRes;
import com.braleren.xhm.bean.SettleBrandListRes;
import com.braleren.xhm.bean.SettleCollectionBoxListRes;
import com.braleren.xhm.bean.SettleDateRes;
import com.braleren.xhm.bean.SettleOriStoreRes;
import com.braleren.xhm.bean.SettlePayItemOperateRes;
import com.braleren.xhm.bean.SettlePayRecordDetailRes;
import com.braleren.xhm.bean.SettlePayRecordRes;
import com.braleren.xhm.bean.SettlePaymentListDetailRes;
import com.braleren.xhm.bean.SettlePaymentListRes;
import com.braleren.xhm.bean.SettleUnMatchRes;
import com.braleren.xhm.bean.ShopRes;
import com.braleren.xhm.bean.ShoppingCartListRes;
import com.braleren.xhm.bean.SmsAddOrderRes;
import com.braleren.xhm.bean.SmsBundleListRes;
import com.braleren.xhm.bean.SmsRemainsRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.bean.StatisticsRes;
import com.braleren.xhm.bean.StoreInvoiceRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.SubCategoryRes;
import com.braleren.xhm.bean.SubmitGoodsOrderRes;
import com.braleren.xhm.bean.SubscribeBrandFloorRes;
import com.braleren.xhm.bean.SubscribeBrandRes;
import com.braleren.xhm.bean.SubscribeFloorRes;
import com.braleren.xhm.bean.SubscribeOrderDetailRes;
import com.braleren.xhm.bean.SubscribeOrderListRes;
import com.braleren.xhm.bean.SubscribeOrderRes;
import com.braleren.xhm.bean.SubscribeServiceRes;
import com.braleren.xhm.bean.SubscriptedCategoryRes;
import com.braleren.xhm.bean.SupplierRes;
import com.braleren.xhm.bean.SupplierTypeRes;
import com.braleren.xhm.bean.SuppliserByGroupRes;
import com.braleren.xhm.bean.TaskBrandListRes;
import com.braleren.xhm.bean.TaskListRes;
import com.braleren.xhm.bean.TaskOrderDetailRes;
import com.braleren.xhm.bean.TaskProcessRes;
import com.braleren.xhm.bean.TaskStaffListRes;
import com.braleren.xhm.bean.TaskStaffRes;
import com.braleren.xhm.bean.TaskerInfoRes;
import com.braleren.xhm.bean.TaxInvoiceRes;
import com.braleren.xhm.bean.TodayDataRes;
import com.braleren.xhm.bean.TopListRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.bean.UserInfoRes;
import com.braleren.xhm.bean.UserProtocolRes;
import com.braleren.xhm.bean.V3PeriodFlowRes;
import com.braleren.xhm.bean.VersionRes;
import com.braleren.xhm.bean.WarnInfoRes;
import com.braleren.xhm.bean.WarnMsgDetailRes;
import com.braleren.xhm.bean.WarnNoticeListRes;
import com.braleren.xhm.bean.XhmServiceDetailRes;
import com.braleren.xhm.bean.XhmServiceListRes;
import com.braleren.xhm.bean.wy.BasePageResponse1;
import com.braleren.xhm.views.fitup.bean.BrandAndFloorBean;
import com.braleren.xhm.views.fitup.bean.CompletedInfoBean;
import com.braleren.xhm.views.fitup.bean.EngineerPayInfo;
import com.braleren.xhm.views.fitup.bean.EngineeringBean;
import com.braleren.xhm.views.fitup.bean.EngineeringDetailBean;
import com.braleren.xhm.views.fitup.bean.EnterExamine;
import com.braleren.xhm.views.fitup.bean.ExamineLogBean;
import com.braleren.xhm.views.fitup.bean.InAreaBean;
import com.braleren.xhm.views.fitup.bean.InPersonBean;
import com.braleren.xhm.views.fitup.bean.OrderDetailBean;
import com.braleren.xhm.views.fitup.bean.OrderExamineProcess;
import com.braleren.xhm.views.fitup.bean.RectifyDetailBean;
import com.braleren.xhm.views.fitup.bean.ShopAndSupplierList;
import com.braleren.xhm.views.fitup.bean.SuppliesBean;
import com.braleren.xhm.views.fitup.bean.TakeOverPerson;
import com.braleren.xhm.views.member.bean.AuthNotice;
import com.braleren.xhm.views.member.bean.Declaration;
import com.braleren.xhm.views.member.bean.EnterInfo;
import com.braleren.xhm.views.member.bean.GuideInfoRes;
import com.braleren.xhm.views.member.bean.LeaveInfo;
import com.braleren.xhm.views.member.bean.PayInfo;
import com.braleren.xhm.views.member.bean.ShopNotice;
import com.braleren.xhm.views.member.bean.StaffDetail;
import com.braleren.xhm.views.member.bean.StatusBrands;
import com.braleren.xhm.views.member.bean.Supplier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * No method here has a body; Retrofit generates the implementation at runtime. The rx.Observable
 * return types only work if the Retrofit instance was built with an RxJava 1 call adapter,
 * otherwise a method fails when it is first invoked. Each subscription to a returned Observable
 * issues a fresh HTTP request, so subscribing twice sends the call twice. Under that adapter, a
 * non-2xx status arrives as an HttpException through onError rather than as a parsed bean.
 */
public interface IApiStores {

     /**
      * Interface fields are implicitly public, static and final. The value ends with a slash,
      * which Retrofit requires of a base URL; without it, relative paths such as
      * v2.System/getVersion would not append beneath the last path segment.
      */
     String REAL_BASE_URL = "https://api.example/";

    /**
     * A compile-time constant like the field above, so javac inlines it into every class that
     * reads it, and changing it means recompiling those readers rather than only this file.
     */
    String BASE_URL = "";


    /**
     * 版本更新
     */
    @FormUrlEncoded
    @POST("v2.System/getVersion")
    Observable<VersionRes> getVersion(@FieldMap Map<String, String> params);

    /**
     * 保存推送标签
     */
    @FormUrlEncoded
    @POST("v2.DeviceToken/updateDeviceToken")
    Observable<BaseRes> updateDeviceToken(@FieldMap Map<String, String> params);

    /**
     * 获取是否设置过推送标签
     */
    @FormUrlEncoded
    @POST("v2.DeviceToken/getUserDeviceToken")
    Observable<DeviceTokenRes> getDeviceToken(@FieldMap Map<String, String> params);

    /**
     * 消息类型- 已读消息
     */
    @FormUrlEncoded
    @POST("v1.Message/setTypeAllRead")
    Observable<BaseRes> setMsgTypeAllRead(@FieldMap Map<String, String> params);

    /**
     * 设置信息为已读
     */
    @FormUrlEncoded
    @POST("v1.Message/setRead")
    Observable<BaseRes> setMsgRead(@FieldMap Map<String, String> params);

    /**
     * 根据类型获取信息列表
     */
    @FormUrlEncoded
    @POST("v1.Message/typeMessageList")
    Observable<MsgListRes> getMsgByType(@FieldMap Map<String, String> params);

    /**
     * 根据信息ID获取详细信息
     */
    @FormUrlEncoded
    @POST("/v1.Message/messageInfo")
    Observable<MsgDetailRes> getMsgDetail(@FieldMap Map<String, String> params);

    /**
     * 获取未读消息数量
     */
    @FormUrlEncoded
    @POST("v1.Message/countNnReadMessage")
    Observable<UnreadNumRes> getUnreadNum(@FieldMap Map<String, String> params);

    /**
     * 点击进入信箱获取信息列表
     */
    @FormUrlEncoded
    @POST("v1.Message/messageList")
    Observable<MsgTypeRes> getMsgTypeList(@FieldMap Map<String, String> params);

    /**
     * 获取最新消息
     */
    @FormUrlEncoded
    @POST("v1.Message/newMessage")
    Observable<LatestMsgRes> getLatestMsg(@FieldMap Map<String, String> params);

    //统计-开始

    /**
     * 看板数据列表
     */
    @FormUrlEncoded
    @POST("v4.SaleTask/spectaculars")
    Observable<DataPanelRes> getPersonPanelDataList(@FieldMap Map<String, String> params);

    /**
     * 看板数据列表
     */
    @FormUrlEncoded
    @POST("v4.SaleTask/shopSpectaculars")
    Observable<DataPanelRes> getStorePanelDataList(@FieldMap Map<String, String> params);
    //统计-结束

    //-------执行-开始

    /**
     * 考察处理
     *
     * @param params pointedId 异常考察id
     *               projectId 项目id
     *               userIds  选择人员id多个以逗号为分隔
     *               type   处理类型：0不处理1通知房管2通知工程经理
     *               note  备注
     */
    @FormUrlEncoded
    @POST("/v4.project/docheck")
    Observable<BaseBeanRes<Object>> enterEngineer(@FieldMap Map<String, String> params);

    /**
     * 1、异常种类：1工程通知2工程放货3工程移交
     * 2、抽查间隔：抽查间隔天数（类型1）
     * 3、提前天数：移交提前天数（类型1）
     * 4、放货期限：放货天数（类型2）
     */
    @FormUrlEncoded
    @POST("/v4.project/getStatusList")
    Observable<BaseBeanRes<Map<String, String>>> getEngineerStatus(@FieldMap Map<String, String> params);

    //-------执行-结束

    //工程-开始

    /**
     * 获取楼层列表
     *
     * @param params groupId
     */
    @FormUrlEncoded
    @POST("/v4.Entrance/floorListByGroupId")
    Observable<BaseListRes<String>> getFloor(@FieldMap Map<String, String> params);

    /**
     * 获取供应商品牌列表
     */
    @FormUrlEncoded
    @POST("/v4.Entrance/selectByGroupFloor")
    Observable<BaseListRes<Supplier>> getSupplier2(@FieldMap Map<String, String> params);

    /**
     * 申报
     */
    @FormUrlEncoded
    @POST("/v4.Entrance/declaration")
    Observable<BaseBeanRes<Declaration>> getDeclaration(@FieldMap Map<String, String> params);

    /**
     * 申报暂存
     */
    @FormUrlEncoded
    @POST("/v4.Entrance/updeclarate")
    Observable<BaseBeanRes<Object>> upDeclarate(@FieldMap Map<String, String> params);

    /**
     * 申报提交
     */
    @FormUrlEncoded
    @POST("/v4.Entrance/upload")
    Observable<BaseBeanRes<Object>> uploadEntranceInfo(@FieldMap Map<String, String> params);

    /**
     * @param params fitUpShopId 装修门店Id
     *               dates 日期，格式如"2021-06-16"
     *               status null、0撤场申请1撤场申请拒绝2撤场申请同意
     *               maxfloor 0大商家 1小商家2案板区 3大通道4专柜
     */
    @FormUrlEncoded
    @POST("/v4.Entrance/statusBrands")
    Observable<BaseBeanRes<StatusBrands>> getStatusBrands(@FieldMap Map<String, String> params);

    /**
     * @param params bussnesPersonnelId 员工ID
     *               groupId  商圈Id
     */
    @FormUrlEncoded
    @POST("/v4.Entrance/guider")
    Observable<BaseBeanRes<StaffDetail>> getStaffDetail(@FieldMap Map<String, String> params);

    /**
     * @param params operation 操作：1撤场2重新进场
     *               maxfloor 0大商家 1小商家2案板区 3大通道4专柜
     *               callingissue 门店营业异常原因 具体值参考 diff 字段配置
     *               note 门店营业异常原因 如果选项是其他 次字段必填
     *               fitUpShopId 装修门店Id
     */
    @FormUrlEncoded
    @POST("/v4.Entrance/change_able")
    Observable<BaseBeanRes<Object>> openOrForbidden(@FieldMap Map<String, String> params);

    /**
     * @param params  groupId 商圈ID
     */
    @FormUrlEncoded
    @POST("/v4.Entrance/getAllGroup")
    Observable<StoreListRes> getAllShop(@FieldMap Map<String, String> params);

    /**
     * 我的员工列表
     *
     * @param params type 0进场1撤场2重新进场3我的管辖
     *               page 页码
     */
    @FormUrlEncoded
    @POST("/v4.Entrance/myClerk")
    Observable<MyStaffBeanRes> getStaffList(@FieldMap Map<String, String> params);

    /**
     * 分派
     * selectedTown   场次
     * isVelvet         是否丝绒（1是2否）
     * mainBrandId        主营品牌
     * brands           选中品牌
     * maxfloor            所在楼层
     * groupIds 商圈id
     */
    @FormUrlEncoded
    @POST("v3.Floor/floorByPartner")
    Observable<SelectBrandRes> getSelectBrand(@FieldMap Map<String, String> params);

    /**
     * 进场单列表
     *
     * @param params type 0待进场
     *               1进入装修
     *               2进场异常
     *               3待进场验收
     *               4已进场
     *               5已拒绝
     *               6所有
     *               7派工中
     *               8待开工
     *               page 页码
     *               mainBrandId 主营品牌id
     *               shopName 门店名称
     */
    @FormUrlEncoded
    @POST("/v4.project/search")
    Observable<BasePageResponse<EngineeringBean>> getEngineeringList(@FieldMap Map<String, String> params);

    /**
     * 工程详情
     *
     * @param params projectId 项目ID
     */
    @FormUrlEncoded
    @POST("/v4.project/detail")
    Observable<BaseBeanRes<EngineeringDetailBean>> getEngineerDetail(@FieldMap Map<String, String> params);

    /**
     * 抽查
     *
     * @param params projectId 项目ID
     */
    @FormUrlEncoded
    @POST("/v4.project/checked")
    Observable<BasePageResponse1<ExamineLogBean>> getExamineLog(@FieldMap Map<String, String> params);

    /**
     * 进场
     *
     * @param params projectId 项目ID
     */
    @FormUrlEncoded
    @POST("/v4.project/enterlog")
    Observable<BasePageResponse1<InAreaBean>> getInAreaLog(@FieldMap Map<String, String> params);

    /**
     * 供应商库中的搜索
     *
     * @param params search 搜索的内容
     *               page 页码
     */
    @FormUrlEncoded
    @POST("/v4.user/supplierList")
    Observable<BaseListRes<SuppliesBean>> searchSupplier(@FieldMap Map<String, String> params);

    /**
     * 创建工程
     *
     * @param params fitUpshopId 商圈Id
     *               mainBrandId 主营品牌Id
     *               isAdv 是否签单
     *               realArea 实际面积
     *               shopName 门店名字
     *               province 省份
     *               city 城市
     *               contact 联系姓名
     *               phone 联系电话
     *               note 备注
     *               type(10轻工,11设计,12施工)
     */
    @FormUrlEncoded
    @POST("/v4.project/create")
    Observable<BaseBeanRes<Object>> addEngineering(@FieldMap Map<String, String> params);

    /**
     * 工程结束
     *
     * @param params projectId 项目ID
     */
    @FormUrlEncoded
    @POST("/v4.project/completed")
    Observable<BaseBeanRes<Object>> applyCompleteEngineer(@FieldMap Map<String, String> params);

    /**
     * 工程预览
     *
     * @param params recordId 工程Id
     */
    @FormUrlEncoded
    @POST("/v4.project/completedInfo")
    Observable<BaseBeanRes<CompletedInfoBean>> getCompletedInfo(@FieldMap Map<String, String> params);

    /**
     * 工程审核结束
     *
     * @param params projectId 项目Id
     *               operation 1是2否
     *               note 备注
     */
    @FormUrlEncoded
    @POST("/v4.project/auditCompleted")
    Observable<BaseBeanRes<Object>> completeAudit(@FieldMap Map<String, String> params);

    /**
     * 获取成员类型
     */
    @FormUrlEncoded
    @POST("/v4.project/memberProf")
    Observable<BaseBeanRes<Map<String, String>>> getWorkerType(@FieldMap Map<String, String> params);

    /**
     * 添加成员
     *
     * @param params userName 工人姓名
     *               userPhone 工人电话
     *               profession 工人类型
     */
    @FormUrlEncoded
    @POST("/v4.project/memberadd")
    Observable<BaseBeanRes<InPersonBean>> addInPerson(@FieldMap Map<String, String> params);

    /**
     * 删除成员
     *
     * @param params id 用户Id
     */
    @FormUrlEncoded
    @POST("/v4.project/memberdel")
    Observable<BaseBeanRes<Object>> deleteInPerson(@FieldMap Map<String, String> params);

    /**
     * 进场审核
     *
     * @param params inId 工程Id
     *               maxFloor 商圈等级
     *               fireSafety 消防安全
     *               enterExam 入场考察
     *               startDate 起始日期
     *               endDate 结束日期
     *               circuitSystem 电路系统
     *               confirmBrand
     */
    @FormUrlEncoded
    @POST("/v4.project/doscan")
    Observable<BaseBeanRes<EnterExamine>> getEnterExamine(@FieldMap Map<String, String> params);

    /**
     * 封顶申请
     *
     * @param params projectId 项目ID
     */
    @FormUrlEncoded
    @POST("/v4.project/submitHive")
    Observable<BaseBeanRes<String>> checkAndReceive(@FieldMap Map<String, String> params);

    /**
     * 更改日期
     *
     * @param params projectId 项目ID
     */
    @FormUrlEncoded
    @POST("/v4.project/addChange")
    Observable<BaseBeanRes<Object>> changeDate(@FieldMap Map<String, String> params);

    /**
     * 更改日期审批
     *
     * @param params projectId 项目ID
     */
    @FormUrlEncoded
    @POST("/v4.project/auditChange")
    Observable<BaseBeanRes<Object>> examineChangeDate(@FieldMap Map<String, String> params);

    /**
     * 封顶审批
     *
     * @param params projectId 项目ID
     */
    @FormUrlEncoded
    @POST("/v4.project/auditHive")
    Observable<BaseBeanRes<Object>> examineCover(@FieldMap Map<String, String> params);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL; the same holds for every other slash-prefixed path here. The data
     * part of the reply is typed Object, so callers get only whatever generic structure the
     * converter produces and must inspect it themselves.
     */
    @FormUrlEncoded
    @POST("/v4.project/operation")
    Observable<BaseBeanRes<Object>> doEngineering(@FieldMap Map<String, String> params);

    /**
     * 一键删除督修列表
     */
    @FormUrlEncoded
    @POST("/v4.EnterCorrective/del")
    Observable<BaseBeanRes<Object>> deleteRectify(@FieldMap Map<String, String> params);

    /**
     * 督修详情
     *
     * @param params id 督修单Id
     */
    @FormUrlEncoded
    @POST("/v4.EnterCorrective/detail")
    Observable<BaseBeanRes<RectifyDetailBean>> getRectifyDetail(@FieldMap Map<String, String> params);

    /**
     * 提交督修单整改
     *
     * @param params id 督修单Id
     */
    @FormUrlEncoded
    @POST("/v4.project/submitCorrective")
    Observable<BaseBeanRes<Object>> submitCorrective(@FieldMap Map<String, String> params);

    //工程-结束

    //-------订单-开始

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("/v4.EnterOrder/detail")
    Observable<BaseBeanRes<OrderDetailBean>> getOrderDetail(@FieldMap Map<String, String> params);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("/v4.EnterOrder/orders")
    Observable<GoodsOrderListRes> getFitupOrderList(@FieldMap Map<String, String> params);

    /**
     * 品牌所申请退款
     *
     * @param params id 子订单 Id
     *               note 退款原因
     */
    @FormUrlEncoded
    @POST("/v4.EnterOrder/refundApply")
    Observable<BaseBeanRes<Object>> applyRefundFitupOrder(@FieldMap Map<String, String> params);

    //-------订单-结束

    //-------------意见反馈-开始

    /**
     * 意见反馈列表
     *
     * @param params status 状态 0未解决1已解决
     *               page 页码
     */
    @FormUrlEncoded
    @POST("/v4.Suggestion/getList")
    Observable<FeedbackListRes> getFeedbackList(@FieldMap Map<String, String> params);

    /**
     * 意见反馈中心
     */
    @FormUrlEncoded
    @POST("/v4.Suggestion/getWxKfInfo")
    Observable<KefuWxInfoRes> getWxKfInfo(@FieldMap Map<String, String> params);

    /**
     * 意见反馈已解决
     *
     * @param params id 意见反馈id
     */
    @FormUrlEncoded
    @POST("/v4.Suggestion/setOk")
    Observable<BaseBeanRes<List<String>>> feedbackSolved(@FieldMap Map<String, String> params);

    //-------------意见反馈-结束

    /**
     * 我的推荐
     *
     * @param params page 页码
     */
    @FormUrlEncoded
    @POST("v4.User/myRecnnr")
    Observable<RecnnrListRes> getMyRecnnr(@FieldMap Map<String, String> params);

    /**
     * 获取可支持的支付方式
     */
    @FormUrlEncoded
    @POST("v3.PayManage/payType")
    Observable<PayWayBean> getWayForPay(@FieldMap Map<String, String> params);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("v3.PayManage/orderPay")
    Observable<PayDataRes> getWxpayData(@FieldMap Map<String, String> params);

    /**
     * First of four calls on the v4.FinanceBillInbox controller. collectionMatch,
     * recoverFromCollection and removeFromCollection post to its match, recovery and del actions.
     * This one is the only one of the four that returns a dedicated list bean rather than
     * BaseBeanRes<String>.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillInbox/lists")
    Observable<SettleCollectionBoxListRes> getCollectionList(@FieldMap Map<String, String> params);

    /**
     * Unlike the dotted controller paths elsewhere, this path is slash-separated under
     * retail/index. Its reply is read through the generic BaseResponse wrapper rather than
     * BaseBeanRes, so the goods list comes out of that wrapper's payload as MallGoodsBean
     * elements.
     */
    @FormUrlEncoded
    @POST("retail/index/top-sale")
    Observable<BaseResponse<List<MallGoodsBean>>> getMallHotGoods(@FieldMap Map<String, String> params);

    /**
     * Shares the retail/index prefix and BaseResponse wrapper with getMallHotGoods; only the final
     * path segment and the element type MallRecommendTypeBean differ.
     */
    @FormUrlEncoded
    @POST("retail/index/recommend-cate")
    Observable<BaseResponse<List<MallRecommendTypeBean>>> getMallRecommendType(@FieldMap Map<String, String> params);

    /**
     * 扫码获取订单信息
     *
     * @param params subOrderId 分订单ID
     */
    @FormUrlEncoded
    @POST("/v4.EnterOrder/orderInfo")
    Observable<BaseBeanRes<EngineerPayInfo>> getEngineerPayInfo(@FieldMap Map<String, String> params);

    /**
     * 获取商圈 可进场品牌
     */
    @FormUrlEncoded
    @POST("/v4.project/bases")
    Observable<BaseBeanRes<ShopAndSupplierList>> getShopAndSupplier(@FieldMap Map<String, String> params);

    /**
     * 商家提示
     *
     * @param params shopName 门店名称
     */
    @FormUrlEncoded
    @POST("/v4.entrance/shop_notice")
    Observable<BaseBeanRes<ShopNotice>> getShopTips(@FieldMap Map<String, String> params);

    /**
     * 支付分订单
     *
     * @param params id 分订单ID
     */
    @FormUrlEncoded
    @POST("/v4.EntranceOrder/toPay")
    Observable<BaseResponse<String>> getPayInfo(@FieldMap Map<String, String> params);

    /**
     * 查询进场 支付详情
     *
     * @param params id 详情ID
     */
    @FormUrlEncoded
    @POST("/v4.entrance_order/orderInfo")
    Observable<BaseBeanRes<PayInfo>> getPayInfo1(@FieldMap Map<String, String> params);

    /**
     * 扫码支付状态
     *
     * @param params subOrderId 分订单ID
     */
    @FormUrlEncoded
    @POST("/v4.EntranceOrder/query")
    Observable<BaseResponse<MallOrderStatusBean>> getPayStatus1(@FieldMap Map<String, String> params);

    /**
     * 付款审批
     *
     * @param params id entId
     *               examineResult 0拒绝1同意
     */
    @FormUrlEncoded
    @POST("/v4.EnterOrder/refuse")
    Observable<BaseBeanRes<Object>> rejectPay(@FieldMap Map<String, String> params);

    /**
     * 提交员工修改
     */
    @FormUrlEncoded
    @POST("/v4.project/submiteme")
    Observable<BaseBeanRes<Object>> submitMemberChange(@FieldMap Map<String, String> params);

    /**
     * 离场信息提交
     */
    @FormUrlEncoded
    @POST("/v4.Entrance/departure")
    Observable<BaseBeanRes<Object>> applyLeave(@FieldMap Map<String, String> params);

    /**
     * 离场详情
     */
    @FormUrlEncoded
    @POST("/v4.entrance/departureInfo")
    Observable<BaseBeanRes<LeaveInfo>> getLeaveInfo(@FieldMap Map<String, String> params);

    /**
     * 离场审批
     */
    @FormUrlEncoded
    @POST("/v4.entrance/departureaudit")
    Observable<BaseBeanRes<Object>> leaveApprove(@FieldMap Map<String, String> params);

    /**
     * Posts to v2.PersonalCenter/accountAuthorization and only needs the base status fields of
     * BaseRes. authorizationList and authorizationResendSms call the same controller's detail and
     * resend actions.
     */
    @FormUrlEncoded
    @POST("v2.PersonalCenter/accountAuthorization")
    Observable<BaseRes> accountAuthoriz(@FieldMap Map<String, String> params);

    /**
     * One of four v4.ProviderBankAccount calls, alongside deleteBank, editBank and getBankList.
     * The v2.User bank-card methods (defaultBankCard, getBankCard, insertBankCard, upBankCard) go
     * to a different controller and return different beans, so the two groups are not
     * interchangeable.
     */
    @FormUrlEncoded
    @POST("v4.ProviderBankAccount/add")
    Observable<BankRes> addBank(@FieldMap Map<String, String> params);

    /**
     * Part of the v1.Shopping group with changeCartNum, clearCart, getShoppingCart and
     * removeFromCart. Only getShoppingCart returns a list bean; the others report status through
     * BaseRes.
     */
    @FormUrlEncoded
    @POST("v1.Shopping/addCart")
    Observable<BaseRes> addCart(@FieldMap Map<String, String> params);

    /**
     * addInvoice, deleteInvoice, updateInvoice and setDefaultInvoice on v3.Invoice all read the
     * reply's data as an Integer. A JSON value that cannot be read as a number makes the converter
     * fail, and that failure reaches the subscriber through onError.
     */
    @FormUrlEncoded
    @POST("v3.Invoice/addInvoice")
    Observable<BaseBeanRes<Integer>> addInvoice(@FieldMap Map<String, String> params);

    /**
     * Posts to v4.FinancePayOrder/InvoiceOperation; getPaymentInvoiceStatus reads from the same
     * controller. The data is declared as a raw List, so its elements carry no declared type for
     * the converter to use.
     */
    @FormUrlEncoded
    @POST("v4.FinancePayOrder/InvoiceOperation")
    Observable<BaseBeanRes<List>> addInvoiceTagToPament(@FieldMap Map<String, String> params);

    /**
     * addItem, delItem and changePayType all go to v4.FinanceBillOrder and share
     * SettlePayItemOperateRes as their result, so a caller can handle their replies with one code
     * path.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/addItem")
    Observable<SettlePayItemOperateRes> addItem(@FieldMap Map<String, String> params);

    /**
     * Reads the created order back as an OrderBean inside BaseBeanRes. Further v4.FinanceBillOrder
     * actions such as cancelOrder, orderInfo and toPay follow in this interface.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/addOrder")
    Observable<BaseBeanRes<OrderBean>> addOrder(@FieldMap Map<String, String> params);

    /**
     * The v1.Receipt calls that change an address (add, delete, edit, set default) all return
     * AddressEditRes. addressDetail, addressList and getDefaultAddr return their own beans for
     * reads.
     */
    @FormUrlEncoded
    @POST("v1.Receipt/addReceipt")
    Observable<AddressEditRes> addressAdd(@FieldMap Map<String, String> params);

    /**
     * Same controller and result type as addressAdd; only the action name in the path differs.
     */
    @FormUrlEncoded
    @POST("v1.Receipt/delReceipt")
    Observable<AddressEditRes> addressDel(@FieldMap Map<String, String> params);

    /**
     * Read counterpart to the edit calls, parsed into AddressDetailRes.
     */
    @FormUrlEncoded
    @POST("v1.Receipt/receiptInfo")
    Observable<AddressDetailRes> addressDetail(@FieldMap Map<String, String> params);

    /**
     * Returns AddressEditRes, like the other v1.Receipt write calls.
     */
    @FormUrlEncoded
    @POST("v1.Receipt/editReceipt")
    Observable<AddressEditRes> addressEdit(@FieldMap Map<String, String> params);

    /**
     * Returns the list bean for the v1.Receipt controller; paging or filtering keys, if any, come
     * from the caller's map.
     */
    @FormUrlEncoded
    @POST("v1.Receipt/receiptList")
    Observable<AddressListRes> addressList(@FieldMap Map<String, String> params);

    /**
     * The v1.Receipt setDefault action; getDefaultAddr later reads from the same controller's
     * getDefault action.
     */
    @FormUrlEncoded
    @POST("v1.Receipt/setDefault")
    Observable<AddressEditRes> addressSetDef(@FieldMap Map<String, String> params);

    /**
     * Pairs with getLoanStatus on v3.Financial (the can action); both read data as a String.
     */
    @FormUrlEncoded
    @POST("v3.Financial/submit_loan")
    Observable<BaseBeanRes<String>> applyLoan(@FieldMap Map<String, String> params);

    /**
     * Reads the list for the same v2.PersonalCenter controller that accountAuthoriz writes to.
     */
    @FormUrlEncoded
    @POST("v2.PersonalCenter/authorizationDetails")
    Observable<AuthorizListRes> authorizationList(@FieldMap Map<String, String> params);

    /**
     * Another v2.PersonalCenter action in the authorization group; the reply only carries BaseRes
     * status.
     */
    @FormUrlEncoded
    @POST("v2.PersonalCenter/resendSms")
    Observable<BaseRes> authorizationResendSms(@FieldMap Map<String, String> params);

    /**
     * Reads from v2.Statement/billList into BillRes.
     */
    @FormUrlEncoded
    @POST("v2.Statement/billList")
    Observable<BillRes> billList(@FieldMap Map<String, String> params);

    /**
     * Reads from the v2.General controller, separate from the v2.Statement bill list above.
     */
    @FormUrlEncoded
    @POST("v2.General/billStatus")
    Observable<BillStatusRes> billStatus(@FieldMap Map<String, String> params);

    /**
     * Returns BrandStoresRes from v2.PersonalCenter, the controller also used by the category and
     * subscription calls further down.
     */
    @FormUrlEncoded
    @POST("v2.PersonalCenter/brandStores")
    Observable<BrandStoresRes> brandStores(@FieldMap Map<String, String> params);

    /**
     * v4.FinanceBillOrder/cancelOrder is bound three times. Here the data is a raw List, in
     * cancelOrder it is a String, and in recreateCode it is List<String>. All three send the same
     * kind of form body, so the server decides the reply shape, and a caller must pick the binding
     * whose type matches the data it receives, or the converter raises an error.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/cancelOrder")
    Observable<BaseBeanRes<List>> cancelApply(@FieldMap Map<String, String> params);

    /**
     * Removes through v1.Collection; collectService at the same controller is its counterpart.
     */
    @FormUrlEncoded
    @POST("v1.Collection/cancelServiceCollection")
    Observable<BaseRes> cancelCollectService(@FieldMap Map<String, String> params);

    /**
     * Counterpart of collectGoods; both return only status.
     */
    @FormUrlEncoded
    @POST("v1.Collection/cancelGoodsCollection")
    Observable<BaseRes> cancelGoodsCollect(@FieldMap Map<String, String> params);

    /**
     * One of several v1.GoodsOrder state changes, alongside cancelRefundOrReplaceGoods,
     * cancelreturnGoodsOrder, comfirmGoodsOrder, refundOrReplaceGoods and returnGoodsOrder, all
     * returning BaseRes.
     */
    @FormUrlEncoded
    @POST("v1.GoodsOrder/cancel")
    Observable<BaseRes> cancelGoodsOrder(@FieldMap Map<String, String> params);

    /**
     * Same path as cancelApply and recreateCode; this binding expects the data as a single String.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/cancelOrder")
    Observable<BaseBeanRes<String>> cancelOrder(@FieldMap Map<String, String> params);

    /**
     * Undoes what refundOrReplaceGoods posts to v1.GoodsOrder/doRefund, using the cancelReturns
     * action.
     */
    @FormUrlEncoded
    @POST("v1.GoodsOrder/cancelReturns")
    Observable<BaseRes> cancelRefundOrReplaceGoods(@FieldMap Map<String, String> params);

    /**
     * v1.ServiceOrders counterpart to cancelGoodsOrder; refundServiceOrder and urgeServiceOrder
     * use the same controller.
     */
    @FormUrlEncoded
    @POST("v1.ServiceOrders/cancel")
    Observable<BaseRes> cancelServiceOrder(@FieldMap Map<String, String> params);

    /**
     * Paired with returnGoodsOrder, which posts to the chargeBack action of the same controller.
     */
    @FormUrlEncoded
    @POST("v1.GoodsOrder/cancelChargeBack")
    Observable<BaseRes> cancelreturnGoodsOrder(@FieldMap Map<String, String> params);

    /**
     * Works alongside addCart and removeFromCart in the v1.Shopping group.
     */
    @FormUrlEncoded
    @POST("v1.Shopping/changeNm")
    Observable<BaseRes> changeCartNum(@FieldMap Map<String, String> params);

    /**
     * Shares SettlePayItemOperateRes with addItem and delItem.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/changePayType")
    Observable<SettlePayItemOperateRes> changePayType(@FieldMap Map<String, String> params);

    /**
     * Posts to v1.ServiceTaskOrders/editPrice. pricing posts to setPrice under the v3 version of
     * that controller, so the two reach different server versions.
     */
    @FormUrlEncoded
    @POST("v1.ServiceTaskOrders/editPrice")
    Observable<BaseRes> changeprice(@FieldMap Map<String, String> params);

    /**
     * Reads into BillPaymentRes from v3.BillPayment. getPaymentItemAnnex and getPaymentItems use
     * the same controller.
     */
    @FormUrlEncoded
    @POST("v3.BillPayment/checkBillSn")
    Observable<BillPaymentRes> checkBillSn(@FieldMap Map<String, String> params);

    /**
     * Returns CheckSubRes from v2.Supplier, the controller getSupplier and getSupplierByGroup also
     * use.
     */
    @FormUrlEncoded
    @POST("v2.Supplier/checkSub")
    Observable<CheckSubRes> checkSub(@FieldMap Map<String, String> params);

    /**
     * Clears through v1.Shopping with a status-only reply.
     */
    @FormUrlEncoded
    @POST("v1.Shopping/clearCart")
    Observable<BaseRes> clearCart(@FieldMap Map<String, String> params);

    /**
     * Adds through v1.Collection; cancelGoodsCollect removes.
     */
    @FormUrlEncoded
    @POST("v1.Collection/collectionGoods")
    Observable<BaseRes> collectGoods(@FieldMap Map<String, String> params);

    /**
     * Adds a service collection entry; cancelCollectService removes it.
     */
    @FormUrlEncoded
    @POST("v1.Collection/collectionService")
    Observable<BaseRes> collectService(@FieldMap Map<String, String> params);

    /**
     * Acts on the inbox listed by getCollectionList; data comes back as a String.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillInbox/match")
    Observable<BaseBeanRes<String>> collectionMatch(@FieldMap Map<String, String> params);

    /**
     * Posts to the complete action of v1.GoodsOrder.
     */
    @FormUrlEncoded
    @POST("v1.GoodsOrder/complete")
    Observable<BaseRes> comfirmGoodsOrder(@FieldMap Map<String, String> params);

    /**
     * Three comment submissions exist. This one and commentServiceOrder use the v1 GoodsOrder and
     * ServiceOrders commentOrder actions, while commentTask uses v3.ServiceOrders/newCommentOrder;
     * all return BaseRes.
     */
    @FormUrlEncoded
    @POST("v1.GoodsOrder/commentOrder")
    Observable<BaseRes> commentOrder(@FieldMap Map<String, String> params);

    /**
     * Same action name as commentOrder but on the service-order controller.
     */
    @FormUrlEncoded
    @POST("v1.ServiceOrders/commentOrder")
    Observable<BaseRes> commentServiceOrder(@FieldMap Map<String, String> params);

    /**
     * Posts to the v3 newCommentOrder action; getTaskerInfo reads the related getCommentOrder
     * action.
     */
    @FormUrlEncoded
    @POST("v3.ServiceOrders/newCommentOrder")
    Observable<BaseRes> commentTask(@FieldMap Map<String, String> params);

    /**
     * Part of the v4.SmsActivity group with deleteActivity, finishActivity, sendTestSms,
     * submitActivity and the reads. Most of its writes read data as List<String>; submitActivity
     * reads it as Object.
     */
    @FormUrlEncoded
    @POST("v4.SmsActivity/copy")
    Observable<BaseBeanRes<List<String>>> copyActivity(@FieldMap Map<String, String> params);

    /**
     * The v4.crowd copy action; unlike copyActivity it returns a dedicated CrowdCopyRes.
     */
    @FormUrlEncoded
    @POST("v4.crowd/copy")
    Observable<CrowdCopyRes> copyCrowd(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.Certification/counter. submitGuideInfo posts to /v4.Entrance/counter, a
     * different controller, with a leading slash and a typed reply. personnel, supplier and
     * supplierForChild share this v3.Certification controller.
     */
    @FormUrlEncoded
    @POST("v3.Certification/counter")
    Observable<RegisterPassRes> counter(@FieldMap Map<String, String> params);

    /**
     * Starts the v4.SmsOrder flow. marketingPay then posts to topay and getMarketingOrderPayStatus
     * reads getPayState as a Boolean, so a caller can poll that status after paying.
     */
    @FormUrlEncoded
    @POST("v4.SmsOrder/addOrder")
    Observable<SmsAddOrderRes> createSmsOrder(@FieldMap Map<String, String> params);

    /**
     * Password-related calls are spread across controllers. This and isSetPw, matchDataPassword,
     * setPw and getSetupPwdStatus use v3.DataPw, while getDataPassword uses v2.DataPw.
     */
    @FormUrlEncoded
    @POST("v3.DataPw/doDataPW")
    Observable<BaseRes> dataApprove(@FieldMap Map<String, String> params);

    /**
     * Part of the v2.User bank-card group, separate from v4.ProviderBankAccount.
     */
    @FormUrlEncoded
    @POST("v2.User/defaultBankCard")
    Observable<BaseRes> defaultBankCard(@FieldMap Map<String, String> params);

    /**
     * Counterpart of addItem on the same controller and result type.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/delItem")
    Observable<SettlePayItemOperateRes> delItem(@FieldMap Map<String, String> params);

    /**
     * Reads data as List<String>, like most of the SmsActivity writes.
     */
    @FormUrlEncoded
    @POST("v4.SmsActivity/del")
    Observable<BaseBeanRes<List<String>>> deleteActivity(@FieldMap Map<String, String> params);

    /**
     * Reads data as an Integer, unlike addBank's BankRes.
     */
    @FormUrlEncoded
    @POST("v4.ProviderBankAccount/delete")
    Observable<BaseBeanRes<Integer>> deleteBank(@FieldMap Map<String, String> params);

    /**
     * One of the v4.crowd calls, with copyCrowd, refresh, submitCrowd, getCrowdDetailById,
     * getCrowdLabelList, getCrowdNameList, getLabelList and getAreaOrStoreLabelList.
     */
    @FormUrlEncoded
    @POST("v4.crowd/del")
    Observable<BaseBeanRes<List<String>>> deleteCrowd(@FieldMap Map<String, String> params);

    /**
     * Same Integer-typed data as addInvoice and updateInvoice.
     */
    @FormUrlEncoded
    @POST("v3.Invoice/deleteInvoice")
    Observable<BaseBeanRes<Integer>> deleteInvoice(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.GoodsOrder/orderDelivery; its reply only carries status.
     */
    @FormUrlEncoded
    @POST("v3.GoodsOrder/orderDelivery")
    Observable<BaseRes> deliverGoods(@FieldMap Map<String, String> params);

    /**
     * The v3 DuringSale controller's duringPassenger action returns V3PeriodFlowRes.
     * duringPassengerFlow below hits a v2 action with a different bean, so the two are not
     * interchangeable.
     */
    @FormUrlEncoded
    @POST("v3.DuringSale/duringPassenger")
    Observable<V3PeriodFlowRes> duringPassenger(@FieldMap Map<String, String> params);

    /**
     * Older v2 counterpart of duringPassenger, parsed into PeriodFlowRes.
     */
    @FormUrlEncoded
    @POST("v2.DuringSale/duringPassengerFlow")
    Observable<PeriodFlowRes> duringPassengerFlow(@FieldMap Map<String, String> params);

    /**
     * v4.ProviderBankAccount update, with Integer-typed data like deleteBank.
     */
    @FormUrlEncoded
    @POST("v4.ProviderBankAccount/update")
    Observable<BaseBeanRes<Integer>> editBank(@FieldMap Map<String, String> params);

    /**
     * Writes through v3.User/departmentSetBrand. getDepartmentBrandList and getDeptSortedBrandList
     * read from the same controller.
     */
    @FormUrlEncoded
    @POST("v3.User/departmentSetBrand")
    Observable<BaseBeanRes<List<String>>> editDeptBrand(@FieldMap Map<String, String> params);

    @Multipart
    @POST("v3.User/editFromClient")
    Observable<PersonInfoEditRes> editPersonalInfo(@PartMap Map<String, RequestBody> params,
                                                   @Part List<MultipartBody.Part> files);

    /**
     * A plain form post to v1.User/editPhone; the edit calls in this group all parse into
     * PersonInfoEditRes.
     */
    @FormUrlEncoded
    @POST("v1.User/editPhone")
    Observable<PersonInfoEditRes> editPhone(@FieldMap Map<String, String> params);

    /**
     * Multipart with two part maps. String values are not RequestBody objects, so Retrofit runs
     * them through the configured converter to build each part, while the second map's RequestBody
     * values are used directly. Parts are written in parameter order, text fields first, then
     * files.
     */
    @Multipart
    @POST("v1.User/userAvatar")
    Observable<PersonInfoEditRes> editUserAvatar(@PartMap Map<String, String> params, @PartMap Map<String, RequestBody> files);

    /**
     * Form-encoded edit to v1.User; editUserInfoM sends to the v2.User editUserDetailed action
     * instead.
     */
    @FormUrlEncoded
    @POST("v1.User/editUserInfo")
    Observable<PersonInfoEditRes> editUserInfo(@FieldMap Map<String, String> params);

    /**
     * v2 counterpart of editUserInfo with the same result bean.
     */
    @FormUrlEncoded
    @POST("v2.User/editUserDetailed")
    Observable<PersonInfoEditRes> editUserInfoM(@FieldMap Map<String, String> params);

    /**
     * Changes the name through v1.User, with the shared PersonInfoEditRes reply.
     */
    @FormUrlEncoded
    @POST("v1.User/editUserName")
    Observable<PersonInfoEditRes> editUserName(@FieldMap Map<String, String> params);

    /**
     * Slash-prefixed entrance audit. leaveApprove posts to the departureaudit action of the
     * lowercase /v4.entrance path.
     */
    @FormUrlEncoded
    @POST("/v4.Entrance/audit")
    Observable<BaseBeanRes<Object>> examineEnter(@FieldMap Map<String, String> params);

    /**
     * Posts to the stop action of v4.SmsActivity.
     */
    @FormUrlEncoded
    @POST("v4.SmsActivity/stop")
    Observable<BaseBeanRes<List<String>>> finishActivity(@FieldMap Map<String, String> params);

    /**
     * Reviews requests that applyRefundFitupOrder posts to refundApply on the same controller.
     */
    @FormUrlEncoded
    @POST("/v4.EnterOrder/refundAudit")
    Observable<BaseBeanRes<Object>> fitUpOrderRefundExamine(@FieldMap Map<String, String> params);

    /**
     * Reads one activity into ActivityDetailRes.
     */
    @FormUrlEncoded
    @POST("v4.SmsActivity/info")
    Observable<ActivityDetailRes> getActivityDetail(@FieldMap Map<String, String> params);

    /**
     * Reads the activity list; isCanCreateNewActivity reports a Boolean before submitActivity adds
     * one.
     */
    @FormUrlEncoded
    @POST("v4.SmsActivity/smsList")
    Observable<ActivityListRes> getActivityList(@FieldMap Map<String, String> params);

    /**
     * v3.PayManage/orderPay is bound three times here and in getWxpayData and payByZhangKou,
     * always into PayDataRes. Nothing in the request shape tells them apart, so only the fields
     * the caller puts in the map can select the payment channel.
     */
    @FormUrlEncoded
    @POST("v3.PayManage/orderPay")
    Observable<PayDataRes> getAlipayData(@FieldMap Map<String, String> params);

    /**
     * Four calls return StoreListRes. This one and getSmsStoreList reach v3.Group/getAllGroup, the
     * latter with a leading slash that ignores the base URL's path, getAllShop uses
     * /v4.Entrance/getAllGroup, and getEngList uses v3.Provider/engList.
     */
    @FormUrlEncoded
    @POST("v3.Group/getAllGroup")
    Observable<StoreListRes> getAllGroup(@FieldMap Map<String, String> params);

    /**
     * Reads the twoCeheckBox action of v4.crowd into LabelAreaListRes.
     */
    @FormUrlEncoded
    @POST("v4.crowd/twoCeheckBox")
    Observable<LabelAreaListRes> getAreaOrStoreLabelList(@FieldMap Map<String, String> params);

    /**
     * Reads the userAuditFail action into AuthInfoRes.
     */
    @FormUrlEncoded
    @POST("v3.User/userAuditFail")
    Observable<AuthInfoRes> getAuthInfo(@FieldMap Map<String, String> params);

    /**
     * Slash-prefixed and lowercase v4.user path; replies with a list of AuthNotice inside
     * BaseListRes.
     */
    @FormUrlEncoded
    @POST("/v4.user/indexNotice")
    Observable<BaseListRes<AuthNotice>> getAuthNotice(@FieldMap Map<String, String> params);

    /**
     * Reads v2.User bank cards into BankListRes, distinct from getBankList's PayBankListRes.
     */
    @FormUrlEncoded
    @POST("v2.User/getBankCard")
    Observable<BankListRes> getBankCard(@FieldMap Map<String, String> params);

    /**
     * Lists v4.ProviderBankAccount entries, the set addBank, editBank and deleteBank change.
     */
    @FormUrlEncoded
    @POST("v4.ProviderBankAccount/lists")
    Observable<PayBankListRes> getBankList(@FieldMap Map<String, String> params);

    /**
     * v4.FinanceBillOrder/toCheckout is bound three times, here and in getMobilePayData and
     * getPosPayData, each with its own result bean. The caller's parameters must lead the server
     * to return the shape the chosen binding expects, or the converter fails with an error through
     * onError.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/toCheckout")
    Observable<BankPayDataRes> getBankPayData(@FieldMap Map<String, String> params);

    /**
     * Reads v1.Rotate into BannersRes; getHomeBanners reads from v3.User instead.
     */
    @FormUrlEncoded
    @POST("v1.Rotate/pictureList")
    Observable<BannersRes> getBanners(@FieldMap Map<String, String> params);

    /**
     * Reads v2.DuringSale; getSaleListByBarcode uses the same controller for the per-barcode list.
     */
    @FormUrlEncoded
    @POST("v2.DuringSale/getBarcodeCount")
    Observable<GoodsSalesDetailRes> getBarcodeCount(@FieldMap Map<String, String> params);

    /**
     * Reads v2.PaymentBill; getPaymentList uses that controller's v3 counterpart.
     */
    @FormUrlEncoded
    @POST("v2.PaymentBill/paymentDetailedData")
    Observable<BillPaymentDetailRes> getBillPaymentDetail(@FieldMap Map<String, String> params);

    /**
     * Reads from the v3.BillPaymentOrders controller, separate from v3.BillPayment.
     */
    @FormUrlEncoded
    @POST("v3.BillPaymentOrders/billOrderDetail")
    Observable<BillPaymentOrderDetailRes> getBillPaymentOrderDetail(@FieldMap Map<String, String> params);

    /**
     * Slash-prefixed project path; returns a list of BrandAndFloorBean.
     */
    @FormUrlEncoded
    @POST("/v4.project/brands")
    Observable<BaseListRes<BrandAndFloorBean>> getBrandAndFloor(@FieldMap Map<String, String> params);

    /**
     * Reads the getProdhList action into BrandCountByCategoryRes.
     */
    @FormUrlEncoded
    @POST("v3.DuringSale/getProdhList")
    Observable<BrandCountByCategoryRes> getBrandCountByCategory(@FieldMap Map<String, String> params);

    /**
     * Reads v2.User/brandDetails into BrandListRes.
     */
    @FormUrlEncoded
    @POST("v2.User/brandDetails")
    Observable<BrandListRes> getBrandListByGys(@FieldMap Map<String, String> params);

    /**
     * Part of v3.SalesTask, alongside getStaffListForTaskData, getSaleProcessForTaskData and the
     * warning settings calls.
     */
    @FormUrlEncoded
    @POST("v3.SalesTask/getBrandLists")
    Observable<TaskBrandListRes> getBrandListForTaskData(@FieldMap Map<String, String> params);

    /**
     * Reads the brand tree into SettleOriStoreRes.
     */
    @FormUrlEncoded
    @POST("v3.User/getBrandTree")
    Observable<SettleOriStoreRes> getBrandTree(@FieldMap Map<String, String> params);

    /**
     * v4.FinanceBillOrder/billItemList is bound three times with the same CrossSettlePayListRes
     * result, here and in getCrossSettlePayList and getSettleMatchList. The three declarations
     * differ only in name, so they send identical requests for identical maps.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/billItemList")
    Observable<CrossSettlePayListRes> getBusinessSettleList(@FieldMap Map<String, String> params);

    /**
     * Reads v3.DuringSale into PeriodSalesRes.
     */
    @FormUrlEncoded
    @POST("v3.DuringSale/getBusinessmenByBrand")
    Observable<PeriodSalesRes> getBusinessmenByBrand(@FieldMap Map<String, String> params);

    /**
     * Reads v3.SalCollection/getList.
     */
    @FormUrlEncoded
    @POST("v3.SalCollection/getList")
    Observable<OwnCashRegisterRes> getCashRegisterData(@FieldMap Map<String, String> params);

    /**
     * Shares CategoryDataRes with getUserCategoryData; the two post to the selectCategory and
     * userIndexCategory actions of v2.PersonalCenter.
     */
    @FormUrlEncoded
    @POST("v2.PersonalCenter/selectCategory")
    Observable<CategoryDataRes> getCategoryData(@FieldMap Map<String, String> params);

    /**
     * Reads the dynamicLog action of v4.SmsOrder.
     */
    @FormUrlEncoded
    @POST("v4.SmsOrder/dynamicLog")
    Observable<ChargeRecordListRes> getChargeRecordList(@FieldMap Map<String, String> params);

    /**
     * Reads v1.Service/commonService.
     */
    @FormUrlEncoded
    @POST("v1.Service/commonService")
    Observable<CommonServiceRes> getCommonService(@FieldMap Map<String, String> params);

    /**
     * Reads v2.Often/common.
     */
    @FormUrlEncoded
    @POST("v2.Often/common")
    Observable<CommonlyDataRes> getCommonlyData(@FieldMap Map<String, String> params);

    /**
     * Same path as getInvoiceList, v3.Invoice/getUserInvoice, parsed here into TaxInvoiceRes and
     * there into InvoiceListRes. Each binding reads the same reply through its own bean.
     */
    @FormUrlEncoded
    @POST("v3.Invoice/getUserInvoice")
    Observable<TaxInvoiceRes> getCompanyInfoForInvoice(@FieldMap Map<String, String> params);

    /**
     * Reads from v3.Brand. getSortedBrand also uses this controller.
     */
    @FormUrlEncoded
    @POST("v3.Brand/getSalesDataForBrand")
    Observable<CompletionBrandRes> getCompletionRateBrand(@FieldMap Map<String, String> params);

    /**
     * Reads v3.User/getContacts.
     */
    @FormUrlEncoded
    @POST("v3.User/getContacts")
    Observable<ContactsRes> getContacts(@FieldMap Map<String, String> params);

    /**
     * Identical request to getBusinessSettleList and getSettleMatchList.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/billItemList")
    Observable<CrossSettlePayListRes> getCrossSettlePayList(@FieldMap Map<String, String> params);

    /**
     * Reads one crowd through v4.crowd/crowdInfo; refresh hits the same controller's refresh
     * action.
     */
    @FormUrlEncoded
    @POST("v4.crowd/crowdInfo")
    Observable<CrowdDetailRes> getCrowdDetailById(@FieldMap Map<String, String> params);

    /**
     * Lists crowds into CrowdListRes.
     */
    @FormUrlEncoded
    @POST("v4.crowd/crowdList")
    Observable<CrowdListRes> getCrowdLabelList(@FieldMap Map<String, String> params);

    /**
     * Reads userList for a crowd.
     */
    @FormUrlEncoded
    @POST("v4.crowd/userList")
    Observable<CrowdNameListRes> getCrowdNameList(@FieldMap Map<String, String> params);

    /**
     * The only v2.DataPw call; the rest of the password calls use v3.DataPw.
     */
    @FormUrlEncoded
    @POST("v2.DataPw/getDataPassword")
    Observable<BaseRes> getDataPassword(@FieldMap Map<String, String> params);

    /**
     * Read counterpart of addressSetDef on v1.Receipt.
     */
    @FormUrlEncoded
    @POST("v1.Receipt/getDefault")
    Observable<DefaultAddrRes> getDefaultAddr(@FieldMap Map<String, String> params);

    /**
     * Reads from the controller editDeptBrand writes to.
     */
    @FormUrlEncoded
    @POST("v3.User/departmentBrandList")
    Observable<DeptBrandListRes> getDepartmentBrandList(@FieldMap Map<String, String> params);

    /**
     * Reads departmentBrand into DeptSortedBrandListRes.
     */
    @FormUrlEncoded
    @POST("v3.User/departmentBrand")
    Observable<DeptSortedBrandListRes> getDeptSortedBrandList(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Provider/engList into StoreListRes.
     */
    @FormUrlEncoded
    @POST("v3.Provider/engList")
    Observable<StoreListRes> getEngList(@FieldMap Map<String, String> params);

    /**
     * Slash-prefixed lowercase topay on /v4.EnterOrder, distinct from getPayInfo's
     * /v4.EntranceOrder/toPay; both read data as a String inside BaseResponse.
     */
    @FormUrlEncoded
    @POST("/v4.EnterOrder/topay")
    Observable<BaseResponse<String>> getEngineerPay(@FieldMap Map<String, String> params);

    /**
     * Slash-prefixed, lowercase v4.entrance path; returns EnterInfo.
     */
    @FormUrlEncoded
    @POST("/v4.entrance/entranceInfo")
    Observable<BaseBeanRes<EnterInfo>> getEnterInfo(@FieldMap Map<String, String> params);

    /**
     * Reads v3.SalesNotice/fastPaymentList.
     */
    @FormUrlEncoded
    @POST("v3.SalesNotice/fastPaymentList")
    Observable<FastPayRes> getFastPaymentList(@FieldMap Map<String, String> params);

    /**
     * Lowercase v3.brand controller name in the path, unlike getCompletionRateBrand's v3.Brand.
     */
    @FormUrlEncoded
    @POST("v3.brand/getFloorAndCate")
    Observable<FloorAndCateRes> getFloorAndCate(@FieldMap Map<String, String> params);

    /**
     * Reads v2.Floor into FloorListRes; getFloorList reads the same bean from v3.ShopsManage.
     */
    @FormUrlEncoded
    @POST("v2.Floor/selectByBrandAndShop")
    Observable<FloorListRes> getFloorByBrandAndShop(@FieldMap Map<String, String> params);

    /**
     * Shares FloorListRes with getFloorByBrandAndShop. getFloor posts the same action name to
     * /v4.Entrance and gets a list of Strings instead.
     */
    @FormUrlEncoded
    @POST("v3.ShopsManage/floorListByGroupId")
    Observable<FloorListRes> getFloorList(@FieldMap Map<String, String> params);

    /**
     * Reads v3.SalesTask/getFloorListReport into WarnMsgDetailRes.
     */
    @FormUrlEncoded
    @POST("v3.SalesTask/getFloorListReport")
    Observable<WarnMsgDetailRes> getFloorListReport(@FieldMap Map<String, String> params);

    /**
     * Reads v3.DataService/floortop into TopListRes.
     */
    @FormUrlEncoded
    @POST("v3.DataService/floortop")
    Observable<TopListRes> getFloorTopList(@FieldMap Map<String, String> params);

    /**
     * Reads v1.Goods into GoodsBrandRes.
     */
    @FormUrlEncoded
    @POST("v1.Goods/groupGoodsBrand")
    Observable<GoodsBrandRes> getGoodsBrand(@FieldMap Map<String, String> params);

    /**
     * Reads first-level goods categories from v1.GoodsCategory.
     */
    @FormUrlEncoded
    @POST("v1.GoodsCategory/primaryGoods")
    Observable<GoodsCategoryRes> getGoodsCategory(@FieldMap Map<String, String> params);

    /**
     * Reads from the same controller as getGoodsCategory into the second-level bean.
     */
    @FormUrlEncoded
    @POST("v1.GoodsCategory/selectCategoryList")
    Observable<GoodsCategorySecondRes> getGoodsCategorySecond(@FieldMap Map<String, String> params);

    /**
     * Reads what collectGoods and cancelGoodsCollect change.
     */
    @FormUrlEncoded
    @POST("v1.Collection/myGoodsCollectionList")
    Observable<GoodsCollectListRes> getGoodsCollectionList(@FieldMap Map<String, String> params);

    /**
     * Reads v1.GoodsOrder/evaluate.
     */
    @FormUrlEncoded
    @POST("v1.GoodsOrder/evaluate")
    Observable<GoodsCommentRes> getGoodsCommentList(@FieldMap Map<String, String> params);

    /**
     * Reads v1.Goods/goodsDetails.
     */
    @FormUrlEncoded
    @POST("v1.Goods/goodsDetails")
    Observable<GoodsDetailRes> getGoodsDetail(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Goods/hotProducts.
     */
    @FormUrlEncoded
    @POST("v3.Goods/hotProducts")
    Observable<GoodsHotRes> getGoodsHot(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Goods/goodsList.
     */
    @FormUrlEncoded
    @POST("v3.Goods/goodsList")
    Observable<GoodsListRes> getGoodsList(@FieldMap Map<String, String> params);

    /**
     * Reads v1.GoodsOrder/suborderList; suborderDetail reads one sub-order from v3.GoodsOrder.
     */
    @FormUrlEncoded
    @POST("v1.GoodsOrder/suborderList")
    Observable<GoodsOrderChildRes> getGoodsOrderChild(@FieldMap Map<String, String> params);

    /**
     * Shares GoodsOrderListRes with getGoodsOrderListV34 and getFitupOrderList, which post to
     * v3.OrdersCenter and /v4.EnterOrder/orders.
     */
    @FormUrlEncoded
    @POST("v3.GoodsOrder/orderList")
    Observable<GoodsOrderListRes> getGoodsOrderList(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.OrdersCenter/goodsOrder; getNewTaskInfo uses the same controller.
     */
    @FormUrlEncoded
    @POST("v3.OrdersCenter/goodsOrder")
    Observable<GoodsOrderListRes> getGoodsOrderListV34(@FieldMap Map<String, String> params);

    /**
     * Reads v1.Goods/getSpecification.
     */
    @FormUrlEncoded
    @POST("v1.Goods/getSpecification")
    Observable<GoodsSpecifRes> getGoodsSpecifList(@FieldMap Map<String, String> params);

    /**
     * Reads v3.User/getAdsPictures.
     */
    @FormUrlEncoded
    @POST("v3.User/getAdsPictures")
    Observable<HomeBannerRes> getHomeBanners(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Service/merchantService.
     */
    @FormUrlEncoded
    @POST("v3.Service/merchantService")
    Observable<HomeHotServiceRes> getHotSJService(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Invoice/getInvoiceContent.
     */
    @FormUrlEncoded
    @POST("v3.Invoice/getInvoiceContent")
    Observable<InvoiceCategoryRes> getInvoiceCategories(@FieldMap Map<String, String> params);

    /**
     * Reads into TaxInvoiceRes, the bean getCompanyInfoForInvoice also uses.
     */
    @FormUrlEncoded
    @POST("v3.Invoice/getInvoiceDefault")
    Observable<TaxInvoiceRes> getInvoiceDefault(@FieldMap Map<String, String> params);

    /**
     * Reads into BaseRes, so only the base status fields come back.
     */
    @FormUrlEncoded
    @POST("v3.Invoice/getInvoiceImages")
    Observable<BaseRes> getInvoiceImages(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Invoice/getInvoice into StoreInvoiceRes.
     */
    @FormUrlEncoded
    @POST("v3.Invoice/getInvoice")
    Observable<StoreInvoiceRes> getInvoiceInfo(@FieldMap Map<String, String> params);

    /**
     * Same path as getCompanyInfoForInvoice, read here into InvoiceListRes.
     */
    @FormUrlEncoded
    @POST("v3.Invoice/getUserInvoice")
    Observable<InvoiceListRes> getInvoiceList(@FieldMap Map<String, String> params);

    /**
     * Reads v2.User/getCrm into JfRes.
     */
    @FormUrlEncoded
    @POST("v2.User/getCrm")
    Observable<JfRes> getJf(@FieldMap Map<String, String> params);

    /**
     * Reads v4.crowd/labelList.
     */
    @FormUrlEncoded
    @POST("v4.crowd/labelList")
    Observable<LabelListRes> getLabelList(@FieldMap Map<String, String> params);

    /**
     * Status check paired with applyLoan; data is a String.
     */
    @FormUrlEncoded
    @POST("v3.Financial/can")
    Observable<BaseBeanRes<String>> getLoanStatus(@FieldMap Map<String, String> params);

    /**
     * v3.DataService/getshopandfloorbrand is bound here and in getLocalFloors, parsed into
     * DataBrandListRes and DataShopRes. Each binding reads the same reply through a different
     * bean.
     */
    @FormUrlEncoded
    @POST("v3.DataService/getshopandfloorbrand")
    Observable<DataBrandListRes> getLocalBrandList(@FieldMap Map<String, String> params);

    /**
     * Reads v3.DataService/floor.
     */
    @FormUrlEncoded
    @POST("v3.DataService/floor")
    Observable<LocalFloorRes> getLocalFloorData(@FieldMap Map<String, String> params);

    /**
     * Same path as getLocalBrandList, parsed into DataShopRes.
     */
    @FormUrlEncoded
    @POST("v3.DataService/getshopandfloorbrand")
    Observable<DataShopRes> getLocalFloors(@FieldMap Map<String, String> params);

    /**
     * Reads v4.SmsOrder/orderInfo.
     */
    @FormUrlEncoded
    @POST("v4.SmsOrder/orderInfo")
    Observable<MarketingOrderDetailRes> getMarketingOrderDetail(@FieldMap Map<String, String> params);

    /**
     * Reads v4.SmsOrder/orderList.
     */
    @FormUrlEncoded
    @POST("v4.SmsOrder/orderList")
    Observable<MarketingOrderListRes> getMarketingOrderList(@FieldMap Map<String, String> params);

    /**
     * Boolean data; because each subscription resends the request, re-subscribing is how this
     * status gets polled.
     */
    @FormUrlEncoded
    @POST("v4.SmsOrder/getPayState")
    Observable<BaseBeanRes<Boolean>> getMarketingOrderPayStatus(@FieldMap Map<String, String> params);

    /**
     * Reads v2.Service/userCenter.
     */
    @FormUrlEncoded
    @POST("v2.Service/userCenter")
    Observable<MenuDataRes> getMenuData(@FieldMap Map<String, String> params);

    /**
     * Third toCheckout binding, parsed into MobilePayDataRes.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/toCheckout")
    Observable<MobilePayDataRes> getMobilePayData(@FieldMap Map<String, String> params);

    /**
     * getTodayData, getWeekData and this method share TodayDataRes across the v3.SalesData count
     * actions, so one bean reads all three periods.
     */
    @FormUrlEncoded
    @POST("v3.SalesData/getMonthCount")
    Observable<TodayDataRes> getMonthData(@FieldMap Map<String, String> params);

    /**
     * Same path as getLatestMsg, parsed into NewMsgRes instead of LatestMsgRes.
     */
    @FormUrlEncoded
    @POST("v1.Message/newMessage")
    Observable<NewMsgRes> getNewMessage(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Service/userService into HomeServiceListRes.
     */
    @FormUrlEncoded
    @POST("v3.Service/userService")
    Observable<HomeServiceListRes> getNewServiceList(@FieldMap Map<String, String> params);

    /**
     * Integer data from v3.OrdersCenter/hasNewTask.
     */
    @FormUrlEncoded
    @POST("v3.OrdersCenter/hasNewTask")
    Observable<BaseBeanRes<Integer>> getNewTaskInfo(@FieldMap Map<String, String> params);

    /**
     * Slash-prefixed; returns a list of OrderExamineProcess.
     */
    @FormUrlEncoded
    @POST("/v4.EnterOrder/process")
    Observable<BaseListRes<OrderExamineProcess>> getOrderExamineProcess(@FieldMap Map<String, String> params);

    /**
     * Boolean data from v4.FinanceBillOrder.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/getOrderPaySta")
    Observable<BaseBeanRes<Boolean>> getOrderPaySta(@FieldMap Map<String, String> params);

    /**
     * Reads v1.GoodsOrder/goodsOrderLog; serviceOrderLog reads the service counterpart.
     */
    @FormUrlEncoded
    @POST("v1.GoodsOrder/goodsOrderLog")
    Observable<GoodsOrderProgressRes> getOrderProgress(@FieldMap Map<String, String> params);

    /**
     * Reads from the v3.PayManage controller that the orderPay bindings post to.
     */
    @FormUrlEncoded
    @POST("v3.PayManage/getPayStatus")
    Observable<PayStatusRes> getPayStatus(@FieldMap Map<String, String> params);

    /**
     * Integer data from v4.FinancePayOrder.
     */
    @FormUrlEncoded
    @POST("v4.FinancePayOrder/getInvoiceStatus")
    Observable<BaseBeanRes<Integer>> getPaymentInvoiceStatus(@FieldMap Map<String, String> params);

    /**
     * Reads v3.BillPayment/selectAnnex.
     */
    @FormUrlEncoded
    @POST("v3.BillPayment/selectAnnex")
    Observable<BillPaymentAnnexRes> getPaymentItemAnnex(@FieldMap Map<String, String> params);

    /**
     * Reads v3.BillPayment/selectItem.
     */
    @FormUrlEncoded
    @POST("v3.BillPayment/selectItem")
    Observable<PaymentItemRes> getPaymentItems(@FieldMap Map<String, String> params);

    /**
     * Reads v3.PaymentBill/paymentIndexData.
     */
    @FormUrlEncoded
    @POST("v3.PaymentBill/paymentIndexData")
    Observable<PaymentListRes> getPaymentList(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Floor/getDetail into HelperRes.
     */
    @FormUrlEncoded
    @POST("v3.Floor/getDetail")
    Observable<HelperRes> getPhone(@FieldMap Map<String, String> params);

    /**
     * Another toCheckout binding, parsed into PosPayDataRes.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/toCheckout")
    Observable<PosPayDataRes> getPosPayData(@FieldMap Map<String, String> params);

    /**
     * Reads v1.ServiceCategory/primaryService; getXhmServiceList posts the same action name to
     * v3.Service.
     */
    @FormUrlEncoded
    @POST("v1.ServiceCategory/primaryService")
    Observable<ServiceLevelOneRes> getPrimaryServiceList(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Profession/getList.
     */
    @FormUrlEncoded
    @POST("v3.Profession/getList")
    Observable<ProfessionListRes> getProfessionList(@FieldMap Map<String, String> params);

    /**
     * Has no fixed path; the caller passes the whole target in url. An absolute URL bypasses the
     * base URL entirely, while a relative one resolves against it. There is no body, and any query
     * must already be in the string.
     */
    @GET
    Observable<ReceiptRes> getReceiptInfo(@Url String url);

    /**
     * Reads v3.Group/getShopInfoById into ShopRes.
     */
    @FormUrlEncoded
    @POST("v3.Group/getShopInfoById")
    Observable<ShopRes> getReceiptShopName(@FieldMap Map<String, String> params);

    /**
     * Reads v4.SmsOrder/remains.
     */
    @FormUrlEncoded
    @POST("v4.SmsOrder/remains")
    Observable<SmsRemainsRes> getRemainsSMsCount(@FieldMap Map<String, String> params);

    /**
     * Reads v2.DuringSale/getSaleListByBarcode.
     */
    @FormUrlEncoded
    @POST("v2.DuringSale/getSaleListByBarcode")
    Observable<GoodsRunningRes> getSaleListByBarcode(@FieldMap Map<String, String> params);

    /**
     * Reads v3.SalesTask/saleProcess.
     */
    @FormUrlEncoded
    @POST("v3.SalesTask/saleProcess")
    Observable<TaskProcessRes> getSaleProcessForTaskData(@FieldMap Map<String, String> params);

    /**
     * Shares SellerListRes with getSellerListByFloor, which uses v2.Floor/selectByGroupFloor.
     * getSupplier2 posts the same action name to /v4.Entrance and gets Supplier items.
     */
    @FormUrlEncoded
    @POST("v1.ShopsManage/shopListByGroupId")
    Observable<SellerListRes> getSellerList(@FieldMap Map<String, String> params);

    /**
     * Reads v2.Floor/selectByGroupFloor into SellerListRes.
     */
    @FormUrlEncoded
    @POST("v2.Floor/selectByGroupFloor")
    Observable<SellerListRes> getSellerListByFloor(@FieldMap Map<String, String> params);

    /**
     * Reads v1.Service/serviceAddress directly into ServiceAddressBean.
     */
    @FormUrlEncoded
    @POST("v1.Service/serviceAddress")
    Observable<ServiceAddressBean> getServiceAddress(@FieldMap Map<String, String> params);

    /**
     * Reads what collectService and cancelCollectService change.
     */
    @FormUrlEncoded
    @POST("v1.Collection/myServiceCollectionList")
    Observable<ServiceCollectlListRes> getServiceCollectionList(@FieldMap Map<String, String> params);

    /**
     * Reads v3.ServiceOrders/evaluate.
     */
    @FormUrlEncoded
    @POST("v3.ServiceOrders/evaluate")
    Observable<ServiceCommentRes> getServiceCommentList(@FieldMap Map<String, String> params);

    /**
     * Reads v3.User/mydepartment into DepartmentRes.
     */
    @FormUrlEncoded
    @POST("v3.User/mydepartment")
    Observable<DepartmentRes> getServiceDeptList(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Service/serviceDetails.
     */
    @FormUrlEncoded
    @POST("v3.Service/serviceDetails")
    Observable<XhmServiceDetailRes> getServiceDetails(@FieldMap Map<String, String> params);

    /**
     * Shares ServiceListRes with getServiceListForBall, which posts to getServiceCenter.
     */
    @FormUrlEncoded
    @POST("v3.Service/getServiceByType")
    Observable<ServiceListRes> getServiceList(@FieldMap Map<String, String> params);

    /**
     * Same result bean as getServiceList from a different v3.Service action.
     */
    @FormUrlEncoded
    @POST("v3.Service/getServiceCenter")
    Observable<ServiceListRes> getServiceListForBall(@FieldMap Map<String, String> params);

    /**
     * Same path as getTaskOrderDetail, v3.ServiceOrders/orderDetails, parsed here into
     * ServiceOrderDetailRes.
     */
    @FormUrlEncoded
    @POST("v3.ServiceOrders/orderDetails")
    Observable<ServiceOrderDetailRes> getServiceOrderDetail(@FieldMap Map<String, String> params);

    /**
     * Reads v1.ServiceOrders/serviceOrderList.
     */
    @FormUrlEncoded
    @POST("v1.ServiceOrders/serviceOrderList")
    Observable<ServiceOrderListRes> getServiceOrderList(@FieldMap Map<String, String> params);

    /**
     * Reads v1.ServiceOrders/servicerInfo.
     */
    @FormUrlEncoded
    @POST("v1.ServiceOrders/servicerInfo")
    Observable<ServicerInfoRes> getServicerInfo(@FieldMap Map<String, String> params);

    /**
     * Reads v4.FinanceBillOrder/dateList.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/dateList")
    Observable<SettleDateRes> getSettleDateList(@FieldMap Map<String, String> params);

    /**
     * Third identical billItemList binding.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/billItemList")
    Observable<CrossSettlePayListRes> getSettleMatchList(@FieldMap Map<String, String> params);

    /**
     * Reads v4.FinanceBillOrder/billItem.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/billItem")
    Observable<SettlePaymentListDetailRes> getSettlePaymentDetail(@FieldMap Map<String, String> params);

    /**
     * Reads v4.FinanceBillOrder/billList.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/billList")
    Observable<SettlePaymentListRes> getSettlePaymentList(@FieldMap Map<String, String> params);

    /**
     * Declares ArrayList rather than List, so the converter must build that concrete type for the
     * data.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/orderDateList")
    Observable<BaseBeanRes<ArrayList<String>>> getSettleRecordDateList(@FieldMap Map<String, String> params);

    /**
     * Reads v4.FinanceBillOrder/orderInfo.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/orderInfo")
    Observable<SettlePayRecordDetailRes> getSettleRecordDetail(@FieldMap Map<String, String> params);

    /**
     * Reads v4.FinanceBillOrder/orderList.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/orderList")
    Observable<SettlePayRecordRes> getSettleRecordList(@FieldMap Map<String, String> params);

    /**
     * Same path as isSetPw, v3.DataPw/isSetPw, parsed here into PayDataRes and there into BaseRes.
     */
    @FormUrlEncoded
    @POST("v3.DataPw/isSetPw")
    Observable<PayDataRes> getSetupPwdStatus(@FieldMap Map<String, String> params);

    /**
     * Reads v2.User/getShopForPersonnel; getStoreListForData reads the same StaffStoreRes bean
     * from v3.Group.
     */
    @FormUrlEncoded
    @POST("v2.User/getShopForPersonnel")
    Observable<StaffStoreRes> getShopForStaff(@FieldMap Map<String, String> params);

    /**
     * Shares BusinessStoreBrandRes with getStoreListForBusinessData.
     */
    @FormUrlEncoded
    @POST("v2.User/getShopForSupplier")
    Observable<BusinessStoreBrandRes> getShopForSupplier(@FieldMap Map<String, String> params);

    /**
     * Reads the cart that addCart and removeFromCart modify.
     */
    @FormUrlEncoded
    @POST("v1.Shopping/listCart")
    Observable<ShoppingCartListRes> getShoppingCart(@FieldMap Map<String, String> params);

    /**
     * Reads v4.SmsOrder/packages.
     */
    @FormUrlEncoded
    @POST("v4.SmsOrder/packages")
    Observable<SmsBundleListRes> getSmsPackages(@FieldMap Map<String, String> params);

    /**
     * Leading slash on v3.Group/getAllGroup, unlike getAllGroup; the two match only when the base
     * URL has no path segment.
     */
    @FormUrlEncoded
    @POST("/v3.Group/getAllGroup")
    Observable<StoreListRes> getSmsStoreList(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Brand/getBrandForShopAndFloor.
     */
    @FormUrlEncoded
    @POST("v3.Brand/getBrandForShopAndFloor")
    Observable<DefaultSortBrandRes> getSortedBrand(@FieldMap Map<String, String> params);

    /**
     * Shares RealTimeCategoryBrandStaffRes with getStaffBrandListByFloor; the two differ only in
     * the category and floor summary actions.
     */
    @FormUrlEncoded
    @POST("v3.RealtimeSale/saleBrandSummaryByCategroy")
    Observable<RealTimeCategoryBrandStaffRes> getStaffBrandListByCategory(@FieldMap Map<String, String> params);

    /**
     * Floor variant of the RealtimeSale summary.
     */
    @FormUrlEncoded
    @POST("v3.RealtimeSale/saleFloorSummaryByCategroy")
    Observable<RealTimeCategoryBrandStaffRes> getStaffBrandListByFloor(@FieldMap Map<String, String> params);

    /**
     * Reads v3.SalesTask/getStaffLists.
     */
    @FormUrlEncoded
    @POST("v3.SalesTask/getStaffLists")
    Observable<TaskStaffListRes> getStaffListForTaskData(@FieldMap Map<String, String> params);

    /**
     * Reads v3.DuringSale/getStatisticalFloorDetailed.
     */
    @FormUrlEncoded
    @POST("v3.DuringSale/getStatisticalFloorDetailed")
    Observable<FloorDetailRes> getStatisticalFloorDetailed(@FieldMap Map<String, String> params);

    /**
     * Reads v2.Performance/statistics.
     */
    @FormUrlEncoded
    @POST("v2.Performance/statistics")
    Observable<StatisticsRes> getStatistics(@FieldMap Map<String, String> params);

    /**
     * v3.Group/getUserDataFloor is bound here and in getStoreListForData, parsed into
     * BusinessStoreBrandRes and StaffStoreRes.
     */
    @FormUrlEncoded
    @POST("v3.Group/getUserDataFloor")
    Observable<BusinessStoreBrandRes> getStoreListForBusinessData(@FieldMap Map<String, String> params);

    /**
     * Same path as getStoreListForBusinessData, parsed into StaffStoreRes.
     */
    @FormUrlEncoded
    @POST("v3.Group/getUserDataFloor")
    Observable<StaffStoreRes> getStoreListForData(@FieldMap Map<String, String> params);

    /**
     * Reads v4.FinanceBillOrder/getBrands.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/getBrands")
    Observable<SettleBrandListRes> getSttleBrandList(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Subscription/subProdhList; submitCategory writes to the same controller's addProdh
     * action.
     */
    @FormUrlEncoded
    @POST("v3.Subscription/subProdhList")
    Observable<SubCategoryRes> getSubCategoryDataV3(@FieldMap Map<String, String> params);

    /**
     * Reads v2.PersonalCenter/indexSubscription.
     */
    @FormUrlEncoded
    @POST("v2.PersonalCenter/indexSubscription")
    Observable<SubscribeBrandFloorRes> getSubscribeBrandFloor(@FieldMap Map<String, String> params);

    /**
     * Reads v3.DataService/orderinfo.
     */
    @FormUrlEncoded
    @POST("v3.DataService/orderinfo")
    Observable<SubscribeOrderDetailRes> getSubscribeOrderDetail(@FieldMap Map<String, String> params);

    /**
     * Reads v3.DataService/orders.
     */
    @FormUrlEncoded
    @POST("v3.DataService/orders")
    Observable<SubscribeOrderListRes> getSubscribeOrderList(@FieldMap Map<String, String> params);

    /**
     * Reads v3.DataService/services; submitSubscribeOrder and toPay use the same controller.
     */
    @FormUrlEncoded
    @POST("v3.DataService/services")
    Observable<SubscribeServiceRes> getSubscribeServices(@FieldMap Map<String, String> params);

    /**
     * Reads v2.Supplier/getSupplierByNm.
     */
    @FormUrlEncoded
    @POST("v2.Supplier/getSupplierByNm")
    Observable<SupplierRes> getSupplier(@FieldMap Map<String, String> params);

    /**
     * Reads v2.Supplier/supplierInfoByGroup.
     */
    @FormUrlEncoded
    @POST("v2.Supplier/supplierInfoByGroup")
    Observable<SuppliserByGroupRes> getSupplierByGroup(@FieldMap Map<String, String> params);

    /**
     * Reads the supplier type list from v3.Supplier.
     */
    @FormUrlEncoded
    @POST("v3.Supplier/supplierType")
    Observable<SupplierTypeRes> getSupplierType(@FieldMap Map<String, String> params);

    /**
     * Slash-prefixed; returns a list of TakeOverPerson.
     */
    @FormUrlEncoded
    @POST("/v4.Entrance/handover")
    Observable<BaseListRes<TakeOverPerson>> getTakeOverPersons(@FieldMap Map<String, String> params);

    /**
     * Reads v3.ServiceOrders/getTaskList.
     */
    @FormUrlEncoded
    @POST("v3.ServiceOrders/getTaskList")
    Observable<TaskListRes> getTaskList(@FieldMap Map<String, String> params);

    /**
     * Same path as getServiceOrderDetail, parsed into TaskOrderDetailRes.
     */
    @FormUrlEncoded
    @POST("v3.ServiceOrders/orderDetails")
    Observable<TaskOrderDetailRes> getTaskOrderDetail(@FieldMap Map<String, String> params);

    /**
     * Reads v3.ServiceOrders/idleStaff.
     */
    @FormUrlEncoded
    @POST("v3.ServiceOrders/idleStaff")
    Observable<TaskStaffRes> getTaskStaffList(@FieldMap Map<String, String> params);

    /**
     * Reads v3.ServiceOrders/getCommentOrder.
     */
    @FormUrlEncoded
    @POST("v3.ServiceOrders/getCommentOrder")
    Observable<TaskerInfoRes> getTaskerInfo(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Service/getThreeServiceByType.
     */
    @FormUrlEncoded
    @POST("v3.Service/getThreeServiceByType")
    Observable<NewServiceListRes> getThreeServiceByType(@FieldMap Map<String, String> params);

    /**
     * Today variant of the TodayDataRes counts.
     */
    @FormUrlEncoded
    @POST("v3.SalesData/getTodayCount")
    Observable<TodayDataRes> getTodayData(@FieldMap Map<String, String> params);

    /**
     * Lowercase v3.user path, getNeedMatch action.
     */
    @FormUrlEncoded
    @POST("v3.user/getNeedMatch")
    Observable<SettleUnMatchRes> getUnMatchedInfo(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Subscription/categoryList.
     */
    @FormUrlEncoded
    @POST("v3.Subscription/categoryList")
    Observable<SubscriptedCategoryRes> getUserCategory(@FieldMap Map<String, String> params);

    /**
     * Shares CategoryDataRes with getCategoryData.
     */
    @FormUrlEncoded
    @POST("v2.PersonalCenter/userIndexCategory")
    Observable<CategoryDataRes> getUserCategoryData(@FieldMap Map<String, String> params);

    /**
     * Reads v1.UserAgreement/getAgreement.
     */
    @FormUrlEncoded
    @POST("v1.UserAgreement/getAgreement")
    Observable<UserProtocolRes> getUserProtocol(@FieldMap Map<String, String> params);

    /**
     * Read counterpart of saveUserSubBrand.
     */
    @FormUrlEncoded
    @POST("v2.PersonalCenter/selectBrand")
    Observable<SubscribeBrandRes> getUserSubBrand(@FieldMap Map<String, String> params);

    /**
     * Read counterpart of saveUserSubFloor.
     */
    @FormUrlEncoded
    @POST("v2.PersonalCenter/selectFloorSubscription")
    Observable<SubscribeFloorRes> getUserSubFloor(@FieldMap Map<String, String> params);

    /**
     * Reads the settings that setWarnInfo writes; isShowSet reports whether they apply.
     */
    @FormUrlEncoded
    @POST("v3.SalesTask/getSetInfo")
    Observable<WarnInfoRes> getWarnInfo(@FieldMap Map<String, String> params);

    /**
     * Same path as getMsgByType, v1.Message/typeMessageList, parsed here into WarnNoticeListRes.
     */
    @FormUrlEncoded
    @POST("v1.Message/typeMessageList")
    Observable<WarnNoticeListRes> getWarnMsgList(@FieldMap Map<String, String> params);

    /**
     * Week variant of the TodayDataRes counts.
     */
    @FormUrlEncoded
    @POST("v3.SalesData/getWeekCount")
    Observable<TodayDataRes> getWeekData(@FieldMap Map<String, String> params);

    /**
     * Reads v3.Service/primaryService.
     */
    @FormUrlEncoded
    @POST("v3.Service/primaryService")
    Observable<XhmServiceListRes> getXhmServiceList(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.GoodsOrder/orderInvoice; orderInvoice posts the same action name to v3.Invoice.
     */
    @FormUrlEncoded
    @POST("v3.GoodsOrder/orderInvoice")
    Observable<BaseRes> goodsOrderInvoice(@FieldMap Map<String, String> params);

    /**
     * Shares ServiceSearchRes with serviceSearch, which posts to v1.Service/searchService.
     */
    @FormUrlEncoded
    @POST("v1.Goods/searchGoods")
    Observable<ServiceSearchRes> goodsSearch(@FieldMap Map<String, String> params);

    /**
     * String data from v3.Service/hasBeenAuthorized.
     */
    @FormUrlEncoded
    @POST("v3.Service/hasBeenAuthorized")
    Observable<BaseBeanRes<String>> hasBeenAuthorized(@FieldMap Map<String, String> params);

    /**
     * Integer data from v3.Subscription/hasBrand.
     */
    @FormUrlEncoded
    @POST("v3.Subscription/hasBrand")
    Observable<BaseBeanRes<Integer>> hasSubscribedBrand(@FieldMap Map<String, String> params);

    /**
     * Adds through v2.User; upBankCard and defaultBankCard update through the same controller.
     */
    @FormUrlEncoded
    @POST("v2.User/insertBankCard")
    Observable<BaseRes> insertBankCard(@FieldMap Map<String, String> params);

    /**
     * Posts to v2.User/insertVerified.
     */
    @FormUrlEncoded
    @POST("v2.User/insertVerified")
    Observable<BaseRes> insertVerified(@FieldMap Map<String, String> params);

    /**
     * Reads v1.Invoice/invoiceInfo.
     */
    @FormUrlEncoded
    @POST("v1.Invoice/invoiceInfo")
    Observable<InvoiceRes> invoiceInfo(@FieldMap Map<String, String> params);

    /**
     * Boolean data from v4.SmsActivity.
     */
    @FormUrlEncoded
    @POST("v4.SmsActivity/isCanCreateNewActivity")
    Observable<BaseBeanRes<Boolean>> isCanCreateNewActivity(@FieldMap Map<String, String> params);

    /**
     * Same path as getSetupPwdStatus, read here as BaseRes.
     */
    @FormUrlEncoded
    @POST("v3.DataPw/isSetPw")
    Observable<BaseRes> isSetPw(@FieldMap Map<String, String> params);

    /**
     * Reads v3.SalesTask/isShowSet.
     */
    @FormUrlEncoded
    @POST("v3.SalesTask/isShowSet")
    Observable<IsShowWarnSettingRes> isShowSet(@FieldMap Map<String, String> params);

    /**
     * Returns LoginRes, the bean userinfoForEdit also reads from v3.User/userinfo.
     */
    @FormUrlEncoded
    @POST("v3.User/login")
    Observable<LoginRes> login(@FieldMap Map<String, String> params);

    /**
     * Posts to lowercase v4.user/cancel; logout posts to v1.User/outLogin.
     */
    @FormUrlEncoded
    @POST("v4.user/cancel")
    Observable<BaseRes> logoff(@FieldMap Map<String, String> params);

    /**
     * Status-only reply from v1.User/outLogin.
     */
    @FormUrlEncoded
    @POST("v1.User/outLogin")
    Observable<BaseRes> logout(@FieldMap Map<String, String> params);

    /**
     * Pays for a v4.SmsOrder order and reads PayDataRes, the bean the orderPay bindings use.
     */
    @FormUrlEncoded
    @POST("v4.SmsOrder/topay")
    Observable<PayDataRes> marketingPay(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.DataPw/matchDataPassword with a status-only reply.
     */
    @FormUrlEncoded
    @POST("v3.DataPw/matchDataPassword")
    Observable<BaseRes> matchDataPassword(@FieldMap Map<String, String> params);

    /**
     * Posts to v4.FinanceBillOrder/toPay, after toCheckout, and reads PayDataRes.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/toPay")
    Observable<PayDataRes> mobilePay(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.Invoice/orderInvoice.
     */
    @FormUrlEncoded
    @POST("v3.Invoice/orderInvoice")
    Observable<BaseRes> orderInvoice(@FieldMap Map<String, String> params);

    /**
     * Third orderPay binding, identical in shape to getWxpayData and getAlipayData.
     */
    @FormUrlEncoded
    @POST("v3.PayManage/orderPay")
    Observable<PayDataRes> payByZhangKou(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.Certification/personnel.
     */
    @FormUrlEncoded
    @POST("v3.Certification/personnel")
    Observable<BaseRes> personnel(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.ServiceTaskOrders/setPrice.
     */
    @FormUrlEncoded
    @POST("v3.ServiceTaskOrders/setPrice")
    Observable<BaseRes> pricing(@FieldMap Map<String, String> params);

    /**
     * Reads v3.DuringSale/realPassengerFlow.
     */
    @FormUrlEncoded
    @POST("v3.DuringSale/realPassengerFlow")
    Observable<RealPassengerFlowRes> realPassengerFlow(@FieldMap Map<String, String> params);

    /**
     * Like getReceiptInfo, takes the whole request URL from the caller and sends a bodiless GET,
     * parsed into ReceiptOperateRes.
     */
    @GET
    Observable<ReceiptOperateRes> receiptOperate(@Url String url);

    /**
     * Acts on the inbox listed by getCollectionList; String data.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillInbox/recovery")
    Observable<BaseBeanRes<String>> recoverFromCollection(@FieldMap Map<String, String> params);

    /**
     * Third cancelOrder binding, reading data as List<String>.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillOrder/cancelOrder")
    Observable<BaseBeanRes<List<String>>> recreateCode(@FieldMap Map<String, String> params);

    /**
     * Refreshes through v4.crowd/refresh.
     */
    @FormUrlEncoded
    @POST("v4.crowd/refresh")
    Observable<CrowdDetailRefreshRes> refresh(@FieldMap Map<String, String> params);

    /**
     * Posts to v1.GoodsOrder/doRefund; cancelRefundOrReplaceGoods undoes it.
     */
    @FormUrlEncoded
    @POST("v1.GoodsOrder/doRefund")
    Observable<BaseRes> refundOrReplaceGoods(@FieldMap Map<String, String> params);

    /**
     * Service-order counterpart of refundOrReplaceGoods.
     */
    @FormUrlEncoded
    @POST("v1.ServiceOrders/doRefund")
    Observable<BaseRes> refundServiceOrder(@FieldMap Map<String, String> params);

    /**
     * Posts to v2.User/perfectUser. registeredCheckCode, registeredMyt and the Certification calls
     * also return RegisterPassRes.
     */
    @FormUrlEncoded
    @POST("v2.User/perfectUser")
    Observable<RegisterPassRes> registered(@FieldMap Map<String, String> params);

    /**
     * Posts to v1.User/registeredCheckCode.
     */
    @FormUrlEncoded
    @POST("v1.User/registeredCheckCode")
    Observable<RegisterPassRes> registeredCheckCode(@FieldMap Map<String, String> params);

    /**
     * Posts to v2.User/registeredMyt.
     */
    @FormUrlEncoded
    @POST("v2.User/registeredMyt")
    Observable<RegisterPassRes> registeredMyt(@FieldMap Map<String, String> params);

    /**
     * Posts to v1.Shopping/delGoods.
     */
    @FormUrlEncoded
    @POST("v1.Shopping/delGoods")
    Observable<BaseRes> removeFromCart(@FieldMap Map<String, String> params);

    /**
     * Removes from the inbox listed by getCollectionList.
     */
    @FormUrlEncoded
    @POST("v4.FinanceBillInbox/del")
    Observable<BaseBeanRes<String>> removeFromCollection(@FieldMap Map<String, String> params);

    /**
     * Posts to v2.User/resetPw.
     */
    @FormUrlEncoded
    @POST("v2.User/resetPw")
    Observable<BaseRes> resetPw(@FieldMap Map<String, String> params);

    /**
     * Posts to v1.GoodsOrder/chargeBack; cancelreturnGoodsOrder reverses it.
     */
    @FormUrlEncoded
    @POST("v1.GoodsOrder/chargeBack")
    Observable<BaseRes> returnGoodsOrder(@FieldMap Map<String, String> params);

    /**
     * Reads v3.RealtimeSale/saleSummary.
     */
    @FormUrlEncoded
    @POST("v3.RealtimeSale/saleSummary")
    Observable<RealtimeSalesRes> saleSummary(@FieldMap Map<String, String> params);

    /**
     * Writes categories that getUserCategoryData reads.
     */
    @FormUrlEncoded
    @POST("v2.PersonalCenter/saveCategory")
    Observable<BaseRes> saveCategory(@FieldMap Map<String, String> params);

    /**
     * Writes brands that getUserSubBrand reads.
     */
    @FormUrlEncoded
    @POST("v2.PersonalCenter/saveBrand")
    Observable<BaseRes> saveUserSubBrand(@FieldMap Map<String, String> params);

    /**
     * Writes floors that getUserSubFloor reads.
     */
    @FormUrlEncoded
    @POST("v2.PersonalCenter/saveFloorSubscription")
    Observable<BaseRes> saveUserSubFloor(@FieldMap Map<String, String> params);

    /**
     * Posts to v2.Sms/sendSMS. sendSms posts to /v4.project/sendsms and sendTestSms to
     * v4.SmsActivity, each with a different result type.
     */
    @FormUrlEncoded
    @POST("v2.Sms/sendSMS")
    Observable<SendMsgRes> sendMsg(@FieldMap Map<String, String> params);

    /**
     * Slash-prefixed project path; Object-typed data.
     */
    @FormUrlEncoded
    @POST("/v4.project/sendsms")
    Observable<BaseBeanRes<Object>> sendSms(@FieldMap Map<String, String> params);

    /**
     * List<String> data, like the other SmsActivity writes.
     */
    @FormUrlEncoded
    @POST("v4.SmsActivity/sendTestSms")
    Observable<BaseBeanRes<List<String>>> sendTestSms(@FieldMap Map<String, String> params);

    /**
     * Reads v1.ServiceOrders/serviceOrderLog.
     */
    @FormUrlEncoded
    @POST("v1.ServiceOrders/serviceOrderLog")
    Observable<ServiceOrderProgressRes> serviceOrderLog(@FieldMap Map<String, String> params);

    /**
     * Posts to v1.Service/searchService.
     */
    @FormUrlEncoded
    @POST("v1.Service/searchService")
    Observable<ServiceSearchRes> serviceSearch(@FieldMap Map<String, String> params);

    /**
     * Integer data, like the other v3.Invoice writes.
     */
    @FormUrlEncoded
    @POST("v3.Invoice/setInvoiceDefault")
    Observable<BaseBeanRes<Integer>> setDefaultInvoice(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.User/setManager.
     */
    @FormUrlEncoded
    @POST("v3.User/setManager")
    Observable<BaseBeanRes<List<String>>> setDeptManager(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.DataPw/setPw.
     */
    @FormUrlEncoded
    @POST("v3.DataPw/setPw")
    Observable<BaseRes> setPw(@FieldMap Map<String, String> params);

    /**
     * Raw List data from v3.SalesTask/setWarning.
     */
    @FormUrlEncoded
    @POST("v3.SalesTask/setWarning")
    Observable<BaseBeanRes<List>> setWarnInfo(@FieldMap Map<String, String> params);

    /**
     * Lowercase v3.user/setbill; List<String> data.
     */
    @FormUrlEncoded
    @POST("v3.user/setbill")
    Observable<BaseBeanRes<List<String>>> settleApprove(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.User/doAudit.
     */
    @FormUrlEncoded
    @POST("v3.User/doAudit")
    Observable<BaseRes> staffOperate(@FieldMap Map<String, String> params);

    /**
     * Object-typed data, unlike the List<String> of the other SmsActivity writes.
     */
    @FormUrlEncoded
    @POST("v4.SmsActivity/add")
    Observable<BaseBeanRes<Object>> submitActivity(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.Subscription/addProdh.
     */
    @FormUrlEncoded
    @POST("v3.Subscription/addProdh")
    Observable<BaseRes> submitCategory(@FieldMap Map<String, String> params);

    /**
     * List<String> data from v4.crowd/add.
     */
    @FormUrlEncoded
    @POST("v4.crowd/add")
    Observable<BaseBeanRes<List<String>>> submitCrowd(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.Invoice/doOrderInvoice.
     */
    @FormUrlEncoded
    @POST("v3.Invoice/doOrderInvoice")
    Observable<BaseRes> submitElecInvoice(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.GoodsOrder/submitOrder.
     */
    @FormUrlEncoded
    @POST("v3.GoodsOrder/submitOrder")
    Observable<SubmitGoodsOrderRes> submitGoodsOrder(@FieldMap Map<String, String> params);

    /**
     * Slash-prefixed /v4.Entrance/counter, not v3.Certification/counter; returns GuideInfoRes.
     */
    @FormUrlEncoded
    @POST("/v4.Entrance/counter")
    Observable<BaseBeanRes<GuideInfoRes>> submitGuideInfo(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.DataService/submitorder; toPay pays through the same controller.
     */
    @FormUrlEncoded
    @POST("v3.DataService/submitorder")
    Observable<SubscribeOrderRes> submitSubscribeOrder(@FieldMap Map<String, String> params);

    /**
     * Reads one sub-order from v3.GoodsOrder/suborderDetail.
     */
    @FormUrlEncoded
    @POST("v3.GoodsOrder/suborderDetail")
    Observable<GoodsOrderDetailRes> suborderDetail(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.Subscription/doBrand; hasSubscribedBrand reads from the same controller.
     */
    @FormUrlEncoded
    @POST("v3.Subscription/doBrand")
    Observable<BaseRes> subscribeBrand(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.Certification/supplier.
     */
    @FormUrlEncoded
    @POST("v3.Certification/supplier")
    Observable<RegisterPassRes> supplier(@FieldMap Map<String, String> params);

    /**
     * Posts to v3.Certification/supplierForChild.
     */
    @FormUrlEncoded
    @POST("v3.Certification/supplierForChild")
    Observable<RegisterPassRes> supplierForChild(@FieldMap Map<String, String> params);

    /**
     * Reads PayDataRes, like the other payment calls.
     */
    @FormUrlEncoded
    @POST("v3.DataService/topay")
    Observable<PayDataRes> toPay(@FieldMap Map<String, String> params);

    /**
     * Posts to v2.User/upBankCard.
     */
    @FormUrlEncoded
    @POST("v2.User/upBankCard")
    Observable<BaseRes> upBankCard(@FieldMap Map<String, String> params);

    /**
     * Integer data, like the other v3.Invoice writes.
     */
    @FormUrlEncoded
    @POST("v3.Invoice/updateInvoice")
    Observable<BaseBeanRes<Integer>> updateInvoice(@FieldMap Map<String, String> params);

    /**
     * Although the path names an upload, the call is form-encoded rather than multipart, so
     * whatever the caller sends travels as URL-encoded text fields; the reply is a list of
     * Strings.
     */
    @FormUrlEncoded
    @POST("/v4.FinanceBillOrder/uploadImg")
    Observable<BaseListRes<String>> uploadInvoice(@FieldMap Map<String, String> params);

    /**
     * Posts to v1.ServiceOrders/urge.
     */
    @FormUrlEncoded
    @POST("v1.ServiceOrders/urge")
    Observable<BaseRes> urgeServiceOrder(@FieldMap Map<String, String> params);

    /**
     * v3.User/userinfo is bound here and in userinfoForEdit, parsed into UserInfoRes and LoginRes.
     */
    @FormUrlEncoded
    @POST("v3.User/userinfo")
    Observable<UserInfoRes> userinfo(@FieldMap Map<String, String> params);

    /**
     * Same request as userinfo, read through LoginRes, the bean login returns.
     */
    @FormUrlEncoded
    @POST("v3.User/userinfo")
    Observable<LoginRes> userinfoForEdit(@FieldMap Map<String, String> params);

}
