/*
 * Shows a payment screen for an order passed in the launching Intent, lets the user choose one of
 * three payment ways, and submits the order to the server. onCreate reads the order, shows its
 * amount and may hide the balance option. Taps on the rows update pay_way, and the submit button
 * calls getticket, which posts the order to an endpoint picked by pay_way. A balance payment
 * completes within the HTTP callback, while the other two hand the server's charge JSON to Pingpp,
 * whose outcome comes back in onActivityResult. Both the toolbar back arrow and the system back
 * key ask for confirmation before leaving.
 */
package cn.elvotro.helpbrother.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.entity.OrderEntity;
import cn.elvotro.helpbrother.util.ToastUtils;
import cn.elvotro.helpbrother.util.myglobal;
import cn.elvotro.helpbrother.view.Toolbarr;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.pingplusplus.android.Pingpp;

import java.io.File;

import org.json.JSONException;

public class PayActivity extends BaseActivity {

    @Bind(R.id.toolbar_payact)
    Toolbarr toolbarPayact;
    @Bind(R.id.rb_bangxiong_getmoneyact)
    RadioButton rbBangxiongGetmoneyact;
    @Bind(R.id.rl_bangxiong_getmoneyact)
    RelativeLayout rlBangxiongGetmoneyact;
    @Bind(R.id.rb_zhifubao_getmoneyact)
    RadioButton rbZhifubaoGetmoneyact;
    @Bind(R.id.rl_zhifubao_getmoneyact)
    RelativeLayout rlZhifubaoGetmoneyact;
    @Bind(R.id.rb_wechat_getmoneyact)
    RadioButton rbWechatGetmoneyact;
    @Bind(R.id.rl_wechat_getmoneyact)
    RelativeLayout rlWechatGetmoneyact;
    @Bind(R.id.tv_money_patact)
    TextView tvMoneyPatact;
    @Bind(R.id.btn_submit_payact)
    Button btnSubmitPayact;
    @Bind(R.id.iv_1_payact)
    ImageView iv1;
    /**
     * Codes for the payment way. pay_way holds the current choice, is read when choosing the
     * endpoint, and is read again inside the response callback when the answer arrives.
     */
    final int BXPAY = 0;
    final int ALIPAY = 1;
    final int WECHAT = 2;
    int pay_way = BXPAY;
    /**
     * Set once in onCreate from the "order" extra; getticket reads its fields to build the
     * request.
     */
    OrderEntity orderEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        // Without the "order" extra there is nothing to pay, so the activity shows a toast and
        // finishes; the return keeps the code below from dereferencing a null order.
        orderEntity =(OrderEntity) getIntent().getSerializableExtra("order");
        if (orderEntity==null){
            ToastUtils.showToastShort("非法启动",PayActivity.this);
            finish();
            return;
        }

        // The toolbar back arrow only finishes after the user confirms; "再想想" just closes the
        // dialog and keeps the screen.
        toolbarPayact.setTitle("支付订单").setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(PayActivity.this)
                        .setTitle("取消支付？")
                        .setMessage("取消支付后订单将不会被保留")
                        .setPositiveButton("取消支付",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .setNegativeButton("再想想",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });


        // 订单金额以分为单位
        Double d = (Double.parseDouble(orderEntity.getMoney()))/100;
        // For example, an order money of "1250" becomes 12.5 and is shown as "￥12.5".
        tvMoneyPatact.setText("￥"+d);

        // The user's balance is also in cents. With a balance of "1000" (10.0) against 12.5, the
        // balance row and iv1 are hidden and ALIPAY is preselected, since the balance cannot cover
        // the order.
        if (Double.parseDouble(myglobal.userEntity.getMoney())/100<d){
            rlBangxiongGetmoneyact.setVisibility(View.GONE);
            iv1.setVisibility(View.GONE);
            rbZhifubaoGetmoneyact.setChecked(true);
            pay_way = ALIPAY;
        }

