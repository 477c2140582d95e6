package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.confirmPicker;
import static com.braleren.xhm.views.xhm.XhmTestSupport.forgetStarted;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.EngineeringBean;
import com.braleren.xhm.views.fitup.bean.EngineeringDetailBean;
import com.braleren.xhm.views.login.impl.LoginTestUsers;
import com.braleren.xhm.wxapi.WXUtil;
import com.braleren.xhm.widget.wheelpicker.DataPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The fit-up tests' project: the stand-in's first project detail, as the detail screen passes it on. */
final class FitupTesting {

    private FitupTesting() { }

    /** Logs in as the supplier 13800000006 on the log-in screen and opens this project's detail from the project list. */
    static Activity detailOf(String name) throws Exception {
        LoginTestUsers.logInAs("13800000006");
        Activity list = Robolectric.buildActivity(EngineeringListActivity.class).setup().get();
        RecyclerView projects = list.findViewById(R.id.rcy_engineering);
        assertTrue(idleUntil(() -> projects.getAdapter().getItemCount() > 1));
        forgetStarted(list);
        BaseQuickAdapter listed = (BaseQuickAdapter) projects.getAdapter();
        for (int i = 0; i < listed.getData().size(); i++) {
            if (name.equals(((EngineeringBean) listed.getData().get(i)).getPro_name())) listed.getOnItemClickListener().onItemClick(listed, null, i);
        }
        return Robolectric.buildActivity(EngineeringDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** The rows of this list laid out (it keeps a fixed size), as a phone shows them. */
    static RecyclerView laidOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, 720, rows.getMeasuredHeight());
        return rows;
    }

    static EngineeringDetailBean project() {
        return new Gson().fromJson(StubServer.store().get("v4.project/detail").getAsJsonArray().get(0), EngineeringDetailBean.class);
    }

    /** Runs the step on a phone with WeChat installed (a stand-in that keeps what the app sends it); the requests sent to it
     * (waiting a while for one sent off the main thread). */
    static List<BaseReq> withWeChat(Callable<?> step) throws Exception {
        List<BaseReq> sent = Collections.synchronizedList(new ArrayList<>());
        IWXAPI weChat = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class}, (p, m, args) ->
                m.getName().equals("isWXAppInstalled") ? Boolean.TRUE : m.getName().equals("sendReq") ? sent.add((BaseReq) args[0])
                : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? 0 : null);
        Field api = WXUtil.class.getDeclaredField("api");
        api.setAccessible(true);
        Object before = api.get(null);
        api.set(null, weChat);
        try {
            step.call();
            idleUntil(() -> !sent.isEmpty());
        } finally {
            api.set(null, before);
        }
        return sent;
    }

    /** Taps a field that opens a picker once its choices have come, and takes the picker's first choice. */
    static void pickFirst(View field) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(field);
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof DataPicker
                && ShadowDialog.getLatestDialog().isShowing()));
        confirmPicker();
    }

    /** The add-worker form opened with this intent, filled (男, the first trade, both card photos) and submitted. */
    static Activity addWorker(Intent opened, String name, String phone) throws Exception {
        Activity add = Robolectric.buildActivity(AddInPersonActivity.class, opened).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.tv_phone_num)).setText(phone);
        pickFirst(add.findViewById(R.id.tv_sex));
        pickFirst(add.findViewById(R.id.tv_worker_type));
        BaseQuickAdapter cards = (BaseQuickAdapter) ((RecyclerView) add.findViewById(R.id.rcy_idcard)).getAdapter();
        String photo = File.createTempFile("card", ".jpg").getPath();
        for (int slot = 0; slot < 2; slot++) {
            cards.getOnItemClickListener().onItemClick(cards, null, slot);
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo))));
            int filled = slot;
            assertTrue(idleUntil(() -> !"".equals(cards.getData().get(filled))));
        }
        click(add.findViewById(R.id.btn_submit));
        assertTrue(idleUntil(add::isFinishing));
        return add;
    }
}
