// Stand-in for the payment SDK, which no registry serves and whose payment channels can't be
// reached here: createPayment opens PaymentActivity, which answers at once with pay_result
// "fail" (payment unavailable). Only tests may pick another answer, with answerNextWith.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 0x71;

    private static String nextAnswer;

    private Pingpp() {
    }

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * For tests only: the next payment answers payResult ("success", "cancel", "fail" or
     * "invalid") instead of "fail". Used up by one payment.
     */
    public static synchronized void answerNextWith(String payResult) {
        nextAnswer = payResult;
    }

    /** The answer for this payment: the one a test set, or "fail". */
    static synchronized String takeAnswer() {
        String answer = nextAnswer == null ? "fail" : nextAnswer;
        nextAnswer = null;
        return answer;
    }
}
