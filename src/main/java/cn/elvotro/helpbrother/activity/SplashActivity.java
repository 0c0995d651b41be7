/*
 * Splash screen that, 1.5 s after each resume, tries an automatic login with the phone number and
 * token saved in the "base" preferences. With both present it posts them to the server. A zero
 * rcode builds a UserEntity, stores it in myglobal and back in preferences, logs into the chat
 * service and opens MainActivity. Other codes, a bad payload or a failed request show a toast and
 * go to LoginActivity. Without usable credentials it hides the splash image and shows the login
 * button instead. Permissions are requested once on create, and push tracking follows onResume and
 * onPause.
 */
package cn.elvotro.helpbrother.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.jpush.android.api.JPushInterface;
import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.entity.UserEntity;
import cn.elvotro.helpbrother.util.ToastUtils;
import cn.elvotro.helpbrother.util.myglobal;

import com.alibaba.fastjson.JSONObject;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 类描述:闪屏欢迎界面
 */


public class SplashActivity extends BaseActivity {


    /**
     * Assigned by the binder when ButterKnife.bind runs in onCreate; the binder writes these
     * fields directly, so they cannot be private.
     */
    @Bind(R.id.btn_login_splashact)
    Button login_btn;
    @Bind(R.id.iv_splash_splashact)
    ImageView ivSplashSplashact;
    //延迟检查自动登录，onPause 时取消尚未执行的检查
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The button stays hidden during the delay; check_login reveals it, and hides the image,
        // only when no usable credentials are stored.
        login_btn.setVisibility(View.INVISIBLE);
        ivSplashSplashact.setVisibility(View.VISIBLE);
        // Runs only on create, independently of the login check; a denial is only logged.
        cheak_permission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置当主页面显示时，延迟1.5s 检查自动登录
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                check_login();
            }
        }, 1500);

        // Set again on every resume; setOnClickListener replaces the previous listener, so
        // handlers do not pile up. finish() takes the splash off the back stack.
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Paired with JPushInterface.onPause in onPause.
        JPushInterface.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending callback on this handler. If the screen is left
        // within 1.5 s, check_login never runs, and the next onResume posts a fresh check.
        handler.removeCallbacksAndMessages(null);
        JPushInterface.onPause(this);
    }

    /**
     * 异步方法，检验手机号和token是否有效
     */
    private void check_login() {

        // Both values default to empty strings, which fail the length test below.
        SharedPreferences sp = getSharedPreferences("base", MODE_PRIVATE);
        final String Phonenum = sp.getString("phonenumber", "");
        final String token = sp.getString("token", "");
        // Values shorter than five characters count as absent. For example, a stored token "abc"
        // skips the request and shows the login button.
        if (Phonenum.length() >= 5 && token.length() >= 5) {

            RequestParams params = new RequestParams();
            params.addFormDataPart("utel", Phonenum);
            params.addFormDataPart("token", token);
            HttpRequest.post("https://app.example/pao/yd_login.php", params, new JsonHttpRequestCallback() {
                @Override
                protected void onSuccess(JSONObject jsonObject) {
                    Logger.d(jsonObject.toJSONString());
                    // rcode selects the outcome: 0 is success, 8 means the token was used on
                    // another device, and any other value is shown in the toast.
                    int code = jsonObject.getInteger("rcode");
                    switch (code) {
                        case 0:
                            try {
                                // rcontent holds JSON text that is parsed again with org.json.
                                // Malformed text raises JSONException and falls back to
                                // LoginActivity with code -1.
                                org.json.JSONObject userJson = new org.json.JSONObject(jsonObject.getString("rcontent"));
                                // optInt and optString yield 0 or an empty string for missing keys
                                // instead of throwing, so only the parse above can fail here.
                                UserEntity userEntity = new UserEntity(
                                        userJson.optInt("uid"),
                                        userJson.optString("huanxin"),
                                        userJson.optString("rueva"),
                                        userJson.optString("servicetel"),
                                        userJson.optString("token"),
                                        userJson.optString("uaddr"),
                                        userJson.optString("ueva"),
                                        userJson.optString("umoney"),
                                        userJson.optString("uname"),
                                        userJson.optString("upic"),
                                        userJson.optString("utel")
                                );
                                // Must be set before login_huanxing, which reads the chat account
                                // and nickname from myglobal.userEntity.
                                myglobal.userEntity = userEntity;
                                //保存账号和token
                                SharedPreferences sp = getSharedPreferences("base", MODE_PRIVATE);
                                SharedPreferences.Editor edit = sp.edit();
                                // Stores the server's tel and token, so a token the server has
                                // changed replaces the old one for the next launch.
                                edit.putString("phonenumber", userEntity.getTel());
                                edit.putString("token", userEntity.getToken());
                                edit.putString("huanxin", userEntity.getHuanxin());
                                edit.apply();

                                // Chat login is asynchronous; MainActivity starts without waiting
                                // for it.
                                login_huanxing();
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                // CLEAR_TASK together with NEW_TASK clears the existing task, this
                                // splash included, which is why this branch does not call
                                // finish().
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToastShort("自动登录失败 -1", SplashActivity.this);
                                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            break;
                        case 8:
                            //若返回码为8 token异常，重新登录
                            ToastUtils.showToastShort("在其他设备登陆过，需要重新登陆", SplashActivity.this);
                            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            ToastUtils.showToastShort("自动登录失败 " + code, SplashActivity.this);
                            Intent intent1 = new Intent(SplashActivity.this, LoginActivity.class);
                            startActivity(intent1);
                            finish();

                            break;

                    }
                    // Called after navigation, once the switch has handled the code.
                    super.onSuccess(jsonObject);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    Logger.d(msg);
                    ToastUtils.showToastShort("自动登录失败 " + errorCode, SplashActivity.this);
                    Intent intent1 = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent1);
                    finish();
                    super.onFailure(errorCode, msg);
                }

                @Override
                public void onStart() {
                    super.onStart();

                }

                @Override
                public void onFinish() {
                    super.onFinish();

                }
            });
        } else {

            // No usable credentials, so the manual login button is shown and the splash image is
            // removed from the layout.
            login_btn.setVisibility(View.VISIBLE);
            ivSplashSplashact.setVisibility(View.GONE);
        }

    }

    /**
     * 登录环信聊天服务器
     */
    public void login_huanxing() {
        //登录

        EMClient.getInstance().login(myglobal.userEntity.getHuanxin(), "<HUANXIN_PASSWORD>", new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded before the unread count is read, so the
                // count covers them.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Logger.d("登录聊天服务器成功！");
                myglobal.MESSAGE_NUM = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                boolean updatenick;
                // A blank name gets a nickname built from the last four characters of the phone
                // number; for example, tel 13800001234 gives 用户1234.
                if (myglobal.userEntity.getName().trim().length() < 1) {
                    updatenick = EMClient.getInstance().updateCurrentUserNick("用户" + myglobal.userEntity.getTel().substring(myglobal.userEntity.getTel().length() - 4));
                } else {
                    updatenick = EMClient.getInstance().updateCurrentUserNick(myglobal.userEntity.getName());
                }

                // A failed nickname update is only logged; the login itself still counts as
                // successful.
                if (!updatenick) {
                    Logger.e("update current user nick fail");
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // Only logs and toasts, because navigation to MainActivity has already been
                // started by check_login.
                Log.d("main", "登录聊天服务器失败！");
                ToastUtils.showToastShort("登录聊天服务器失败", SplashActivity.this);
            }
        });
    }

    /**
     * 检查所需权限是否开启
     */
    private void cheak_permission() {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Logger.d("获取权限");
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // Denied permissions are only logged here; the denied message set below is what
                // tells the user.
                for (int i = 0; i < deniedPermissions.size(); i++) {
                    Logger.d(deniedPermissions.get(i));
                }
            }

        };

        // check() asks for all five permissions and reports the result to permissionlistener, with
        // the rationale and denied texts configured in this chain.
        new TedPermission(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("程序需要以下权限，拒绝程序将停止服务。\n\n请打开权限在 [设置] > [权限]")
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .setGotoSettingButtonText("设置")
                .setDeniedCloseButtonText("关闭")
                .setRationaleConfirmText("授权")
                .setRationaleMessage("请授予权限")
                .check();
    }
}
