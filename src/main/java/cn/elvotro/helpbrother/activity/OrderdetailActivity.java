/*
 * Shows one errand order passed in as a serialized extra, fetches its full record from the server,
 * and turns the order's state and the viewer's role into the label and action of a single button.
 * onCreate binds the views and calls net, and onResume calls net again, so the detail is reloaded
 * each time the screen returns to the foreground. net stores state, uid, pid, money and imageurl
 * from the response, and onClick reads those fields to choose which request or screen the button
 * triggers. Each action posts a form to a server endpoint and reports the server's rcode in a
 * toast, and some outcomes finish the screen.
 */
package cn.elvotro.helpbrother.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;
import in.srain.cube.image.ImageLoaderFactory;

import org.json.JSONException;

public class OrderdetailActivity extends BaseActivity {

    /**
     * ostate
     */
    int state = 0;
    @Bind(R.id.toolbar_orderdetailact)
    Toolbarr toolbarOrderdetailact;
    @Bind(R.id.tv_title_orderdetailact)
    TextView tvTitleOrderdetailact;
    @Bind(R.id.tv_content_orderdetailact)
    TextView tvContentOrderdetailact;
    @Bind(R.id.tv_address_orderdetailact)
    TextView tvAddressOrderdetailact;
    @Bind(R.id.tv_time_orderdetailact)
    TextView tvTimeOrderdetailact;
    @Bind(R.id.tv_money_orderdetailact)
    TextView tvMoneyOrderdetailact;
    @Bind(R.id.tv_name_orderdetailact)
    TextView tvNameOrderdetailact;
    @Bind(R.id.tv_phone_orderdetailact)
    TextView tvPhoneOrderdetailact;
    @Bind(R.id.iv_photo_orderdetailact)
    CubeImageView ivPhotoOrderdetailact;
    @Bind(R.id.btn_jiedan_orderdetailact)
    Button btnJiedanOrderdetailact;
    @Bind(R.id.ll_phone_orderdetailact)
    LinearLayout llPhoneOrderdetailact;
    /**
     * The order handed over by the launching screen. Only its oid and dif are read here, and
     * onCreate finishes the screen if it is absent.
     */
    OrderEntity orderEntity;
    /**
     * The publisher's id from the last detail response; onClick compares it with the logged-in
     * user to gate the publisher's actions. It stays 0 until a response arrives, and also for
     * ORDER_KIND_SUPER orders, whose branch never sets it.
     */
    int uid = 0;
    /**
     * The taker's id from the same response. onClick lets only this user confirm completion while
     * the order is in progress, or rate the publisher in the runner-evaluate state.
     */
    int pid = 0;
    /**
     * The omoney string exactly as received. fa_finishorder sends it unchanged as umoney, while
     * the screen shows it divided by 100.
     */
    String money = "";
    /**
     * The full image URL built in net. It stays empty until a successful response, which is what
     * the length check in onClick relies on.
     */
    String imageurl = "";
    /**
     * Created in onCreate before net runs, so the image load in the response callback always has a
     * loader.
     */
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        // Binding must follow setContentView so the ids can be found in the inflated layout. After
        // this call every @Bind field is set.
        ButterKnife.bind(this);
        toolbarOrderdetailact.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarOrderdetailact.setTitle("订单详情");
        imageLoader = ImageLoaderFactory.create(this);
        // getSerializableExtra yields null when the launching intent carried no "orderitem" extra.
        orderEntity = (OrderEntity) getIntent().getSerializableExtra("orderitem");
        // Without an order there is no oid to query. Finishing inside onCreate means Android skips
        // onResume, so net is never reached with a null orderEntity.
        if (orderEntity == null) {
            ToastUtils.showToastShort("参数错误", this);
            this.finish();
            return;
        }
        // Together with the call in onResume, the first display of the screen sends two detail
        // requests.
        net();
    }

    /**
     * Handles the two views wired by the binder. The button's behaviour comes from state, uid and
     * pid as last stored by net or fa_finishorder, not from the order extra.
     */
    @OnClick({R.id.iv_photo_orderdetailact, R.id.btn_jiedan_orderdetailact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo_orderdetailact:
                // imageurl is empty before the first successful response, so photo taps do nothing
                // until then. A loaded URL is the fixed prefix plus opic, which is well over three
                // characters.
                if (imageurl.length() > 3) {
                    Intent intent = new Intent(this, BigImageActivity.class);
                    intent.putExtra("URL", imageurl);
                    startActivity(intent);
                }
                break;
            case R.id.btn_jiedan_orderdetailact:
                // There is no case for the cancelled or finished states, where net disables the
                // button, so a tap in those states does nothing here.
                switch (state) {
                    //接单
                    case myglobal.ORDER_WAIT:
                        // uid is the publisher's id, so this stops users from taking orders they
                        // published. The server also reports this case with code 9 in jiedannet.
                        if (uid == myglobal.userEntity.getUid()) {
                            ToastUtils.showToastShort("不能接自己的订单！", this);
                        } else {
                            // Only the dialog's 确定 button sends the take-order request; the other
                            // button just dismisses the dialog.
                            new AlertDialog.Builder(this)
                                    .setTitle("是否接单？")
                                    .setMessage("您正准备接受该订单")
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            jiedannet(orderEntity.getOid());
                                        }
                                    }).show();
                        }
                        break;
                    //接单人确定完成
                    case myglobal.ORDER_ING:

                        // Only the user who took the order may mark it done. A tap by anyone else
                        // is ignored without a message.
                        if (pid == myglobal.userEntity.getUid()) {
                            new AlertDialog.Builder(this)
                                    .setTitle("确定完成？")
                                    .setMessage("该订单已完成？")
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finishorder(orderEntity.getOid());
                                        }
                                    }).show();
                        }
                        break;
                    //发单人确定完成
                    case myglobal.ORDER_WAIT_CONFIRM:
                        // The publisher confirms without a dialog. fa_finishorder sends pid and
                        // money from the last response.
                        if (myglobal.userEntity.getUid() == uid) {
                            fa_finishorder(orderEntity.getOid());
                        }
                        break;
                    //发单人评价
                    case myglobal.ORDER_WAIT_EVALUATE:
                        // The publisher rates the taker, so pid is passed. In the next case the
                        // taker rates the publisher, and uid is passed instead.
                        if (myglobal.userEntity.getUid() == uid) {
                            Intent intent = new Intent(this, EvaluateActivity.class);
                            intent.putExtra("oid", orderEntity.getOid());
                            intent.putExtra("pid", pid);
                            startActivity(intent);
                        }
                        break;
                    //接单人评价
                    case myglobal.ORDER_RUNMAN_EVALUATE:
                        // This state is gated on pid, because here the taker, not the publisher,
                        // is the one who acts.
                        if (myglobal.userEntity.getUid() == pid) {
                            Intent intent = new Intent(this, EvaluateActivity.class);
                            intent.putExtra("oid", orderEntity.getOid());
                            intent.putExtra("uid", uid);
                            startActivity(intent);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Reloads the order whenever the screen becomes visible. After returning from the evaluation
     * screen, the updated state and button label are shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        net();
    }

    /**
     * Posts oid and dif, then fills the views from rcontent. An rcode of 0 carries data and 6
     * means no rows. Any other code, or a transport failure, closes the screen after a toast.
     */
    private void net() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("oid", orderEntity.getOid());
        params.addFormDataPart("dif", orderEntity.getDif());
        HttpRequest.post("https://www.errand.example/pao/yd_order_all.php", params, new JsonHttpRequestCallback() {
            String errorMsg = "";

            @Override
            protected void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    //正确代码
                    case 0:
                        try {
                            // rcontent arrives as a string inside the fastjson object and is
                            // parsed again with org.json. Its opt getters return an empty string
                            // or 0 for missing keys instead of throwing.
                            org.json.JSONObject jsonObject1 = new org.json.JSONObject(jsonObject.getString("rcontent"));
                            tvTitleOrderdetailact.setText("标题:" + jsonObject1.optString("otitle"));
                            tvContentOrderdetailact.setText("详情:" + jsonObject1.optString("ocontent"));
                            // The same prefix plus opic is stored in imageurl, so the full-size
                            // viewer opens the same picture that is shown here.
                            ivPhotoOrderdetailact.loadImage(imageLoader, "http://www.errand.example/pao/order/" + jsonObject1.optString("opic"));
                            imageurl = "http://www.errand.example/pao/order/" + jsonObject1.optString("opic");
                            // omoney is divided by 100 for display: an omoney of "1250" shows as
                            // 12.5, while the undivided string is kept in money.
                            tvMoneyOrderdetailact.setText("服务费:" + Double.parseDouble(jsonObject1.optString("omoney")) / 100);
                            money = jsonObject1.optString("omoney");
                            // ORDER_KIND_SUPER orders show only name, time and address and hide
                            // the phone views and the action button. state, uid and pid are not
                            // updated for them.
                            if (orderEntity.getDif() == myglobal.ORDER_KIND_SUPER) {
                                tvPhoneOrderdetailact.setVisibility(View.GONE);
                                llPhoneOrderdetailact.setVisibility(View.GONE);
                                btnJiedanOrderdetailact.setVisibility(View.GONE);
                                tvNameOrderdetailact.setText("姓名:" + jsonObject1.optString("oname"));
                                tvTimeOrderdetailact.setText("发布时间:" + jsonObject1.optString("otime"));
                                tvAddressOrderdetailact.setText("发布地址:" + jsonObject1.optString("oaddr"));
                            } else {
                                tvNameOrderdetailact.setText("姓名:" + jsonObject1.optString("oname"));
                                tvTimeOrderdetailact.setText("期望完成时间:" + jsonObject1.optString("otime"));
                                tvPhoneOrderdetailact.setText("电话:" + jsonObject1.optString("otel"));
                                tvAddressOrderdetailact.setText("地址:" + jsonObject1.optString("oaddr"));
                                //0：已取消、1：待接单、2：配送中、3：待确定完成、4：待评价、5：待被评、6：已完成
                                state = jsonObject1.optInt("ostate");
                                uid = jsonObject1.optInt("uid");
                                pid = jsonObject1.optInt("pid");
                                // Only the button's text, colour and enabled flag are set here;
                                // onClick chooses the actual action later from the same state.
                                // setEnabled(true) appears only in the runner-evaluate branch, so
                                // any other branch leaves the enabled flag as an earlier response
                                // set it.
                                switch (state) {
                                    //0：已取消
                                    case myglobal.ORDER_CANCLE:
                                        btnJiedanOrderdetailact.setText("订单已取消");
                                        btnJiedanOrderdetailact.setEnabled(false);
                                        btnJiedanOrderdetailact.setBackgroundColor(getResources().getColor(R.color.btn_gray));
                                        break;
                                    //1：待接单
                                    case myglobal.ORDER_WAIT:
                                        // The publisher sees a waiting label and gets a cancel
                                        // action in the toolbar. Anyone else sees the take-order
                                        // label.
                                        if (jsonObject1.optInt("uid") == myglobal.userEntity.getUid()) {
                                            btnJiedanOrderdetailact.setText("待接单");
                                            // Cancelling is offered only through this toolbar
                                            // action, and only when the viewer published the
                                            // order.
                                            toolbarOrderdetailact.setcancleButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    new AlertDialog.Builder(OrderdetailActivity.this)
                                                            .setTitle("取消订单？")
                                                            .setMessage("您正准备取消该订单")
                                                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            })
                                                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    quxiaonet(orderEntity.getOid());
                                                                }
                                                            }).show();
                                                }
                                            });

                                        } else {
                                            btnJiedanOrderdetailact.setText("接单");
                                        }
                                        break;
                                    //2：配送中
                                    case myglobal.ORDER_ING:
                                        // The publisher keeps the toolbar cancel action while the
                                        // order is in progress. The label set in this branch is
                                        // replaced just below, so both roles end up seeing the
                                        // in-progress text.
                                        if (jsonObject1.optInt("uid") == myglobal.userEntity.getUid()) {
                                            btnJiedanOrderdetailact.setText("待接单");
                                            toolbarOrderdetailact.setcancleButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    new AlertDialog.Builder(OrderdetailActivity.this)
                                                            .setTitle("取消订单？")
                                                            .setMessage("您正准备取消该订单")
                                                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            })
                                                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    quxiaonet(orderEntity.getOid());
                                                                }
                                                            }).show();
                                                }
                                            });
                                        }
                                        btnJiedanOrderdetailact.setText("进行中");
                                        btnJiedanOrderdetailact.setBackgroundColor(getResources().getColor(R.color.btn_red));
                                        break;
                                    //3：待确定完成
                                    case myglobal.ORDER_WAIT_CONFIRM:
                                        // Only the publisher gets an active button here. The taker
                                        // sees a disabled waiting label, which matches the uid
                                        // check in onClick.
                                        if (jsonObject1.optInt("uid") == myglobal.userEntity.getUid()) {
                                            btnJiedanOrderdetailact.setText("确定完成");
                                        } else {
                                            btnJiedanOrderdetailact.setText("待发单人确定");
                                            btnJiedanOrderdetailact.setEnabled(false);
                                        }

                                        break;
                                    //4：待评价
                                    case myglobal.ORDER_WAIT_EVALUATE:
                                        btnJiedanOrderdetailact.setBackgroundColor(getResources().getColor(R.color.btn_green));
                                        if (jsonObject1.optInt("uid") == myglobal.userEntity.getUid()) {
                                            btnJiedanOrderdetailact.setText("评价订单");
                                        } else {
                                            btnJiedanOrderdetailact.setText("待发单人评价");
                                            btnJiedanOrderdetailact.setEnabled(false);
                                        }
                                        break;
                                    //5：待被评
                                    case myglobal.ORDER_RUNMAN_EVALUATE:
                                        btnJiedanOrderdetailact.setBackgroundColor(getResources().getColor(R.color.btn_green));
                                        // Gated on pid rather than uid, matching the
                                        // runner-evaluate case in onClick.
                                        if (jsonObject1.optInt("pid") == myglobal.userEntity.getUid()) {
                                            btnJiedanOrderdetailact.setText("评价订单");
                                            btnJiedanOrderdetailact.setEnabled(true);
                                        } else {
                                            btnJiedanOrderdetailact.setText("待跑客评价");
                                            btnJiedanOrderdetailact.setEnabled(false);
                                        }
                                        break;
                                    //6：已完成
                                    case myglobal.ORDER_FINISH:
                                        btnJiedanOrderdetailact.setText("已完成");
                                        btnJiedanOrderdetailact.setEnabled(false);
                                        btnJiedanOrderdetailact.setBackgroundColor(getResources().getColor(R.color.btn_gray));
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            // Reached when rcontent is not valid JSON. The screen stays open and
                            // keeps whatever was already shown.
                            ToastUtils.showToastShort(errorMsg + " " + code, OrderdetailActivity.this);
                            e.printStackTrace();
                        }
                        break;
                        //查询无内容
                    case 6:
                        ToastUtils.showToastShort("没有数据", OrderdetailActivity.this);
                        OrderdetailActivity.this.finish();
                        break;
                    //其他
                    default:
                        ToastUtils.showToastShort(errorMsg + " " + code, OrderdetailActivity.this);
                        OrderdetailActivity.this.finish();
                        break;
                }
                super.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort(errorMsg + " " + errorCode, OrderdetailActivity.this);
                OrderdetailActivity.this.finish();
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
     * 接单请求
     */
    private void jiedannet(int oid) {
        // Sends the order id and the logged-in user's id as the taker. On rcode 0 the screen
        // closes; code 9 and any other code leave it open with a toast.
        RequestParams params = new RequestParams();
        params.addFormDataPart("oid", oid);
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        HttpRequest.post("https://www.errand.example/pao/yd_receive_order.php", params, new JsonHttpRequestCallback() {
            String errorMsg = "接单失败";

            @Override
            protected void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    //正确代码
                    case 0:
                        ToastUtils.showToastShort("接单成功，请到我的接单界面查看。", OrderdetailActivity.this);
                        OrderdetailActivity.this.finish();
                        break;
                    case 9:
                        ToastUtils.showToastShort("不能接自己的订单", OrderdetailActivity.this);
                        break;
                    default:
                        ToastUtils.showToastShort(errorMsg + " " + code, OrderdetailActivity.this);
                        break;
                }
                super.onSuccess(jsonObject);
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort(errorMsg + " " + errorCode, OrderdetailActivity.this);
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
     * 取消订单
     */
    private void quxiaonet(int oid) {
        // Cancels with the order id and the current user's id, and closes the screen only on rcode
        // 0. It is reached only from the toolbar action that net adds for the publisher.
        RequestParams params = new RequestParams();
        params.addFormDataPart("oid", oid);
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        HttpRequest.post("https://www.errand.example/pao/yd_billing_cancel.php", params, new JsonHttpRequestCallback() {
            String errorMsg = "取消订单失败";

            @Override
            protected void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    //正确代码
                    case 0:
                        ToastUtils.showToastShort("取消订单成功", OrderdetailActivity.this);
                        OrderdetailActivity.this.finish();
                        break;
                    default:
                        ToastUtils.showToastShort(errorMsg + " " + code, OrderdetailActivity.this);
                        break;
                }
                super.onSuccess(jsonObject);
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort(errorMsg + " " + errorCode, OrderdetailActivity.this);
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
     * 接单人确定完成订单
     */
    private void finishorder(int oid) {
        // Sends only the order id.
        RequestParams params = new RequestParams();
        params.addFormDataPart("oid", oid);
        HttpRequest.post("https://www.errand.example/pao/yd_runman_confirm.php", params, new JsonHttpRequestCallback() {
            String errorMsg = "";

            @Override
            protected void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    case 0:
                        ToastUtils.showToastShort("确认完成！" + code, OrderdetailActivity.this);
                        // On success the button is updated locally and disabled instead of
                        // reloading. state keeps its old value until the next net call.
                        btnJiedanOrderdetailact.setText("待发单人确定");
                        btnJiedanOrderdetailact.setEnabled(false);
                        break;
                    // Codes 1, 4 and 5 share the default branch, so every non-zero code gives the
                    // same failure toast.
                    case 1:
                    case 4:
                    case 5:
                    default:
                        ToastUtils.showToastShort("确认完成失败 " + code, OrderdetailActivity.this);
                        break;
                }
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort("确认完成失败 " + errorCode, OrderdetailActivity.this);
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
     * 发单人确认完成订单
     */
    private void fa_finishorder(int oid) {
        // Sends the order id, the taker's pid and the unscaled money string. These come from the
        // last net response, so a successful response must come before this call.
        RequestParams params = new RequestParams();
        params.addFormDataPart("oid", oid);
        params.addFormDataPart("pid", pid);
        params.addFormDataPart("umoney", money);
        HttpRequest.post("https://www.errand.example/pao/yd_billing_confirm.php", params, new JsonHttpRequestCallback() {
            String errorMsg = "";

            @Override
            protected void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    case 0:
                        ToastUtils.showToastShort("确认完成！" + code, OrderdetailActivity.this);
                        btnJiedanOrderdetailact.setText("评价订单");
                        // state is advanced locally, so the next tap opens the publisher's
                        // evaluation without waiting for a reload. The button was enabled for this
                        // call to be reached, so it stays usable.
                        state = myglobal.ORDER_WAIT_EVALUATE;
                        break;
                    // As in finishorder, every non-zero code falls through to the same failure
                    // toast.
                    case 1:
                    case 4:
                    case 5:
                    default:
                        ToastUtils.showToastShort("确认完成失败 " + code, OrderdetailActivity.this);
                        break;
                }
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort("确认完成失败 " + errorCode, OrderdetailActivity.this);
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
