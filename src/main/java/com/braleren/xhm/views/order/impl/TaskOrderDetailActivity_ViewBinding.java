/*
 * Binds each view field of a TaskOrderDetailActivity to its view in the source, looked up by
 * resource id, and clears those fields again on unbind. The constructor does every lookup at once,
 * so a missing view fails construction rather than leaving a null field. unbind sets every field
 * to null and drops the target, so a second call throws. The fields assigned and cleared here must
 * match the activity's @BindView fields one for one.
 */
package com.braleren.xhm.views.order.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class TaskOrderDetailActivity_ViewBinding<T extends TaskOrderDetailActivity> implements Unbinder {
  /**
   * The activity whose fields were filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each findRequiredViewAsType lookup fails with the quoted field description when the view is
   * missing or not of the given class. The order of lookups does not change the result.
   */
  public TaskOrderDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.soDetailTopbar = finder.findRequiredViewAsType(source, R.id.so_detail_topbar, "field 'soDetailTopbar'", TopNaviBar.class);
    target.soDetailStatus = finder.findRequiredViewAsType(source, R.id.so_detail_status, "field 'soDetailStatus'", TextView.class);
    target.soDetailOrdernum = finder.findRequiredViewAsType(source, R.id.so_detail_ordernum, "field 'soDetailOrdernum'", TextView.class);
    target.soDetailStore = finder.findRequiredViewAsType(source, R.id.so_detail_store, "field 'soDetailStore'", TextView.class);
    target.soDetailServicename = finder.findRequiredViewAsType(source, R.id.so_detail_servicename, "field 'soDetailServicename'", TextView.class);
    target.soDetailServicearea = finder.findRequiredViewAsType(source, R.id.so_detail_servicearea, "field 'soDetailServicearea'", TextView.class);
    target.soDetailRequire = finder.findRequiredViewAsType(source, R.id.so_detail_require, "field 'soDetailRequire'", TextView.class);
    target.soDetailAddr = finder.findRequiredViewAsType(source, R.id.so_detail_addr, "field 'soDetailAddr'", TextView.class);
    target.soDetailTime = finder.findRequiredViewAsType(source, R.id.so_detail_time, "field 'soDetailTime'", TextView.class);
    target.soDetailDescription = finder.findRequiredViewAsType(source, R.id.so_detail_description, "field 'soDetailDescription'", TextView.class);
    target.soDetailPicRv = finder.findRequiredViewAsType(source, R.id.so_detail_pic_rv, "field 'soDetailPicRv'", RecyclerView.class);
    target.soDetailContact = finder.findRequiredViewAsType(source, R.id.so_detail_contact, "field 'soDetailContact'", TextView.class);
    target.soDetailCycledate = finder.findRequiredViewAsType(source, R.id.so_detail_cycledate, "field 'soDetailCycledate'", TextView.class);
    target.soDetailCyclenum = finder.findRequiredViewAsType(source, R.id.so_detail_cyclenum, "field 'soDetailCyclenum'", TextView.class);
    target.soDetailPerson = finder.findRequiredViewAsType(source, R.id.so_detail_person, "field 'soDetailPerson'", TextView.class);
    target.soDetailPersonPhone = finder.findRequiredViewAsType(source, R.id.so_detail_person_phone, "field 'soDetailPersonPhone'", TextView.class);
    target.soDetailFbtime = finder.findRequiredViewAsType(source, R.id.so_detail_fbtime, "field 'soDetailFbtime'", TextView.class);
    target.soDetailFbPhone = finder.findRequiredViewAsType(source, R.id.so_detail_fbphone, "field 'soDetailFbPhone'", TextView.class);
    target.soDetailCycledateLl = finder.findRequiredViewAsType(source, R.id.so_detail_cycledate_ll, "field 'soDetailCycledateLl'", LinearLayout.class);
    // The divider field is a plain View, so it needs no class check and uses findRequiredView.
    target.soDetailCycledateLine = finder.findRequiredView(source, R.id.so_detail_cycledate_line, "field 'soDetailCycledateLine'");
    target.soDetailprePaid = finder.findRequiredViewAsType(source, R.id.so_detail_prepaid, "field 'soDetailprePaid'", TextView.class);
    target.soDetailAddPrice = finder.findRequiredViewAsType(source, R.id.so_detail_addprice, "field 'soDetailAddPrice'", TextView.class);
    target.soDetailTotalPrice = finder.findRequiredViewAsType(source, R.id.so_detail_totalprice, "field 'soDetailTotalPrice'", TextView.class);
    target.soDetailPayMethod = finder.findRequiredViewAsType(source, R.id.so_detail_pay_method, "field 'soDetailPayMethod'", TextView.class);
    target.soDetailReturnMoneyLl = finder.findRequiredViewAsType(source, R.id.so_detail_return_money_ll, "field 'soDetailReturnMoneyLl'", LinearLayout.class);
    target.soDetailReturnMoney = finder.findRequiredViewAsType(source, R.id.so_detail_return_money, "field 'soDetailReturnMoney'", TextView.class);
    target.soDetailCreateTime = finder.findRequiredViewAsType(source, R.id.so_detail_create_time, "field 'soDetailCreateTime'", TextView.class);
    target.soDetailSn = finder.findRequiredViewAsType(source, R.id.so_detail_sn, "field 'soDetailSn'", TextView.class);
    target.soDetailReturnMoneyTime = finder.findRequiredViewAsType(source, R.id.so_detail_return_money_time, "field 'soDetailReturnMoneyTime'", TextView.class);
    target.soDetailBusinessNum = finder.findRequiredViewAsType(source, R.id.so_detail_business_num, "field 'soDetailBusinessNum'", TextView.class);
    target.return_money_info_ll = finder.findRequiredViewAsType(source, R.id.return_money_info_ll, "field 'return_money_info_ll'", LinearLayout.class);
    target.pay_recode_ll = finder.findRequiredViewAsType(source, R.id.pay_recode_ll, "field 'pay_recode_ll'", LinearLayout.class);
    // The id and the field name differ here: the view with id pay_info_rv goes into
    // soDetailpayInfoRv.
    target.soDetailpayInfoRv = finder.findRequiredViewAsType(source, R.id.pay_info_rv, "field 'soDetailpayInfoRv'", RecyclerView.class);
    target.soDetailServicerRv = finder.findRequiredViewAsType(source, R.id.so_detail_servicer_rv, "field 'soDetailServicerRv'", RecyclerView.class);
    target.invoice_info_layout = finder.findRequiredViewAsType(source, R.id.invoice_info_layout, "field 'invoice_info_layout'", LinearLayout.class);
    target.invoiceStatus = finder.findRequiredViewAsType(source, R.id.invoice_status, "field 'invoiceStatus'", TextView.class);
    target.invoiceType = finder.findRequiredViewAsType(source, R.id.invoice_type, "field 'invoiceType'", TextView.class);
    target.invoiceTitle = finder.findRequiredViewAsType(source, R.id.invoice_title, "field 'invoiceTitle'", TextView.class);
    target.invoiceContent = finder.findRequiredViewAsType(source, R.id.invoice_content, "field 'invoiceContent'", TextView.class);
  }

  /**
   * Clears the fields so the activity no longer holds its views; if target is already null, the
   * call throws IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.soDetailTopbar = null;
    target.soDetailStatus = null;
    target.soDetailOrdernum = null;
    target.soDetailStore = null;
    target.soDetailServicename = null;
    target.soDetailServicearea = null;
    target.soDetailRequire = null;
    target.soDetailAddr = null;
    target.soDetailTime = null;
    target.soDetailDescription = null;
    target.soDetailPicRv = null;
    target.soDetailContact = null;
    target.soDetailCycledate = null;
    target.soDetailCyclenum = null;
    target.soDetailPerson = null;
    target.soDetailPersonPhone = null;
    target.soDetailFbtime = null;
    target.soDetailFbPhone = null;
    target.soDetailCycledateLl = null;
    target.soDetailCycledateLine = null;
    target.soDetailprePaid = null;
    target.soDetailAddPrice = null;
    target.soDetailTotalPrice = null;
    target.soDetailPayMethod = null;
    target.soDetailReturnMoneyLl = null;
    target.soDetailReturnMoney = null;
    target.soDetailCreateTime = null;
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

    // Dropping the target last marks the binding as cleared.
    this.target = null;
  }
}
