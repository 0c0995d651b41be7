/*
 * Shows the "我的" (my) tab: the user's photo, display name, balance and service phone number, all
 * read from myglobal.userEntity every time the fragment resumes. Views are bound in onCreateView
 * and released in onDestroyView. A single onClick method sends each tapped row to its own activity
 * or dialog. The call row asks for the CALL_PHONE permission before dialing. The exit row clears
 * the stored phone number and token, logs out of the chat client and returns to login. The apply
 * row first queries the server for the user's courier status, stores it in myglobal.PAO_STATUE,
 * then chooses which screen to open.
 */
package cn.elvotro.helpbrother.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.activity.AboutActivity;
import cn.elvotro.helpbrother.activity.AdviceActivity;
import cn.elvotro.helpbrother.activity.LoginActivity;
import cn.elvotro.helpbrother.activity.MyfaActivity;
import cn.elvotro.helpbrother.activity.MyinfoActivity;
import cn.elvotro.helpbrother.activity.MyjieActivity;
import cn.elvotro.helpbrother.activity.MymoneyActivity;
import cn.elvotro.helpbrother.activity.MypaoinfoActivity;
import cn.elvotro.helpbrother.activity.SubmitinfoActivity;
import cn.elvotro.helpbrother.util.ToastUtils;
import cn.elvotro.helpbrother.util.myglobal;
import cn.elvotro.helpbrother.view.Toolbarr;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;
import in.srain.cube.image.ImageLoaderFactory;

/**
 * 我的模块
 */
public class MyInfoFragment extends Fragment {

    /**
     * The fields below are filled by ButterKnife.bind in onCreateView and set to null in
     * onDestroyView, so they are only usable between those two calls.
     */
    @Bind(R.id.toolbar_myinfofrag)
    Toolbarr toolbarMyinfofrag;
    @Bind(R.id.iv_userphoto_userinfofrag)
    CubeImageView ivUserphotoUserinfofrag;
    @Bind(R.id.rl_first_myinfoact)
    RelativeLayout rlFirstMyinfoact;
    @Bind(R.id.rl_applyapo_myinfofrag)
    RelativeLayout rlApplyapoMyinfofrag;
    @Bind(R.id.rl_myfa_myinfofrag)
    RelativeLayout rlMyfaMyinfofrag;
    @Bind(R.id.rl_jie_myinfofrag)
    RelativeLayout rlJieMyinfofrag;
    @Bind(R.id.rl_aboutus_myinfofrag)
    RelativeLayout rlAboutusMyinfofrag;
    @Bind(R.id.rl_advice_myinfofrag)
    RelativeLayout rlAdviceMyinfofrag;
    @Bind(R.id.rl_phone_myinfofrag)
    RelativeLayout rlPhoneMyinfofrag;
    @Bind(R.id.rl_exit_myinfofrag)
    RelativeLayout rlExitMyinfofrag;
    @Bind(R.id.tv_name_myinfofrag)
    TextView tvNameMyinfofrag;
    @Bind(R.id.tv_yuer_myinfofrag)
    TextView tvYuerMyinfofrag;
    @Bind(R.id.tv_severtel_myinfoact)
    TextView tv_severtel_myinfoact;

    /**
     * Creates a fresh instance each call and passes no arguments, since all displayed data comes
     * from myglobal.
     */
    public static MyInfoFragment instance() {
        return new MyInfoFragment();
    }

