/*
 * Presenter that turns fit-up screen actions into network requests and routes each reply back to
 * the attached IFitUpView. Nearly every public method follows one path: call showLoading, run the
 * caller's parameter map through HttpUtil.generateEncrypt, and hand the resulting service call
 * plus a SubscriberCallBack-wrapped IApiCallback to the inherited addSubscription. When a reply
 * arrives, its code is compared with "0000" to choose between a view success method and
 * getDataFail. The view, the request stores and subscription handling all come from
 * BaseIPresenter, and every callback's onCompleted calls hideLoading.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseListRes;
import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.bean.wy.BasePageResponse1;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.FileUtil;
import com.braleren.xhm.utils.HttpUtil;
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
import com.braleren.xhm.views.fitup.bean.StatusBean;
import com.braleren.xhm.views.fitup.bean.SuppliesBean;
import com.braleren.xhm.views.fitup.impl.IFitUpView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no fields of its own. Per-request values that must come back to the view, such as an
 * upload request code, a list position or the brand-and-floor flag, are captured by the anonymous
 * callbacks as final parameters instead of being stored on the presenter.
 */
public class FitUpPresenter extends BaseIPresenter<IFitUpView> {
    /**
     * The view is attached at once because every request method and its callbacks call methods on
     * mvpView, so nothing here can run before construction finishes.
     */
    public FitUpPresenter(IFitUpView mvpView) {
        attachView(mvpView);
    }

    /**
     * 新增装修工程
     *
     * @param map
     */
    public void addNewEngineering(Map<String, String> map) {
        // The indicator is raised before the request is built so it covers the whole call; the
        // matching hideLoading is in onCompleted.
        mvpView.showLoading();
        // Only the map returned by generateEncrypt is sent; the caller's map is never passed to
        // the service directly.
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.addEngineering(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes>() {
            @Override
            public void onSuccess(BaseBeanRes model) {
                // A reply can arrive without a transport error yet carry a business error. Only
                // code "0000" counts as success, and any other code surfaces the server's own
                // message through getDataFail.
                if (model.getCode().equals("0000")) {
                    mvpView.addNewEngineeringSuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures reported by the callback wrapper end here; the numeric code is dropped
                // and only the message reaches the view, the same route a non-"0000" reply takes.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                // Pairs with the showLoading at the start of the method, so the indicator closes
                // whichever branch ran.
                mvpView.hideLoading();
            }
        }));
    }


