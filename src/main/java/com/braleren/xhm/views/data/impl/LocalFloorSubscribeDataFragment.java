/*
 * Shows three grids of figures for one data entry, covering day, week and month. Each grid is a
 * three-column RecyclerView backed by its own LocalFloorDataAdapter. newInstance stores the entry
 * in the fragment arguments. onCreate reads it back along with the logged-in user, and then
 * onCreateView binds the views and builds the grids. A pull-down refresh resets all three adapters
 * from that same entry, and onDestroyView releases the view binding made in onCreateView.
 */
package com.braleren.xhm.views.data.impl;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.LocalFloorDataAdapter;
import com.braleren.xhm.bean.LocalFloorRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.presenter.LocalFloorSubscribeDataPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.DataLoadFragment;
import com.braleren.xhm.views.data.ILocalFloorSubscribeDataView;
import com.braleren.xhm.widget.DividerItemDecoration;

public class LocalFloorSubscribeDataFragment extends DataLoadFragment<LocalFloorSubscribeDataPresenter> implements ILocalFloorSubscribeDataView {
    /**
     * Bundle key under which newInstance stores the data entry and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Source for the title and all three grids. It is set in onCreate and not replaced elsewhere
     * in this class; initUI needs it non-null, which holds when the fragment was made through
     * newInstance.
     */
    LocalFloorRes.DataBean dataEntity;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    @BindView(R.id.today_rv)
    RecyclerView todayRv;
    private LocalFloorDataAdapter todayDataAdapter;
    @BindView(R.id.week_rv)
    RecyclerView weekRv;
    private LocalFloorDataAdapter weekDataAdapter;
    @BindView(R.id.month_rv)
    RecyclerView monthRv;
    private LocalFloorDataAdapter monthDataAdapter;
    @BindView(R.id.xrefreshView)
    XRefreshView xrefreshview;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can release the bound view
     * references.
     */
    private Unbinder unbind;
    /**
     * Read once in onCreate and handed to each of the three adapters.
     */
    private LoginRes.UserBean userBean;


    /**
     * Android recreates fragments through this no-argument constructor, so input has to travel in
     * the arguments Bundle, as newInstance does, rather than through constructor parameters.
     */
    public LocalFloorSubscribeDataFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param dataEntity Parameter 1.
     * @return A new instance of fragment LocalFloorSubscribeDataFragment.
     */
    public static LocalFloorSubscribeDataFragment newInstance(LocalFloorRes.DataBean dataEntity) {
        LocalFloorSubscribeDataFragment fragment = new LocalFloorSubscribeDataFragment();
        Bundle args = new Bundle();
        // Storing the entry as Serializable in the arguments lets it come back with the Bundle
        // when the fragment is recreated.
        args.putSerializable(ARG_PARAM1, dataEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataEntity = (LocalFloorRes.DataBean) getArguments().getSerializable(ARG_PARAM1);
            // A null entry in existing arguments is replaced with an empty DataBean, so the
            // getters in initUI are called on an object rather than on null.
            if (dataEntity ==null){
                dataEntity=new LocalFloorRes.DataBean();
            }
        }

        userBean = ConstantXhm.getUserBean();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_local_floor_subscribe_data, container, false);
        unbind = ButterKnife.bind(this, v);
        // initUI uses both the bound views and dataEntity, so it must run after binding here and
        // after onCreate has set the entry.
        initUI();
        return v;
    }

    private void initUI() {
        // The title keeps its layout text unless the entry carries a non-empty warning.
        if (StringUtils.stringIsNotEmpty(dataEntity.getWarn())){
            title.setText(dataEntity.getWarn());
        }

        // The same setup is repeated for the week and month grids, each with its own manager,
        // decoration and adapter, because one LayoutManager cannot be attached to two
        // RecyclerViews.
        GridLayoutManager todayManager = new GridLayoutManager(getActivity(), 3, LinearLayout.VERTICAL, false);
        todayRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, getResources().getDimensionPixelSize(R.dimen.x2), getResources().getColor(R.color.data_center_item)));
        todayRv.setLayoutManager(todayManager);
        // Each adapter gets its slice of the entry (day, week or month) and the same user read in
        // onCreate.
        todayDataAdapter = new LocalFloorDataAdapter(getContext(), dataEntity.getDay());
        todayDataAdapter.setUserBean(userBean);
        todayRv.setAdapter(todayDataAdapter);

        GridLayoutManager weekManager = new GridLayoutManager(getActivity(), 3, LinearLayout.VERTICAL, false);
        weekRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, getResources().getDimensionPixelSize(R.dimen.x2), getResources().getColor(R.color.data_center_item)));
        weekRv.setLayoutManager(weekManager);
        weekDataAdapter = new LocalFloorDataAdapter(getContext(), dataEntity.getWeek());
        weekDataAdapter.setUserBean(userBean);
        weekRv.setAdapter(weekDataAdapter);

        GridLayoutManager monthManager = new GridLayoutManager(getActivity(), 3, LinearLayout.VERTICAL, false);
        monthRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, getResources().getDimensionPixelSize(R.dimen.x2), getResources().getColor(R.color.data_center_item)));
        monthRv.setLayoutManager(monthManager);
        monthDataAdapter = new LocalFloorDataAdapter(getContext(), dataEntity.getMonth());
        monthDataAdapter.setUserBean(userBean);
        monthRv.setAdapter(monthDataAdapter);

        todayListener();
        weekListener();
        monthListener();

        // Only pull-down refresh is enabled; pull-up loading and auto load more are switched off,
        // and 500 is passed as the pinned time.
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPinnedTime(500);
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.setAutoLoadMore(false);
        //设置释放到加载更多
        xrefreshview.enableReleaseToLoadMore(true);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);//true加载更多时，释放显示正在加载更多
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // A pull-down ends the refresh at once and sets the three grids again from
                // dataEntity.
                xrefreshview.stopRefresh();
                todayDataAdapter.setData(dataEntity.getDay());
                weekDataAdapter.setData(dataEntity.getWeek());
                monthDataAdapter.setData(dataEntity.getMonth());
                if (userBean.getType_id() == 4) {
                } else {
                    int type_id = userBean.getType_id();
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Any load-more event is ended at once without touching the grids.
                xrefreshview.stopLoadMore();
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Unbinding drops the fragment's references to the destroyed views; nulling the handle
        // makes a second call do nothing.
        super.onDestroyView();
        if (unbind != null) {
            unbind.unbind();
            unbind = null;
        }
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
        // A failure only shows the message, and the grids keep whatever data they had.
        toastShow(msg);
    }

    @Override
    protected LocalFloorSubscribeDataPresenter createPresenter() {
        return new LocalFloorSubscribeDataPresenter(this);
    }

    @Override
    public void loadData() {

    }

    private void weekListener() {


    }


    private void todayListener() {


    }

    private void monthListener() {

    }
}
