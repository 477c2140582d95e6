/*
 * Calls the Retrofit services held by a new BaseIPresenter and blocks on each Observable's first
 * item. This way every request reaches the stub server, and its records are updated, before the
 * next line runs. setUp starts the server and resets its store, so each test starts from the
 * seeded records. Assertions read both the parsed response beans and the store itself through get
 * and lastRequest. They check that reads page and filter, and that writes change what later reads
 * return.
 */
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

import com.google.gson.JsonArray;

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
        // Without the reset, writes made by other tests, such as cart items or crowds, would shift
        // the list sizes counted here.
        StubServer.store().reset();
        presenter = new BaseIPresenter<>();
    }

    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        // Arguments are read in key, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key, and no arguments give an empty map.
        for (int i = 0; i < keysAndValues.length; i += 2) params.put(keysAndValues[i], keysAndValues[i + 1]);
        return params;
    }

    private static JsonArray list(String path) {
        // The store entry for a list endpoint is an object whose "list" array holds the records.
        return StubServer.store().get(path).getAsJsonObject().getAsJsonArray("list");
    }

    private static Map<String, String> login(String password) {
        return params("phone", "13800000000", "password", password);
    }

    @Test
    public void httpsLogInChecksThePassword() {
        // toBlocking().first() waits on the calling thread for the first emitted response, and an
        // error emitted instead would be thrown here.
        LoginRes ok = presenter.iApiStores.login(login("123456")).toBlocking().first();
        assertTrue(ok.isSuccess());
        assertEquals("13800000000", ok.getData().getPhone());
        assertFalse(ok.getData().getToken().isEmpty());

        // A wrong password still parses into a LoginRes; the failure shows only through isSuccess.
        LoginRes refused = presenter.iApiStores.login(login("wrong")).toBlocking().first();
        assertFalse(refused.isSuccess());
    }

    @Test
    public void httpReadReturnsStoredRecordsPaged() {
        // The seeded records are replaced with exactly two, so the paging is predictable. Page 2
        // with limit 1 skips "Tea" and returns only "Rice".
        StubServer.store().put("retail/index/top-sale", "{\"page\":1,\"pageCount\":1,\"list\":["
                + "{\"goods_id\":\"1\",\"goods_name\":\"Tea\"},{\"goods_id\":\"2\",\"goods_name\":\"Rice\"}]}");
        Map<String, String> params = new HashMap<>();
        params.put("page", "2");
        params.put("limit", "1");

        BasePageResponse<MallGoodsBean> res = presenter.mallApiService.getMallHotGoods(params).toBlocking().first();

        assertEquals(1, res.getData().getList().size());
        assertEquals("Rice", res.getData().getList().get(0).getGoods_name());
        // The page parameter reaches the server as the string "2".
        assertEquals("2", StubServer.store().lastRequest("retail/index/top-sale").get("page"));
    }

    @Test
    public void writesChangeTheRecordsThatTheirListReadAnswers() {
        presenter.fpayService.addShopCart(params("barcode", "6901234567891", "number", "1")).toBlocking().first();
        // The new item lands at index 1 of the cart list, so the seeded cart holds one item before
        // the add. The code list also gains an entry.
        assertEquals("6901234567891", list("v1/goods/cart").get(1).getAsJsonObject().get("barcode").getAsString());
        assertEquals(1, StubServer.store().get("v1/goods/get-code-list").getAsJsonArray().size());

        presenter.fpayService.createFpayOrder(params("payType", "1")).toBlocking().first();
        assertEquals(8, presenter.fpayService.getFpayType(params()).toBlocking().first().getData().size());

        presenter.iApiStores.submitCrowd(params("name", "Young women")).toBlocking().first();
        assertEquals("Young women", list("v4.crowd/crowdList").get(1).getAsJsonObject().get("name").getAsString());
        // A submit carrying id 1 updates that crowd instead of adding one. The list stays at two,
        // its first entry is renamed, and crowdInfo also holds two entries.
        presenter.iApiStores.submitCrowd(params("id", "1", "name", "Weekend shoppers (women)")).toBlocking().first();
        assertEquals(2, list("v4.crowd/crowdList").size());
        assertEquals("Weekend shoppers (women)", list("v4.crowd/crowdList").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(2, StubServer.store().get("v4.crowd/crowdInfo").getAsJsonArray().size());

        presenter.iApiStores.createSmsOrder(params("package_id", "2")).toBlocking().first();
        // Creating an SMS order adds one entry to the dynamic log.
        assertEquals(1, list("v4.SmsOrder/dynamicLog").size());
    }

    @Test
    public void readsByIdAnswerThatRecordAndASelectionByAFieldAList() {
        // The id parameter selects a single record, so ids 12 and 11 return different services.
        assertEquals("Door lock repair", presenter.iApiStores.getServiceDetails(params("id", "12")).toBlocking().first().getData().getName());
        assertEquals("Lighting repair", presenter.iApiStores.getServiceDetails(params("id", "11")).toBlocking().first().getData().getName());

        // Selecting by brand, floor and werks together returns a list, and its first row's partner
        // is checked.
        assertEquals("S0001", presenter.iApiStores.getSupplierByGroup(params("brand_no", "B021", "floor", "1F", "werks", "1001"))
                .toBlocking().first().getData().get(0).getPartner());
    }

    @Test
    public void searchParametersKeepTheRowsHoldingTheText() {
        // A keyword keeps only the rows containing that text: one row matches the first keyword
        // and none the second.
        assertEquals(1, presenter.iApiStores.searchSupplier(params("keywords", "acme")).toBlocking().first().getData().size());
        assertEquals(0, presenter.iApiStores.searchSupplier(params("keywords", "Zeta")).toBlocking().first().getData().size());

        // The keys parameter narrows the order list to the matching order number, a single row.
        assertEquals("2026121600000101", presenter.fpayService.getOrderList(params("keys", "2026121600000101")).toBlocking().first()
                .getData().getList().get(0).getOrder_sn());
        assertEquals(1, presenter.fpayService.getOrderList(params("keys", "2026121600000101")).toBlocking().first().getData().getList().size());

        assertEquals(1, presenter.iApiStores.getGoodsOrderListV34(params("searchKey", "G20261130001")).toBlocking().first()
                .getData().getRows().size());
        assertEquals(0, presenter.iApiStores.getGoodsOrderListV34(params("searchKey", "G2027")).toBlocking().first()
                .getData().getRows().size());
    }
}
