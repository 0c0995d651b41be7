/*
 * Collects an applicant's details in seven text fields plus four photos and posts them as one
 * multipart form. Tapping a photo view records its slot index in nowimage and remembers the view,
 * then a dialog starts camera or gallery selection through the image selector. The selector's
 * success callback shows the returned file in the remembered view and stores its path in uploads
 * at that index. The submit button requires every text field to be non-empty and all four slots
 * filled before calling submitnet, which uploads and reacts to the server's rcode. Lifecycle
 * results and saved state are forwarded to the selector, and nowimage and uploads are saved and
 * restored alongside it.
 */
package cn.elvotro.helpbrother.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.orhanobut.logger.Logger;
import com.sw926.imagefileselector.ImageFileSelector;

import java.io.File;

/**
 * Holds the form's views, injected by ButterKnife.bind in onCreate. It also holds the
 * photo-selection state shared between onClick, the selector callback and the save and restore
 * methods.
 */
public class SubmitinfoActivity extends BaseActivity {

    @Bind(R.id.toolbar_submitinfoact)
    Toolbarr toolbarSubmitinfoact;
    @Bind(R.id.iv_workphoto_submitinfoact)
    ImageView ivWorkphotoSubmitinfoact;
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
    @Bind(R.id.iv_idcard1_submitinfoact)
    ImageView ivIdcard1Submitinfoact;
    @Bind(R.id.iv_idcard2_submitinfoact)
    ImageView ivIdcard2Submitinfoact;
    @Bind(R.id.iv_idcard3_submitinfoact)
    ImageView ivIdcard3Submitinfoact;
    @Bind(R.id.tv_xieyi_submitinfoact)
    TextView tvXieyiSubmitinfoact;
    @Bind(R.id.btn_submit_submitinfoact)
    Button btnSubmitSubmitinfoact;

    /**
     * Created in onCreate and kept for the activity's whole life. The result, permission and state
     * hooks below all forward to it so a camera or gallery round trip can complete.
     */
    ImageFileSelector mImageFileSelector;

    /**
     * Set by choosephoto before the dialog is shown. The selector callback writes into whichever
     * view this holds when the result arrives.
     */
    ImageView nowimageviwe;
    int nowimage=0;//当前选择的图片序号，对应uploads下标
    String[] uploads=new String[4];//0职业照片 1-3身份证照片 的文件路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitinfo);
        ButterKnife.bind(this);
        toolbarSubmitinfoact.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbarSubmitinfoact.setTitle("申请跑客");

        // The selector is built and its callback attached before any click can reach choosephoto,
        // which relies on it.
        mImageFileSelector = new ImageFileSelector(SubmitinfoActivity.this);

        mImageFileSelector.setQuality(80);

