/*
 * Loads the current user's record from the server and displays it. Seven text values become hints
 * on EditText fields, and four picture names become image URLs for CubeImageViews. onCreate
 * inflates the layout, binds the views, creates the shared imageLoader and the back button, and
 * then calls net. net posts the user id and fills the views in its success callback. Errors from
 * the server, from parsing, or from the request itself each show a short toast that carries a
 * numeric code.
 */
package cn.elvotro.helpbrother.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.util.ToastUtils;
import cn.elvotro.helpbrother.util.myglobal;
import cn.elvotro.helpbrother.view.Toolbarr;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;
import in.srain.cube.image.ImageLoaderFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class MypaoinfoActivity extends BaseActivity {

    @Bind(R.id.toolbar_paodetailinfoact)
    Toolbarr toolbarPaodetailinfoact;
    @Bind(R.id.iv_workphoto_submitinfoact)
    CubeImageView ivWorkphotoSubmitinfoact;
    @Bind(R.id.et_name_submitinfoact)
    EditText etNameSubmitinfoact;

    /**
     * This field is not a bound view. It is created in onCreate before net runs and is shared by
     * the four loadImage calls in the callback.
     */
    ImageLoader imageLoader;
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
    @Bind(R.id.iv_sfz1_mypaoinfoact)
    CubeImageView ivSfz1Mypaoinfoact;
    @Bind(R.id.iv_sfz2_mypaoinfoact)
    CubeImageView ivSfz2Mypaoinfoact;
    @Bind(R.id.iv_sfz3_mypaoinfoact)
    CubeImageView ivSfz3Mypaoinfoact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypaoinfo);
        // The keyboard starts hidden even though the screen holds seven EditText fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        ButterKnife.bind(this);
        // The loader must exist before net() is called, because the success callback passes it to
        // every loadImage call.
        imageLoader = ImageLoaderFactory.create(this);
        toolbarPaodetailinfoact.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarPaodetailinfoact.setTitle("申请跑客信息");
        net();
    }

    private void net() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        HttpRequest.post("https://www.helper.example/pao/yd_runman_all.php", params, new JsonHttpRequestCallback() {
            // Shared prefix for the error toasts in this callback. The number appended after it
            // shows which path produced the toast.
            String errorMsg = "查询跑客数据失败";

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    case 0:
                        try {
                            // rcontent is a JSON array sent as a string and re-parsed with
                            // org.json, and only the first record is read. An empty array or a
                            // malformed string throws JSONException into the catch below.
                            org.json.JSONObject jsonObject1 = new JSONArray(jsonObject.getString("rcontent")).getJSONObject(0);
                            // optString returns an empty string for a missing key, so an absent
                            // picture name produces just the base folder URL.
                            ivWorkphotoSubmitinfoact.loadImage(imageLoader, "http://www.helper.example/pao/runman/" + jsonObject1.optString("pjpic"));
                            // Values are set as hints, not text, so the stored data appears as
                            // placeholder text while getText stays empty. A missing age falls back
                            // to optInt's default, so the hint shows 0.
                            etAgeSubmitinfoact.setHint(jsonObject1.optInt("page") + "");
                            etCarSubmitinfoact.setHint(jsonObject1.optString("ptra"));
                            etIdSubmitinfoact.setHint(jsonObject1.optString("id"));
                            etJnameSubmitinfoact.setHint(jsonObject1.optString("pemename"));
                            etJphoneSubmitinfoact.setHint(jsonObject1.optString("pemetel"));
                            etNameSubmitinfoact.setHint(jsonObject1.optString("ptname"));
                            etWorkSubmitinfoact.setHint(jsonObject1.optString("pjob"));
                            ivSfz1Mypaoinfoact.loadImage(imageLoader, "http://www.helper.example/pao/runman/" + jsonObject1.optString("ppic1"));
                            ivSfz2Mypaoinfoact.loadImage(imageLoader, "http://www.helper.example/pao/runman/" + jsonObject1.optString("ppic2"));
                            ivSfz3Mypaoinfoact.loadImage(imageLoader, "http://www.helper.example/pao/runman/" + jsonObject1.optString("ppic3"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On this path code is always 0, so a parse failure shows errorMsg
                            // followed by 0.
                            ToastUtils.showToastShort(errorMsg + " " + code, MypaoinfoActivity.this);
                        }
                        break;
                    // Code 6 gets its own toast instead of the generic error message.
                    case 6:
                        ToastUtils.showToastShort("没有数据", MypaoinfoActivity.this);
                        break;
                    // Any other code, for example 3, shows errorMsg followed by 3.
                    default:
                        ToastUtils.showToastShort(errorMsg + " " + code, MypaoinfoActivity.this);
                        break;
                }
                super.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                // A request failure uses the same message but appends the transport errorCode
                // rather than rcode.
                ToastUtils.showToastShort(errorMsg + " " + errorCode, MypaoinfoActivity.this);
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
