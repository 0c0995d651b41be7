/*
 * Top-up screen: the user enters an amount, picks one of two payment channels and confirms, and
 * the amount is posted in cents to a backend script chosen by the channel. When the reply's rcode
 * is 0, its rcontent JSON is handed to Pingpp.createPayment, and the payment outcome is read back
 * in onActivityResult. On success checkmoney asks the backend for the balance and stores it on
 * myglobal.userEntity. pay_way, which defaults to ALIPAY, is the state the click handler writes
 * and getticket reads when the dialog's positive button fires. A TextWatcher keeps the amount to
 * at most two decimal places.
 */
package cn.elvotro.helpbrother.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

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

import com.orhanobut.logger.Logger;
import com.pingplusplus.android.Pingpp;

import org.json.JSONException;
import org.json.JSONObject;

public class PutmoneyActivity extends BaseActivity {
    /**
     * These fields are null until ButterKnife.bind in onCreate runs the generated binder.
     */
    @Bind(R.id.toolbar_getmoney)
    Toolbarr toolbarGetmoney;
    @Bind(R.id.et_money_getmoneyact)
    EditText etMoneyGetmoneyact;
    @Bind(R.id.rb_zhifubao_getmoneyact)
    RadioButton rbZhifubaoGetmoneyact;
    @Bind(R.id.rl_zhifubao_getmoneyact)
    RelativeLayout rlZhifubaoGetmoneyact;
    @Bind(R.id.rb_wechat_getmoneyact)
    RadioButton rbWechatGetmoneyact;
    @Bind(R.id.rl_wechat_getmoneyact)
    RelativeLayout rlWechatGetmoneyact;
    @Bind(R.id.btn_chongzhi_putmoneyact)
    Button btnChongzhiPutmoneyact;

    /**
     * Channel codes stored in pay_way; only WECHAT is tested later, so any other value posts to
     * the alipay script.
     */
    final int ALIPAY =1;
    final int WECHAT =2;


