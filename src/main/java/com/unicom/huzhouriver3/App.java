/*
 * Sets up the application process once at start. In the main process only, it prepares the X5 web
 * kernel and runs that init again after a kernel install finishes. In every process it then starts
 * ARouter, gets the network service from it and sets the gateway, token and client headers, and
 * starts the Baidu map SDK, Bugly crash reporting, the logger and the river patrol module. The
 * static instance, isFirstIn and diffTime fields are shared state that screens read and write.
 */
package com.unicom.huzhouriver3;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.unicom.basetool.DeviceUtil;
import com.unicom.network.open.NetworkGlobalService;
import com.unicom.riverpatrol.RiverPatrolGlobal;
import com.unicom.usercenter.UserCenterTool;
import com.unicom.usercenter.model.UserModel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class App extends MultiDexApplication {
    public static final boolean DEBUG = false;
    private NetworkGlobalService globalService;
    /**
     * Set to the running application in onCreate; getInstance builds a new App only while this is
     * still null.
     */
    public static App instance = null;

    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    /**
     * Set to true by the launch screen just before it opens the main screen.
     */
    public static boolean isFirstIn = false;

    /**
     * Stays null until the launch screen loads it from default shared preferences key diffTime,
     * where a missing key gives 0.
     */
    public static Long diffTime;

    /**
     * Reads the stored token on each call, so it reflects the latest value held by the user
     * center.
     */
    public String getToken() {
         return UserCenterTool.getInstance(getApplicationContext()).getToken();
      }

    /**
     * Passes the token only to the network service, which is assigned in onCreate, so this must
     * not be called before that.
     */
    public void setToken(String token) {
      globalService.setToken(token);
      }

    @Override
    public void onCreate() {
        super.onCreate();
        Context appContext=getApplicationContext();
        String packageName = appContext.getPackageName();
        // Null when /proc cannot be read; the X5 block is then skipped, but Bugly still treats the
        // process as the upload process.
        String processName = getProcessName(android.os.Process.myPid());

        //仅在指定进程中初始化 X5 内核
        if (packageName.equals(processName)) {
            // The same callback serves the first X5 init below and the repeat init after an
            // install finishes.
            QbSdk.PreInitCallback cb=new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean isX5Core) {
                    // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                    Log.d("wuwx", " onViewInitFinished is " + isX5Core);
                }

                @Override
                public void onCoreInitFinished() {
                    Log.d("wuwx", " onCoreInitFinished");
                }
            };

            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int errorCode) {
                    Log.d("wuwx", " onDownloadFinish "+errorCode);
                }

                @Override
                public void onInstallFinish(int errorCode) {
                    Log.d("wuwx", " onInstallFinish "+errorCode);
                    //x5初始化
                    QbSdk.initX5Environment(App.this.getApplicationContext(),cb);
                }

                @Override
                public void onDownloadProgress(int progress) {
                    Log.d("wuwx", " onDownloadProgress "+progress);
                }
            });
            //非 wifi 条件下允许下载/更新 X5 内核
            QbSdk.setDownloadWithoutWifi(true);

            //x5预加载初始化
            QbSdk.initX5Environment(getApplicationContext(),  cb);
        }

        if (BuildConfig.DEBUG) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式(如果在InstantRun模式下运行，必须开启调试模式！线上版本需要关闭,否则有安全风险)
        }

        ARouter.init(this); // 尽可能早，推荐在Application中初始化

        // The service is looked up by interface through ARouter, so ARouter.init must come first;
        // the token and header setters at the end depend on this call.
        globalService
                = ARouter.getInstance()
                .navigation(NetworkGlobalService.class);
        // The gateway address is a setting: the system property gateway.url, else the default.
        globalService.init(getApplicationContext(),
                System.getProperty("gateway.url", "https://service.example"));


        // From here on getInstance and getRefWatcher return this application rather than creating
        // a new one.
        instance=this;
        SDKInitializer.initialize(getApplicationContext());
        SDKInitializer.setCoordType(CoordType.GCJ02);


        String userStrategyAppId ="YOUR_BUGLY_APP_ID";
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(appContext);
        // Crash reports upload only from the main process, and a null name counts as main so
        // reports are kept when the process lookup fails.
        boolean isUploadProcess = processName == null || processName.equals(packageName);
        userStrategy.setUploadProcess(isUploadProcess);
        // The false argument leaves Bugly's debug mode off.
        Bugly.init(getApplicationContext(),userStrategyAppId, false, userStrategy);


        // Leak watching is off; getRefWatcher hands out this disabled watcher.
        mRefWatcher = RefWatcher.DISABLED;

        Logger.addLogAdapter(new AndroidLogAdapter());

        RiverPatrolGlobal.getInstance().init(getApplicationContext());

        // The token kept by the user center from an earlier session is loaded here, so requests
        // after start carry it.
        String token = UserCenterTool.getInstance(appContext).getToken();
        globalService.setToken(token);
        globalService.setXAccessOrigin("Android");
        globalService.setXAccessVersion(DeviceUtil.getAppVer(getApplicationContext()));
    }


    /**
     * Takes the first line of /proc/<pid>/cmdline, whose text ends in NUL characters; trim drops
     * those, so "com.unicom.huzhouriver3\0" becomes "com.unicom.huzhouriver3". On any error it
     * prints the trace and returns null, and finally closes the reader.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    private RefWatcher mRefWatcher;

    /**
     * Goes through getInstance, so it returns the disabled watcher only after onCreate has run.
     */
    public static RefWatcher getRefWatcher() {

        return getInstance().mRefWatcher;
    }

    public int getChiefLevel() {
        UserModel userModel = UserCenterTool.getInstance(getApplicationContext()).getUserProfile();
        if (userModel == null) {
            // Level 1 is the fallback when no user profile is stored.
            return 1;
        } else {
            return userModel.getChiefLevel();
        }
    }

}
