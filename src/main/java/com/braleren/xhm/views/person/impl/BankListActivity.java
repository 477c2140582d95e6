/*
 * Shows the user's bound bank cards in a pull-to-refresh list and lets them delete a card or make
 * one the default. The list is fetched with type "0" on every resume and on each pull-down, and a
 * successful reply replaces bankBeanList. The adapter reports row actions through delHandler,
 * which sends a delete or set-default request for that row. The presenter's callbacks then change
 * bankBeanList in place and call notifyDataSetChanged.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.BankListAdapter;
import com.braleren.xhm.bean.BankListRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.BankListPresenter;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.views.person.IBankListView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankListActivity extends MvpActivity<BankListPresenter> implements IBankListView {

    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.add_bank)
    TextView addBank;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;

    private LinearLayoutManager linearLayoutManager;

    BankListAdapter adapter;

    /**
     * Edit mode, flipped only by the title bar's right button and passed on to the adapter each
     * time.
     */
    private boolean isEdit = false;

    /**
     * Row index taken from the last handler message; setDefCallbacks uses it to pick which card
     * becomes the default.
     */
    private int editIndex = 0;

    /**
     * Id of the card sent in the last delete request; delBankCallbacks removes the row that has
     * this id.
     */
    private int delId;

    /**
     * Set only by a successful list fetch, so the handler and callbacks depend on a fetch having
     * succeeded first.
     */
    List<BankListRes.BankBean> bankBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);

        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on every resume means a card added in AddBankActivity appears when the user
        // comes back.
        getData();
    }

    private void getData(){
        Map<String,String> params = new HashMap<>();
        params.put("type","0");

        mvpPresenter.getBankList(params);
    }

    private void initUI() {
        initTopNaviBar();

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new BankListAdapter(this,delHandler);
        recyclerview.setAdapter(adapter);

        xrefreshview.setPinnedTime(500);
        // Load-more is turned off, and onLoadMore below only stops the indicator, so pull-down
        // refresh is the only way to reload.
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);

                // The indicator is closed at once rather than when the reply arrives; progress
                // comes from showLoading instead.
                xrefreshview.stopRefresh();
                getData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);

                xrefreshview.stopLoadMore();
            }
        });
    }

    //初始化顶部NavitaBar控件
    private void initTopNaviBar() {
        topbar.setNaviTitle("绑定银行卡");
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setRightBtnTextAndColor("删除", R.color.red_button, 11f);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
                if(adapter != null){
                    // The new state is worked out first, and the button label, the adapter and
                    // isEdit are all updated from it, so the three stay in step.
                    boolean isEdit2 = !isEdit;

                    if(isEdit2){
                        topbar.setRightBtnTextAndColor("完成", R.color.red_button, 11f);
                    }else {
                        topbar.setRightBtnTextAndColor("删除", R.color.red_button, 11f);
                    }
                    adapter.setEdit(isEdit2);
                    isEdit = isEdit2;
                }
            }
        });
    }

    @Override
    public void getDataFail(String err) {

    }

    @Override
    protected BankListPresenter createPresenter() {
        return new BankListPresenter(this);
    }

    @Override
    public void getBankListCallbacks(BankListRes res) {
        // A failed fetch leaves the old list on screen and only shows the server's message.
        if(res.isSuccess()){
            bankBeanList = res.getData();
            adapter.setData(bankBeanList);
        }else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void delBankCallbacks(BaseRes res) {
        if(res.isSuccess()){
            toastShow("删除成功");

            // The row is found again by the id that was sent, so a refetched list loses the right card.
            for (int i = 0; i < bankBeanList.size(); i++) {
                if (bankBeanList.get(i).getId() == delId) {
                    bankBeanList.remove(i);
                    break;
                }
            }
            // The adapter is refreshed after the search whether or not a matching id was found.
            adapter.notifyDataSetChanged();

        }else{
            toastShow(res.getMsg());
        }
    }

    @Override
    public void setDefCallbacks(BaseRes res) {

        if(res.isSuccess()){
            toastShow("设置成功");

            // With editIndex 2 in a four-card list, cards 0, 1 and 3 get 2 and card 2 gets 1, so
            // only one card is flagged as default.
            for(int i = 0; i < bankBeanList.size(); i++){
                if(i == editIndex){
                    bankBeanList.get(i).setIs_default(1);
                }else {
                    bankBeanList.get(i).setIs_default(2);
                }
            }

            adapter.notifyDataSetChanged();
        }else{
            toastShow(res.getMsg());
        }
    }


    /**
     * Message protocol from the adapter: arg1 is the row index; what 1 means delete, and any other
     * value means set as default.
     */
    Handler delHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LogUtil.log("msg.what", msg.what);

            // Recorded for both actions, and the card id is read from the list as it stands when
            // the message arrives.
            editIndex = msg.arg1;
            Map<String,String> params = new HashMap<>();
            params.put("id",String.valueOf(bankBeanList.get(editIndex).getId()));

            if(msg.what == 1){

                // The id is saved before the request goes out, so the reply can find the card by
                // id rather than by index.
                delId = bankBeanList.get(editIndex).getId();
                mvpPresenter.delBank(params);

            }else {

                mvpPresenter.setDef(params);
            }


        }
    };


    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }


    @OnClick(R.id.add_bank)
    public void onViewClicked() {
        // When this activity closes, onResume refetches the list and shows the new card.
        startActivity(new Intent(this,AddBankActivity.class));
    }
}
