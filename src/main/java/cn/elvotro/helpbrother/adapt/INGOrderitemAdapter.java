/*
 * Renders the current user's orders as list rows and lets the user act on them. getView inflates a
 * new row for each position and binds its views through the nested ViewHolder. It then styles the
 * row from the order's category, kind, runner and state, and wires clicks to detail, profile and
 * evaluation screens. The row button, when the order awaits confirmation, calls fa_finishorder.
 * That posts the confirmation and, on success, moves both the button and the OrderEntity into the
 * evaluate state, so the same button's next click opens EvaluateActivity. freshpaonet and
 * quxiaonet write shared state in myglobal, namely the runner status and the user's money.
 */
package cn.elvotro.helpbrother.adapt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.activity.EvaluateActivity;
import cn.elvotro.helpbrother.activity.OrderdetailActivity;
import cn.elvotro.helpbrother.activity.PaodetailinfoActivity;
import cn.elvotro.helpbrother.activity.PaoinfoActivity;
import cn.elvotro.helpbrother.entity.OrderEntity;
import cn.elvotro.helpbrother.util.ToastUtils;
import cn.elvotro.helpbrother.util.myglobal;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;
import in.srain.cube.image.ImageLoaderFactory;

import java.util.List;

/**
 * ArrayAdapter over OrderEntity items. It builds each row itself rather than relying on the
 * default text-only row.
 */
public class INGOrderitemAdapter extends ArrayAdapter<OrderEntity> {

    /**
     * Layout id passed to the constructor, inflated once for every row in getView.
     */
    private int mResource;
    /**
     * Context used for resources, image loading, toasts and starting activities from click
     * handlers.
     */
    private Context mContext;

    public INGOrderitemAdapter(Context context, int resource, List<OrderEntity> objects) {
        super(context, resource, objects);
        mContext = context;
        mResource = resource;
    }

