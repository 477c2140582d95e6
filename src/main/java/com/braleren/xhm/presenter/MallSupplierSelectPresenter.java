/*
 * Fetches the suppliers for an apply_no and turns the server's letter groups into one flat list
 * for IMallSupplierSelectView. Loading is shown before the request and hidden in onCompleted.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.MallSupplierResponseBean;
import com.braleren.xhm.bean.MallSupplierSectionBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mmall.IMallSupplierSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallSupplierSelectPresenter extends BaseIPresenter<IMallSupplierSelectView> {

    public MallSupplierSelectPresenter(IMallSupplierSelectView view) {
        attachView(view);
    }

    public void getSupplierList(final String applyNo) {
        Map<String, String> map = new HashMap<>();
        map.put("apply_no", applyNo);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.getMallSupplierList(map), new SubscriberCallBack<>(new IApiCallback<BaseResponse<List<MallSupplierResponseBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<MallSupplierResponseBean>> response) {
                if("0000".equals(response.getCode())) {
                    // flatten into a letter header followed by its suppliers, marking the last one of each group
                    List<MallSupplierSectionBean> listAll = new ArrayList<>();
                    // A null or empty data list is not an error: the view still gets
                    // getSupplierSuccess, with an empty list.
                    if (response.getData() != null && response.getData().size() > 0) {
                        for (MallSupplierResponseBean bean : response.getData()) {
                            // The entry built from true and the letter is the group's header; the
                            // supplier entries below use the one-argument constructor.
                            listAll.add(new MallSupplierSectionBean(true, bean.getLetter()));
                            // Example: group A with two suppliers and group B with one give header
                            // A, supplier, supplier marked end, header B, supplier marked end,
                            // five entries in all.
                            for (int i = 0; i < bean.getList().size(); i++) {
                                MallSupplierSectionBean bean2 = new MallSupplierSectionBean(bean.getList().get(i));
                                bean2.setEnd(i == bean.getList().size() - 1);
                                listAll.add(bean2);
                            }
                        }
                    }

                    mvpView.getSupplierSuccess(listAll);
                } else {
                    // An error code reports the server message through getSupplierFail before
                    // checkError sees the code.
                    mvpView.getSupplierFail(response.getMsg());
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                mvpView.getSupplierFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
