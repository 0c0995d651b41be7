/*
 * Lets the user rate an order and posts the rating to one of two evaluation endpoints. onCreate
 * reads the order id, plus a uid or a pid, from the intent into fields. A click on the evaluate
 * button then reads the rating bar and passes those fields to evaluate. Which id is present
 * decides the endpoint. A reply code of 0 closes the screen, while other codes and transport
 * failures keep it open with a toast.
 */
package cn.elvotro.helpbrother.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.util.ToastUtils;
import cn.elvotro.helpbrother.view.Toolbarr;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;

public class EvaluateActivity extends BaseActivity {

    @Bind(R.id.toolbar_paoinfoact)
    Toolbarr toolbarPaoinfoact;
    @Bind(R.id.ratingBar_paoinfoact)
    RatingBar ratingBarPaoinfoact;
    @Bind(R.id.line_paoinfoact)
    TextView linePaoinfoact;
    @Bind(R.id.btn_evaluate_paoinfoact)
    Button btnEvaluatePaoinfoact;

    /**
     * -1 marks an id absent from the intent; onCreate and evaluate both test for it.
     */
    int uid=-1;
    int oid=-1;
    int pid=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        toolbarPaoinfoact.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        toolbarPaoinfoact.setTitle("评价");
        uid=getIntent().getIntExtra("uid",-1);
        oid=getIntent().getIntExtra("oid",-1);
        pid=getIntent().getIntExtra("pid",-1);
        // An order id is sent with every request, so a missing one shows a toast and finishes the
        // screen.
        if(oid==-1){
            ToastUtils.showToastShort("缺少订单编号",this);
            finish();
        }
    }

    @OnClick(R.id.btn_evaluate_paoinfoact)
    public void onClick() {
        // getRating returns the stars shown, such as 3.5, which evaluate sends doubled as 7.0.
        float rank=ratingBarPaoinfoact.getRating();
        evaluate(oid,uid,pid,rank);
    }
    private void evaluate(int order_id,int u_id,int p_id,float ranking){
        RequestParams params=new RequestParams();
        String url;
        // With no uid, the pid goes to the billing endpoint. Any uid, even when a pid is also
        // present, selects the runman endpoint and sends the uid instead.
        if(u_id==-1){
            params.addFormDataPart("pid", p_id);
            url="yd_billing_evaluate.php";
        }else{
            params.addFormDataPart("uid", u_id);
            url="yd_runman_evaluate.php";
        }
        params.addFormDataPart("oid", order_id);
        // rating bar value doubled for the server's scale
        params.addFormDataPart("evaluate", 2.0F * ranking);
        HttpRequest.post("https://www.errand-service.example/pao/" + url, params, new JsonHttpRequestCallback() {
            // Prefix for failure toasts, with the rcode or the transport error code appended.
            String errorMsg = "评价失败";

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject
                        .getInteger("rcode");
                switch (code) {
                    case 0:
                        finish();
                        ToastUtils.showToastShort("评价成功",EvaluateActivity.this);
                        break;
                    // rcode 6 is reported as no data and, like every other non-zero code, leaves
                    // the screen open.
                    case 6:
                        ToastUtils.showToastShort("没有数据",EvaluateActivity.this);
                        break;
                    default:
                        ToastUtils.showToastShort(errorMsg + " " + code, EvaluateActivity.this);
                        break;
                }
                super.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort(errorMsg + " " + errorCode,EvaluateActivity.this);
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
