/*
 * Collects a written suggestion and posts it, with the current user's id, to a feedback endpoint.
 * A click on submit goes through onClick, which checks the text length, then through net, which
 * sends the form and handles the JSON reply in its callback. The user id is read from the shared
 * myglobal.userEntity, so a user entity must be set before this screen submits. A reply code of 0
 * closes the screen; any other code, or a transport failure, leaves it open and shows the code.
 */
package cn.elvotro.helpbrother.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.util.ToastUtils;
import cn.elvotro.helpbrother.util.myglobal;
import cn.elvotro.helpbrother.view.Toolbarr;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;

public class AdviceActivity extends BaseActivity {

    @Bind(R.id.toolbar_adviceact)
    Toolbarr toolbarAdviceact;

    @Bind(R.id.et_advice_adviceact)
    EditText etAdviceAdviceact;

    @Bind(R.id.btn_submit_adviceact)
    Button btnSubmitAdviceact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        toolbarAdviceact.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarAdviceact.setTitle("意见与建议");

    }

    @OnClick(R.id.btn_submit_adviceact)
    public void onClick() {
        // Texts under three characters are refused with a toast: "ab" is rejected and "abc" is
        // sent.
        if(etAdviceAdviceact.getText().length()<3){
            ToastUtils.showToastShort("多写点文字吧~",AdviceActivity.this);
        }else {
            net(etAdviceAdviceact.getText().toString());
        }
    }
    private void net(String scontent){
        RequestParams params=new RequestParams();
        // uid comes from global state rather than the intent, so it is whichever user is stored in
        // myglobal at the moment of submitting.
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        params.addFormDataPart("scontent",scontent);
        HttpRequest.post("https://www.errand-service.example/pao/yd_submit_proposal.php",
                params, new JsonHttpRequestCallback() {
                    // Prefix shared by both failure toasts, with the server or transport code
                    // appended: rcode 3, for example, shows "反馈失败 3".
                    String errorMsg = "反馈失败";

                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        Logger.d(jsonObject.toJSONString());
                        int code = jsonObject
                                .getInteger("rcode");
                        switch (code) {
                            case 0:
                                ToastUtils.showToastShort("我们已收到您的反馈~", AdviceActivity.this);
                                // Finishing only on rcode 0 keeps the typed text on screen for a
                                // retry after any other code.
                                finish();
                                break;
                            default:
                                ToastUtils.showToastShort(errorMsg + " " + code, AdviceActivity.this);
                                break;
                        }
                        super.onSuccess(jsonObject);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Logger.d(msg);
                        ToastUtils.showToastShort(errorMsg + " " + errorCode,AdviceActivity.this);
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
}
