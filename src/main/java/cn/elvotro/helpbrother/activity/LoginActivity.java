/*
 * Signs the user in with a phone number and an SMS code. The code button asks the server for a
 * code and starts a countdown that locks the button and the phone field. The login button posts
 * the phone number and code; when the server returns rcode 0 it parses rcontent into a UserEntity
 * and stores it in myglobal.userEntity. It then starts the chat-server login, saves the phone
 * number and token locally and opens MainActivity in a fresh task. Every server error code and
 * transport failure is shown as a toast.
 */
package cn.elvotro.helpbrother.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.entity.UserEntity;
import cn.elvotro.helpbrother.util.ToastUtils;
import cn.elvotro.helpbrother.util.myglobal;
import cn.elvotro.helpbrother.view.Toolbarr;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.toolbar_loginact)
    Toolbarr toolbarr;
    @Bind(R.id.tv_phone_loginact)
    TextView tv_phone;
    @Bind(R.id.btn_getcode_loginact)
    Button btn_getcode;
    @Bind(R.id.tv_code_loginact)
    TextView tv_code;
    @Bind(R.id.btn_login_loginact)
    Button btn_login;
    @Bind(R.id.tv_xieyi_loginact)
    TextView tv_xieyi;

    /**
     * The countdown starts at 61 because each tick decrements before it displays, so the first
     * tick shows "60s" and the 61st tick reaches 0 and unlocks the button.
     */
    private int time = 61;
    /**
     * A new Timer is created on every code request; the tick task cancels whichever Timer this
     * field holds when time runs out.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Binding must happen before any @Bind field is touched, so it precedes the toolbar and
        // link setup.
        ButterKnife.bind(this);
        toolbarr.setTitle( "登录");
        // setPaintFlags replaces every paint flag with underline alone, which is why anti-aliasing
        // is turned back on on the next line.
        tv_xieyi.setPaintFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        tv_xieyi.getPaint().setAntiAlias(true);//抗锯齿
        //点击获取验证码倒计时
        init_onclick();
    }

    /**
     * Wires three listeners: the agreement link opens XieyiActivity, the code button runs the
     * countdown and the code request, and the login button checks the code and calls login.
     */
    private void init_onclick(){
        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //协议
                Intent intent = new Intent(LoginActivity.this, XieyiActivity.class);
                intent.putExtra("key",0);
                LoginActivity.this.startActivity(intent);
            }
        });
        btn_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码
                btn_getcode.setClickable(false);
                // Reset on each press, so a new countdown always starts from the full length.
                time = 61;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's own background thread, so every view
                        // change is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                time--;
                                btn_getcode.setText(time+"s");
                                // After 61 ticks the timer stops, the label is restored, and both
                                // the button and the phone field, which was locked when the code
                                // was sent, are usable again.
                                if(time<1){
                                    timer.cancel();
                                    btn_getcode.setText("获取验证码");
                                    btn_getcode.setClickable(true);
                                    tv_phone.setEnabled(true);
                                }
                            }
                        });

                    }
                };
                timer = new Timer();
                // The first tick comes one second after the press and then one per second, so the
                // button unlocks about 61 seconds later.
                timer.schedule(task,1000,1000);
                // Only a phone entry of exactly 11 characters sends a request; any other length
                // cancels the new timer before its first tick and re-enables the button.
                if(tv_phone.getText().length() == 11){
                    getcode(tv_phone.getText().toString());
                    // Locking the phone field keeps the number typed at login the same as the one
                    // the code went to, until the countdown ends.
                    tv_phone.setEnabled(false);
                }else{
                    //没有发送验证码，不必倒计时
                    timer.cancel();
                    btn_getcode.setClickable(true);
                    ToastUtils.showToastShort("请输入正确的手机号！",LoginActivity.this);
                }
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the code length is checked here, which must be exactly 4 characters; the
                // phone field is sent as it stands.
                if(tv_code.getText().length()==4){
                    login(tv_phone.getText().toString(),tv_code.getText().toString());
                }else{
                    ToastUtils.showToastShort("请输入验证码！",LoginActivity.this);
                }

            }
        });
    }

    /**
     * Posts the number as "tel"; rcode 0 toasts success, and any other rcode or transport error
     * toasts its number. The running countdown is not stopped on failure.
     */
    private void getcode(String phone){
        RequestParams params = new RequestParams();
        params.addFormDataPart("tel",phone);
        HttpRequest.post("https://www.service.example/pao/yd_get_code.php", params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                if(code == 0){
                    ToastUtils.showToastShort("验证码发送成功",LoginActivity.this);
                }else{
                    ToastUtils.showToastShort("验证码发送失败 "+code,LoginActivity.this);
                }
                super.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort("验证码发送失败 "+errorCode,LoginActivity.this);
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
    }

    /**
     * Posts "utel" and "code"; the reply's rcode picks the outcome, and only 0 signs in.
     */
    private void login(String phone,String code){
        RequestParams params = new RequestParams();
        params.addFormDataPart("utel",phone);
        params.addFormDataPart("code",code);
        HttpRequest.post("https://www.service.example/pao/yd_login.php", params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                int code = jsonObject.getInteger("rcode");
                switch (code){
                    case 0:
                        try {
                            // rcontent carries the user as a JSON string that is parsed again with
                            // org.json; opt calls yield 0 or "" for missing keys, so only
                            // malformed content reaches the catch and toasts "-1".
                            org.json.JSONObject json = new org.json.JSONObject(jsonObject.getString("rcontent"));
                            UserEntity user = new UserEntity(
                                    json.optInt("uid"),
                                    json.optString("huanxin"),
                                    json.optString("rueva"),
                                    json.optString("servicetel"),
                                    json.optString("token"),
                                    json.optString("uaddr"),
                                    json.optString("ueva"),
                                    json.optString("umoney"),
                                    json.optString("uname"),
                                    json.optString("upic"),
                                    json.optString("utel")
                                    );
                            // This must be set before login_huanxing, which reads the chat id,
                            // name and phone number from myglobal.userEntity.
                            myglobal.userEntity = user;
                            // login huanxin server
                            login_huanxing();
                            //保存到本地手机号
                            SharedPreferences sp = getSharedPreferences("base", Context.MODE_PRIVATE);
                            SharedPreferences.Editor ed = sp.edit();
                            ed.putString("phonenumber",user.getTel());
                            ed.putString("token",user.getToken());
                            ed.apply();

                            Intent intent = new Intent(LoginActivity.this,MainActivity.class);
                            // Together these flags clear the existing task, so MainActivity starts
                            // alone and Back cannot return to the login screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToastShort("登录失败 -1",LoginActivity.this);
                        }
                        break;
                    // Codes 6 to 11 each have their own message; any other nonzero code falls to
                    // default and shows its number.
                    case 11:
                        //  input has illegal characters
                        ToastUtils.showToastShort("输入带有非法字符",LoginActivity.this);
                        break;
                    case 6:
                        //  no code requested
                        ToastUtils.showToastShort("未获取验证码",LoginActivity.this);
                        break;
                    case 7:
                        //  wrong code
                        ToastUtils.showToastShort("验证码错误",LoginActivity.this);
                        break;
                    case 8:
                        //  logged in on another device
                        ToastUtils.showToastShort("在其他设备登陆过，需要重新登陆",LoginActivity.this);
                        break;
                    case 9:
                        //  in the black list
                        ToastUtils.showToastShort("黑名单用户",LoginActivity.this);
                        break;
                    case 10:
                        //  registering at the huanxin server failed
                        ToastUtils.showToastShort("聊天服务器注册失败",LoginActivity.this);
                        break;
                    default:
                        ToastUtils.showToastShort("登录失败 "+code,LoginActivity.this);
                        break;
                }
                super.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort("登录失败 "+errorCode,LoginActivity.this);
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
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so the login screen
        // cannot be closed to reveal an earlier screen.
        this.moveTaskToBack(true);
    }
    /**
     * 登陆环信服务器
     */
    public void login_huanxing(){
        // Logs in to the chat server with the huanxin id from myglobal.userEntity; all follow-up
        // work happens in the callbacks.
        EMClient.getInstance().login(myglobal.userEntity.getHuanxin(),  "YOUR_IM_PASSWORD", new EMCallBack() {
            /**
             * 登陆成功的回调
             */
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded first so that the unread count read below
                // comes from the loaded conversations.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Logger.d("main", "登录聊天服务器成功！");
                myglobal.MESSAGE_NUM = EMClient.getInstance().chatManager().getUnreadMsgsCount();

                boolean updatenick = false;
                // A blank name (after trimming) falls back to "用户" plus the last four characters
                // of the phone number, e.g. 13812345678 gives "用户5678"; substring needs a phone
                // number of at least four characters.
                if(myglobal.userEntity.getName().trim().length()<1){
                    updatenick= EMClient.getInstance().updateCurrentUserNick(
                            "用户" + myglobal.userEntity.getTel().substring(myglobal.userEntity.getTel().length()-4));
                }else{
                    updatenick= EMClient.getInstance().updateCurrentUserNick(myglobal.userEntity.getName());
                }
                // A failed nickname update is only logged; the login itself still counts as
                // successful.
                if (!updatenick) {
                    Logger.e("update current user nick fail");
                }
            }

            /**
             * 登陆错误的回调
             * @param code
             * @param message
             */
            @Override
            public void onError(final int code, final String message) {
                Log.d("main", "登录聊天服务器失败！");
                ToastUtils.showToastShort("登录聊天服务器失败",LoginActivity.this);
            }
            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
