/*
 * Shows a list of service items for either a service group (when an app_sign extra is present) or
 * a first-level category, with a banner on top chosen from the same extras. onCreate binds the
 * views, sets click handlers and the banner resource, sets up pull-to-refresh, then reads the
 * intent and asks the presenter for the list. The presenter answers through getServiceList, which
 * appends the rows to the listview container, toggles the empty label and then checks the unread
 * flag to set the news icon. A pull-down refresh clears the container, re-adds the banner and
 * requests the list again.
 */
package com.braleren.xhm.views.xhm.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.NewServiceListRes;
import com.braleren.xhm.bean.ServiceLevelOneRes;
import com.braleren.xhm.bean.ServiceListRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ServiceListPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.impl.MyNewsActivity;
import com.braleren.xhm.views.xhm.IServiceListView;
import com.braleren.xhm.widget.ServiceListItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotServiceListActivity extends MvpActivity<ServiceListPresenter> implements IServiceListView, View.OnClickListener{

    /**
     * Service type sent with the non-app_sign request; getData replaces it with the intent extra
     * or a default.
     */
    String type = "";
    @BindView(R.id.back)
    TextView backIv;
    @BindView(2131364242)
    TextView search;
    @BindView(R.id.listview)
    LinearLayout listview;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.servicelist_xrefreshview)
    XRefreshView xRefreshView;
    @BindView(R.id.servicename_spinner)
    TextView servicenameSpinner;
    @BindView(2131362510)
    TextView empty;
    @BindView(R.id.xScrollView)
    XScrollView xScrollView;

    /**
     * Entries from the latest successful reply, which initListView renders.
     */
    List<ServiceListRes.ServiceItemBean> serviceItemBeanList;

    /**
     * Read from the intent; when true, the list scrolls to its last child shortly after rendering.
     */
    boolean isAutoScroll = false;

    private int level_one_id;
    private String group_id;
    private String app_sign ;
    private String title;
    private int service_id;
    private Context mContext;

    private View bannerView;
    private ImageView bannerImg;
    /**
     * Starts at the default banner and is replaced in initUI by getImageResId before
     * initXrefreshview loads it.
     */
    private int bannerId = R.mipmap.banner_zk_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicelist_hot);
        ButterKnife.bind(this);

        setStateBarColor(R.color.bg_grey);
        mContext = this;

        initUI();
        initXrefreshview();
        getData();
    }

    private void getData() {
        isAutoScroll = getIntent().getBooleanExtra("isAutoScroll",false);
        type = getIntent().getStringExtra("type");

        // A missing type extra becomes "服务", so the check below fails and the label gets its
        // second text; the same value is later sent as the type parameter.
        type = type==null?"服务":type;

        if(type.equals("1")) {
            servicenameSpinner.setText("维修");
        }else{
            servicenameSpinner.setText("服务");
        }
        app_sign = getIntent().getStringExtra("app_sign");
        title = getIntent().getStringExtra("title");
        // With app_sign present, group_id comes from the intent and an optional title overrides
        // the label. Otherwise level_one_id and id are read with -1 meaning absent, and the label
        // is looked up only when level_one_id was given.
        if(StringUtils.stringIsNotEmpty(app_sign)){
            group_id = getIntent().getStringExtra("group_id");

            if(StringUtils.stringIsNotEmpty(title)){
                servicenameSpinner.setText(title);
            }
        }else{
            level_one_id = getIntent().getIntExtra("level_one_id", -1);
            service_id = getIntent().getIntExtra("id", -1);
            if(level_one_id!=-1){
                servicenameSpinner.setText(CommonUtils.getTitleById(level_one_id));
            }
        }

        getServiceListData();
    }

    /**
     * Builds the request from fields set in getData, so it must run after getData; the refresh
     * listener reuses those fields. Both branches take group_id from the stored storeId
     * preference, not from the group_id field.
     */
    private void getServiceListData() {
        Map<String, String> params = new HashMap<>();
        if(StringUtils.stringIsNotEmpty(app_sign)){
            params.put("group_id",(String)SPUtils.get(this,"storeId",""));

            params.put("app_sign",app_sign);
            mvpPresenter.getServiceListForBall(params);
        }else{
            params.put("type", type);
            params.put("group_id",(String)SPUtils.get(this,"storeId",""));

            LoginRes.UserBean user = ConstantXhm.getUserBean();
            if (user != null){
                // type_id is added only when a user bean exists; otherwise the request goes
                // without it.
                params.put("type_id", user.getType_id()+"");
            }
            // Sent even when absent, as the text "-1".
            params.put("level_one_id",level_one_id+"");

            mvpPresenter.getServiceList(params);
        }

    }

    private void initXrefreshview(){
        // The banner is inflated without a parent, so it can be re-added to listview after each
        // refresh empties the container.
        bannerView = LayoutInflater.from(this).inflate(R.layout.servicelist_banner,null);
        bannerImg = (ImageView) bannerView.findViewById(R.id.service_detail_banner);

        Glide.with(this)
                .load(bannerId)
                .into(bannerImg);

        listview.addView(bannerView);

        xRefreshView.setPinnedTime(500);
        // Pull-up loading is off, so only a pull-down refresh triggers a new request, and each
        // reply carries the whole list.
        xRefreshView.setPullLoadEnable(false);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // Old rows are removed first so the new reply does not append to them; the banner
                // is then added back as the first child.
                listview.removeAllViews();
                Glide.with(HotServiceListActivity.this)
                        .load(getImageResId())
                        .into(bannerImg);
                listview.addView(bannerView);

                xRefreshView.stopRefresh();
                // Tells showLoading to skip the progress dialog for this reload.
                isRefresh = true;
                getServiceListData();
            }

        });
    }
    /**
     * Set by the refresh listener and cleared by the next showLoading. Because of that reset, the
     * later hideLoading sees false and still calls dismissProgress.
     */
    boolean isRefresh = false;

    private int getImageResId() {
        // Rereads app_sign from the intent, so the banner follows the same branch getData took.
        app_sign = getIntent().getStringExtra("app_sign");
        if(StringUtils.stringIsNotEmpty(app_sign)){
            return getBannerForAppSign();

        }else{
            return getBannerForLevelOne();

        }
    }

    /**
     * Three app_sign codes get their own banners; "WX001", "FW001" and any other code keep the
     * default. For example, "GQ001" yields banner_gqwx.
     */
    private int getBannerForAppSign() {
        int imgRes = R.mipmap.banner_zk_detail;
        switch (app_sign){
            case "SJ001":
                imgRes = R.mipmap.banner_sjwx;
                break;
            case "XZ001":
                imgRes = R.mipmap.banner_xzfu;
                break;
            case "GQ001":
                imgRes = R.mipmap.banner_gqwx;
                break;
            case "WX001":

                break;
            case "FW001":

                break;
            default:

                break;
        }
        return imgRes;
    }

    private int getBannerForLevelOne() {
        int imgRes = R.mipmap.banner_zk_detail;
        // Values 1 to 4 pick a banner; anything else, including -1 for a missing extra, keeps the
        // default. For example, 3 gives banner_xzfu.
        level_one_id = getIntent().getIntExtra("level_one_id", -1);

        switch (level_one_id){
            case 1:
                imgRes = R.drawable.banner_sjwx;
                break;
            case 2:
                imgRes = R.mipmap.banner_gqwx;
                break;
            case 3:
                imgRes = R.mipmap.banner_xzfu;
                break;
            case 4:
                imgRes = R.mipmap.banner_aqyw;
                break;
        }
        return imgRes;
    }

    private void initUI() {
        servicenameSpinner.setOnClickListener(this);
        backIv.setOnClickListener(this);
        search.setOnClickListener(this);
        ivNews.setOnClickListener(this);
        ivNews.setImageResource(R.mipmap.ic_hm_news_down);
        // Computed before initXrefreshview, so the first banner load already uses the image that
        // matches the extras.
        bannerId = getImageResId();
    }


    @Override
    public void onClick(View v) {
        // servicenameSpinner is registered too but has no case here, so tapping it has no effect.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_news:
                // The news screen opens only when checkToLogin returns true, and the stored unread
                // flag is cleared before it is opened.
                if (CommonUtils.checkToLogin(this)) {
                    SPUtils.put(this,"unRead",false);
                    startActivity(new Intent(this, MyNewsActivity.class));
                }
                break;
            case R.id.search:
                Intent intent = new Intent(this, ServiceSearchActivity.class);
                intent.putExtra("from","MyService");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected ServiceListPresenter createPresenter() {
        return new ServiceListPresenter(this);
    }

    private void getUnread(){
        boolean isUnRead = (boolean)SPUtils.get(this,"unRead",false);
        // If the stored flag already says unread, the icon is set without a request and
        // dismissProgress is called here. Otherwise the count is fetched and getUnreadNumCallbacks
        // sets the icon.
        if(!isUnRead){
            mvpPresenter.getUnreadNum(new HashMap<>());
        }else{
            dismissProgress();
            setUnReadImg(true);
        }
    }

    private void setUnReadImg(boolean isUnRead) {
        // The flag is stored as well as shown, so the next getUnread skips the request while it
        // stays true.
        SPUtils.put(this,"unRead",isUnRead);
        if (isUnRead){
            ivNews.setImageResource(R.mipmap.ic_home_new_down_remind);
        }else{
            ivNews.setImageResource(R.mipmap.ic_hm_news_down);
        }
    }
    @Override
    public void getUnreadNumCallbacks(UnreadNumRes res){
        dismissProgress();
        if(res.isSuccess()){
            // Any count above zero marks messages as unread; a zero count or a failed reply shows
            // the plain icon.
            if(res.getData()>0){
                SPUtils.put(this,"unRead",true);
                setUnReadImg(true);
            }else{
                setUnReadImg(false);
            }
        }else{
            setUnReadImg(false);
        }
    }

    private void initListView() {
        if (serviceItemBeanList != null){
            for(int i=0;i<serviceItemBeanList.size();i++){
                // Each entry adds a grey divider and then its item, so 3 entries add 6 views after
                // the banner. Inflating against xScrollView with false gives layout params without
                // attaching the view.
                View view = LayoutInflater.from(this).inflate(R.layout.line_grey_service,xScrollView,false);
                listview.addView(view);

                view = LayoutInflater.from(this).inflate(R.layout.item_serveicelist_recyclerview,xScrollView,false);
                ServiceListItem itemLayout = (ServiceListItem) view.findViewById(R.id.item_servicelist_layout);
                itemLayout.setData(serviceItemBeanList.get(i));

                listview.addView(view);
            }
        }

        if(isAutoScroll){
            //滚动到最后一个子视图
            listview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int childCount = listview .getChildCount();
                    LogUtil.log("xScrollView .getChildCount()", childCount);
                    View lastChildView = listview.getChildAt(childCount-1);

                    if(lastChildView != null){
                        int[] loc = new int[2];
                        lastChildView.getLocationInWindow(loc); // 获取在当前窗口内的绝对坐标
                        LogUtil.log("xScrollView InWindow",loc[0]+","+loc[1]);
                        int height = CommonUtils.getHeight(mContext);

                        // Scrolls only when the last child's window top lies below the height from
                        // CommonUtils.getHeight. A top at 2000 with height 1800 scrolls to y 2000;
                        // a top at 900 leaves the view in place.
                        if(loc[1]>height){
                            xScrollView.scrollTo(loc[0],loc[1]);
                        }
                    }

                }
            },300);
        }
    }

    @Override
    public void getServiceList(ServiceListRes res) {
        if (res.isSuccess()) {
            serviceItemBeanList = res.getData();
            initListView();

            // A successful reply with a null or empty list still shows the empty label.
            if (serviceItemBeanList!=null&&serviceItemBeanList.size()>0) {
                empty.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
            }
        } else {
            toastShow(res.getMsg());
            empty.setVisibility(View.VISIBLE);
        }
        // The unread check runs after every list reply, whether it succeeded or not.
        getUnread();
    }

    @Override
    public void getNewServiceList(NewServiceListRes res) {

    }

    @Override
    public void getServiceLevelOneListCallbacks(ServiceLevelOneRes res) {

    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
    }

    @Override
    public void showLoading() {
        if (!isRefresh){
            showProgress();
        }
        isRefresh = false;
    }

    @Override
    public void hideLoading() {
        if (!isRefresh){
            dismissProgress();
        }

    }
}