        // onSuccess receives a file path. The path is shown in the remembered view and stored at
        // the current index, replacing any earlier pick for that slot.
        mImageFileSelector.setCallback(new ImageFileSelector.Callback() {

            @Override
            public void onSuccess(String file) {
                nowimageviwe.setImageURI(Uri.parse(file));
                uploads[nowimage]=file;
            }

            // On error only a toast is shown. uploads is left as it was, so an earlier pick for
            // the same slot survives.
            @Override
            public void onError() {
                ToastUtils.showToastShort("获取图片失败",SubmitinfoActivity.this);
            }
        });
    }

    /**
     * Example: tapping the second ID-card view sets nowimage to 2. A successful pick is then shown
     * in ivIdcard2Submitinfoact, stored in uploads[2] and later sent as ppic2.
     */
    @OnClick({R.id.iv_workphoto_submitinfoact, R.id.btn_submit_submitinfoact,R.id.iv_idcard1_submitinfoact,R.id.iv_idcard2_submitinfoact,R.id.iv_idcard3_submitinfoact,R.id.tv_xieyi_submitinfoact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_workphoto_submitinfoact:
                nowimage=0;
                choosephoto(ivWorkphotoSubmitinfoact);
                break;
            case R.id.btn_submit_submitinfoact:
                //检查是否完整
                int flag=0;
                // Any single empty field sets flag. For example, leaving only the age blank still
                // gives flag 1, a toast, and a break out of the switch with no request.
                if(etAgeSubmitinfoact.length()==0)flag=1;
                if(etCarSubmitinfoact.length()==0)flag=1;
                if(etIdSubmitinfoact.length()==0)flag=1;
                if(etJnameSubmitinfoact.length()==0)flag=1;
                if(etJphoneSubmitinfoact.length()==0)flag=1;
                if(etNameSubmitinfoact.length()==0)flag=1;
                if(etWorkSubmitinfoact.length()==0)flag=1;
                if(flag==1) {
                    ToastUtils.showToastShort("请填写完整信息！",SubmitinfoActivity.this);
                    break;
                }

                // Checked after the text fields, so a form missing both text and photos reports
                // only the text problem.
                if(uploads[0]==null||uploads[1]==null||uploads[2]==null||uploads[3]==null){
                    ToastUtils.showToastShort("请添加图片！",SubmitinfoActivity.this);
                    break;
                }

                // Reached only when all seven fields are non-empty and all four photo slots hold a
                // path.
                submitnet();
                break;
            case R.id.iv_idcard1_submitinfoact:
                nowimage=1;
                choosephoto(ivIdcard1Submitinfoact);
                break;
            case R.id.iv_idcard2_submitinfoact:
                nowimage=2;
                choosephoto(ivIdcard2Submitinfoact);
                break;
            case R.id.iv_idcard3_submitinfoact:
                nowimage=3;
                choosephoto(ivIdcard3Submitinfoact);
                break;
            case R.id.tv_xieyi_submitinfoact:
                // Extra key 1 makes XieyiActivity show the runner notice text rather than the
                // registration agreement.
                Intent intent=new Intent(this,XieyiActivity.class);
                intent.putExtra("key",1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Stores the target view before the dialog opens, so the selector callback knows where to show
     * the result whichever source is chosen. The caller sets nowimage just before this call.
     */
    private void choosephoto(ImageView imageView) {
        nowimageviwe=imageView;

        new AlertDialog.Builder(this).setTitle("上传照片")
                .setMessage("请选择选取位置")
                .setNegativeButton("相机", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Camera is the negative button and gallery the positive one. Both dismiss
                        // the dialog after handing control to the selector, which reports back
                        // through onActivityResult.
                        mImageFileSelector.takePhoto(SubmitinfoActivity.this);
                        dialog.dismiss();
                    }
                }).setPositiveButton("相册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mImageFileSelector.selectImage(SubmitinfoActivity.this);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Forwards the result so the selector can turn the camera or gallery response into a file and
     * fire the callback set in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mImageFileSelector.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves the selector's own state together with the slot index and the picked paths, because
     * the activity may be recreated while the camera or gallery is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mImageFileSelector.onSaveInstanceState(outState);
        outState.putInt("nowimage", nowimage);
        outState.putStringArray("uploads", uploads);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mImageFileSelector.onRestoreInstanceState(savedInstanceState);
        //重建后恢复当前选择的序号、已选图片和对应的 ImageView
        nowimage = savedInstanceState.getInt("nowimage");
        uploads = savedInstanceState.getStringArray("uploads");
        // Listed in the same order as uploads, so both nowimage and the loop index i pick the
        // matching view.
        ImageView[] imageviews = {ivWorkphotoSubmitinfoact, ivIdcard1Submitinfoact, ivIdcard2Submitinfoact, ivIdcard3Submitinfoact};
        nowimageviwe = imageviews[nowimage];
        // Redisplays each slot that already had a path. Empty slots keep the layout's default
        // image.
        for (int i = 0; i < uploads.length; i++) {
            if (uploads[i] != null) imageviews[i].setImageURI(Uri.parse(uploads[i]));
        }
    }

    //动态权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);

        mImageFileSelector.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * Shows a progress HUD, builds a multipart form from the seven text fields and four photo
     * files, and posts it. The HUD is dismissed in onFinish.
     */
    private void submitnet() {
        final SVProgressHUD process=new SVProgressHUD(this);
        process.showInfoWithStatus("正在上传信息");

        RequestParams params=new RequestParams();
        // The uid comes from the shared myglobal.userEntity, so a user entity must be set there
        // before this runs.
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        params.addFormDataPart("ptname",etNameSubmitinfoact.getText().toString());
        params.addFormDataPart("page",  etAgeSubmitinfoact.getText().toString());
        params.addFormDataPart("id",    etIdSubmitinfoact.getText().toString());
        params.addFormDataPart("ptra",  etCarSubmitinfoact.getText().toString());
        params.addFormDataPart("pemename",  etJnameSubmitinfoact.getText().toString());
        params.addFormDataPart("pemetel",   etJphoneSubmitinfoact.getText().toString());
        params.addFormDataPart("pjob",  etWorkSubmitinfoact.getText().toString());
        // Photo parts are Files built from the stored paths. The part names pjpic and ppic1 to
        // ppic3 follow the same 0 to 3 slot order.
        params.addFormDataPart("pjpic",new File(uploads[0]));
        params.addFormDataPart("ppic1",new File(uploads[1]));
        params.addFormDataPart("ppic2",new File(uploads[2]));
        params.addFormDataPart("ppic3",new File(uploads[3]));
        HttpRequest.post("https://www.service.example/pao/yd_apply_runman.php", params, new JsonHttpRequestCallback() {
            // One retry message serves both the unknown-code branch and onFailure, each appending
            // the numeric code; for example, rcode 5 shows the message followed by " 5".
            String errorMsg="上传失败，请重试";
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                // The server's result code decides the toast. Only code 0 closes the activity;
                // every other code keeps the form filled in so the user can submit again.
                int code=jsonObject.getInteger("rcode");
                switch (code){
                    case 0://成功
                        ToastUtils.showToastShort("提交申请成功",SubmitinfoActivity.this);
                        finish();
                        break;
                    case 4://操作失败
                        ToastUtils.showToastShort("操作失败",SubmitinfoActivity.this);
                        break;
                    case 7://图片格式错误
                        ToastUtils.showToastShort("图片格式错误",SubmitinfoActivity.this);
                        break;
                    case 8://图片过大
                        ToastUtils.showToastShort("图片过大",SubmitinfoActivity.this);
                        break;
                    case 9://文件错误
                        ToastUtils.showToastShort("文件错误",SubmitinfoActivity.this);
                        break;
                    default:
                        ToastUtils.showToastShort(errorMsg+" "+code,SubmitinfoActivity.this);
                        break;
                }
                // The parent onSuccess is still called after the toast, for every code.
                super.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                // A request failure toasts the retry message with the library's error code
                // appended.
                ToastUtils.showToastShort(errorMsg+" "+errorCode,SubmitinfoActivity.this);
                super.onFailure(errorCode, msg);

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                // onFinish is the request's end hook, so the HUD is hidden here for both the
                // success and the failure path.
                process.dismiss();
                super.onFinish();
            }
        });
    }
}