    /**
     * 上传文件
     *
     * @param map
     * @param fileNames
     */
    public void uploadImages(Map<String, String> map, final ArrayList<String> fileNames, final int requestCode) {
        // Sends the fields of the generated map and every image path in one multipart request.
        // requestCode is not sent; it is handed back to uploadSuccess so the caller can tell which
        // of several uploads finished.
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // FORM type makes the body multipart/form-data, so plain text fields and file parts travel
        // in the same request.
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each entry of the generated map becomes a plain text part, so the upload carries the
        // same parameters that other requests here send as their map.
        for (String key : finalMap.keySet()) {
            multipartBody.addFormDataPart(key, finalMap.get(key));
        }
        // Files are added in the order given by fileNames; an empty list still produces a request
        // with only the text parts.
        for (String path : fileNames) {
            File file = new File(path);
            FileUtil.getFileOrFilesSize(path, FileUtil.SIZETYPE_MB);
            // files larger than 5 MB are compressed before upload
            if (FileUtil.getFileOrFilesSize(path, FileUtil.SIZETYPE_MB) > 5) {
                // If compression throws, the exception is only printed and file still points at
                // the original, so the uncompressed image is uploaded rather than the whole
                // request failing.
                try {
                    file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every file uses the same part name "attach[]", so the server receives them as one
            // array; the part's filename is the name of the file actually sent, compressed or not.
            multipartBody.addFormDataPart("attach[]", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
        }
        // Uploads go through fpayService rather than iApiStores; both are inherited from the base
        // presenter.
        addSubscription(fpayService.upload(multipartBody.build()), new SubscriberCallBack<>(new IApiCallback<UploadRes>() {
            @Override
            public void onSuccess(UploadRes model) {
                if (model.getCode().equals("0000")) {
                    // The data returned by the server and the requestCode captured at call time
                    // are delivered together.
                    mvpView.uploadSuccess(model.getData(), requestCode);
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

        }));
    }

    /**
     * 添加一个进场人
     *
     * @param map
     */
    public void addInPerson(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // The reply is typed with InPersonBean because the server returns the newly added person
        // in its data.
        addSubscription(iApiStores.addInPerson(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<InPersonBean>>() {
            @Override
            public void onSuccess(BaseBeanRes<InPersonBean> model) {
                if (model.getCode().equals("0000")) {
                    // The server's InPersonBean is passed on, so the view receives the stored
                    // record rather than the fields it submitted.
                    mvpView.addInPersonSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取装修工程列表
     *
     * @param map
     */
    public void getEngineeringList(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // The reply is a paged response; its getData() result is handed to the view as is, without
        // unwrapping or filtering here.
        addSubscription(iApiStores.getEngineeringList(finalMap), new SubscriberCallBack<>(new IApiCallback<BasePageResponse<EngineeringBean>>() {
            @Override
            public void onSuccess(BasePageResponse<EngineeringBean> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.getEngineeringListSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取装修工程详情
     *
     * @param map
     */
    public void getEngineerDetail(Map<String, String> map) {
        // Here the map is generated before the indicator is shown; the order has no effect on what
        // is sent.
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        mvpView.showLoading();
        // The detail arrives as a single EngineeringDetailBean in the data of a BaseBeanRes.
        addSubscription(iApiStores.getEngineerDetail(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<EngineeringDetailBean>>() {
            @Override
            public void onSuccess(BaseBeanRes<EngineeringDetailBean> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.getEngineerDetailSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取施工进场日志
     *
     * @param map
     */
    public void getInAreaLog(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // Uses BasePageResponse1 from the wy bean package, a different page wrapper from the one
        // getEngineeringList uses, so getInAreaLogSuccess receives that wrapper's data type.
        addSubscription(iApiStores.getInAreaLog(finalMap), new SubscriberCallBack<>(new IApiCallback<BasePageResponse1<InAreaBean>>() {
            @Override
            public void onSuccess(BasePageResponse1<InAreaBean> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.getInAreaLogSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 工事进场
     *
     * @param map
     */
    public void doEngineering(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // The reply is typed with InPersonBean, but its data is never read in this callback.
        addSubscription(iApiStores.doEngineering(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<InPersonBean>>() {
            @Override
            public void onSuccess(BaseBeanRes<InPersonBean> model) {
                if (model.getCode().equals("0000")) {
                    // The value passed on is read back from the generated map under "type", not
                    // taken from the reply, so the view learns which type was submitted; if that
                    // key is absent from the map generateEncrypt returned, the view receives null.
                    mvpView.doEngineeringSuccess(finalMap.get("type"));
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 发送短信
     *
     * @param map
     */
    public void sendSms(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // The reply is typed with Object because no field of it except code and message is used.
        addSubscription(iApiStores.sendSms(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> model) {
                if (model.getCode().equals("0000")) {
                    // Success carries no data; the view is told only that the server accepted the
                    // send.
                    mvpView.sendSmsSuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 删除进出场人员
     *
     * @param map
     */
    public void deleteInPerson(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.deleteInPerson(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> model) {
                if (model.getCode().equals("0000")) {
                    // member_id comes from the generated map, not from the reply, so the view gets
                    // back the id it asked to delete, or null if that key is missing.
                    mvpView.deleteInPersonSuccess(finalMap.get("member_id"));
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取进场审核信息
     *
     * @param map
     */
    public void getEnterExamine(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // The examine information arrives as one EnterExamine object in the reply's data.
        addSubscription(iApiStores.getEnterExamine(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<EnterExamine>>() {
            @Override
            public void onSuccess(BaseBeanRes<EnterExamine> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.getEnterExamineSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 进场审核
     *
     * @param map
     */
    public void enterEngineer(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // Submits the entry review built from the caller's map; nothing from the reply beyond its
        // code and message is used.
        addSubscription(iApiStores.enterEngineer(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> model) {
                if (model.getCode().equals("0000")) {
                    // enterEngineerSuccess takes no arguments, so any updated state has to be
                    // fetched again by the view, for instance through getEngineerDetail.
                    mvpView.enterEngineerSuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

        }));
    }

    /**
     * 新工程审核
     */
    public void examineNewEngineer() {

    }

    /**
     * 获取装修工程审核日志
     *
     * @param map
     */
    public void getExamineLog(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // Log entries come in the same BasePageResponse1 wrapper as the entry log, and the data
        // part is passed on unchanged.
        addSubscription(iApiStores.getExamineLog(finalMap), new SubscriberCallBack<>(new IApiCallback<BasePageResponse1<ExamineLogBean>>() {
            @Override
            public void onSuccess(BasePageResponse1<ExamineLogBean> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.getExamineLogSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取店铺和供应商
     *
     */
    public void getShopAndSupplier() {
        mvpView.showLoading();
        // There are no caller parameters, so an empty HashMap goes through generateEncrypt and
        // whatever that call returns is the entire request.
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(new HashMap<>());
        addSubscription(iApiStores.getShopAndSupplier(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<ShopAndSupplierList>>() {
            @Override
            public void onSuccess(BaseBeanRes<ShopAndSupplierList> model) {
                if (model.getCode().equals("0000")) {
                    // Shops and suppliers arrive together in one ShopAndSupplierList, so a single
                    // success call fills both.
                    mvpView.getShopAndSupplierSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                    // Same failure route as the other requests: only the message is forwarded.
                    mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    /**
     * 获取品牌和楼层
     *
     */
    public void getBrandAndFloor(Map<String,String > map,final boolean b) {
        mvpView.showLoading();
        // The flag b is not sent to the server; it is captured by the callback and returned
        // unchanged with the list.
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getBrandAndFloor(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseListRes<BrandAndFloorBean>>() {
            @Override
            public void onSuccess(BaseListRes<BrandAndFloorBean> model) {
                if (model.getCode().equals("0000")) {
                    // Passing b back lets the view tell which of its calls this list answers
                    // without keeping its own request state.
                    mvpView.getBrandAndFloorSuccess(model.getData(), b);
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取门店
     *
     */
    public void getShop() {
        mvpView.showLoading();
        // Like getShopAndSupplier, this sends only what generateEncrypt produces from an empty
        // map.
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(new HashMap<>());
        // StoreListRes is a non-generic response type, but it is checked against "0000" and
        // unwrapped with getData() in the same way.
        addSubscription(iApiStores.getAllShop(finalMap), new SubscriberCallBack<>(new IApiCallback<StoreListRes>() {
            @Override
            public void onSuccess(StoreListRes model) {
                if (model.getCode().equals("0000")) {
                    mvpView.getShopsSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    /**
     * 获取楼层
     *
     */
    public void getFloor(Map<String,String > map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // The floor list is a plain list of strings, handed to the view as is.
        addSubscription(iApiStores.getFloor(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseListRes<String>>() {
            @Override
            public void onSuccess(BaseListRes<String> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.getFloorSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    /**
     * Requests a String-to-String map with no caller parameters and passes it to getStatusSuccess
     * untouched, unlike getWorkerType, which converts the same response shape into StatusBean
     * items.
     */
    public void getStatus() {
        mvpView.showLoading();
        // The generated map is built inline because, unlike doEngineering or deleteInPerson,
        // nothing here reads it back after the call.
        addSubscription(iApiStores.getEngineerStatus(HttpUtil.generateEncrypt(new HashMap<>())),new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Map<String,String>>>() {
            @Override
            public void onSuccess(BaseBeanRes<Map<String,String>> model) {
                if (model.getCode().equals("0000")){
                    mvpView.getStatusSuccess(model.getData());
                }else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Fetches worker types as a String-to-String map and converts each entry into a StatusBean
     * before handing the list to the view.
     */
    public void getWorkerType(){
        mvpView.showLoading();
        addSubscription(iApiStores.getWorkerType(HttpUtil.generateEncrypt(new HashMap<>())),new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Map<String, String>>>() {
            @Override
            public void onSuccess(BaseBeanRes<Map<String, String>> model) {
                if (model.getCode().equals("0000")){
                    // Each key/value pair becomes one StatusBean with the value as first argument,
                    // the key as second and false as third; for data {"2": "Painter"} the list
                    // holds StatusBean("Painter", "2", false).
                    Iterator<String> it = model.getData().keySet().iterator();
                    ArrayList<StatusBean> list = new ArrayList<>();
                    // List order follows the map's key iterator, and an empty map yields an empty
                    // list that is still delivered as a success.
                    while (it.hasNext()){
                        String next = it.next();
                        list.add(new StatusBean(model.getData().get(next), next,false));
                    }
                    mvpView.getWorkerTypeSuccess(list);
                }else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 发货人打卡
     *
     */
    public void checkAndReceive(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // The reply's String data is ignored; only its code decides between checkAndReceiveSuccess
        // and getDataFail.
        addSubscription(iApiStores.checkAndReceive(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<String>>() {
            @Override
            public void onSuccess(BaseBeanRes<String> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.checkAndReceiveSuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取付款条件列表
     *
     */
    public void getPaymentItems(Map<String, String> map, int position) {
        // position is not sent; it is captured and delivered with the reply so the view knows
        // which position the request was made for.
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getPaymentItems(finalMap), new SubscriberCallBack<>(new IApiCallback<PaymentItemRes>() {
            @Override
            public void onSuccess(PaymentItemRes model) {
                // Unlike the other methods, the response code is not checked here: the whole
                // PaymentItemRes, whether it carries success or a business error, goes to the
                // view, which must inspect the code itself. The null check skips delivery when
                // mvpView is null.
                if (mvpView!=null){
                    mvpView.getPaymentItemsCallbacks(model,position);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures are also delivered only when mvpView is non-null.
                if (mvpView!=null){
                    mvpView.getDataFail(msg);
                }
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 申请完工验收
     *
     * @param map
     */
    public void applyCompleteEngineer(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // Submits the completion-acceptance request; the reply's data is ignored.
        addSubscription(iApiStores.applyCompleteEngineer(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.applyCompleteEngineerSuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    /**
     * 获取完工验收信息
     *
     * @param map
     */
    public void getCompletedInfo(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getCompletedInfo(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<CompletedInfoBean>>() {
            @Override
            public void onSuccess(BaseBeanRes<CompletedInfoBean> model) {
                if (model.getCode().equals("0000")) {
                    // The whole response, not only its data, is passed on, so the view can also
                    // read code and message from the BaseBeanRes.
                    mvpView.getCompletedInfoSuccess(model);
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));

    }
    /**
     * 完工验收
     *
     * @param map
     */
    public void completeAudit(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // Sends the acceptance decision built from the caller's map; the reply's data is not used.
        addSubscription(iApiStores.completeAudit(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> model) {
                if (model.getCode().equals("0000")) {
                    // completeAuditSuccess receives nothing from the reply, so the view has to
                    // reload any state the audit changed.
                    mvpView.completeAuditSuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

        }));
    }

    /**
     * 申请变更日期
     *
     * @param map
     */
    public void changeDate(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // The requested dates travel in the caller's map through generateEncrypt; the reply has no
        // data that is used.
        addSubscription(iApiStores.changeDate(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.changeDateSuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 装修工程变更日期审核
     *
     * @param map
     */
    public void examineChangeDate(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // Review of a date-change request follows the same rule: code "0000" calls
        // examineChangeDateSuccess, anything else forwards the message.
        addSubscription(iApiStores.examineChangeDate(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.examineChangeDateSuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

        }));
    }

    /**
     * 封图审核
     *
     * @param map
     */
    public void examineCover(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // The cover review decision is sent from the caller's map, and only the reply's code and
        // message are used.
        addSubscription(iApiStores.examineCover(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.examineCoverSuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

        }));
    }

    /**
     * 获取付款信息
     *
     * @param map
     */
    public void getPayInfo(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // Payment information arrives as one EngineerPayInfo in the reply's data and is passed on
        // unchanged.
        addSubscription(iApiStores.getEngineerPayInfo(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<EngineerPayInfo>>() {
            @Override
            public void onSuccess(BaseBeanRes<EngineerPayInfo> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.getEngineerPayInfoSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

        }));
    }

    /**
     * 驳回付款
     *
     * @param map
     */
    public void rejectPay(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // Rejecting a payment returns no data that is used; rejectPaySuccess takes no arguments.
        addSubscription(iApiStores.rejectPay(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.rejectPaySuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

        }));
    }

    /**
     * 提交整改单
     *
     * @param map
     */
    public void submitCorrective(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // Submits the rectification form built from the caller's map; a non-"0000" code shows the
        // server's message instead.
        addSubscription(iApiStores.submitCorrective(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.submitCorrectiveSuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取整改单详情
     *
     * @param map
     */
    public void getRectifyDetail(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // The rectification detail is one RectifyDetailBean taken from the reply's data.
        addSubscription(iApiStores.getRectifyDetail(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<RectifyDetailBean>>() {
            @Override
            public void onSuccess(BaseBeanRes<RectifyDetailBean> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.getRectifyDetailSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

        }));
    }

    /**
     * 撤回整改单
     *
     * @param map
     */
    public void deleteRectify(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // Withdraws a rectification; the reply's data is ignored, and the view is not told which
        // one was withdrawn.
        addSubscription(iApiStores.deleteRectify(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.deleteRectifySuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

        }));
    }

    /**
     * 获取审核进度
     *
     * @param map
     */
    public void getOrderExamineProcess(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // Review progress arrives as a list of OrderExamineProcess entries in a BaseListRes and is
        // passed on without reordering.
        addSubscription(iApiStores.getOrderExamineProcess(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseListRes<OrderExamineProcess>>() {
            @Override
            public void onSuccess(BaseListRes<OrderExamineProcess> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.getOrderExamineProcessSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

        }));
    }

    /**
     * 获取供应商信息
     *
     * @param map
     */
    public void getSupplier(Map<String, String> map) {
        // No loading indicator is opened before this request starts; onCompleted still calls
        // hideLoading, closing any indicator already showing when the search finishes.
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // The service method is searchSupplier and the result goes to searchSupplierSuccess; the
        // list of SuppliesBean is passed on as is.
        addSubscription(iApiStores.searchSupplier(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseListRes<SuppliesBean>>() {
            @Override
            public void onSuccess(BaseListRes<SuppliesBean> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.searchSupplierSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

        }));
    }

    /**
     * 获取下单详情
     *
     * @param map
     */
    public void getOrderDetail(Map<String, String> map) {
        // As with getSupplier, showLoading is not called before this request, although onCompleted
        // calls hideLoading.
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getOrderDetail(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<OrderDetailBean>>() {
            @Override
            public void onSuccess(BaseBeanRes<OrderDetailBean> model) {
                if (model.getCode().equals("0000")) {
                    // The order detail is one OrderDetailBean from the reply's data.
                    mvpView.getOrderDetailSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

        }));
    }

    /**
     * 申请退单
     *
     * @param map
     */
    public void applyRefundFitupOrder(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // Submits the refund application; success carries no payload, so the view is only told it
        // was accepted.
        addSubscription(iApiStores.applyRefundFitupOrder(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.applyRefundFitupOrderSuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

        }));
    }

    /**
     * 审核退单
     *
     * @param map
     */
    public void fitUpOrderRefundExamine(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // Sends the refund review decision from the caller's map; any code other than "0000"
        // reaches the view as a message.
        addSubscription(iApiStores.fitUpOrderRefundExamine(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.fitUpOrderRefundExamineSuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

        }));
    }

    /**
     * 提交人员变更
     *
     * @param map
     */
    public void submitMemberChange(Map<String, String> map) {
        mvpView.showLoading();
        final Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        // Submits the staff change built from the caller's map; only the reply's code and message
        // are read.
        addSubscription(iApiStores.submitMemberChange(finalMap), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> model) {
                if (model.getCode().equals("0000")) {
                    mvpView.submitMemberChangeSuccess();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                // Closes the indicator opened at the start of submitMemberChange, whichever
                // callback branch ran before it.
                mvpView.hideLoading();
            }

        }));
    }
}
