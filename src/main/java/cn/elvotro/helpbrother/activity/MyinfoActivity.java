/*
 * Shows the signed-in user's profile and lets them change their avatar and nickname, reading and
 * updating the shared myglobal.userEntity. onCreate binds the views, fills in the avatar and phone
 * from userEntity, and sets up an image selector whose callback previews the chosen file and
 * uploads it through updatephoto. Row taps go to onClick, which opens either a source chooser for
 * the avatar or a text dialog that passes the new nickname to net. Both network methods post form
 * data with the user's uid, branch on the rcode field of the JSON reply, and write accepted
 * changes back into userEntity. The selector depends on the activity forwarding its result,
 * permission and state callbacks.
 */
package cn.elvotro.helpbrother.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.sw926.imagefileselector.ImageFileSelector;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;
import in.srain.cube.image.ImageLoaderFactory;

import java.io.File;

public class MyinfoActivity extends BaseActivity {


    @Bind(R.id.toolbar_myinfoact)
    Toolbarr toolbarMyinfoact;
    @Bind(R.id.iv_photo_myinfoact)
    CubeImageView ivPhotoMyinfoact;
    @Bind(R.id.rl_touxiang_myinfoact)
    RelativeLayout rlTouxiangMyinfoact;
    @Bind(R.id.rl_nicheng_myinfoact)
    RelativeLayout rlNichengMyinfoact;
    @Bind(R.id.tv_phone_myinfoact)
    TextView tvPhoneMyinfoact;

    /**
     * Created in onCreate with this activity as context and used only to download the avatar.
     */
    ImageLoader imageLoader;
    /**
     * Progress overlay shown when an avatar upload starts and dismissed in the upload callback's
     * onFinish.
     */
    SVProgressHUD svProgressHUD;

