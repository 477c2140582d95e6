/*
 * Sets up process-wide services when the application process starts, and keeps static handles to
 * the application and its context. onCreate sets up storage, image loading, crash logging, the
 * local database configuration with its column upgrades, an activity start/stop counter and a
 * receiver for in-app message broadcasts. The static initBugly and initUmeng configure hot
 * patching and push handling. They read the static context, so they only work after onCreate has
 * assigned it. A tapped push either goes to PushUtil, is rebroadcast to the receiver registered in
 * onCreate, or restarts the app through runApp when the process had been killed.
 */
package com.braleren.xhm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.braleren.xhm.bean.AuthEvent;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.MsgCustom;
import com.braleren.xhm.push.ShowCusNotification;
import com.braleren.xhm.utils.AppStatusManager;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.PushUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.views.BaseActivity;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.views.navigation.impl.SplashActivity;
import com.braleren.xhm.widget.ScreenAdapter;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.crashreport.BuglyLog;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class XhmApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate together with context, so both are null until the application object
     * has been created.
     */
    public static XhmApplication instance;
    public static final String TAG = "CrashApp";
    public static Context context;
    public static PushAgent mPushAgent;

    private final List<BaseActivity> activityList = new ArrayList<BaseActivity>();

    /**
     * The list is also held strongly by activityList, so it stays reachable for the life of the
     * application.
     */
    public WeakReference<List<BaseActivity>> activities = new WeakReference<>(activityList);
    /**
     * WeakHashMap holds its String keys weakly, so an entry can disappear once nothing else
     * strongly references its key.
     */
    public WeakHashMap<String, BaseActivity> activityMap = new WeakHashMap<>();

    /**
     * Built in onCreate, so getDaoConfig returns null if called before onCreate has run.
     */
    private DbManager.DaoConfig daoConfig;

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, which is why MultiDex and the Tinker patch hook are installed here
        // rather than in onCreate.
        super.attachBaseContext(base);
        MultiDex.install(this);

        Beta.installTinker();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.log("onTrimMemory");
    }

    @Override
    public void onLowMemory() {
        LogUtil.log("onLowMemory");
        super.onLowMemory();
    }

    public void finishActivities() {
        // The weak reference can only be cleared if the list becomes unreachable, and the null
        // check covers that case by doing nothing.
        List<BaseActivity> list = activities.get();
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).finish();
        }
    }


    @Override
    public void onCreate() {
        // Order matters: context is assigned before Utils.init(context), which would otherwise
        // receive null.
        super.onCreate();
        ScreenAdapter.setup(this);

        Hawk.init(this).build();

        Fresco.initialize(this);
        instance = this;
        context = this;

        //*******初始化Utils***********
        Utils.init(context);
        // Uncaught exceptions are printed and logged here, then passed to the previous default
        // handler.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                e.printStackTrace();
                LogUtil.log("UncaughtExceptionHandler", "XhmApplication");
                try {
                    BuglyLog.e("UncaughtExceptionHandler", e.getMessage());
                } catch (Exception e1) {
                }
                if (previousHandler != null) {
                    previousHandler.uncaughtException(t, e);
                }
            }
        });
        //*******初始化数据库***********
        x.Ext.init(this);
        // Database name and version define which schema file is opened; raising the version
        // triggers onUpgrade with the stored version as oldVersion.
        daoConfig = new DbManager.DaoConfig()
                .setDbName("xhm_new7")
                .setDbVersion(6)
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(final DbManager db, int oldVersion, int newVersion) {
                        LogUtil.log("数据库升级：" + "oldVersion = " + oldVersion + "，newVersion = " + newVersion);
                        try {
                            // The checks are cumulative rather than else-if, so a database several
                            // versions behind gets every later step. For example, oldVersion 3
                            // skips the first two blocks and then adds show_sale_input_int and
                            // show_isAll.
                            if (oldVersion < 2) {
                                db.addColumn(LoginRes.UserBean.class, "personnel_type");
                                db.addColumn(LoginRes.UserBean.class, "is_perfect");
                            }
                            if (oldVersion < 3) {
                                db.addColumn(LoginRes.UserBean.class, "businessType");
                                db.addColumn(LoginRes.UserBean.class, "isSeinforce");
                            }
                            if (oldVersion < 4) {
                                db.addColumn(LoginRes.UserBean.class, "show_sale_input_int");
                            }
                            // There is no step for version 5, so a database at version 5 only
                            // receives show_isAll.
                            if (oldVersion < 6) {
                                db.addColumn(LoginRes.UserBean.class, "show_isAll");
                            }
                            BuglyLog.e("dbupgrade", "数据库升级成功");
                        } catch (DbException e) {
                            e.printStackTrace();
                            BuglyLog.e("dbupgrade", "数据库升级失败");
                        }
                    }
                });


        //注册 activity 的生命周期事件
        registerActivityLifecycleCallbacks(new MActivityLifecycleCallbacks());

        //接收点击类型5、7推送的广播（隐式广播，只能动态注册）
        IntentFilter msgFilter = new IntentFilter("com.braleren.xhm.MsgReceiver");
        // The three-argument registerReceiver with RECEIVER_NOT_EXPORTED exists from API 33. Older
        // releases use the two-argument form. Either way, the action string must match the one
        // sent in dealWithCustomAction for types 5 and 7.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(new MsgReceiver(), msgFilter, RECEIVER_NOT_EXPORTED);
        else registerReceiver(new MsgReceiver(), msgFilter);


        //关闭二维码库的调试模式
        BGAQRCodeUtil.setDebug(false);
    }

    /**
     * Set only by fetchPatchWithInterval and cancelled in exit.
     */
    private Subscription timer;//定时任务

    /**
     * Static and uses the static context, so it must be called after onCreate. The Beta flags and
     * listener are assigned before Bugly.init is called.
     */
    public static void initBugly() {
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;//是否自动下载补丁
        Beta.canAutoPatch = true;//是否自动合成补丁
        Beta.canNotifyUserRestart = false;//是否自动提示用户重启


        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String s) {
                BuglyLog.i("CrashReport", "补丁下载地址：" + s);

            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // Percentage is integer arithmetic; savedLength 512 and totalLength 2048 give 25,
                // and a totalLength of 0 yields 0 instead of dividing by zero.
                BuglyLog.i("CrashReport", "onDownloadReceived ： " + String.format(Locale.getDefault(),
                        "%s %d%%",
                        Beta.strNotificationDownloading,
                        (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)));
            }

            @Override
            public void onDownloadSuccess(String s) {
                BuglyLog.i("CrashReport", "补丁下载成功： " + s);
            }

            @Override
            public void onDownloadFailure(String s) {
                BuglyLog.i("CrashReport", "补丁下载失败： " + s);
            }

            @Override
            public void onApplySuccess(String s) {
                // 应用成功
                Toast.makeText(context, "补丁应用成功", Toast.LENGTH_SHORT).show();
                BuglyLog.i("CrashReport", "补丁应用成功： " + s);
            }

            @Override
            public void onApplyFailure(String s) {
                // 应用失败
                BuglyLog.e("XhmApplication", "补丁应用失败 msg = " + s);
            }

            @Override
            public void onPatchRollback() {
                // 补丁回滚
                LogUtil.log("CrashReport", "补丁撤回 ");
                BuglyLog.e("XhmApplication", "补丁撤回 ");
            }

        };
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false);
    }


    /**
     * @description 每隔5秒获取一次补丁
     */
    private void fetchPatchWithInterval() {
        // Emits every 5 seconds, starting 5 seconds after subscription, and calls
        // Beta.downloadPatch on the main thread until exit unsubscribes.
        timer = Observable.interval(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long count) {
                        Beta.downloadPatch();
                    }
                });
    }


    public void exit() {
        // Unsubscribes the timer if it exists, then kills the process, so no further lifecycle
        // callbacks run after this.
        if (timer != null) {
            if (!timer.isUnsubscribed()) {
                timer.unsubscribe();
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Static and reads the static context through PushAgent.getInstance, so it must follow
     * onCreate.
     */
    public static void initUmeng() {
        //获取消息推送实例
        mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDebugMode(false);

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                LogUtils.e("有推送来，消息内容：" + new Gson().toJson(msg));
                // The payload is parsed only when it is non-empty and NavigationActivity reports
                // being in the foreground. Otherwise the push only produces a notification.
                if (StringUtils.stringIsNotEmpty(msg.custom) && NavigationActivity.isForeground) {
                    try {
                        MsgCustom custom = new Gson().fromJson(msg.custom, MsgCustom.class);
                        if (custom.getType() == 3 || custom.getType() == 4
                                || custom.getType() == 8 || custom.getType() == 9) {
                            // The push text is prefixed to the payload content. For example, text
                            // "Order" and content "paid" become "Order : paid" before
                            // PushUtil.intentDealt handles the payload.
                            custom.getData().setContent(msg.text + " : " + custom.getData().getContent());
                            PushUtil.intentDealt(custom, context);
                        } else if (custom.getType() == 6) {
                            EventBus.getDefault().post(new AuthEvent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached on every push whether or not the payload was handled above.
                return ShowCusNotification.showNotification(msg);
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        // 自定义行为的回调处理
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                // -1：应用进程已被杀死，需重新启动
                if (AppStatusManager.getInstance().getAppStatus() == AppStatusManager.STATUS_FORCE_KILLED) {
                    LogUtil.log("MonStartCommand tttt", "关闭");
                    runApp(uMessage.custom);
                } else {
                    try {
                        MsgCustom custom = new Gson().fromJson(uMessage.custom, MsgCustom.class);
                        // Types 5 and 7 are broadcast to the receiver registered in onCreate.
                        // Every other type, and any parse failure, takes the else path or the
                        // catch.
                        if (custom.getType() == 5 || custom.getType() == 7) {
                            Intent intent = new Intent();
                            intent.setAction("com.braleren.xhm.MsgReceiver");
                            intent.putExtra("data", custom);
                            context.sendBroadcast(intent);
                        } else {
                            PushUtil.intentDealt(custom, context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);


        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtil.log("MYUmeng deviceToken", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.log("MYUmeng onFailure", "s = " + s + "\n" + "s1 = " + s1);
            }
        });
    }

    /**
     * Counts started minus stopped activities. Reads 0 when no activity is visible and only
     * changes on the main thread, where lifecycle callbacks arrive.
     */
    private int appCount = 0; //当前处于前台的activity数量，为0则app进入后台

    /**
     * 实现Application.ActivityLifecycleCallbacks接口
     */
    private class MActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Starting activity A gives 1; starting B over it gives 2; stopping A then gives 1, so
            // the count stays above zero while any activity is visible.
            appCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            appCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * 当前处于前台的activity数量，为0则app进入后台
     *
     * @return
     */
    public int getAppCount() {
        return appCount;
    }

    /**
     * Runs on a new thread, which schedules a relaunch of SplashActivity that carries the payload
     * under "custom", then kills this process.
     */
    protected static void runApp(String custom) {
        new Thread() {
            public void run() {
                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra("custom", custom);
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent,
                // so the newest payload is the one delivered.
                PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // An RTC alarm 300 ms ahead gives the kill below time to complete before the alarm
                // launches the splash screen in a fresh process.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 300, restartIntent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }.start();
    }

    public static Context getContext() {
        return context;
    }


}