        // The radio buttons ignore direct taps, so their checked state changes only through the
        // row cases in onClick, which check exactly one of them and set pay_way to match.
        rbZhifubaoGetmoneyact.setClickable(false);
        rbBangxiongGetmoneyact.setClickable(false);
        rbWechatGetmoneyact.setClickable(false);
    }

    /**
     * One handler serves the three rows and the submit button, dispatched on the view id; each row
     * case checks its own radio button and unchecks the other two.
     */
    @OnClick({R.id.rl_zhifubao_getmoneyact, R.id. rl_bangxiong_getmoneyact, R.id.rl_wechat_getmoneyact,R.id.btn_submit_payact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_zhifubao_getmoneyact:
                pay_way = ALIPAY;
                rbWechatGetmoneyact.setChecked(false);
                rbZhifubaoGetmoneyact.setChecked(true);
                rbBangxiongGetmoneyact.setChecked(false);
                break;
            case R.id.rl_bangxiong_getmoneyact:
                rbBangxiongGetmoneyact.setChecked(true);
                rbWechatGetmoneyact.setChecked(false);
                rbZhifubaoGetmoneyact.setChecked(false);
                pay_way = BXPAY;
                break;
            case R.id.rl_wechat_getmoneyact:
                pay_way = WECHAT;
                rbWechatGetmoneyact.setChecked(true);
                rbZhifubaoGetmoneyact.setChecked(false);
                rbBangxiongGetmoneyact.setChecked(false);
                break;
            // Submitting sends the order with whatever pay_way holds at that moment.
            case R.id.btn_submit_payact:
                getticket();
                break;
        }
    }

    /**
     * Builds a multipart form from the current user, the city id in myglobal.Locate_int and the
     * order, then posts it; no payment is started until the server answers.
     */
    private void getticket() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("uid",myglobal.userEntity.getUid());
        params.addFormDataPart("cfid",orderEntity.getCfid());
        params.addFormDataPart("otitle",orderEntity.getTitle());
        params.addFormDataPart("ocontent",orderEntity.getContent());
        params.addFormDataPart("oaddr",orderEntity.getAddress());
        params.addFormDataPart("oname",orderEntity.getName());
        params.addFormDataPart("cid",myglobal.Locate_int);
        params.addFormDataPart("otime",orderEntity.getTime());
        params.addFormDataPart("omoney",orderEntity.getMoney());
        // A picture path of three characters or fewer is treated as no picture, so no file part is
        // sent.
        if (orderEntity.getPic().length()>3){
            params.addFormDataPart("file",new File(orderEntity.getPic()));
        }
        // ALIPAY uses this default endpoint; only WECHAT and BXPAY replace it.
        String where = "yd_publish_order_by_alipay.php";

        if (pay_way ==WECHAT){
            where = "yd_publish_order_by_wx.php";
        }
        else if (pay_way == BXPAY){
            where = "yd_publish_order_by_balance.php";
        }

        HttpRequest.post("https://api.example/pao/"+where, params, new JsonHttpRequestCallback() {
            // Shared prefix for the failure toasts in onSuccess and onFailure, followed by either
            // " -1" or a code.
            String errorMsg = "支付失败";
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                // rcode 0 means the order was accepted. Codes 5, 6 and 7 each get their own
                // message, and any other code shows errorMsg followed by the code.
                int code = jsonObject.getInteger("rcode");
                switch (code){
                    case 0:
                        try {
                            // The server has already charged the balance, so the screen goes to
                            // MyfaActivity and finishes; returning here skips super.onSuccess.
                            if (pay_way == BXPAY){
                                ToastUtils.showToastShort("支付成功",PayActivity.this);
                                Intent intent = new Intent(PayActivity.this,MyfaActivity.class);
                                startActivity(intent);
                                finish();
                                return;
                            }
                            // For the other ways, rcontent is a JSON string holding the charge. It
                            // is parsed with org.json and passed to Pingpp.createPayment, which
                            // reports back through onActivityResult. If rcontent is not valid
                            // JSON, the toast ends in " -1".
                            org.json.JSONObject json = new org.json.JSONObject(jsonObject.getString("rcontent"));
                            Logger.d("ticket"+json.toString());
                            Pingpp.createPayment(PayActivity.this, json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToastShort(errorMsg+" -1",PayActivity.this);
                        }
                        break;
                    case 5:
                        ToastUtils.showToastShort("参数错误，订单信息有误",PayActivity.this);
                        break;
                    case 6:
                        // For a balance payment, code 6 is shown as an insufficient balance, and
                        // the early return also skips super.onSuccess.
                        if (pay_way == BXPAY){
                            ToastUtils.showToastShort("账户余额不足",PayActivity.this);
                            return;
                        }
                        ToastUtils.showToastShort("发起的订单有明显的不满足支付要求错误",PayActivity.this);
                        break;
                    case 7:
                        ToastUtils.showToastShort("支付服务器错误！",PayActivity.this);
                        break;
                    default:
                        ToastUtils.showToastShort(errorMsg+" "+code,PayActivity.this);
                        break;
                }

                super.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort(errorMsg+" "+errorCode,PayActivity.this);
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
     * Only the Pingpp request code with RESULT_OK is handled; any other result leaves the screen
     * as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // pay_result is matched by substrings that skip the first letter, so
                // "success".indexOf("uccess") is 1 and passes the > 0 test. A value matching none
                // of the four substrings shows no message.
                String result = data.getExtras().getString("pay_result");
                //处理返回值
                //"success" - payment succeed
                //"fail"    - payment failed
                //"cancel"  - user canceled
                //"invalid" - payment plugin not installed
                if (result.indexOf("uccess")>0){
                    // After a successful payment, PaysuccessActivity opens and this screen
                    // finishes, so back does not return to a paid order.
                    Intent intent = new Intent(this, PaysuccessActivity.class);
                    startActivity(intent);
                    finish();
                }else if(result.indexOf("ancel")>0){

                    // The cancel, fail and invalid branches each log pay_result together with
                    // error_msg and extra_msg, and show the last two after their own prefix.
                    String error = data.getExtras().getString("error_msg"); // 错误信息

                    String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
                    Logger.d(result+error+extraMsg);

                    ToastUtils.showToastShort("支付取消，"+error+extraMsg,PayActivity.this);
                }else if (result.indexOf("ail")>0){
                    String error = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
                    Logger.d(result+error+extraMsg);
                    ToastUtils.showToastShort("支付失败，"+error+extraMsg,PayActivity.this);
                }else if (result.indexOf("nvalid")>0){
                    String error = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
                    Logger.d(result+error+extraMsg);
                    ToastUtils.showToastShort("非法，可能由于未安装微信客户端，"+error+extraMsg,PayActivity.this);
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("取消支付？")
                .setMessage("取消支付后订单将不会被保留")
                .setPositiveButton("取消支付",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("再想想",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