    /**
     * The user data is read again on every resume, so changes saved on a screen opened from here
     * show up when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        ImageLoader imageLoader = ImageLoaderFactory.create(getActivity());
        // A picture value shorter than two characters is treated as having no photo, and the
        // bundled default head image is shown. Any longer value is added to the server path and
        // loaded.
        if (myglobal.userEntity.getPic().length()<2){
            ivUserphotoUserinfofrag.setImageDrawable(getResources().getDrawable(R.drawable.default_head));
        }else {
            ivUserphotoUserinfofrag.loadImage(imageLoader, "http://www.errands.example/pao/user/" + myglobal.userEntity.getPic());
        }
        if (myglobal.userEntity.getName().length()<1){
            // With an empty name, the phone number from index 7 onward is shown instead. For
            // example, "12345678901" appears as "用户8901".
            tvNameMyinfofrag.setText("用户"+myglobal.userEntity.getTel().substring(7));
        }else {
            tvNameMyinfofrag.setText(myglobal.userEntity.getName());
        }
        // The stored money string is divided by 100 before display. For example, "1250" becomes
        // 12.5 and shows as "账户余额:12.5元".
        tvYuerMyinfofrag.setText("账户余额:" + Double.parseDouble(myglobal.userEntity.getMoney()) / 100 + "元");
        tv_severtel_myinfoact.setText(myglobal.userEntity.getServicetel());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout attributes on the root that depend on a parent
        // are not applied.
        View view = inflater.inflate(R.layout.myinfo_fragment, null);
        // Binding must come before the toolbar call on the next line, because the toolbar field is
        // null until then.
        ButterKnife.bind(this, view);
        toolbarMyinfofrag.setTitle("我的");
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields when the view hierarchy is torn down while the fragment
        // itself may live on.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_first_myinfoact, R.id.tv_yuer_myinfofrag, R.id.rl_applyapo_myinfofrag, R.id.rl_myfa_myinfofrag, R.id.rl_jie_myinfofrag,
            R.id.rl_aboutus_myinfofrag, R.id.rl_advice_myinfofrag, R.id.rl_phone_myinfofrag, R.id.rl_exit_myinfofrag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_first_myinfoact:
                //我的信息
                Intent intentmy = new Intent(getActivity(), MyinfoActivity.class);
                getActivity().startActivity(intentmy);
                break;
            case R.id.tv_yuer_myinfofrag:
                //账户余额
                Intent intentyuer = new Intent(getActivity(), MymoneyActivity.class);
                getActivity().startActivity(intentyuer);
                break;
            case R.id.rl_applyapo_myinfofrag:
                //申请跑客
            freshpaonet();

                break;
            case R.id.rl_myfa_myinfofrag:
                Intent intentfa = new Intent(getActivity(), MyfaActivity.class);
                getActivity().startActivity(intentfa);
                break;
            case R.id.rl_jie_myinfofrag:
                Intent intentjie = new Intent(getActivity(), MyjieActivity.class);
                getActivity().startActivity(intentjie);
                break;
            case R.id.rl_aboutus_myinfofrag:
                Intent intentabout = new Intent(getActivity(), AboutActivity.class);
                getActivity().startActivity(intentabout);
                break;
            case R.id.rl_advice_myinfofrag:
                Intent intentadv = new Intent(getActivity(), AdviceActivity.class);
                getActivity().startActivity(intentadv);
                break;
            case R.id.rl_phone_myinfofrag:
                // A confirmation dialog comes before the call, so a stray tap does not dial.
                new AlertDialog.Builder(getActivity())
                        .setTitle("拨打电话")
                        .setMessage("是否拨打客服电话？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + myglobal.userEntity.getServicetel()));
                        // ACTION_CALL needs CALL_PHONE. Without it, the user sees a toast and no
                        // call is started.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.showToastShort("未授予拨打电话权限", getActivity());
                            // Activity.requestPermissions exists only from API 23. Below that, the
                            // permission comes from the manifest at install time.
                            if (Build.VERSION.SDK_INT >= 23) {
                                getActivity().requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
                            }
                            // Returning here means the user must tap the call row again after
                            // granting the permission.
                            return;
                        } else {
                            getActivity().startActivity(intent);
                        }
                    }
                }).show();

                break;
            case R.id.rl_exit_myinfofrag:
                new AlertDialog.Builder(getActivity())
                        .setTitle("退出")
                        .setMessage("是否退出？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The phone number and token are overwritten with empty strings
                                // instead of being removed. apply writes them to disk in the
                                // background.
                                SharedPreferences sp = getActivity().getSharedPreferences("base", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = sp.edit();
                                edit.putString("phonenumber","");
                                edit.putString("token","");
                                edit.apply();
                                // Passing true to the chat client's logout also unbinds the
                                // device's push token.
                                EMClient.getInstance().logout(true);
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                // The hosting activity is finished after LoginActivity starts, so
                                // pressing Back from login does not return to this screen.
                                getActivity().finish();

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }).show();

                break;
        }
    }
    /**
     * Posts the user id as form data. The JSON reply's rcode decides the courier status and which
     * screen opens next.
     */
    private void freshpaonet() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        HttpRequest.post("https://www.errands.example/pao/yd_whether_runman.php", params, new JsonHttpRequestCallback() {
            String errorMsg = "";

            @Override
            protected void onSuccess(final JSONObject jsonObject) {
                // The callback can arrive after the fragment has been detached, when getActivity()
                // would be null. The isAdded check skips everything in that case.
                if (!isAdded()) {
                    return;//已离开界面
                }
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    // Code 7 means the application is still under review, so no screen is opened
                    // and the user only sees a toast. Code 8 means approved and opens the courier
                    // info screen. Code 9 means the user has not applied and opens the application
                    // form.
                    case 7:
                        //审核中
                        myglobal.PAO_STATUE = myglobal.FLAG_WAIT_PAO;
                        ToastUtils.showToastShort("申请中，请稍安勿躁~", getActivity());
                        break;
                    case 8:
                        //审核通过
                        myglobal.PAO_STATUE = myglobal.FLAG_PAO;
                        Intent intent1 = new Intent(getActivity(), MypaoinfoActivity.class);
                        getActivity().startActivity(intent1);
                        break;
                    case 9:
                        //新用户
                        myglobal.PAO_STATUE = myglobal.FLAG_NOT_PAO;
                        Intent intent = new Intent(getActivity(), SubmitinfoActivity.class);
                        getActivity().startActivity(intent);
                        break;
                    // Any other code is shown in the toast so the user sees which value came back.
                    default:
                        ToastUtils.showToastShort("跑客状态获取失败！" + code, getActivity());
                        break;
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (!isAdded()) {
                    return;//已离开界面
                }
                Logger.d(msg);
                ToastUtils.showToastShort("跑客状态获取失败！" + errorCode, getActivity());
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
