/*
 * Shows a list of job types fetched through the presenter and returns the tapped one to the
 * caller. onCreate sets up the title bar and the list, then asks the presenter for the profession
 * list with an empty parameter map. The answer arrives in getProfessionListCallbacks, which swaps
 * in the new list and refreshes the adapter. The inner Adapter reads the activity's list field
 * directly, so replacing that field and calling notifyDataSetChanged is enough to redraw. A row
 * tap hands the chosen item back on the launching intent under "data" with RESULT_OK and closes
 * the screen.
 */
package com.braleren.xhm.views.person.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.ProfessionListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PersonalTypePresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IPersonalTypeView;
import com.braleren.xhm.widget.TopNaviBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalTypeActivity extends MvpActivity<PersonalTypePresenter> implements IPersonalTypeView{
    @BindView(R.id.topnavibar)
    TopNaviBar topnavibar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private Adapter adapter;
    /**
     * Shared by the activity and the adapter. It starts empty so the adapter reports zero rows
     * until data arrives, and the callback replaces it as a whole rather than filling it.
     */
    private List<ProfessionListRes.ProfessionBean> list=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_type);
        initTopNaviBar();
        iniListview();
        // The request comes after iniListview because its callback touches adapter, which must
        // already exist.
        mvpPresenter.getProfessionList(new HashMap<String, String>());
    }

    private void initTopNaviBar() {
        topnavibar.setNaviTitle("选择工种");
        topnavibar.setLeftBtnImage(R.mipmap.back);
        topnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }
    private void iniListview() {
        recyclerview.setHasFixedSize(true);
        recyclerview.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 1)
                , CommonUtils.getColor(this, R.color.gray_background)));
        adapter=new Adapter();
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Each ViewHolder copies this listener when it is built, so the listener has to be set
        // before any rows are created. A holder built earlier would keep null and ignore taps.
        adapter.setItemClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
               // The item goes back on the intent that started this activity, and the caller reads
               // it under "data". The cast requires ProfessionBean to be Serializable.
               setResult(RESULT_OK,getIntent().putExtra("data",(Serializable)list.get(position)));
               finish();
            }
        });
    }

    @Override
    protected PersonalTypePresenter createPresenter() {
        return new PersonalTypePresenter(this);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
    }

    @Override
    public void getProfessionListCallbacks(ProfessionListRes res) {
        // Only a success replaces the list. On failure the rows already shown stay as they are.
        if(res.isSuccess()){
            list=res.getData();
            adapter.notifyDataSetChanged();
        }else{
            // A "4000" code clears the stored user and sends the user to login. Any other failure,
            // including a null or empty code, only shows a toast.
            if(StringUtils.stringIsNotEmpty(res.getCode())
                    &&res.getCode().equals("4000")){
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }else{
                toastShow("未查询到工种");
            }
           }
    }



    /**
     * Adapter over the enclosing activity's list field; it keeps no rows of its own, so it always
     * shows whatever list currently points to.
     */
    class Adapter extends BaseRecyclerAdapter<Adapter.ViewHolder> {
        RcOnItemClickListener itemClickListener;

        public void setItemClickListener(RcOnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public ViewHolder getViewHolder(View view) {
            // Wraps an already inflated view, passing along whatever click listener is set at that
            // moment.
            return new ViewHolder(view, itemClickListener);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean createViewByViewHolder) {
            return new ViewHolder(LayoutInflater.from(PersonalTypeActivity.this)
                    .inflate(R.layout.item_personal_type, parent, false), itemClickListener);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
            holder.title.setText(list.get(position).getName());
        }

        @Override
        public int getAdapterItemCount() {
            // A null list from the server counts as zero rows, so onBindViewHolder is never asked
            // for a row.
            return list != null ? list.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView title;
            RcOnItemClickListener itemClickListener;

            public ViewHolder(View itemView, RcOnItemClickListener itemClickListener) {
                super(itemView);
                this.itemClickListener=itemClickListener;
                title = itemView.findViewById(R.id.title);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    // The listener gets the holder's current adapter position, and the activity
                    // uses it to index its list.
                    itemClickListener.onClick(view,getAdapterPosition());
                }
            }
        }
    }
}
