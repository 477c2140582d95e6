/*
 * Shows a sales-task dashboard inside a pull-to-refresh container. It puts today's target and
 * sales on an arrow progress ring with an optional warning mark, and shows this year's and last
 * year's year and month totals on ring progresses with comparison lines, plus a daily histogram.
 * setTask is the entry point: it copies the entity's sections into fields, formats each block,
 * picks the title texts and status flag by role type, and rebuilds the refresh header and footer.
 * Pull-down, pull-up, header homing and title or settings clicks go to an OnReleaseListener.
 * Touching the circle, or the window first gaining focus, pops a tooltip at the circle that closes
 * itself after a delay.
 */
package com.braleren.xhm.widget.statistics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.TaskProcessRes;
import com.braleren.xhm.interfaces.OnCircleTouchListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.widget.CustomRefreshFooter;
import com.braleren.xhm.widget.CustomRefreshHeader;

import java.util.List;

/**
 * @see com.braleren.xhm.bean.TaskProcessRes.DataEntity
 *
 * @see com.braleren.xhm.bean.TaskProcessRes.DataEntity.NowEntity
 *
 * @see com.braleren.xhm.bean.TaskProcessRes.DataEntity.HistoryEntity
 * @see com.braleren.xhm.bean.TaskProcessRes.DataEntity.HistoryEntity.YearEntity
 * @see com.braleren.xhm.bean.TaskProcessRes.DataEntity.HistoryEntity.MonthEntity
 * @see com.braleren.xhm.bean.TaskProcessRes.DataEntity.HistoryEntity.DayEntity
 *
 * @see com.braleren.xhm.bean.TaskProcessRes.DataEntity.YesteryearHistoryEntity
 * @see com.braleren.xhm.bean.TaskProcessRes.DataEntity.YesteryearHistoryEntity.YearEntityX
 * @see com.braleren.xhm.bean.TaskProcessRes.DataEntity.YesteryearHistoryEntity.MonthEntityX
 *
 */

public class TaskStatisticView extends XRefreshView implements XRefreshView.XRefreshViewListener, View.OnClickListener, OnCircleTouchListener {

    private static final String TAG = "TaskStatisticView";

    /**
     * Receives circle-touch callbacks set from outside; initData registers this view itself, not
     * this field, as the listener of the progress ring.
     */
    public void setOnCircleTouchListener(OnCircleTouchListener onCircleTouchListener) {
        this.onCircleTouchListener = onCircleTouchListener;
    }

    /**
     * Every forwarding path checks this listener for null, so the view works without one and the
     * gestures and clicks simply go unreported.
     */
    public void setOnReleaseListener(OnReleaseListener onReleaseListener) {
        this.onReleaseListener = onReleaseListener;
    }

    /**
     * Callbacks raised by this view: the down and up releases come from onRefresh and onLoadMore,
     * homing from onHeaderMove at offset zero, and the two clicks from onClick.
     */
    public interface OnReleaseListener{
        void onUpRelease();
        void onDownRelease();
        void onHeaderHoming();
        void onTitleClicked();
        void onSettingClicked();
    }

