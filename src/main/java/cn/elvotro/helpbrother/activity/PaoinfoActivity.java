/*
 * Shows a user's name, avatar and rating and lets the viewer message them. onCreate needs a
 * nonzero uid extra and then calls getpaoinfo, which posts it. On rcode 0, getpaoinfo fills the
 * toolbar title, rating and avatar from the rcontent object and keeps the chat id huanxin and name
 * nick. onClick opens ChatActivity with those two values, which stay empty strings until that
 * response is handled.
 */
package cn.elvotro.helpbrother.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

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

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;
import in.srain.cube.image.ImageLoaderFactory;

import org.json.JSONException;

public class PaoinfoActivity extends BaseActivity {

    @Bind(R.id.toolbar_paoinfoact)
    Toolbarr toolbarPaoinfoact;
    @Bind(R.id.iv_photo_paoinfoact)
    CubeImageView ivPhotoPaoinfoact;
    @Bind(R.id.ratingBar_paoinfoact)
    RatingBar ratingBarPaoinfoact;
    @Bind(R.id.btn_message_paoinfoact)
    Button btnMessagePaoinfoact;
    String huanxin="";
    String nick="";
    /**
     * 0 doubles as the missing-extra default, so a uid of 0 is never requested.
     */
    int uid=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paoinfo);
        ButterKnife.bind(this);
        toolbarPaoinfoact.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        uid=getIntent().getIntExtra("uid",0);
        if (uid==0){
            // finish() does not return from onCreate, so the return keeps getpaoinfo from running with uid 0.
            finish();
            return;
        }
        // The uid is sent as text, built by concatenating it with an empty string.
        getpaoinfo(""+uid);
    }

    @OnClick(R.id.btn_message_paoinfoact)
    public void onClick() {
        Intent intent=new Intent(PaoinfoActivity.this, ChatActivity.class);
        intent.putExtra("huanxin",huanxin);
        intent.putExtra("nick",nick);
        startActivity(intent);
    }

    private void getpaoinfo(String uid){
        RequestParams requestParams=new RequestParams();
        requestParams.addFormDataPart("uid",uid);
        HttpRequest.post("https://www.helper.example/pao/yd_billing_man.php", requestParams, new JsonHttpRequestCallback() {

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                switch (jsonObject.getInteger("rcode")){
                    case 0:
                        try {
                            // Here rcontent is a single JSON object, not an array as in the runner
                            // detail screen; a malformed string throws JSONException.
                            org.json.JSONObject jsonObject1=new org.json.JSONObject(jsonObject.getString("rcontent"));
                            toolbarPaoinfoact.setTitle(jsonObject1.optString("uname"));
                            huanxin=jsonObject1.optString("huanxin");
                            nick=jsonObject1.optString("uname");
                            ratingBarPaoinfoact.setClickable(false);
                            ratingBarPaoinfoact.setEnabled(false);
                            // The cast applies to the double before the division, so an rueva of 9
                            // gives 4.5 stars; a missing rueva gives NaN.
                            ratingBarPaoinfoact.setRating((float) jsonObject1.optDouble("rueva")/2);
                            // A new loader is built for each response because this class keeps
                            // none in a field; it is only used for the avatar.
                            ImageLoader loader= ImageLoaderFactory.create(PaoinfoActivity.this);
                            // Fewer than three characters in upic means no stored picture, so the
                            // default head resource is shown instead.
                            if (jsonObject1.optString("upic").length()<3){
                                ivPhotoPaoinfoact.setImageResource(R.drawable.default_head);
                            }else {
                                ivPhotoPaoinfoact.loadImage(loader, "http://www.helper.example/pao/user/" + jsonObject1.optString("upic"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToastShort("获取数据失败 -1", PaoinfoActivity.this);
                        }
                        break;
                    // rcode 6 closes the screen after the toast, while every other failure leaves
                    // it open with empty views.
                    case 6:
                        ToastUtils.showToastShort("无数据", PaoinfoActivity.this);
                        finish();
                        break;
                    default:
                        // Any rcode other than 0 and 6 lands here, and it is read a second time to
                        // build the message.
                        ToastUtils.showToastShort("获取数据失败 "+jsonObject.getInteger("rcode"), PaoinfoActivity.this);
                        break;
                }
                super.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                // Network or HTTP failures keep the screen open with huanxin still empty.
                ToastUtils.showToastShort("获取数据失败 "+errorCode,PaoinfoActivity.this);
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
