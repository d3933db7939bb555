/*
 * Sets up process-wide libraries when the app starts and holds shared state: the application
 * context, a login token saved in the "persondata" SharedPreferences, the current UserInfo and a
 * list of strings. The static token setter writes to disk only after onCreate has run, because the
 * editor it uses is created there. The static block sets the default pull-to-refresh header and
 * footer for SmartRefreshLayout before any instance exists.
 */
package com.elvetra.hotspring.appConfig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.elvetra.hotspring.bean.JxmJavaBean.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class MyApplication extends Application {


    /**
     * Set in onCreate; getContext returns null until then.
     */
    private static Context mContext;
    private static SharedPreferences sp;
    /**
     * Created once in onCreate and reused by every setUserToken call.
     */
    private static SharedPreferences.Editor edit;
    /**
     * In-memory copy of the token; onCreate loads it from preferences and setUserToken replaces
     * it.
     */
    private static String userToken;

    private ArrayList<String> testList = new ArrayList<>();

    /**
     * Kept as a strong reference until it is replaced; nothing here clears it.
     */
    private Activity lastToLgoin;
    public Activity getLastToLgoin() {
        return lastToLgoin;
    }

    public void setLastToLgoin(Activity lastToLgoin) {
        this.lastToLgoin = lastToLgoin;
    }
    public UserInfo getUserInfo() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    private UserInfo user;

    /**
     * Returns "login" when no token is set, the same default onCreate uses when reading
     * preferences, so this method never returns null.
     */
    public static String getUserToken() {
        if (userToken == null){
            return "login";
        }
        return userToken;
    }

    /**
     * Memory is updated first, and the disk is written only once onCreate has created the editor;
     * commit writes synchronously on the calling thread.
     */
    public static void setUserToken(String token) {
        userToken = token;
        if (edit !=null){
            edit.putString("userToken", userToken);
            edit.commit();
        }
    }

    /**
     * Returns a new empty map on each call, so changes to it are not kept.
     */
    public HashMap<String, String> getGlobalData() {
        return new HashMap<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // utilcode's own start-up provider is not merged into the manifest, so it is started here.
        Utils.init(this);
        // Must come before userToken is read further down, because that read uses this store.
        sp = getSharedPreferences("persondata",MODE_PRIVATE);
        edit = sp.edit();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // A missing key yields "login", the same value getUserToken returns for null.
        userToken = sp.getString("userToken", "login");
        // MMKV must be initialised here before MMKVUtils calls defaultMMKV.
        MMKV.initialize(this);
        // Downsampling plus RGB_565 bitmaps (2 bytes per pixel instead of 4 for ARGB_8888) halves
        // decoded image memory, but images lose their alpha channel.
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig
                .newBuilder(getApplicationContext())
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .build();
        Fresco.initialize(this, imagePipelineConfig);
        initLogger();
        // onCreate fills testList with eight identical "ss" entries.
        testList.add("ss");
        testList.add("ss");
        testList.add("ss");
        testList.add("ss");
        testList.add("ss");
        testList.add("ss");
        testList.add("ss");
        testList.add("ss");
    }


    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<String> getTestList() {
        return testList;
    }

    public void setTestList(ArrayList<String> testList) {
        this.testList = testList;
    }    public static Context getContext(){
        return mContext;
    }

    /**
     * Logger日志初始化
     */
    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("Elvetra:")
                .build();
        // isLoggable returns true for every priority and tag, so every log call is printed
        // whatever the build type.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }
        });
    }

    static {
        // Runs once when the class loads, so every SmartRefreshLayout created later gets this
        // header unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setEnableHeaderTranslationContent(true);
            ClassicsHeader classicsHeader = new ClassicsHeader(context).setDrawableArrowSize(14).setDrawableSize(14).setEnableLastTime(false);
            return classicsHeader;
        });
        // The footer creator also turns on header content translation for the layout it is given.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setEnableHeaderTranslationContent(true);
            ClassicsFooter classicsFooter = new ClassicsFooter(context).setDrawableArrowSize(14).setDrawableSize(14);
            return classicsFooter;
        });

    }
}