    /**
     * A fresh view is inflated for every call, with no parent attached, and convertView is not
     * reused. Each returned row is therefore built from the layout's default state before the
     * order's data is applied.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrderEntity orderEntity = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(mResource, null);
        final ViewHolder viewHolder = new ViewHolder(view);
        ImageLoader imageLoader = ImageLoaderFactory.create(mContext);
        // A picture name shorter than three characters, for example a two-character value, shows
        // the bundled default head. Longer names are appended to the user-picture base URL and
        // loaded asynchronously.
        if (orderEntity.getUserpic().length() < 3) {
            viewHolder.ivPhotoIngorderitem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_head));
        } else {

            viewHolder.ivPhotoIngorderitem.loadImage(imageLoader, "http://www.errand.example/pao/user/" + orderEntity.getUserpic());
        }
        // Tapping the poster's photo opens PaoinfoActivity with the order's uid as the "uid"
        // extra.
        viewHolder.ivPhotoIngorderitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PaoinfoActivity.class);
                intent.putExtra("uid", orderEntity.getUid());
                mContext.startActivity(intent);
            }
        });

        // Both images start visible. The super-order branch of the switch below is the only place
        // that hides them, together with the row button.
        viewHolder.imageView3.setVisibility(View.VISIBLE);
        viewHolder.imageView4.setVisibility(View.VISIBLE);
        // Known category ids pick a category background. Any other cfid gets the super background
        // only when dif equals ORDER_KIND_SUPER, and otherwise keeps the layout's own background.
        switch (orderEntity.getCfid()) {
            case myglobal.CATALOG_JIAOYU:
                viewHolder.llMainIngorderitem.setBackgroundResource(R.mipmap.fa_jiaoyu_orderitem);
                break;
            case myglobal.CATALOG_PAOTUI:
                viewHolder.llMainIngorderitem.setBackgroundResource(R.mipmap.fa_paotui_orderitem);
                break;
            case myglobal.CATALOG_OTHER:
                viewHolder.llMainIngorderitem.setBackgroundResource(R.mipmap.fa_other_orderitem);
                break;
            default:
                //超级跑腿
                if (orderEntity.getDif() == myglobal.ORDER_KIND_SUPER) {
                    viewHolder.llMainIngorderitem.setBackgroundResource(R.mipmap.fa_super_orderitem);
                    viewHolder.btnOrderIngorderitem.setVisibility(View.INVISIBLE);
                    viewHolder.imageView3.setVisibility(View.INVISIBLE);
                    viewHolder.imageView4.setVisibility(View.INVISIBLE);
                }
                break;
        }
        // A pid of -1 shows the placeholder text and hides the runner block. Any other pid fills
        // in the runner's name and photo, and makes the block open PaodetailinfoActivity with that
        // pid.
        if (orderEntity.getPid() == -1) {
            viewHolder.tvNotIngorderitem.setVisibility(View.VISIBLE);
            viewHolder.rlPaoinfoIngorderitem.setVisibility(View.GONE);
        } else {
            viewHolder.tvNotIngorderitem.setVisibility(View.GONE);
            viewHolder.rlPaoinfoIngorderitem.setVisibility(View.VISIBLE);
            viewHolder.tvJieName.setText(orderEntity.getRunman());
            // Same three-character rule as the poster photo above, applied to the runner's
            // picture.
            if (orderEntity.getRunmanpic().length() < 3) {

                viewHolder.ivPaoPhotoIngorderItem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_head));
            } else {

                viewHolder.ivPaoPhotoIngorderItem.loadImage(imageLoader, "http://www.errand.example/pao/user/" + orderEntity.getRunmanpic());
            }
            viewHolder.rlPaoinfoIngorderitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PaodetailinfoActivity.class);
                    intent.putExtra("pid", orderEntity.getPid());
                    mContext.startActivity(intent);
                }
            });
        }

        viewHolder.tvTitleIngorderitem.setText(orderEntity.getTitle());
        // money is parsed as a number and divided by 100, so "1250" shows as ￥12.5 and "300" as
        // ￥3.0. A value that is not numeric makes parseDouble throw NumberFormatException, and the
        // row fails to build.
        viewHolder.tvPriceIngorderitem.setText("￥" + Double.parseDouble(orderEntity.getMoney()) / 100 + "");
        // Super orders get a label before the time and address, while the other kinds show the raw
        // values.
        if (orderEntity.getDif() == myglobal.ORDER_KIND_SUPER) {
            viewHolder.tvTimeIngorderitem.setText("发布时间:" + orderEntity.getTime());
            viewHolder.tvAddressIngorderitem.setText("发布地点:" + orderEntity.getAddress());
        } else {
            viewHolder.tvTimeIngorderitem.setText(orderEntity.getTime());
            viewHolder.tvAddressIngorderitem.setText(orderEntity.getAddress());
        }

        // Sets the button's colour, label and enabled flag from the order state. ORDER_WAIT only
        // changes the label. The cancelled, runner-evaluate and finished states disable the
        // button, and a state not listed leaves the layout defaults.
        switch (orderEntity.getState()) {
            case myglobal.ORDER_CANCLE:
                viewHolder.btnOrderIngorderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_gray));
                viewHolder.btnOrderIngorderitem.setEnabled(false);
                viewHolder.btnOrderIngorderitem.setText("订单已取消");
                break;
            case myglobal.ORDER_WAIT:
                viewHolder.btnOrderIngorderitem.setText("待接单");
                break;
            case myglobal.ORDER_ING:
                viewHolder.btnOrderIngorderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_red));
                viewHolder.btnOrderIngorderitem.setText("进行中");
                break;
            case myglobal.ORDER_WAIT_CONFIRM:
                viewHolder.btnOrderIngorderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_green));
                viewHolder.btnOrderIngorderitem.setText("确定订单完成");

                break;
            case myglobal.ORDER_WAIT_EVALUATE:
                viewHolder.btnOrderIngorderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_green));
                viewHolder.btnOrderIngorderitem.setText("评价");
                break;
            case myglobal.ORDER_RUNMAN_EVALUATE:
                viewHolder.btnOrderIngorderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_blue));
                viewHolder.btnOrderIngorderitem.setEnabled(false);
                viewHolder.btnOrderIngorderitem.setText("待跑客评价评价");
                break;
            case myglobal.ORDER_FINISH:
                viewHolder.btnOrderIngorderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_gray));
                viewHolder.btnOrderIngorderitem.setText("已完成");
                viewHolder.btnOrderIngorderitem.setEnabled(false);
                break;
        }

        // The state is read when the click happens, not when the row was built. This lets a
        // successful fa_finishorder, which rewrites the entity's state, redirect the next click to
        // evaluation. Clicks in any other state do nothing.
        viewHolder.btnOrderIngorderitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (orderEntity.getState()) {
                    // Confirming completion passes the holder and entity so the callback can
                    // update this row in place.
                    case myglobal.ORDER_WAIT_CONFIRM:
                        fa_finishorder(orderEntity.getOid(), orderEntity.getPid(), orderEntity.getMoney(), viewHolder, orderEntity);
                        break;
                    // Opens EvaluateActivity with the order id and runner id as "oid" and "pid"
                    // extras.
                    case myglobal.ORDER_WAIT_EVALUATE:
                        Intent intent4 = new Intent(mContext, EvaluateActivity.class);
                        intent4.putExtra("oid", orderEntity.getOid());
                        intent4.putExtra("pid", orderEntity.getPid());
                        mContext.startActivity(intent4);
                        break;

                }

            }
        });

        // Tapping anywhere on the row body opens OrderdetailActivity with the whole entity under
        // "orderitem". That is why OrderEntity must be Serializable or Parcelable for this
        // putExtra to compile.
        viewHolder.llMainIngorderitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderdetailActivity.class);
                intent.putExtra("orderitem", orderEntity);
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Posts the current user's uid and maps the reply's rcode onto myglobal.PAO_STATUE. 7, 8 and 9
     * select the waiting, runner and not-runner flags, and any other code leaves the status
     * unchanged. myglobal.userEntity must already be set, or getUid throws before the request is
     * sent.
     */
    private void freshpaonet() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("uid", myglobal.userEntity.getUid());
        HttpRequest.post("https://www.errand.example/pao/yd_whether_runman.php", requestParams, new JsonHttpRequestCallback() {
            String errorMsg = "";

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                // getInteger returns a boxed Integer, so a reply without "rcode" fails when it is
                // unboxed into this int.
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    case 7:
                        myglobal.PAO_STATUE = myglobal.FLAG_WAIT_PAO;
                        break;
                    case 8:

                        myglobal.PAO_STATUE = myglobal.FLAG_PAO;
                        break;
                    case 9:
                        myglobal.PAO_STATUE = myglobal.FLAG_NOT_PAO;
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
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
     * Posts the order id and user id to cancel an order. On rcode 0 it replaces the user's money
     * with the reply's "rcontent", toasts, and greys out and disables the row's button. It changes
     * only the button, not the OrderEntity's state.
     */
    private void quxiaonet(int oid, final ViewHolder viewHolder) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("oid", oid);
        requestParams.addFormDataPart("uid", myglobal.userEntity.getUid());
        HttpRequest.post("https://www.errand.example/pao/yd_billing_cancel.php", requestParams, new JsonHttpRequestCallback() {
            String errorMsg = "取消订单失败";

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    case 0:
                        myglobal.userEntity.setMoney(jsonObject.getString("rcontent"));

                        ToastUtils.showToastShort("取消订单成功", mContext);
                        viewHolder.btnOrderIngorderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_gray));
                        viewHolder.btnOrderIngorderitem.setEnabled(false);
                        viewHolder.btnOrderIngorderitem.setText("订单已取消");
                        break;
                    default:
                        // Failure toasts use the fixed cancel-failed text plus the rcode here or
                        // the transport error code in onFailure, so the two cases can be told
                        // apart.
                        ToastUtils.showToastShort(errorMsg + " " + code, mContext);
                        break;
                }
                super.onSuccess(jsonObject);
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort(errorMsg + " " + errorCode, mContext);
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
     * Posts the order id, runner id and order money to confirm the order as done. The money string
     * is sent as received, without the division by 100 used for display.
     */
    private void fa_finishorder(int oid, int pid, String money, final ViewHolder viewHolder, final OrderEntity orderEntity) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("oid", oid);
        params.addFormDataPart("pid", pid);
        params.addFormDataPart("umoney", money);
        HttpRequest.post("https://www.errand.example/pao/yd_billing_confirm.php", params, new JsonHttpRequestCallback() {
            String errorMsg = "";

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    // On success the entity's state is set as well as the button, so the click
                    // handler, which switches on getState, now treats this row as awaiting
                    // evaluation.
                    case 0:
                        ToastUtils.showToastShort("确认完成！", mContext);
                        viewHolder.btnOrderIngorderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_green));
                        viewHolder.btnOrderIngorderitem.setText("评价");
                        orderEntity.setState(myglobal.ORDER_WAIT_EVALUATE);
                        break;
                    // Codes 1, 4 and 5 toast a failure with the code. Any other code gives no
                    // feedback and leaves the row unchanged.
                    case 1:
                    case 4:
                    case 5:
                        ToastUtils.showToastShort("确认完成失败 " + code, mContext);
                        break;

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort("确认完成失败 " + errorCode, mContext);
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

    static class ViewHolder {
        @Bind(R.id.iv_photo_ingorderitem)
        CubeImageView ivPhotoIngorderitem;
        @Bind(R.id.tv_title_ingorderitem)
        TextView tvTitleIngorderitem;
        @Bind(R.id.tv_price_ingorderitem)
        TextView tvPriceIngorderitem;
        @Bind(R.id.tv_time_ingorderitem)
        TextView tvTimeIngorderitem;
        @Bind(R.id.tv_address_ingorderitem)
        TextView tvAddressIngorderitem;
        @Bind(R.id.tv_not_ingorderitem)
        TextView tvNotIngorderitem;
        @Bind(R.id.tv_jie_name)
        TextView tvJieName;
        @Bind(R.id.iv_pao_photo_ingorder_item)
        CubeImageView ivPaoPhotoIngorderItem;
        @Bind(R.id.rl_paoinfo_ingorderitem)
        RelativeLayout rlPaoinfoIngorderitem;
        @Bind(R.id.btn_order_ingorderitem)
        Button btnOrderIngorderitem;
        @Bind(R.id.ll_main_ingorderitem)
        LinearLayout llMainIngorderitem;
        @Bind(R.id.imageView3)
        ImageView imageView3;
        @Bind(R.id.imageView4)
        ImageView imageView4;

        /**
         * Binding happens in the constructor, so every field is set as soon as getView has created
         * the holder. It fails if the inflated layout lacks any of these ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
