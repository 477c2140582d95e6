package com.braleren.xhm.views.xhm;

import com.braleren.xhm.bean.XhmServiceDetailRes;
import com.google.gson.Gson;

import stubserver.StubServer;

/** The service the order-form tests order: the stand-in's spec-less service detail (Door lock repair), as ServiceDetailActivity passes it on ("bean"). */
public final class XhmServices {

    private XhmServices() { }

    public static XhmServiceDetailRes.ServiceDetailBean service() {
        return new Gson().fromJson(StubServer.store().get("v3.Service/serviceDetails").getAsJsonArray().get(1), XhmServiceDetailRes.ServiceDetailBean.class);
    }
}