    int pay_way =ALIPAY;    //1 zhifubao 2 weixin

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_putmoney);
        ButterKnife.bind(this);
        // setBackButton returns the toolbar, which lets setTitle be chained onto it.
        toolbarGetmoney.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setTitle("充值");
        // Direct taps on the radio buttons do nothing; their checked state changes only in onClick
        // when the surrounding row is tapped, which also sets pay_way, keeping the display and the
        // channel in step.
        rbZhifubaoGetmoneyact.setClickable(false);
        rbWechatGetmoneyact.setClickable(false);
        etMoneyGetmoneyact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field re-runs this watcher with empty text, where indexOf returns
                // -1 and neither branch runs.
                if(editable.toString().indexOf(".")==0){//第一位就是点的话直接置空
                    etMoneyGetmoneyact.setText("");
                }else if(editable.toString().indexOf(".")>0){
                    // Length minus the dot index counts the dot plus the digits after it: for
                    // "12.345" that is 6 - 2 = 4 > 3, so one char is dropped, giving "12.34".
                    // Pasted "12.3456" loses one char per pass, but each setText re-runs the
                    // watcher until two decimals remain.
                    if(editable.length()-editable.toString().indexOf(".")>3){
                        etMoneyGetmoneyact.setText(editable.toString().substring(0, editable.length() - 1));//如果点后面的位数大于2则去掉最后一位
                        // Puts the cursor back at the end after the text was replaced.
                        etMoneyGetmoneyact.setSelection(etMoneyGetmoneyact.length());//设置光标位置
                    }
                }
            }
        });
    }

    /**
     * Reached through the generated binder for all three bound views; the switch tells them apart
     * by id.
     */
    @OnClick({R.id.rl_zhifubao_getmoneyact, R.id.rl_wechat_getmoneyact, R.id.btn_chongzhi_putmoneyact})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping a row sets pay_way and checks its own radio button while unchecking the
            // other, so after any row tap exactly one is checked.
            case R.id.rl_zhifubao_getmoneyact:
                pay_way = ALIPAY;
                rbWechatGetmoneyact.setChecked(false);
                rbZhifubaoGetmoneyact.setChecked(true);

                break;
            case R.id.rl_wechat_getmoneyact:
                pay_way = WECHAT;

                rbWechatGetmoneyact.setChecked(true);
                rbZhifubaoGetmoneyact.setChecked(false);

                break;
            case R.id.btn_chongzhi_putmoneyact:
                try {
                    // An empty field or non-numeric text throws NumberFormatException here, which
                    // the catch below turns into an invalid-amount toast.
                    Double num = Double.parseDouble(etMoneyGetmoneyact.getText().toString());
                    // Zero and negative amounts get a toast instead of the confirm dialog.
                    if (num>0){
                        new AlertDialog.Builder(this).setTitle("确定充值").setMessage("您将充值"+etMoneyGetmoneyact.getText().toString()+"元").
                                setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        //充值，金额换算为分
                                        long money = Math.round(Double.parseDouble(etMoneyGetmoneyact.getText().toString())*100);
                                        // The field is parsed again when the user confirms, and
                                        // Math.round keeps binary error from losing a cent: 0.29 *
                                        // 100 is 28.999999999999996, which rounds to 29 where a
                                        // cast would give 28.
                                        getticket("" + money);
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                    }else{
                        ToastUtils.showToastShort("请输入大于0的金额", this);
                    }

                }catch (NumberFormatException e){
                    ToastUtils.showToastShort("输入的金额有误", PutmoneyActivity.this);
                }
                break;
        }
    }

    /**
     * Posts the amount in cents and the user's uid to the recharge script for pay_way. On rcode 0
     * the rcontent string is reparsed as JSON and passed to Pingpp.createPayment, whose result
     * this activity reads in onActivityResult; every other rcode and any transport failure ends in
     * a toast.
     */
    private void getticket(String money){
        RequestParams params = new RequestParams();
        params.addFormDataPart("amount", money);
        Logger.d("input money:" + money);
        // myglobal.userEntity must already be set before a recharge is confirmed.
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        String url = "yd_recharge_by_alipay.php";
        if (pay_way==WECHAT){
            url = "yd_recharge_by_wx.php";//weixin
        }
        HttpRequest.post("https://www.paybackend.example/pao/" + url, params, new JsonHttpRequestCallback() {
            // Shared prefix for failure toasts, followed by the rcode, by -1 when rcontent is not
            // a JSON object, or by the HTTP error code.
            String errorMsg = "充值失败";

            @Override
            protected void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                // rcode 5, 6 and 7 get fixed messages, 0 carries the payment payload in rcontent,
                // and any other code is shown after errorMsg.
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    case 5:
                        ToastUtils.showToastShort("充值金额必须是正数，且范围在1 到100000 之间", PutmoneyActivity.this);
                        break;
                    case 6:
                        ToastUtils.showToastShort("发起的订单有明显的不满足支付要求错误", PutmoneyActivity.this);
                        break;
                    case 7:
                        ToastUtils.showToastShort("支付服务器错误！", PutmoneyActivity.this);
                        break;
                    case 0:
                        try {
                            // rcontent is read as a string and parsed with org.json, so text that
                            // is not a JSON object lands in the catch below rather than reaching
                            // Pingpp.
                            JSONObject job = new JSONObject(jsonObject.getString("rcontent"));
                            Logger.d("ticket" + job.toString());
                            Pingpp.createPayment(PutmoneyActivity.this, job.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToastShort(errorMsg + " -1", PutmoneyActivity.this);
                        }
                        break;
                    default:
                        ToastUtils.showToastShort(errorMsg + " " + code, PutmoneyActivity.this);
                        break;
                }
                super.onSuccess(jsonObject);
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort(errorMsg + " " + errorCode, PutmoneyActivity.this);
                super.onFailure(errorCode, msg);
            }

            // onStart and onFinish only pass through to the base callback.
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
     * Only a result for Pingpp.REQUEST_CODE_PAYMENT with RESULT_OK is handled; any other request
     * or result code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                // Each fragment leaves out its first letter, so "success", "cancel", "fail" and
                // "invalid" each match at index 1 and pass the > 0 test whichever case that letter
                // has. The first match wins, success leads to checkmoney, and a result matching
                // none of them shows nothing.
                if (result.indexOf("uccess")>0){
                    checkmoney();
                }else if (result.indexOf("ancel")>0){
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息
                    Logger.d(result+errorMsg+extraMsg);
                    ToastUtils.showToastShort("支付取消，" + errorMsg + extraMsg,PutmoneyActivity.this);
                }else if (result.indexOf("ail")>0){
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息
                    Logger.d(result+errorMsg+extraMsg);
                    ToastUtils.showToastShort("支付失败，" + errorMsg + extraMsg,PutmoneyActivity.this);
                }else if (result.indexOf("nvalid")>0){
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息
                    Logger.d(result + errorMsg + extraMsg);
                    ToastUtils.showToastShort("非法，可能由于未安装微信客户端，" + errorMsg + extraMsg, PutmoneyActivity.this);
                }


            }
        }
    }
    /**
     * Fetches the balance for the current uid after a successful payment, shows it converted by
     * dividing by 100, and stores the raw rcontent string on myglobal.userEntity.
     */
    private void checkmoney(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        HttpRequest.post("https://www.paybackend.example/pao/yd_get_balance.php", params, new JsonHttpRequestCallback() {
            String errorMsg = "支付成功，刷新余额失败，请到我的账户中刷新查看";



            @Override
            protected void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code) {

                    case 0:
                        String money = jsonObject.getString("rcontent");

                        try{
                            // For rcontent "12345" the toast shows 123.45, while setMoney below
                            // still receives "12345".
                            double realmoney = Double.parseDouble(money)/100;
                            Logger.d("now money" + realmoney);

                            // This runs only after the string parsed, so a malformed balance
                            // leaves the stored value unchanged and shows the parse-failure toast
                            // instead.
                            myglobal.userEntity.setMoney(money);
                            ToastUtils.showToastShort("支付成功，当前余额" + realmoney + "元", PutmoneyActivity.this);
                        }catch (NumberFormatException e){
                            ToastUtils.showToastShort("支付成功，余额解析失败，请到我的账户中刷新查看", PutmoneyActivity.this);
                        }



                        break;

                    // Any nonzero rcode shows errorMsg followed by the code; the stored balance is
                    // not touched.
                    default:
                        ToastUtils.showToastShort(errorMsg + " " + code, PutmoneyActivity.this);
                        break;
                }
                super.onSuccess(jsonObject);
            }


            // A failed balance request still follows a payment the SDK reported as successful, so
            // only the balance refresh is lost and the toast says so with the HTTP error code.
            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort(errorMsg + " " + errorCode, PutmoneyActivity.this);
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