    /**
     * Handles camera capture and gallery picking. It is built in onCreate before any click can use
     * it, and the lifecycle hooks below must keep forwarding to it.
     */
    ImageFileSelector mImageFileSelector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        // Must come after setContentView, since binding looks the views up in the inflated layout.
        // The fields are null before this call.
        ButterKnife.bind(this);
        toolbarMyinfoact.setTitle("我的资料");
        toolbarMyinfoact.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyinfoActivity.this.finish();
            }
        });
        imageLoader = ImageLoaderFactory.create(this);
        // A stored picture name shorter than two characters counts as none. An empty or one-letter
        // name shows the launcher icon, while a name such as ab.jpg is appended to the server's
        // user-image path and loaded.
        if (myglobal.userEntity.getPic().length()<2){
            ivPhotoMyinfoact.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        }
        else {
            ivPhotoMyinfoact.loadImage(imageLoader, "http://www.helpbrother.example/pao/user/" + myglobal.userEntity.getPic());
        }

        tvPhoneMyinfoact.setText(myglobal.userEntity.getTel());
        svProgressHUD = new SVProgressHUD(this);
        mImageFileSelector = new ImageFileSelector(this);
        // Passes 80 to the selector as its quality setting before any image is chosen.
        mImageFileSelector.setQuality(80);
        mImageFileSelector.setCallback(new ImageFileSelector.Callback() {
            @Override
            public void onSuccess(String file) {
                // The local file is previewed at once, and the overlay is shown before the upload
                // starts. updatephoto's onFinish hides it again.
                ivPhotoMyinfoact.setImageURI(Uri.parse(file));
                svProgressHUD.show();
                updatephoto(file);
            }

            @Override
            public void onError() {
                ToastUtils.showToastShort("选取图片失败", MyinfoActivity.this);
            }
        });
    }

    /**
     * Both rows arrive here through the view binder, and the id decides which dialog opens.
     */
    @OnClick({R.id.rl_touxiang_myinfoact, R.id.rl_nicheng_myinfoact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_touxiang_myinfoact:
                // The chooser has three buttons: neutral does nothing, negative opens the camera
                // and positive opens the gallery. The picked file comes back later through
                // onActivityResult and the selector callback.
                new AlertDialog.Builder(this)
                        .setTitle("修改头像")
                        .setMessage("选择新头像的选取位置")
                        .setNeutralButton("取消", null)
                        .setNegativeButton("相机", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mImageFileSelector.takePhoto(MyinfoActivity.this);
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("相册", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mImageFileSelector.selectImage(MyinfoActivity.this);
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.rl_nicheng_myinfoact:
                // Built fresh on every tap so the dialog starts empty. It is final because the
                // button listener reads it.
                final EditText editText = new EditText(this);
                editText.setHint("请输入新昵称");
                new AlertDialog.Builder(this)
                        .setTitle("修改昵称")
                        .setView(editText)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // At least two characters are needed: "a" only shows a toast,
                                // while "ab" is sent. Whitespace counts toward the length, and the
                                // dialog closes in both cases.
                                if (editText.getText().length() > 1) {
                                    net(editText.getText().toString());
                                } else {
                                    ToastUtils.showToastShort("昵称过短", MyinfoActivity.this);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the selector never sees the camera or gallery result, and its
        // onSuccess callback is never reached.
        mImageFileSelector.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the selector save what it needs across activity recreation; onRestoreInstanceState
        // hands the state back.
        mImageFileSelector.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mImageFileSelector.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on so the selector receives the outcome of requests made
        // on its behalf.
        mImageFileSelector.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Posts the new nickname with the user's uid. The local name changes only after the server
     * replies with rcode 0, so a rejected or failed request leaves userEntity as it was.
     */
    private void net(final String name) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("uname", name);
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        HttpRequest.post("https://www.helpbrother.example/pao/yd_update_nickname.php", params, new JsonHttpRequestCallback() {
            // Prefix for the toasts on unknown codes and transport failures, which append the
            // number: code 3 gives this message followed by " 3".
            String errorMsg = "更改昵称失败";

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    case 0:
                        ToastUtils.showToastShort("修改昵称成功", MyinfoActivity.this);
                        myglobal.userEntity.setName(name);
                        boolean updatenick = false;
                        // A name of only whitespace, such as "  ", passes the dialog's length
                        // check but trims to nothing. In that case the chat nickname becomes the
                        // fixed prefix plus the last four digits of the phone, so a number ending
                        // 5678 gives the prefix followed by 5678. Otherwise the name itself is
                        // used.
                        if (myglobal.userEntity.getName().trim().length() < 1) {
                            updatenick = EMClient.getInstance().updateCurrentUserNick("用户" + myglobal.userEntity.getTel().substring(myglobal.userEntity.getTel().length() - 4));
                        } else {
                            updatenick = EMClient.getInstance().updateCurrentUserNick(myglobal.userEntity.getName());
                        }
                        // The chat client reports the update as a boolean. A false result is only
                        // logged, since the toast above has already reported success.
                        if (!updatenick) {
                            Logger.e("update current user nick fail");
                        }
                        break;
                    // Code 4 gets its own message with the code appended. Any other non-zero code
                    // falls to the default.
                    case 4:
                        ToastUtils.showToastShort("昵称中含有非法字符！" + code, MyinfoActivity.this);
                        break;
                    default:
                        ToastUtils.showToastShort(errorMsg + " " + code, MyinfoActivity.this);
                        break;
                }
                super.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort(errorMsg + " " + errorCode, MyinfoActivity.this);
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
     * Uploads the chosen file as upic together with the uid. On rcode 0 the server's rcontent
     * becomes the stored picture name, and codes 7, 8 and 9 each get a specific toast.
     */
    private void updatephoto(String filepath) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("upic", new File(filepath));
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        HttpRequest.post("https://www.helpbrother.example/pao/yd_update_upic.php", params, new JsonHttpRequestCallback() {
            String errorMsg = "更改头像失败";

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    case 0:
                        // Only the name returned by the server is stored, not the local path. The
                        // next onCreate builds the avatar address from it, subject to the
                        // two-character check.
                        myglobal.userEntity.setPic(jsonObject.getString("rcontent"));
                        ToastUtils.showToastShort("修改头像成功", MyinfoActivity.this);
                        break;
                    case 7:
                        ToastUtils.showToastShort("图片格式错误", MyinfoActivity.this);
                        break;
                    case 8:
                        ToastUtils.showToastShort("文件过大", MyinfoActivity.this);
                        break;
                    case 9:
                        ToastUtils.showToastShort("文件错误", MyinfoActivity.this);
                        break;
                    default:
                        ToastUtils.showToastShort(errorMsg + " " + code, MyinfoActivity.this);
                        break;
                }
                super.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort(errorMsg + " " + errorCode, MyinfoActivity.this);
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs as the request's closing callback after success or failure, so the overlay
                // shown in the selector callback is hidden either way.
                svProgressHUD.dismiss();
            }
        });
    }
}
