/*
 * Runs once at process start to set up logging, the OkHttpFinal client, Cube, the EaseUI chat SDK,
 * a local database session and JPush, in that order. The application context and the DaoSession
 * are kept in static fields so other code can reach them through the static getters without a
 * Context. Both fields are set during onCreate, so the getters return null if they are called
 * before it has run.
 */
package cn.elvotro.helpbrother.app;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;
import cn.jpush.android.api.JPushInterface;
import cn.elvotro.helpbrother.entity.DaoMaster;
import cn.elvotro.helpbrother.entity.DaoSession;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import in.srain.cube.Cube;

/**
 * 程序初始化
 */
public class myapp extends Application {

    /**
     * Holds the application context, not an Activity, so keeping it in a static field does not
     * hold on to any screen; it is set at the start of onCreate.
     */
    private static Context context;
    /**
     * The field has the same name as its type DaoSession; only create_datebase assigns it.
     */
    private static DaoSession DaoSession;//session

    @Override
    public void onCreate() {
        super.onCreate();
        // 程序创建的时候执行
        //获取 全部应用 环境
        context = getApplicationContext();

        //日志系统
        Logger
                .init("HelpBrother")//设置 tag
                .logLevel(LogLevel.FULL);//所有信息都显示

        //okhttpfinal 初始化
        OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder();
        OkHttpFinal.getInstance().init(builder.build());

        //cube初始化
        Cube.onCreate(this);

        // initialize EaseUI
        EMOptions options = new EMOptions();
        // 默认添加好友时，是不需要验证的，改成需要验证
        options.setAcceptInvitationAlways(false);
        // 取消自动登录
        options.setAutoLogin(false);
        //初始化
        boolean init_res= EaseUI.getInstance().init(context,options);
        // The EMClient calls need EaseUI to have been set up successfully. With auto-login off,
        // this logs out at every start, so the user has to log in to chat explicitly.
        if(init_res){//init sdk true
            // debug mode, you'd better set it to false, if you want release your App officially.
            EMClient.getInstance().setDebugMode(false);
            //要先成功初始化 即返回true ,然后才能调用UI
            EMClient.getInstance().logout(false);//登出
        }else {
            // A failed chat SDK setup is only logged; the database and JPush steps below still
            // run.
            Logger.e("emc init fail");
        }

        //数据库初始化
        create_datebase();
        //极光推送初始化
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
    }

    /**
     * 数据库初始化
     */
    private void create_datebase(){
        //创建数据库
        DaoMaster.DevOpenHelper devOpenHelper=new DaoMaster.DevOpenHelper(this,"HelpBrother",null);
        // getWritableDatabase opens the "HelpBrother" database, or creates it if it does not
        // exist, on the main thread during startup.
        SQLiteDatabase sqLiteDatabase=devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster=new DaoMaster(sqLiteDatabase);
        //获取session
        DaoSession=daoMaster.newSession();
    }

    /**
     * Returns null until onCreate has reached create_datebase.
     */
    public static DaoSession getDaoSession(){
        return DaoSession;
    }

    @Override//当应用终结的时候 执行这个方法
    public void onTerminate() {
        super.onTerminate();
    }

    public static Context getContext(){
        return context;
    }
}
