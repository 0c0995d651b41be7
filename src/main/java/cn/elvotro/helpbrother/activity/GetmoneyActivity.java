/*
 * Turns an amount typed in yuan into a payout request. A text watcher keeps the input to at most
 * two decimals, the two channel rows set pay_way and the radio marks, and the withdraw button
 * parses the text, converts it to fen, asks for confirmation and then calls withdraw. withdraw
 * posts uid, amount and channel and reads rcode from the JSON reply: code 0 stores the new balance
 * in myglobal.userEntity and closes the screen, while other codes leave it open with a toast.
 * pay_way is read only when the request is built, so the channel used is the one selected when the
 * dialog is confirmed.
 */
package cn.elvotro.helpbrother.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

/**
 * 提现: takes an amount in yuan and a channel, and has the server pay it out of the balance.
 */
public class GetmoneyActivity extends BaseActivity {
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
    @Bind(R.id.btn_tixian_getmoneyact)
    Button btnTixianGetmoneyact;

    /**
     * Channel codes held in pay_way; only withdraw reads them, turning WECHAT into wx and anything
     * else into alipay.
     */
    final int ALIPAY =1;
    final int WECHAT =2;

    int pay_way =ALIPAY;    //1 zhifubao 2 weixin

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getmoney);
        // bind needs the layout from setContentView in place, or findRequiredView finds no views.
        ButterKnife.bind(this);
        toolbarGetmoney.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setTitle("提现");
        // Taps go to the rows, so pay_way and the checked marks change together in onClick.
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
                // A leading dot is wiped. Setting the text fires this watcher again, but the empty
                // text has no dot, so it stops there.
                if(editable.toString().indexOf(".")==0){//第一位就是点的话直接置空
                    etMoneyGetmoneyact.setText("");
                }else if(editable.toString().indexOf(".")>0){
                    // Length minus the dot's index above 3 means more than two decimals. For
                    // 12.345, 6 - 2 = 4, so the last character goes and 12.34 is set; on the
                    // re-entered call 5 - 2 = 3 ends it. Pasted 1.23456 is cut one character per
                    // re-entry until 1.23 remains.
                    if(editable.length()-editable.toString().indexOf(".")>3){
                        etMoneyGetmoneyact.setText(editable.toString().substring(0, editable.length() - 1));//如果点后面的位数大于2则去掉最后一位
                        // setText leaves the cursor at the start, so it is moved to the end for
                        // further typing.
                        etMoneyGetmoneyact.setSelection(etMoneyGetmoneyact.length());//设置光标位置
                    }
                }
            }
        });
    }

    @OnClick({R.id.rl_zhifubao_getmoneyact, R.id.rl_wechat_getmoneyact, R.id.btn_tixian_getmoneyact})
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.btn_tixian_getmoneyact:
                try {
                    // Empty or malformed text throws NumberFormatException. The amount is sent in
                    // fen, rounded so that 0.29 yuan is 29 and not 28.
                    final long fen = Math.round(Double.parseDouble(etMoneyGetmoneyact.getText().toString()) * 100);
                    // Only a positive number of fen passes: 12.5 becomes 1250, while 0 or a
                    // negative amount gets the toast.
                    if (fen > 0){
                        // The dialog shows the text as typed, not the fen value. fen is captured
                        // as final, so the positive button sends the number checked here.
                        new AlertDialog.Builder(this).setTitle("确定提现").setMessage("您将提现"+etMoneyGetmoneyact.getText().toString()+"元").
                                setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        withdraw("" + fen);
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                    }else{
                        ToastUtils.showToastShort("请输入大于0的金额", this);
                    }
                }catch (NumberFormatException e){
                    ToastUtils.showToastShort("输入的金额有误", GetmoneyActivity.this);
                }
                break;
        }
    }

    /**
     * Posts the amount in fen, the user id and the channel. On success rcontent is the new balance
     * in fen.
     */
    private void withdraw(String money){
        RequestParams params = new RequestParams();
        // Needs myglobal.userEntity to be set, since its uid is read here for every request.
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        params.addFormDataPart("amount", money);
        params.addFormDataPart("channel", pay_way == WECHAT ? "wx" : "alipay");
        Logger.d("withdraw money:" + money);
        HttpRequest.post("https://www.paybackend.example/pao/yd_withdraw.php", params, new JsonHttpRequestCallback() {
            // Prefix of the toasts for unknown codes and for failed requests, followed by the
            // code.
            String errorMsg = "提现失败";

            @Override
            protected void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                // rcode picks the outcome. Only 0 closes the screen, so after 5, 6 or any other
                // code the user can change the amount and try again.
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    case 0:
                        String balance = jsonObject.getString("rcontent");
                        try {
                            // rcontent is the balance in fen, so 1250 is shown as 12.5元. If it
                            // does not parse, the payout still counts as done, the stored money is
                            // left as it was and the screen still closes.
                            double realmoney = Double.parseDouble(balance) / 100;
                            // Stored in fen, as MymoneyActivity shows it when this screen closes.
                            myglobal.userEntity.setMoney(balance);
                            ToastUtils.showToastShort("提现成功，当前余额" + realmoney + "元", GetmoneyActivity.this);
                        } catch (NumberFormatException e) {
                            ToastUtils.showToastShort("提现成功，余额解析失败，请到我的账户中刷新查看", GetmoneyActivity.this);
                        }
                        finish();
                        break;
                    case 5:
                        ToastUtils.showToastShort("提现金额必须是正数，且范围在1 到100000 之间", GetmoneyActivity.this);
                        break;
                    case 6:
                        ToastUtils.showToastShort("余额不足", GetmoneyActivity.this);
                        break;
                    default:
                        // Any other code is shown after the prefix, for example 提现失败 3.
                        ToastUtils.showToastShort(errorMsg + " " + code, GetmoneyActivity.this);
                        break;
                }
                super.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                // A failed request shows its error code after the same prefix, and the screen
                // stays open.
                ToastUtils.showToastShort(errorMsg + " " + errorCode, GetmoneyActivity.this);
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
