/*
 * Sends the member screens' requests to the backend and reports each result back to the attached
 * view. Every public method follows one pattern: show the view's loading state, pass the caller's
 * parameters through HttpUtil.generateEncrypt, and hand the service call plus an IApiCallback to
 * addSubscription. A reply whose code is "0000" goes to the matching success method on the view,
 * while any other code or a transport failure goes to getDataFail with the message; onCompleted
 * hides the loading state. uploadImages builds a multipart body instead and can compress images
 * first. getShopTips turns a non-"0000" reply into an empty ShopNotice rather than an error.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseListRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.FileUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.fitup.bean.TakeOverPerson;
import com.braleren.xhm.views.member.bean.Declaration;
import com.braleren.xhm.views.member.bean.EnterInfo;
import com.braleren.xhm.views.member.bean.GuideInfoRes;
import com.braleren.xhm.views.member.bean.LeaveInfo;
import com.braleren.xhm.views.member.bean.PayInfo;
import com.braleren.xhm.views.member.bean.ShopNotice;
import com.braleren.xhm.views.member.bean.StaffDetail;
import com.braleren.xhm.views.member.bean.Supplier;
import com.braleren.xhm.views.member.impl.IMemberView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uses the inherited mvpView, iApiStores and fpayService; mvpView is read at the start of each
 * request method and inside each callback, so the view must be attached before any request is
 * made.
 */
public class MemberPresenter extends BaseIPresenter<IMemberView> {
    /**
     * Attaches the view in the constructor so that the presenter can issue requests as soon as it
     * exists; this is the only place the view is set.
     */
    public MemberPresenter(IMemberView iMemberView) {
        attachView(iMemberView);
    }

