/*
 * Shows one runner's details and opens a chat with them. onCreate reads the pid extra, binds the
 * views and calls net. net posts pid and fills the toolbar title, avatar, work photo, rating and
 * the hints of the input fields from the first element of the returned rcontent array. The same
 * callback stores the chat id huanxin and the display name nick, which onClick puts into the
 * Intent for ChatActivity. Until that response is handled, both are still empty strings.
 */
package cn.elvotro.helpbrother.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

import org.json.JSONArray;
import org.json.JSONException;

public class PaodetailinfoActivity extends BaseActivity {

    @Bind(R.id.toolbar_paodetailinfoact)
    Toolbarr toolbarPaodetailinfoact;
    @Bind(R.id.iv_photo_paoinfoact)
    CubeImageView ivPhotoPaoinfoact;
    @Bind(R.id.ratingBar_paoinfoact)
    RatingBar ratingBarPaoinfoact;
    @Bind(R.id.iv_workphoto_submitinfoact)
    CubeImageView ivWorkphotoSubmitinfoact;
    @Bind(R.id.et_name_submitinfoact)
    EditText etNameSubmitinfoact;
    @Bind(R.id.et_age_submitinfoact)
    EditText etAgeSubmitinfoact;
    @Bind(R.id.et_id_submitinfoact)
    EditText etIdSubmitinfoact;
    @Bind(R.id.et_car_submitinfoact)
    EditText etCarSubmitinfoact;
    @Bind(R.id.et_jname_submitinfoact)
    EditText etJnameSubmitinfoact;
    @Bind(R.id.et_jphone_submitinfoact)
    EditText etJphoneSubmitinfoact;
    @Bind(R.id.et_work_submitinfoact)
    EditText etWorkSubmitinfoact;
    @Bind(R.id.btn_submit_submitinfoact)
    Button btnSubmitSubmitinfoact;
    @Bind(R.id.et_phone_submitinfoact)
    EditText etPhoneSubmitinfoact;
    /**
     * -1 marks a missing extra; onCreate shows a toast in that case but still calls net with -1.
     */
    int pid = -1;
    /**
     * Created in onCreate before net runs, and used for both image loads in the response callback.
     */
    ImageLoader imageLoader;
    /**
     * Chat id and nickname passed to ChatActivity and filled from the response; they stay empty if
     * the request fails or returns no data.
     */
    String huanxin="";
    String nick="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paodetailinfo);
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout holds many
        // EditTexts.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        pid = getIntent().getIntExtra("pid", -1);
        if (pid == -1) {
            ToastUtils.showToastShort("跑客参数错误", this);
        }
        toolbarPaodetailinfoact.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The loader has to exist before net is called, because the success callback loads both
        // pictures through it.
        imageLoader = ImageLoaderFactory.create(this);
        net(pid);
    }

    /**
     * Bound to the submit button by the generated binder; it sends whatever huanxin and nick hold
     * at the moment of the tap.
     */
    @OnClick(R.id.btn_submit_submitinfoact)
    public void onClick() {
        Intent intent=new Intent(PaodetailinfoActivity.this, ChatActivity.class);
        intent.putExtra("huanxin",huanxin);
        intent.putExtra("nick",nick);
        startActivity(intent);
    }

    private void net(int pid) {
        RequestParams requestParams = new RequestParams();
        // pid goes to the server as a multipart form field named pid.
        requestParams.addFormDataPart("pid", pid);
        HttpRequest.post("https://www.helper.example/pao/yd_run_man.php",
                requestParams, new JsonHttpRequestCallback() {
                    String errorMsg = "查询跑客数据失败";

                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        Logger.d(jsonObject.toJSONString());
                        int code = jsonObject.getInteger("rcode");
                        // rcode selects the outcome: 0 carries data, 6 means no data, and any
                        // other value is shown with its number.
                        switch (code) {
                            case 0:
                                try {
                                    // rcontent arrives as a string holding a JSON array, which is
                                    // parsed again with org.json. Only index 0 is used, and an
                                    // empty array throws JSONException, which is caught below.
                                    org.json.JSONObject jsonObject1 = new JSONArray(jsonObject.getString("rcontent")).getJSONObject(0);
                                    toolbarPaodetailinfoact.setTitle(jsonObject1.optString("ptname"));
                                    nick=jsonObject1.optString("ptname");
                                    // A upic shorter than three characters (for example an empty
                                    // one) counts as no picture, and the bundled default head is
                                    // shown. Otherwise the name is appended to the user picture
                                    // path.
                                    if (jsonObject1.optString("upic").length()<3){
                                        ivPhotoPaoinfoact.setImageDrawable(getResources().getDrawable(R.drawable.default_head));
                                    }else {
                                        ivPhotoPaoinfoact.loadImage(imageLoader, "http://www.helper.example/pao/user/" + jsonObject1.optString("upic"));
                                    }
                                    // preva is halved for the rating bar, so a server score of 7
                                    // shows as 3.5 stars; optDouble gives NaN when the key is
                                    // missing.
                                    ratingBarPaoinfoact.setRating((float) (jsonObject1.optDouble("preva") / 2));
                                    Logger.d(ratingBarPaoinfoact.getRating()+"rating");
                                    // Disabling the bar stops the user from changing a rating that
                                    // only reports the server value.
                                    ratingBarPaoinfoact.setEnabled(false);
                                    ratingBarPaoinfoact.setClickable(false);
                                    // The work photo is loaded without the avatar's length check,
                                    // using pjpic appended to the runner picture path.
                                    ivWorkphotoSubmitinfoact.loadImage(imageLoader, "http://www.helper.example/pao/runman/" + jsonObject1.optString("pjpic"));
                                    // Values go into hints, not text, so the fields show the
                                    // runner's data as placeholder text and getText stays empty.
                                    // optInt yields 0 for a missing page, which is shown as "0".
                                    etAgeSubmitinfoact.setHint(jsonObject1.optInt("page")+"");
                                    etCarSubmitinfoact.setHint(jsonObject1.optString("ptra"));
                                    etIdSubmitinfoact.setHint(jsonObject1.optString("id"));
                                    etJnameSubmitinfoact.setHint(jsonObject1.optString("pemename"));
                                    etJphoneSubmitinfoact.setHint(jsonObject1.optString("pemetel"));
                                    etNameSubmitinfoact.setHint(jsonObject1.optString("ptname"));
                                    etWorkSubmitinfoact.setHint(jsonObject1.optString("pjob"));
                                    etPhoneSubmitinfoact.setHint(jsonObject1.optString("utel"));
                                    // huanxin is set only after the array parsed; on a parse
                                    // failure it keeps its empty value and the chat would open
                                    // without an id.
                                    huanxin=jsonObject1.optString("huanxin");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // The toast pairs the fixed message with rcode, which is
                                    // always 0 in this branch.
                                    ToastUtils.showToastShort(errorMsg + " " + code, PaodetailinfoActivity.this);
                                }
                                break;
                            case 6:
                                ToastUtils.showToastShort("没有数据", PaodetailinfoActivity.this);
                                break;
                            default:
                                ToastUtils.showToastShort(errorMsg + " " + code, PaodetailinfoActivity.this);
                                break;
                        }
                        // super.onSuccess runs after the screen is updated, for every rcode.
                        super.onSuccess(jsonObject);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Logger.d(msg);
                        // errorCode is the library's failure code, appended to the same message
                        // that the default branch uses.
                        ToastUtils.showToastShort(errorMsg + " " + errorCode, PaodetailinfoActivity.this);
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