    /**
     * Fields below are filled by ButterKnife.bind in the two-argument constructor; until then they
     * are null.
     */
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.next)
    TextView next;

    @BindView(R.id.scrollview)
    com.andview.refreshview.XScrollView scrollView;
    @BindView(R.id.task_flag)
    ImageView taskFlag;

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.ic_down)

    ImageView ic_down;
    @BindView(R.id.subtitle)
    TextView subtitleTv;




    @BindView(R.id.setting)
    ImageView setting;
    /**
     * The two refresh captions chosen in setDataByRoleType, handed to each new header and footer
     * and used in the text of the next hint.
     */
    private String normalTitle;
    private String readyTitle;
    @BindView(R.id.person_name)
    TextView person_name;

    /**
     * Set only by the two-argument constructor; getSaleTask, setDataByRoleType, show and TipDialog
     * use it.
     */
    private Context context;
    @BindView(R.id.current_sale_amount)
    TextView currentSaleAmount;
    @BindView(R.id.circle_progress_view)
    ArrowProgress circleProgress;
    @BindView(R.id.today_target)
    TextView todayTarget;
    @BindView(R.id.today_target_title)
    TextView todayTargetTitle;
    @BindView(R.id.current_sale_amount_title)
    TextView currentSaleAmountTitle;
    @BindView(R.id.cur_year)
    TextView cur_year;
    @BindView(R.id.last_year)
    TextView last_year;
    @BindView(R.id.cur_year_target)
    TextView cur_year_target;
    @BindView(R.id.last_year_target)
    TextView last_year_target;
    @BindView(R.id.cur_year_month)
    TextView cur_year_month;
    @BindView(R.id.last_year_month)
    TextView last_year_month;
    @BindView(R.id.cur_year_month_target)
    TextView cur_year_month_target;
    @BindView(R.id.last_year_month_target)
    TextView last_year_month_target;
    @BindView(R.id.cur_year_progress_view)
    RingProgress curYearProgressView;
    @BindView(R.id.last_year_progress_view)
    RingProgress lastYearProgressView;
    @BindView(R.id.cur_year_month_progress_view)
    RingProgress curYearMonthProgressView;
    @BindView(R.id.last_year_month_progress_view)
    RingProgress lastYearMonthProgressView;
    @BindView(R.id.latest_data)
    Histogram barChart;
    @BindView(R.id.year_compare)
    TextView year_compare;
    @BindView(R.id.month_compare)
    TextView month_compare;
    AlertDialog alertDialog;

    /**
     * Today's sales target rounded up to a whole number; zero means no target, and the ratio
     * checks treat zero as a special case so they never divide by it.
     */
    private double maxValue;
    /**
     * Today's sales amount, also rounded up, compared against maxValue to choose colours and
     * flags.
     */
    private double progress;//当前销售额
    /**
     * Percentage value: the checks divide it by 100 before comparing it with progress / maxValue,
     * so 60 means 60 percent of the target.
     */
    private double warnRatio;//预警比例
    private String warnTime;//预警时间
    private WindowManager wm = (WindowManager) getContext()
            .getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

    private int mInitialMotionX;
    private int mInitialMotionY;

    private MotionEvent mLastMoveEvent;
    private int mLastX;
    private int mLastY;

    /**
     * History sections cached from the last setTask call; each is replaced only when its parent
     * section is present, so a later response without history keeps the earlier values.
     */
    TaskProcessRes.DataEntity.HistoryEntity.YearEntity yearData = null;
    TaskProcessRes.DataEntity.HistoryEntity.MonthEntity monthData = null;
    List<TaskProcessRes.DataEntity.HistoryEntity.DayEntity> dayData = null;

    TaskProcessRes.DataEntity.YesteryearHistoryEntity.YearEntityX lastYearData = null;
    TaskProcessRes.DataEntity.YesteryearHistoryEntity.MonthEntityX lastYearMonthData = null;

    private TaskProcessRes.DataEntity.NowEntity currentData;
    /**
     * Makes the window-focus tooltip appear once per listener lifetime; it is set to true after
     * the first automatic show and is never reset.
     */
    private boolean hasShowOnFirst = false;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;

    /**
     * Posts the auto-dismiss runnable on the thread that built this view; show() schedules it and
     * the dismiss listener removes it again.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a dialog already closed by an outside touch, since the runnable may
            // still fire after that.
            if (null != alertDialog && alertDialog.isShowing())
                alertDialog.dismiss();
        }
    };

    private OnCircleTouchListener onCircleTouchListener;
    private OnReleaseListener onReleaseListener;

    /**
     * Only calls super: no layout is inflated and no views are bound, so context and every bound
     * field stay null with this constructor.
     */
    public TaskStatisticView(Context context) {
        super(context);
    }

    public TaskStatisticView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // inflate with this as root attaches item_task_layout to the view, and binding against the
        // returned view resolves every @BindView field; initView and initData depend on that, so
        // binding must come first.
        ButterKnife.bind(this, inflate(context, R.layout.item_task_layout, this));
        initView();
        initData();

    }

    /**
     * 是否可以刷新
     */
    public void setCanRefresh(boolean canRefresh) {
        setPullRefreshEnable(canRefresh);
    }

    /**
     * Pull-up loading and the next hint text are switched together, so the hint is only visible
     * while pulling up can actually advance.
     */
    public void setCanPullLoad(boolean canLoad){
        setPullLoadEnable(canLoad);
        if(canLoad) {
            next.setVisibility(View.VISIBLE);
        }else{
            next.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The arrow and the title share one case, so either one reports onTitleClicked;
        // enableTitle disables the title and hides the arrow together when titles should not
        // respond.
        switch (v.getId()){
            case R.id.ic_down:
            case R.id.title:
                if(null != onReleaseListener){
                    onReleaseListener.onTitleClicked();
                }
                break;
            case R.id.setting:
                if(null != onReleaseListener){
                    onReleaseListener.onSettingClicked();
                }
                break;
        }
    }

    /**
     * Only stores the captions; they reach the UI when setDataByRoleType builds a new header and
     * footer.
     */
    public void setRefreshTitle(String normalTitle, String readyTitle){
        this.normalTitle = normalTitle;
        this.readyTitle = readyTitle;
    }

    /**
     * Configures the refresh container: no auto refresh or auto load, pull-up on and kept on after
     * loading completes, and this view as its own XRefreshViewListener, so the refresh callbacks
     * further down run here.
     */
    private void initView() {
        setAutoRefresh(false);
        setPullLoadEnable(true);
        setPinnedTime(500);
        enablePullUpWhenLoadCompleted(true);
        setAutoLoadMore(false);
        setMoveForHorizontal(true);
        setXRefreshViewListener(this);

        scrollView.setOnScrollListener(new XScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(ScrollView scrollView, int state, boolean isScrollToBottom) {

            }

            @Override
            public void onScroll(int x, int y, int oldX, int oldY) {

            }

        });

        // Both the title and the arrow go to onClick, which treats them the same way.
        titleTv.setOnClickListener(this);
        ic_down.setOnClickListener(this);
        setting.setOnClickListener(this);
    }

    /**
     * Resets every progress view to zero and shows placeholder texts so the layout looks empty
     * before the first setTask. The year and month labels come from the device clock here, and
     * setTask later replaces them with the times in the response.
     */
    private void initData() {
        circleProgress.setMaxValue(0);
        circleProgress.setProgress(0);
        curYearProgressView.setMaxValue(0);
        curYearProgressView.setProgress(0);
        lastYearProgressView.setMaxValue(0);
        lastYearProgressView.setProgress(0);
        curYearMonthProgressView.setMaxValue(0);
        curYearMonthProgressView.setProgress(0);
        lastYearMonthProgressView.setMaxValue(0);
        lastYearMonthProgressView.setProgress(0);

        String yearCompareSaleStart = "销售额同比--";
        String yearCompareRatioStart = "完成率同比--";
        year_compare.setText(Html.fromHtml(yearCompareSaleStart + " | " + yearCompareRatioStart));

        month_compare.setText(Html.fromHtml(yearCompareSaleStart+" | "+yearCompareRatioStart));

        cur_year_month.setText(DateTimeUtils.getCurrentYearMonthStr());
        last_year_month.setText(DateTimeUtils.getLastYearMonthStr());

        cur_year.setText(DateTimeUtils.getCurrentYearStr());
        last_year.setText(DateTimeUtils.getLastYearStr());

        // Starts the histogram with null data; setTask replaces it only when the day list is not
        // empty.
        barChart.setDatas(null);

        // Makes touches on the circle call onCircleTouched here, which shows the warning tooltip
        // at the touch point.
        circleProgress.setOnCircleTouchListener(this);
    }

    /**
     * A null data returns at once and leaves the screen unchanged. A non-numeric number string
     * from the entity makes Double.parseDouble throw NumberFormatException out of this method, and
     * the steps after it do not run. isFromCache is not read anywhere in this method.
     */
    public void setTask(TaskProcessRes.DataEntity data, int roleType, int subRoleType, boolean isFromCache){
        if(null == data)return;
        currentData = data.getNow();

        if(null != data.getHistory()) {
            yearData = data.getHistory().getYear();
            monthData = data.getHistory().getMonth();
            dayData = data.getHistory().getDay();
        }

        if(null != data.getYesteryearHistory()) {
            lastYearData = data.getYesteryearHistory().getYear();
            lastYearMonthData = data.getYesteryearHistory().getMonth();
        }

        if(null != currentData) {
            //******************************当前日数据 start************************************//

            String task = currentData.getSales_task_android();
            if(StringUtils.stringIsEmpty(task)){
                maxValue = 0;
            }else{
                // Math.ceil rounds the target up, so "1234.2" becomes 1235.0, and the text and
                // ring show whole amounts.
                maxValue = Math.ceil(Double.parseDouble(task));  //销售任务额
            }

            String amount = currentData.getSaleAmount();
            if(StringUtils.stringIsEmpty(amount)){
                progress = 0;
            }else{
                progress = Math.ceil(Double.parseDouble(amount)); //当前销售额
            }

            warnRatio = currentData.getWarning_ratio(); //预警比例
            warnTime = currentData.getWarning_time();//预警时间

            //********************ui**************//
            //处理 todayTarget todayAmount
            String strMaxValue = maxValue == 0 ? "暂无销售目标" : "¥" + NumberUtils.addCommaForInt(Math.ceil(maxValue));
            todayTarget.setText(strMaxValue);
            if (maxValue == 0) {
                setTargetColor(Color.parseColor("#ff969696"), 14);
                if (progress == 0) {
                    setCurrentSaleAmountColor(Color.parseColor("#ff969696"), 14);
                } else {
                    setCurrentSaleAmountColor(Color.parseColor("#fffa5f44"), 18);
                }
            } else {
                setTargetColor(Color.parseColor("#fff7b7af"), 18);
                if (progress == 0) {
                    setCurrentSaleAmountColor(Color.parseColor("#ff969696"), 14);
                } else if (progress > maxValue) {//超出销售额
                    setCurrentSaleAmountColor(Color.parseColor("#fffba244"), 18);
                } else {
                    setCurrentSaleAmountColor(Color.parseColor("#fffa5f44"), 18);
                }
            }
            String strCurrentSaleAmount = progress == 0 ? "暂无销售数据" : "¥" + NumberUtils.addCommaForInt(progress);
            currentSaleAmount.setText(strCurrentSaleAmount);

            circleProgress.setMaxValue(maxValue);

            // The warning mark is cleared first, so a later call whose data no longer qualifies
            // does not keep the mark from an earlier one.
            circleProgress.showWarn(false);
            if (StringUtils.stringIsNotEmpty(warnTime) && warnRatio > 0) {
                circleProgress.setWarnRate(warnRatio);
                // The mark appears only after the warning time of day and below the ratio. With
                // maxValue 1000, progress 400 and warnRatio 50, 0.4 < 0.5 holds, so the mark shows
                // once the warning time has passed.
                if (isOutWarnTime() && isNotArrivedWarnRatio())
                    circleProgress.showWarn(true);
            }

            circleProgress.setProgress((float) progress);
            //***************************当前日数据**end**********************************//

        }

        if(null != yearData){
            cur_year.setText(yearData.getTime());
            String task = "";
            String str_year_target = yearData.getSales_task();
            // getSaleTask sets both the colour and, when there is a target, the left icon on
            // cur_year_target, and returns only the text; the setText below applies that text.
            task = getSaleTask(cur_year_target, str_year_target);
            double yearTaskValue = StringUtils.stringIsNotEmpty(yearData.getSales_task()) ? Double.parseDouble(yearData.getSales_task()) : 0;
            double yearSaleAmoutValue = StringUtils.stringIsNotEmpty(yearData.getSaleAmount()) ? Double.parseDouble(yearData.getSaleAmount()) : 0;
            cur_year_target.setText(task);
            curYearProgressView.setMaxValue(yearTaskValue);
            curYearProgressView.setProgress(yearSaleAmoutValue); //进度
            String saleroom = "",rate = "";
            // A comparison value that is present and not "--" is wrapped in a font tag so
            // Html.fromHtml colours it; "--" and empty values stay plain after their label. A
            // missing comparison object falls back to "--" for both parts.
            if(null != yearData.getYearToyear()) {
                saleroom = yearData.getYearToyear().getSaleroom();
                rate = yearData.getYearToyear().getRate();
                //处理销售额同比
                if (StringUtils.stringIsNotEmpty(saleroom) && !saleroom.equals("--")) {
                    String saleroomStr = "销售额同比" + "<font color='#fa5f44'>" + saleroom + "</font>";
                    saleroom = saleroomStr;
                } else {
                    String saleroomStr = "销售额同比" + saleroom;
                    saleroom = saleroomStr;
                }
                if (StringUtils.stringIsNotEmpty(rate) && !rate.equals("--")) {
                    String rateStr = "完成率同比" + "<font color='#669900'>" + rate + "</font>";
                    rate = rateStr;
                } else {
                    String rateStr = "完成率同比" + rate;
                    rate = rateStr;
                }
            }else{
                saleroom = "销售额同比"+"--";
                rate = "完成率同比"+"--";
            }
            String yearCompareSaleFull = saleroom;
            String yearCompareRatioFull = rate;
            year_compare.setText(Html.fromHtml(yearCompareSaleFull + " | " + yearCompareRatioFull));

        }

        if(null != lastYearData){
            last_year.setText(lastYearData.getTime());
            String task = "";
            // Concatenating onto the empty string turns the value into a String before getSaleTask
            // parses it.
            task += lastYearData.getSales_task();
            task = getSaleTask(last_year_target, task);
            last_year_target.setText(task);
            // Despite its name, this holds last year's sales amount and becomes the ring's
            // progress, while the ring's maximum is last year's task.
            double yearTaskValue = StringUtils.stringIsNotEmpty(lastYearData.getSaleAmount()) ? Double.parseDouble(lastYearData.getSaleAmount()) : 0;
            lastYearProgressView.setMaxValue(lastYearData.getSales_task());
            lastYearProgressView.setProgress(yearTaskValue);
        }

        if(null != monthData){
            cur_year_month.setText(monthData.getTime());
            String task = "";
            String str_month_target = monthData.getSales_task();
            task = getSaleTask(cur_year_month_target, str_month_target);
            cur_year_month_target.setText(task);
            double yearTaskValue = StringUtils.stringIsNotEmpty(monthData.getSales_task()) ? Double.parseDouble(monthData.getSales_task()) : 0;
            double yearSaleAmoutValue = StringUtils.stringIsNotEmpty(monthData.getSaleAmount()) ? Double.parseDouble(monthData.getSaleAmount()) : 0;
            //处理圆形进度条
            curYearMonthProgressView.setMaxValue(yearTaskValue);
            curYearMonthProgressView.setProgress(yearSaleAmoutValue);
            String saleroom = "",rate = "";
            // Same formatting as the year comparison, using the month-on-month object and the same
            // two colours.
            if(null != monthData.getMonthTomonth()) {
                saleroom = monthData.getMonthTomonth().getSaleroom();
                rate = monthData.getMonthTomonth().getRate();
                //处理销售额同比
                if (StringUtils.stringIsNotEmpty(saleroom) && !saleroom.equals("--")) {
                    String saleroomStr = "销售额同比" + "<font color='#fa5f44'>" + saleroom + "</font>";
                    saleroom = saleroomStr;
                } else {
                    String saleroomStr = "销售额同比" + saleroom;
                    saleroom = saleroomStr;
                }
                if (StringUtils.stringIsNotEmpty(rate) && !rate.equals("--")) {
                    String rateStr = "完成率同比" + "<font color='#669900'>" + rate + "</font>";
                    rate = rateStr;
                } else {
                    String rateStr = "完成率同比" + rate;
                    rate = rateStr;
                }
            }else{
                saleroom = "销售额同比"+"--";
                rate = "完成率同比"+"--";
            }
            String monthCompareSaleFull = saleroom;
            String monthCompareRatioFull = rate;
            month_compare.setText(Html.fromHtml(monthCompareSaleFull + " | " + monthCompareRatioFull));
        }

        if(null != lastYearMonthData){
            last_year_month.setText(lastYearMonthData.getTime());
            String task = "";
            task += lastYearMonthData.getSales_task();
            task = getSaleTask(last_year_month_target, task);
            last_year_month_target.setText(task);
            // Holds last year's month sales amount, which becomes this ring's progress; the ring's
            // maximum is the task value.
            double yearTaskValue = StringUtils.stringIsNotEmpty(lastYearMonthData.getSaleAmount()) ? Double.parseDouble(lastYearMonthData.getSaleAmount()) : 0;
            lastYearMonthProgressView.setMaxValue(lastYearMonthData.getSales_task());
            lastYearMonthProgressView.setProgress(yearTaskValue);
        }

        // An empty or missing day list keeps whatever the chart showed before, which is null data
        // from initData on the first call.
        if(null != dayData && dayData.size()>0) {
            barChart.setDatas(dayData);
        }

        // setDataByRoleType must run before showFlag only for the captions; showFlag reads
        // maxValue and progress, which the today block above already set.
        setDataByRoleType(data, roleType, subRoleType);
        showFlag(roleType, subRoleType);
        //**********************ui**end*****************//

        if (null != globalLayoutListener)
            circleProgress.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
            }
        };
        circleProgress.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        if (null != windowFocusListener)
            circleProgress.getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusListener);
        windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if(hasFocus){
                    int[] location = new int[2];
                    circleProgress.getLocationOnScreen(location);
                    // Shows the tooltip automatically only once, only when the caller set canShow,
                    // only when warning data exists, and only when both screen coordinates are
                    // positive, meaning the circle is laid out on screen. The position is the
                    // view's screen location plus the inner circle's offset.
                    if(!hasShowOnFirst && canShow && null != currentData && StringUtils.stringIsNotEmpty(warnTime) && warnRatio > 0 && location[0] > 0 && location[1]>0) {
                        show(currentData.getWarning_time() + "之前争取完\n成" + (int) currentData.getWarning_ratio() + "%哦~",
                                (int)(location[0] + circleProgress.getCircle().getX()), (int)(location[1] + circleProgress.getCircle().getY()));
                        hasShowOnFirst = true;
                    }
                }
            }
        };
        circleProgress.getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * The amount and its title share one colour, while only the amount changes size.
     */
    private void setCurrentSaleAmountColor(int color, float size) {
        currentSaleAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        currentSaleAmount.setTextColor(color);
        currentSaleAmountTitle.setTextColor(color);
    }

    private void setTargetColor(int color, float size) {
        todayTarget.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        todayTarget.setTextColor(color);
        todayTargetTitle.setTextColor(color);
    }

    /**
     * Public flag the caller sets to allow the automatic first-focus tooltip; onCircleTouched does
     * not check it.
     */
    public boolean canShow;
    /**
     * Builds today's date plus the trimmed warning time, for example "2 09:30" becomes a timestamp
     * for 09:30 today, and compares it with the entity's own time instead of the device clock. It
     * is false when there is no data or no warning time.
     */
    private boolean isOutWarnTime(){
        if(null == currentData || !StringUtils.stringIsNotEmpty(currentData.getWarning_time()))
            return false;
        String date = DateTimeUtils.getCurrentDate("yyyy-MM-dd");
        long warnTime = DateTimeUtils.getTime(date + " " + currentData.getWarning_time().trim(), "yyyy-MM-dd HH:mm");
        long currentTime = currentData.getTime();
        return warnTime < currentTime;
    }

    private boolean isNotArrivedWarnRatio(){
        // A missing target counts as below the ratio, so with no target the flag logic always
        // takes the warning branches.
        return maxValue == 0 || progress  / maxValue < warnRatio / 100;
    }

    private boolean isNotArrivedTarget(){
        // Because && binds before ||, this is true with no target or when the ratio lies strictly
        // between warnRatio/100 and 1. With maxValue 1000, progress 700 and warnRatio 60, 0.7 is
        // in that range, so it returns true; a progress exactly equal to maxValue is outside the
        // range.
        return  maxValue == 0 || progress  / maxValue < 1 && progress  / maxValue > warnRatio / 100;
    }

    /**
     * 目标设置
     */
    private String getSaleTask(TextView tv, String str){
        // An empty or zero target gives the no-target text in the muted colour. Otherwise the
        // value is rounded up and comma-formatted, for example 9999.1 becomes "10,000" if
        // addCommaForInt groups thousands, and the target icon is set. The muted branch does not
        // clear an icon set by an earlier call.
        String task = "";
        if (StringUtils.stringIsEmpty(str) || Double.parseDouble(str) == 0) {
            task = "暂无销售目标";
            tv.setTextColor(Color.parseColor("#ff969696"));
        } else {
            double taskValue = Double.parseDouble(str);
            task = NumberUtils.addCommaForInt(Math.ceil(taskValue));
            tv.setTextColor(Color.parseColor("#fff7b7af"));
            CommonUtils.setTextviewLeftDrawable(context,tv,R.mipmap.objective);
        }
        return task;
    }

    private void setDataByRoleType(TaskProcessRes.DataEntity data, int roleType, int subRoleType){
        // The default captions are set first so role types with no case still get them, and the
        // cases below only override them.
        setRefreshTitle("下一个品牌", "下一个品牌");
        switch (roleType){
            case 0:
                setRefreshTitle("下一个品牌", "下一个品牌");
                // Sub-type 1 is the store level with a clickable title and no subtitle. Sub-type 2
                // hides the arrow and shows the subtitle, and sub-type 3 shows the person name
                // instead.
                if(subRoleType ==1){
                    setRefreshTitle("下一个门店", "下一个门店");
                    enableTitle(true);
                    subtitleTv.setVisibility(View.GONE);
                }else if(subRoleType ==2){
                    enableTitle(false);
                    subtitleTv.setVisibility(View.VISIBLE);
                }else if(subRoleType ==3){
                    setRefreshTitle("下一个人", "下一个人");
                    enableTitle(false);
                    person_name.setVisibility(View.VISIBLE);
                    if(StringUtils.stringIsNotEmpty(data.getShoppe())){
                        person_name.setText(data.getShoppe());
                    }
                }
                break;
            case 1:
                if(subRoleType ==1){
                    setRefreshTitle("下一个门店", "下一个门店");
                    enableTitle(true);
                    subtitleTv.setVisibility(View.GONE);
                }else if(subRoleType ==2){
                    enableTitle(false);
                    subtitleTv.setVisibility(View.VISIBLE);
                }else if(subRoleType ==3){
                    setRefreshTitle("下一个人", "下一个人");
                    enableTitle(false);
                    person_name.setVisibility(View.VISIBLE);
                    if(StringUtils.stringIsNotEmpty(data.getShoppe())){
                        person_name.setText(data.getShoppe());
                    }
                }
                break;
            case 2:
                if(subRoleType ==2){
                    enableTitle(true);
                    subtitleTv.setVisibility(View.GONE);
                }else if(subRoleType ==3){
                    enableTitle(true);
                    subtitleTv.setVisibility(View.GONE);
                    setRefreshTitle("下一个人", "下一个人");
                }
                break;
            case 3:
            case 6:
                enableTitle(true);
                break;
            case 4:
                enableTitle(false);
                break;
        }

        // Titles and the shoppe text from the data are applied after the role cases, so they
        // override nothing the cases chose about visibility, only the text.
        if( StringUtils.stringIsNotEmpty(data.getTitle())){
            titleTv.setText(data.getTitle());
        }

        if( StringUtils.stringIsNotEmpty(data.getShoppe())){
            subtitleTv.setText(data.getShoppe());
        }

        if( StringUtils.stringIsNotEmpty(data.getShoppe())){
            person_name.setText(data.getShoppe());
        }

        // A new header and footer are built on every call so they carry the captions just chosen;
        // the next hint starts in its not-ready form.
        CustomRefreshHeader header = new CustomRefreshHeader(context);
        header.setNormalTitle(normalTitle);
        header.setReadyTitle(readyTitle);
        setCustomHeaderView(header);

        CustomRefreshFooter customRefreshFooter = new CustomRefreshFooter(context);
        customRefreshFooter.setNormalTitle(normalTitle);
        customRefreshFooter.setReadyTitle(readyTitle);
        next.setText("上拉进入"+normalTitle);
        setCustomFooterView(customRefreshFooter);
        setCustom(true);
    }

    /**
     * 根据角色类型显示任务标记，无销售目标时隐藏
     */
    private void showFlag(int roleType, int subRoleType){
        // The flag is hidden whenever there is no target, but an image is still chosen below, so
        // it is ready if a later call brings a target.
        if(maxValue == 0){
            taskFlag.setVisibility(View.GONE);
        }else{
            taskFlag.setVisibility(View.VISIBLE);
        }
        // Role types 0 and 1 use the personal flags for sub-types 1 and 3 and the brand flags for
        // 2. Type 2 splits the same way for 2 and 3, while types 3, 4 and 6 always use brand
        // flags.
        switch (roleType){
            case 0:
            case 1:
                if(subRoleType ==1){
                    showFlagForPersonal();
                }else if(subRoleType ==2){
                    showFlagForBrand();
                }else if(subRoleType ==3){
                    showFlagForPersonal();
                }
                break;

            case 2:
                if(subRoleType ==2){
                    showFlagForBrand();
                }

                if(subRoleType ==3){
                    showFlagForPersonal();
                }
                break;
            case 3:
            case 4:
            case 6:
                showFlagForBrand();
                break;
        }
    }

    private void showFlagForBrand(){
        // The checks run in order. Before the warning time and below the ratio gives image 1,
        // after it gives 2, between the ratio and the target gives 3, and above the target gives
        // 4. When none match, for example when progress equals maxValue, the previous image stays.
        if(!isOutWarnTime() && isNotArrivedWarnRatio()){
            showFlag(1);
        }else if(isOutWarnTime() && isNotArrivedWarnRatio()){
            showFlag(2);
        }else if(isNotArrivedTarget()){
            showFlag(3);
        }else if(progress > maxValue ){
            //超越目标
            showFlag(4);
        }
    }

    private void showFlagForPersonal(){
        // Personal flags skip the warning stages and only choose between image 3 and image 4;
        // below the warning ratio, or at exactly the target, the image is left as it was.
        if(isNotArrivedTarget()){
            showFlag(3);
        }else if(progress > maxValue ){
            //超越目标
            showFlag(4);
        }
    }

    // 按状态切换标记图片
    private void showFlag(int index){
        // Any index outside 1 to 4 falls back to the same image as index 2.
        switch (index){
            case 1:
                taskFlag.setImageResource(R.mipmap.nice_day);
                break;
            case 2:
                taskFlag.setImageResource(R.mipmap.hurry);
                break;
            case 3:
                taskFlag.setImageResource(R.mipmap.zaijiezaili);
                break;
            case 4:
                taskFlag.setImageResource(R.mipmap.zhuiji);
                break;
            default:
                taskFlag.setImageResource(R.mipmap.hurry);
                break;
        }
    }

    /**
     * A disabled title does not deliver clicks, so onTitleClicked is not fired, and the arrow,
     * which clicks as the title does, is hidden.
     */
    private void enableTitle(boolean enable){
        if(enable){
            titleTv.setEnabled(true);
            ic_down.setVisibility(View.VISIBLE);
        }else{
            titleTv.setEnabled(false);
            ic_down.setVisibility(View.GONE);
        }
    }

    /**
     * These setters ignore empty strings, so passing "" cannot blank out the current text.
     */
    public void setTitle(String title){
        if(StringUtils.stringIsNotEmpty(title))
            titleTv.setText(title);
    }

    public void setSubTitle(String title){
        if(StringUtils.stringIsNotEmpty(title))
            subtitleTv.setText(title);
    }

    public void setPersonName(String name){
        if(StringUtils.stringIsNotEmpty(name))
            person_name.setText(name);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefresh(boolean isPullDown) {
        // Refresh is stopped at once so the header returns to rest; the listener is told about the
        // release and loads the next item itself.
        stopRefresh();
        if(null != onReleaseListener) {
            onReleaseListener.onDownRelease();
        }
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // Loading stops straight away, as for pull-down, before onUpRelease is reported.
        stopLoadMore();
        if(null != onReleaseListener) {
            onReleaseListener.onUpRelease();
        }
    }

    @Override
    public void onRelease(float direction) {
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {
        // offsetY reaching zero means the header has moved back to rest, which is reported as
        // onHeaderHoming.
        if(offsetY == 0){
            if(null != onReleaseListener) {
                onReleaseListener.onHeaderHoming();
            }
        }
    }

    @Override
    public void onFooterMove(boolean isReady) {
        // Switches the hint between its ready and not-ready wording for the same caption while the
        // footer is pulled.
        if(isReady){
            next.setText("松开进入" + normalTitle);
        }else{
            next.setText("上拉进入" + normalTitle);
        }
    }

    @Override
    public void onContentScroll(int left, int top, int oldLeft, int oldTop) {

    }

    /**
     * Holds one pair of touch coordinates as a plain value object.
     */
    public static class OnCircleTouchEvent{
        private float x;
        private float y;
        public float getX() {
            return x;
        }
        public void setX(float x) {
            this.x = x;
        }
        public float getY() {
            return y;
        }
        public void setY(float y) {
            this.y = y;
        }
        public OnCircleTouchEvent(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    @Override
    public void onCircleTouched(float x, float y) {
        if(null != currentData) {
            // The warning ratio is cast to int, so 80.6 is shown as 80. This runs only when
            // today's data is present, regardless of canShow.
            show(currentData.getWarning_time() + "之前争取完\n成" + (int) currentData.getWarning_ratio() + "%哦~", (int)x, (int)y);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the tooltip is visible, move events are swallowed so the container does not scroll
        // or pull beneath it; down and up events still pass through.
        if(ev.getAction() == MotionEvent.ACTION_MOVE && null != alertDialog && alertDialog.isShowing()){
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void show(String text, int x, int y){
        // Only one tooltip exists at a time: a call while one is showing is ignored rather than
        // moving it.
        if(null !=alertDialog && alertDialog.isShowing()){
            return ;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.task_tip, null);
        TextView textView = view.findViewById(R.id.tooltip_1);
        textView.setText(text);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the view reports its natural size,
        // which then sets the dialog window's size.
        view.measure(0, 0);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        // Removing the pending runnable on any dismissal, including an outside touch, stops a
        // stale auto-dismiss; the runnable closes the dialog after 1500 ms otherwise.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(runnable);
            }
        });
        handler.postDelayed(runnable, 1500);
        Window window = alertDialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = CommonUtils.getWidth(getContext());
        int height = CommonUtils.getHeight(getContext());
        int h = view.getMeasuredHeight();
        lp.width = view.getMeasuredWidth();
        lp.height = h;
        // With centre gravity, x and y are offsets from the screen centre, so half the screen size
        // is subtracted from the absolute point. The tip's centre then sits one tip height above
        // the point, lowered by 7dp. With a 1080-wide screen and x of 540, lp.x is 0.
        lp.x = x - width / 2;
        lp.y = y - height / 2 - h + DensityUtil.dip2px(getContext(), 7);
        lp.dimAmount = 0.0f; // 去背景遮罩
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private void showDialog(String text, int x, int y){
        // Same single-instance guard as show, but for TipDialog.
        if(null != dialog && dialog.isShowing()){
            return ;
        }
        dialog = new TipDialog(context);
        dialog.create(text, x, y);
    }

    private TipDialog dialog;
    /**
     * Dialog variant of the tooltip; create must be called before setText, because textView is
     * only assigned in create.
     */
    class TipDialog extends Dialog {

        private TextView textView;

        public TipDialog(Context context) {
            super(context);
        }

        private Window window = null;

        public void create(String text, int x, int y){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.task_tip, null);
            textView = view.findViewById(R.id.tooltip_1);
            textView.setText(text);
            view.measure(0,0);
            setContentView(view);
            // The window is styled and positioned after show(). Here y subtracts only half the tip
            // height, so the tip's bottom edge lands 5dp below the given point.
            show();
            window = getWindow();
            window.setWindowAnimations(R.style.dialogWindowAnim);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            int width = CommonUtils.getWidth(getContext());
            int height = CommonUtils.getHeight(getContext());
            int h = view.getMeasuredHeight();
            lp.width = view.getMeasuredWidth();
            lp.height = h;
            lp.x = x - width / 2;
            lp.y = y - height / 2 -h/2 + DensityUtil.dip2px(TaskStatisticView.this.context, 5);
            lp.dimAmount = 0.0f; // 去背景遮罩
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            // Lets a touch outside the tip close it; unlike show(), no timed auto-dismiss is
            // scheduled for this dialog.
            this.setCanceledOnTouchOutside(true);
        }

        public void setText(String text){
            textView.setText(text);
        }
    }
}