    /**
     * Uploads local image files as one multipart form request. data carries ordinary form
     * parameters, list holds file-system paths, and requestCode is returned unchanged to
     * uploadSuccess so the view can match the result to the upload it started. An empty list sends
     * only the form fields.
     */
    public void uploadImages(Map<String, String> data, ArrayList<String> list, int requestCode) {
        mvpView.showLoading();
        // The parameters go through the same generateEncrypt step as the other requests, and the
        // result is sent as plain text form fields instead of being passed to a service method as
        // a map.
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // All form fields are added to the builder before any file part, so they come first in the
        // request body.
        for (String key : paramsMap.keySet()) {
            multipartBuilder.addFormDataPart(key, paramsMap.get(key));
        }
        // Each path becomes a File. If the file is larger than 5 MB, that File is replaced by the
        // compressed copy. For example, a 7 MB photo is compressed, while a 3 MB photo, or one of
        // exactly 5 MB, is sent as it is because the test is a strict greater-than.
        for (String uri : list) {
            File file = new File(uri);
            FileUtil.getFileOrFilesSize(uri, FileUtil.SIZETYPE_MB);
            // compress images larger than 5 MB before uploading
            if (FileUtil.getFileOrFilesSize(uri, FileUtil.SIZETYPE_MB) > 5) {
                // If compression throws, the stack trace is printed and file still points to the
                // original, so that image is uploaded uncompressed and the loop goes on with the
                // next path.
                try {
                    file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            multipartBuilder.addFormDataPart("attach[]", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        // The upload goes through fpayService, while every other request in this presenter uses
        // iApiStores.
        addSubscription(fpayService.upload(multipartBuilder.build()),
                new SubscriberCallBack<>(new IApiCallback<UploadRes>() {
                    @Override
                    public void onSuccess(UploadRes response) {
                        // On "0000" the server's upload data and the caller's requestCode go to
                        // uploadSuccess. Any other code shows the server message through
                        // getDataFail.
                        if (response.getCode().equals("0000"))
                            mvpView.uploadSuccess(response.getData(),requestCode);
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // This failure handler hides the loading state itself, in addition to
                        // onCompleted. The other request methods hide it only in onCompleted.
                        mvpView.getDataFail(msg);
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }


    /**
     * Loads a single Declaration record and hands its data to getDeclarationSuccess.
     */
    public void getDeclaration(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.getDeclaration(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Declaration>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<Declaration> response) {
                        if (response.getCode().equals("0000"))
                            mvpView.getDeclarationSuccess(response.getData());
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Only the failure message reaches the view. The numeric code argument is
                        // not forwarded here or in the other failure handlers.
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );

    }

    /**
     * Loads a list of TakeOverPerson entries and passes the list to getTakeOverPersonsSuccess.
     */
    public void getTakeOverPersons(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.getTakeOverPersons(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<BaseListRes<TakeOverPerson>>() {
                    @Override
                    public void onSuccess(BaseListRes<TakeOverPerson> response) {
                        if (response.getCode().equals("0000"))
                            mvpView.getTakeOverPersonsSuccess(response.getData());
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * Takes no caller parameters. It requests the store list through getAllShop and reports the
     * data to getShopsSuccess.
     */
    public void getAllGroup() {
        mvpView.showLoading();
        // An empty HashMap still goes through generateEncrypt, so this request is built by the
        // same step as the requests that do carry parameters.
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(new HashMap<>());
        addSubscription(iApiStores.getAllShop(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<StoreListRes>() {
                    @Override
                    public void onSuccess(StoreListRes response) {
                        if (response.getCode().equals("0000"))
                            mvpView.getShopsSuccess(response.getData());
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * The floor list comes back as plain strings and goes to getFloorSuccess without any
     * conversion.
     */
    public void getFloor(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.getFloor(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<BaseListRes<String>>() {
                    @Override
                    public void onSuccess(BaseListRes<String> response) {
                        if (response.getCode().equals("0000"))
                            mvpView.getFloorSuccess(response.getData());
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * Queries the getSupplier2 endpoint and passes the list of Supplier items to
     * getSupplierSuccess.
     */
    public void getSupplier(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.getSupplier2(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<BaseListRes<Supplier>>() {
                    @Override
                    public void onSuccess(BaseListRes<Supplier> response) {
                        if (response.getCode().equals("0000"))
                            mvpView.getSupplierSuccess(response.getData());
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * Submits the guide form and returns the GuideInfoRes payload from the reply to the view
     * through submitGuideInfoSuccess.
     */
    public void submitGuideInfo(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.submitGuideInfo(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<GuideInfoRes>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<GuideInfoRes> response) {
                        if (response.getCode().equals("0000"))
                            mvpView.submitGuideInfoSuccess(response.getData());
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );

    }

    /**
     * Submits entrance information. The reply is typed BaseBeanRes<Object> because only its code
     * and message are used.
     */
    public void uploadEntranceInfo(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.uploadEntranceInfo(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<Object> response) {
                        // Any payload is ignored on success; the view learns only that the call
                        // succeeded, since uploadEntranceInfoSuccess takes no arguments.
                        if (response.getCode().equals("0000"))
                            mvpView.uploadEntranceInfoSuccess();
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * Loads one StaffDetail record and passes its data to getStaffDetailSuccess.
     */
    public void getStaffDetail(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.getStaffDetail(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<StaffDetail>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<StaffDetail> response) {
                        if (response.getCode().equals("0000"))
                            mvpView.getStaffDetailSuccess(response.getData());
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * Sends an approve-or-reject style entry review. As with the other Object-typed replies, only
     * code "0000" matters, and examineEnterSuccess receives nothing.
     */
    public void examineEnter(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.examineEnter(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<Object> response) {
                        if (response.getCode().equals("0000"))
                            mvpView.examineEnterSuccess();
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * Submits a leave application. On success, applyLeaveSuccess receives nothing; on failure, the
     * server message goes to getDataFail.
     */
    public void applyLeave(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.applyLeave(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<Object> response) {
                        if (response.getCode().equals("0000"))
                            mvpView.applyLeaveSuccess();
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * Loads LeaveInfo for the parameters given and passes its data to getLeaveInfoSuccess.
     */
    public void getLeaveInfo(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.getLeaveInfo(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<LeaveInfo>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<LeaveInfo> response) {
                        if (response.getCode().equals("0000"))
                            mvpView.getLeaveInfoSuccess(response.getData());
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * Reads payment details from the getPayInfo1 endpoint and hands the PayInfo payload to
     * getPayInfoSuccess.
     */
    public void getPayInfo(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.getPayInfo1(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<PayInfo>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<PayInfo> response) {
                        if (response.getCode().equals("0000"))
                            mvpView.getPayInfoSuccess(response.getData());
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * Sends a leave approval decision. Any reply payload is dropped, and leaveApproveSuccess takes
     * no arguments.
     */
    public void leaveApprove(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.leaveApprove(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<Object> response) {
                        if (response.getCode().equals("0000"))
                            mvpView.leaveApproveSuccess();
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * Loads EnterInfo for the parameters given and passes its data to getEnterInfoSuccess.
     */
    public void getEnterInfo(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.getEnterInfo(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<EnterInfo>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<EnterInfo> response) {
                        if (response.getCode().equals("0000"))
                            mvpView.getEnterInfoSuccess(response.getData());
                        else mvpView.getDataFail(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );

    }

    /**
     * Loads the shop notice. Its error handling differs from the other requests so that a
     * notice-free reply does not reach the view as an error.
     */
    public void getShopTips(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.getShopTips(paramsMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<ShopNotice>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<ShopNotice> response) {
                        // On any code other than "0000", the view still receives
                        // getShopTipSuccess, but with a newly constructed ShopNotice and no server
                        // message shown. The view must therefore handle a notice whose fields were
                        // never filled in.
                        if (response.getCode().equals("0000"))
                            mvpView.getShopTipSuccess(response.getData());
                        else mvpView.getShopTipSuccess(new ShopNotice());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A transport failure, unlike a non-"0000" reply, is still reported
                        // through getDataFail with its message.
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }


}
