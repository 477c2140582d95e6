package com.braleren.xhm.views.fitup;

import com.braleren.xhm.views.fitup.bean.EngineeringDetailBean;
import com.google.gson.Gson;

import stubserver.StubServer;

/** The fit-up tests' project: the stand-in's first project detail, as the detail screen passes it on. */
final class FitupTesting {

    private FitupTesting() { }

    static EngineeringDetailBean project() {
        return new Gson().fromJson(StubServer.store().get("v4.project/detail").getAsJsonArray().get(0), EngineeringDetailBean.class);
    }
}
