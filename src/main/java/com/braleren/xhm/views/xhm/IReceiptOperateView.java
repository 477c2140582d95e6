/*
 * Callback contract for a receipt screen that extends BaseView and receives results for receipt
 * operations, receipt and shop lookups, order numbers, goods info, barcode lists, shopping-cart
 * additions and counts, and payment invoice status.
 */
package com.braleren.xhm.views.xhm;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.BarcodeBean;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.FpayGoodsInfoRes;
import com.braleren.xhm.bean.FpayReceiptInfoRes;
import com.braleren.xhm.bean.FpayShopCartListRes;
import com.braleren.xhm.bean.OrderSnRes;
import com.braleren.xhm.bean.ReceiptOperateRes;
import com.braleren.xhm.bean.ReceiptRes;
import com.braleren.xhm.bean.ShopCartSampleRes;
import com.braleren.xhm.bean.ShopRes;

import java.util.List;
import java.util.Map;

public interface IReceiptOperateView extends BaseView {
  void operateCallback(ReceiptOperateRes res);

  /**
   * Overloaded by response type: this version takes an FpayReceiptInfoRes and the next a
   * ReceiptRes, so an implementer must handle both.
   */
  void getReceiptInfoCallback(FpayReceiptInfoRes info);

  void getReceiptInfoCallback(ReceiptRes info);

  void getReceiptShopNameCallback(ShopRes res);

  void getOrderSnCallback(OrderSnRes res);

  void getGoodInfoCallback(FpayGoodsInfoRes fpayGoodsInfoRes);

  /**
   * Receives the barcode list together with a parameters map, so the implementer also sees the
   * parameters tied to that list.
   */
  void getCodeListCallback(BaseBeanRes<List<BarcodeBean>> barcodeBeanBaseBeanRes,Map<String,String> params);

  void addGoodsToShopCartCallback(FpayShopCartListRes fpayShopCartListRes);

  void getGoodsCountCallback(ShopCartSampleRes shopCartSampleRes);

  void getPaymentInvoiceStatusCallback(BaseBeanRes<Integer> res);
}
