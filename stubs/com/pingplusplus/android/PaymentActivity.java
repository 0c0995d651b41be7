// Stand-in for the payment SDK's payment screen, which can't be had here: says that payment is
// not available, and at once returns RESULT_OK with extras pay_result (the answer from
// Pingpp.takeAnswer, "fail" unless a test set another), error_msg and extra_msg, then finishes.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class PaymentActivity extends Activity {

    /** The charge handed to Pingpp.createPayment. */
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.charge";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("支付服务不可用 (payment service not available here)");
        setContentView(text);

        String answer = Pingpp.takeAnswer();
        String errorMsg = "";
        String extraMsg = "";
        if ("cancel".equals(answer)) {
            errorMsg = "用户取消";
            extraMsg = "stand-in";
        } else if (!"success".equals(answer)) {
            errorMsg = "支付服务不可用";
            extraMsg = "stand-in";
        }
        Intent data = new Intent();
        data.putExtra("pay_result", answer);
        data.putExtra("error_msg", errorMsg);
        data.putExtra("extra_msg", extraMsg);
        setResult(RESULT_OK, data);
        finish();
    }
}
