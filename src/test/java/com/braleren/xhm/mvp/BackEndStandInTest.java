package com.braleren.xhm.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.MallGoodsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** The app's own Retrofit set-up (BaseIPresenter's services) against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackEndStandInTest {

    private BaseIPresenter<Object> presenter;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
        presenter = new BaseIPresenter<>();
    }

    private static Map<String, String> login(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("password", password);
        return params;
    }

    @Test
    public void httpsLogInChecksThePassword() {
        LoginRes ok = presenter.iApiStores.login(login("123456")).toBlocking().first();
        assertTrue(ok.isSuccess());
        assertEquals("13800000000", ok.getData().getPhone());
        assertFalse(ok.getData().getToken().isEmpty());

        LoginRes refused = presenter.iApiStores.login(login("wrong")).toBlocking().first();
        assertFalse(refused.isSuccess());
    }

    @Test
    public void httpReadReturnsStoredRecordsPaged() {
        StubServer.store().put("retail/index/top-sale", "{\"page\":1,\"pageCount\":1,\"list\":["
                + "{\"goods_id\":\"1\",\"goods_name\":\"Tea\"},{\"goods_id\":\"2\",\"goods_name\":\"Rice\"}]}");
        Map<String, String> params = new HashMap<>();
        params.put("page", "2");
        params.put("limit", "1");

        BasePageResponse<MallGoodsBean> res = presenter.mallApiService.getMallHotGoods(params).toBlocking().first();

        assertEquals(1, res.getData().getList().size());
        assertEquals("Rice", res.getData().getList().get(0).getGoods_name());
        assertEquals("2", StubServer.store().lastRequest("retail/index/top-sale").get("page"));
    }
}
