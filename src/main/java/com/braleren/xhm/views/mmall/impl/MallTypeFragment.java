/*
 * Shows a two-pane goods category browser for one store: a left list of top-level categories and a
 * right pane that hosts a MallTypeChildFragment for the selected entry. The current store id lives
 * in SPUtils under "storeId" and defaults to "514". setShopName looks that id up in the local
 * xUtils database to show the store name and to set werks. initData sends werks to the presenter,
 * whose reply lands in getDataSuccess or getDataFail. getDataSuccess refills the shared list and
 * auto-selects the first category. onResume and onActivityResult re-run the name lookup and the
 * reload whenever the store changes.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.MallTypeParentAdapter;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.MallGoodsCategoryBean;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.MallGoodsCategoryPresenter;
import com.braleren.xhm.utils.ActivityUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.impl.StoreListActivity;
import com.braleren.xhm.views.mmall.IMallCategoryView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class MallTypeFragment extends MvpFragment<MallGoodsCategoryPresenter> implements IMallCategoryView {

    Unbinder unbinder;
    @BindView(R.id.view_top_bar)
    View viewTopBar;

    @BindView(R.id.view_top_line)
    View viewTopLine;
    @BindView(R.id.guideLine)
    Guideline guideLine;
    @BindView(R.id.top_status_bar)
    View topStatusBar;

    @BindView(R.id.recycler_left)
    RecyclerView recyclerLeft;

    @BindView(R.id.frame_right)
    FrameLayout frameRight;
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.view_store)
    View viewStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.iv_store_icon)
    ImageView ivStoreIcon;
    @BindView(R.id.view_search)
    View viewSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.state_layout)
    FrameLayout stateLayout;

    /**
     * Backing list handed to parentAdapter. It is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the same object.
     */
    List<MallGoodsCategoryBean> data = new ArrayList<>();

    MallTypeParentAdapter parentAdapter;

    StateView stateView;

    /**
     * String copy of the saved "storeId" preference; compared against the saved value in onResume
     * to detect a store change made elsewhere.
     */
    String storeId;
    LoginRes.UserBean userBean;


    /**
     * Assigned in initStore; setShopName queries it, so initStore must run before any other path
     * that calls setShopName.
     */
    DbManager db;
    /**
     * Store field sent to the category request; it stays null until setShopName finds a matching
     * store row.
     */
    String werks;

    public static MallTypeFragment newInstance() {
        MallTypeFragment fragment = new MallTypeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_type, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        userBean = ConstantXhm.getUserBean();


        // Sizes the placeholder view to the real status bar height so the top bar sits below it.
        int statusHeight = ActivityUtils.getStatusBarHeight(getActivity());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topStatusBar.getLayoutParams();
        params.height = statusHeight;
        topStatusBar.setLayoutParams(params);

        parentAdapter = new MallTypeParentAdapter(data);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerLeft.setAdapter(parentAdapter);
        parentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击父布局，跳转子布局
                changeTab(position);
            }
        });

        // The retry button on the error state simply repeats the category request with the current
        // werks.
        stateView = StateView.inject(stateLayout);
        stateView.setEmptyResource(R.layout.empty_order);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                initData();
            }
        });

        // Runs last so that the views and the state view exist before the first load can show
        // loading, empty or retry.
        initStore();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the case where both the saved id and the field are non-empty and differ triggers a
        // reload. For example, a field of "514" and a saved "600" reload, while an empty saved
        // value does nothing.
        String sid = (String) SPUtils.get(getActivity(), "storeId", "");

        if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(storeId) && !storeId.equals(sid)) {
            //切换了数据之后，仓库需要重置 为默认仓库
            if (userBean != null && userBean.getType_id() == 5) {
                storeId = "514";
                SPUtils.put(getActivity(), "storeId", storeId);
            } else {
                storeId = sid;
            }

            setShopName();
            initData();
        }
    }

    private void setShopName() {
        try {
            // Takes the first store row whose id matches; any exception is printed and swallowed,
            // leaving the name text and werks as they were.
            StoreListRes.StoreBean store = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
            if (store != null) {
                if (StringUtils.stringIsNotEmpty(store.getShort_name())) {
                    tvStoreName.setText(store.getShort_name());
                } else {
                    tvStoreName.setText(store.getName1());
                }
                //需要获取工厂id来查询商品列表
                werks = store.getWerks();
            } else {
                // No matching row gives a fixed name, but werks keeps its previous value, so the
                // next request uses the old store's werks.
                tvStoreName.setText("东门店");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initStore() {
        // An empty or "0" saved id is replaced by 514 and persisted, so later reads in onResume
        // see a non-empty value.
        storeId = (String) SPUtils.get(getActivity(), "storeId", "");

        // The database comes from the application's DAO config; the cast requires the application
        // context to be an XhmApplication.
        db = x.getDb(((XhmApplication) getActivity().getApplicationContext()).getDaoConfig());

        if (StringUtils.stringIsEmpty(storeId) || storeId.equals("0")) {
            storeId = "514";
            SPUtils.put(getActivity(), "storeId", storeId);
        }

        setShopName();

        initData();
    }


    /**
     * 点击父布局跳转是切换
     *
     * @param position
     */
    private void changeTab(int position) {
        // Tapping the already-selected category does nothing, so the child fragment is not
        // rebuilt.
        if (data.get(position).getId().equals(parentAdapter.getSelectId())) {
            return;
        }

        // Records the selection in the adapter before swapping the right pane to a new child
        // fragment built from that category.
        parentAdapter.setSelectId(data.get(position).getId());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_right, MallTypeChildFragment.newInstance(data.get(position)))
                .commit();
    }


    private void initData() {
        // The request is keyed only by werks, not by storeId, so it reflects whatever setShopName
        // last resolved.
        mvpPresenter.getMallGoodsCategory(werks);
    }

    @Override
    protected MallGoodsCategoryPresenter createPresenter() {
        return new MallGoodsCategoryPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ic_back, R.id.view_search, R.id.view_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                getActivity().finish();
                break;
            case R.id.view_search:
                goSearch();
                break;
            case R.id.view_store:
                Intent intent = new Intent(getActivity(), StoreListActivity.class);
                intent.putExtra("from", "home");
                // Request code 100 is the one onActivityResult checks; the "from" extra is read by
                // the store list screen.
                startActivityForResult(intent, 100);
                break;
        }
    }

    private void goSearch() {
        startActivity(new Intent(getActivity(), MallSearchActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && data != null) {
            // The picker returns an int; a missing extra becomes the string "-1", which is then
            // saved as the store id.
            storeId = "" + data.getIntExtra("storeId", -1);
            SPUtils.put(getActivity(), "storeId", storeId);
            setShopName();
            // Runs after setShopName, so the name returned by the picker replaces the one read
            // from the database; werks still comes from the database lookup.
            tvStoreName.setText(data.getStringExtra("storeName"));
            initData();
        }
    }

    @Override
    public void showLoading() {
        stateView.showLoading();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void checkError(String msg, String code) {
        isOk(code, msg);
    }

    @Override
    public void getDataSuccess(List<MallGoodsCategoryBean> mallTypes) {
        // Clearing before the branch means an empty reply also blanks the left list instead of
        // leaving the previous store's categories.
        data.clear();
        if (mallTypes == null || mallTypes.size() == 0) {
            parentAdapter.notifyDataSetChanged();
            stateView.showEmpty();
        } else {
            stateView.showContent();
            data.addAll(mallTypes);
            parentAdapter.notifyDataSetChanged();

            // Auto-selects the first category. If its id equals the previous selection, changeTab
            // returns early and the old child fragment stays.
            changeTab(0);
        }
    }

    @Override
    public void getDataFail(String errorMsg) {
        // The retry layout returned by the state view must contain a tv_fail text view, which
        // receives the presenter's message.
        View errView = stateView.showRetry();
        TextView tvErr = (TextView) errView.findViewById(R.id.tv_fail);
        tvErr.setText(errorMsg);
    }
}
