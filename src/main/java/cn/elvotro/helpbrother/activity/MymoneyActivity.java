/*
 * Shows the signed-in user's balance and opens GetmoneyActivity or PutmoneyActivity from two
 * buttons. The balance is cached in myglobal.userEntity as a numeric string, which is divided by
 * 100 for display with the 元 suffix. onResume first shows the cached value and then calls
 * checkmoney. When the server returns a valid number, that value overwrites both the cache and the
 * label.
 */
package cn.elvotro.helpbrother.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.util.myglobal;
import cn.elvotro.helpbrother.view.Toolbarr;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;

public class MymoneyActivity extends BaseActivity {

    @Bind(R.id.toolbar_mymoneyact)
    Toolbarr toolbarMymoneyact;
    @Bind(R.id.tv_2_mymoneyact)
    TextView tv2Mymoneyact;
    @Bind(R.id.btn_tixian_mymoneyact)
    Button btnTixianMymoneyact;
    @Bind(R.id.btn_chongzhi_mymoneyact)
    Button btnChongzhiMymoneyact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymoney);

        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before toolbarMymoneyact is used on the next line.
        ButterKnife.bind(this);
        toolbarMymoneyact.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarMymoneyact.setTitle("我的账户");
    }

    @Override
    protected void onResume() {
        // The cached string is divided by 100 before display, so "12345" shows as 123.45元 and
        // "500" as 5.0元, because concatenating a double keeps one decimal. This parse has no
        // catch, so a null or non-numeric cached value throws here.
        tv2Mymoneyact.setText(Double.parseDouble(myglobal.userEntity.getMoney()) / 100 + "元");
        // This runs on every resume, so returning from GetmoneyActivity or PutmoneyActivity
        // refreshes the balance from the server.
        checkmoney();
        super.onResume();
    }

    @OnClick({R.id.btn_tixian_mymoneyact, R.id.btn_chongzhi_mymoneyact})
    public void onClick(View view) {
        // Both buttons share this handler. The view id chooses which activity to start, and any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.btn_tixian_mymoneyact:
                Intent intentti = new Intent(this, GetmoneyActivity.class);
                startActivity(intentti);
                break;
            case R.id.btn_chongzhi_mymoneyact:
                Intent intentchongzhi = new Intent(this, PutmoneyActivity.class);
                startActivity(intentchongzhi);
                break;
        }
    }


    //-----------------查询余额---------------------------------
    private void checkmoney() {
        RequestParams params = new RequestParams();
        // The balance is looked up by the cached user id, so myglobal.userEntity must be set
        // before this activity resumes.
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        HttpRequest.post("https://www.helper.example/pao/yd_get_balance.php", params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                // Only rcode 0 is handled. Every other code leaves the cached balance and the
                // label unchanged, with no message to the user.
                switch (code) {
                    case 0: {
                        String money = jsonObject.getString("rcontent");
                        //同时更新换存
                        try {
                            // Parsing happens before setMoney, so an rcontent that is not a number
                            // throws here and lands in the empty catch. The cache therefore keeps
                            // its last valid value.
                            double d = Double.parseDouble(money) / 100;
                            Logger.d("now money" + d);
                            myglobal.userEntity.setMoney(money);
                            tv2Mymoneyact.setText(Double.parseDouble(myglobal.userEntity.getMoney()) / 100 + "元");
                        } catch (NumberFormatException e) {

                        }
                        break;
                    }
                }
                super.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed request is only logged, and the label keeps the cached value that
                // onResume already showed.
                Logger.d(msg);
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
