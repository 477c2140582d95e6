/*
 * Connects ServiceOrderDetailActivity's view fields to the views in its layout. The constructor
 * looks up each view by resource id through the Finder and stores it in the matching field of the
 * target. unbind later clears each of those fields and the reference to the target. The field list
 * here has to match the activity's @BindView fields one for one, by id and by type, or the lookup
 * fails. unbind may be called once; a second call throws.
 */
package com.braleren.xhm.views.order.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class ServiceOrderDetailActivity_ViewBinding<T extends ServiceOrderDetailActivity> implements Unbinder {
  /**
   * The bound activity; set in the constructor and cleared by unbind, which uses null to detect a
   * repeated call.
   */
  protected T target;

  /**
   * source is the object the views are searched in; target receives the found views.
   */
  public ServiceOrderDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing from the
    // layout or the view is not of the given class. A layout change that removes or retypes one of
    // these views therefore breaks binding when the screen opens.
    target.soDetailTopbar = finder.findRequiredViewAsType(source, R.id.so_detail_topbar, "field 'soDetailTopbar'", TopNaviBar.class);
    target.soDetailStatus = finder.findRequiredViewAsType(source, R.id.so_detail_status, "field 'soDetailStatus'", TextView.class);
    target.soDetailOrdernum = finder.findRequiredViewAsType(source, R.id.so_detail_ordernum, "field 'soDetailOrdernum'", TextView.class);
    target.soDetailStore = finder.findRequiredViewAsType(source, R.id.so_detail_store, "field 'soDetailStore'", TextView.class);
    target.soDetailServicename = finder.findRequiredViewAsType(source, R.id.so_detail_servicename, "field 'soDetailServicename'", TextView.class);
    target.soDetailServicearea = finder.findRequiredViewAsType(source, R.id.so_detail_servicearea, "field 'soDetailServicearea'", TextView.class);
    target.soDetailRequire = finder.findRequiredViewAsType(source, R.id.so_detail_require, "field 'soDetailRequire'", TextView.class);
    target.soDetailNum = finder.findRequiredViewAsType(source, R.id.so_detail_num, "field 'soDetailNum'", TextView.class);
    target.soDetailAddr = finder.findRequiredViewAsType(source, R.id.so_detail_addr, "field 'soDetailAddr'", TextView.class);
    target.soDetailTime = finder.findRequiredViewAsType(source, R.id.so_detail_time, "field 'soDetailTime'", TextView.class);
    target.soDetailPrepaid = finder.findRequiredViewAsType(source, R.id.so_detail_prepaid, "field 'soDetailPrepaid'", TextView.class);
    target.soDetailAddprice = finder.findRequiredViewAsType(source, R.id.so_detail_addprice, "field 'soDetailAddprice'", TextView.class);
    target.soDetailTotalprice = finder.findRequiredViewAsType(source, R.id.so_detail_totalprice, "field 'soDetailTotalprice'", TextView.class);
    target.soDetailDescription = finder.findRequiredViewAsType(source, R.id.so_detail_description, "field 'soDetailDescription'", TextView.class);
    // RecyclerViews are bound like text views; the activity sets their layout managers and
    // adapters after binding.
    target.soDetailPicRv = finder.findRequiredViewAsType(source, R.id.so_detail_pic_rv, "field 'soDetailPicRv'", RecyclerView.class);
    target.soDetailContact = finder.findRequiredViewAsType(source, R.id.so_detail_contact, "field 'soDetailContact'", TextView.class);
    target.soDetailPhone = finder.findRequiredViewAsType(source, R.id.so_detail_phone, "field 'soDetailPhone'", TextView.class);
    target.soDetailPayMethod = finder.findRequiredViewAsType(source, R.id.so_detail_pay_method, "field 'soDetailPayMethod'", TextView.class);
    target.soDetailServiceArea = finder.findRequiredViewAsType(source, R.id.so_detail_service_area, "field 'soDetailServiceArea'", TextView.class);
    target.soDetailReturnMoneyLl = finder.findRequiredViewAsType(source, R.id.so_detail_return_money_ll, "field 'soDetailReturnMoneyLl'", LinearLayout.class);
    target.soDetailReturnMoney = finder.findRequiredViewAsType(source, R.id.so_detail_return_money, "field 'soDetailReturnMoney'", TextView.class);
    target.soDetailAcceptorLl = finder.findRequiredViewAsType(source, R.id.so_detail_order_acceptor_ll, "field 'soDetailAcceptorLl'", LinearLayout.class);
    target.soDetailAcceptor = finder.findRequiredViewAsType(source, R.id.so_detail_order_acceptor, "field 'soDetailAcceptor'", TextView.class);
    target.soDetailAcceptorPhoneLl = finder.findRequiredViewAsType(source, R.id.so_detail_order_acceptor_phone_ll, "field 'soDetailAcceptorPhoneLl'", LinearLayout.class);
    target.soDetailAcceptorPhone = finder.findRequiredViewAsType(source, R.id.so_detail_order_acceptor_phone, "field 'soDetailAcceptorPhone'", TextView.class);
    target.soDetailCreateTime = finder.findRequiredViewAsType(source, R.id.so_detail_create_time, "field 'soDetailCreateTime'", TextView.class);
    target.soDetailPayTime = finder.findRequiredViewAsType(source, R.id.so_detail_pay_time, "field 'soDetailPayTime'", TextView.class);
    target.soDetailSn = finder.findRequiredViewAsType(source, R.id.so_detail_sn, "field 'soDetailSn'", TextView.class);
    target.soDetailReturnMoneyTime = finder.findRequiredViewAsType(source, R.id.so_detail_return_money_time, "field 'soDetailReturnMoneyTime'", TextView.class);
    target.soDetailBusinessNum = finder.findRequiredViewAsType(source, R.id.so_detail_business_num, "field 'soDetailBusinessNum'", TextView.class);
    // Fields keep the activity's names exactly, such as return_money_info_ll and
    // soDetailpayInfoRv, whose id pay_info_rv differs from its name. The id, not the name, decides
    // which view is found.
    target.return_money_info_ll = finder.findRequiredViewAsType(source, R.id.return_money_info_ll, "field 'return_money_info_ll'", LinearLayout.class);
    target.pay_recode_ll = finder.findRequiredViewAsType(source, R.id.pay_recode_ll, "field 'pay_recode_ll'", LinearLayout.class);
    target.soDetailpayInfoRv = finder.findRequiredViewAsType(source, R.id.pay_info_rv, "field 'soDetailpayInfoRv'", RecyclerView.class);
    target.soDetailServicerRv = finder.findRequiredViewAsType(source, R.id.so_detail_servicer_rv, "field 'soDetailServicerRv'", RecyclerView.class);
    target.invoice_info_layout = finder.findRequiredViewAsType(source, R.id.invoice_info_layout, "field 'invoice_info_layout'", LinearLayout.class);
    target.invoiceStatus = finder.findRequiredViewAsType(source, R.id.invoice_status, "field 'invoiceStatus'", TextView.class);
    target.invoiceType = finder.findRequiredViewAsType(source, R.id.invoice_type, "field 'invoiceType'", TextView.class);
    target.invoiceTitle = finder.findRequiredViewAsType(source, R.id.invoice_title, "field 'invoiceTitle'", TextView.class);
    target.invoiceContent = finder.findRequiredViewAsType(source, R.id.invoice_content, "field 'invoiceContent'", TextView.class);
  }

  /**
   * Releases the activity's views so they are not held after the screen is gone; afterwards any
   * code reading these fields gets null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind call finds null here and
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    // Clears the same set of fields the constructor filled; a field added to one list must be
    // added to the other.
    target.soDetailTopbar = null;
    target.soDetailStatus = null;
    target.soDetailOrdernum = null;
    target.soDetailStore = null;
    target.soDetailServicename = null;
    target.soDetailServicearea = null;
    target.soDetailRequire = null;
    target.soDetailNum = null;
    target.soDetailAddr = null;
    target.soDetailTime = null;
    target.soDetailPrepaid = null;
    target.soDetailAddprice = null;
    target.soDetailTotalprice = null;
    target.soDetailDescription = null;
    target.soDetailPicRv = null;
    target.soDetailContact = null;
    target.soDetailPhone = null;
    target.soDetailPayMethod = null;
    target.soDetailServiceArea = null;
    target.soDetailReturnMoneyLl = null;
    target.soDetailReturnMoney = null;
    target.soDetailAcceptorLl = null;
    target.soDetailAcceptor = null;
    target.soDetailAcceptorPhoneLl = null;
    target.soDetailAcceptorPhone = null;
    target.soDetailCreateTime = null;
    target.soDetailPayTime = null;
    target.soDetailSn = null;
    target.soDetailReturnMoneyTime = null;
    target.soDetailBusinessNum = null;
    target.return_money_info_ll = null;
    target.pay_recode_ll = null;
    target.soDetailpayInfoRv = null;
    target.soDetailServicerRv = null;
    target.invoice_info_layout = null;
    target.invoiceStatus = null;
    target.invoiceType = null;
    target.invoiceTitle = null;
    target.invoiceContent = null;

    // Dropping this reference last both frees the activity and marks the bindings as cleared for
    // the check above.
    this.target = null;
  }
}
