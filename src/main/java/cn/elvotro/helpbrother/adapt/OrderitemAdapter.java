/*
 * Renders each OrderEntity of a list as one row and turns taps on that row into order actions.
 * getView binds a ViewHolder and picks the photo, background and button look from the order's dif,
 * cfid and state. It then attaches listeners that open detail, profile, info-submission or
 * evaluation screens, show a confirmation dialog, or call the two HTTP helpers. The shared value
 * myglobal.PAO_STATUE decides what a tap on a non-super order does. freshpaonet rewrites that
 * value from the server's reply, and finishorder posts an oid and restyles the row's button when
 * the reply comes back.
 */
package cn.elvotro.helpbrother.adapt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.activity.EvaluateActivity;
import cn.elvotro.helpbrother.activity.OrderdetailActivity;
import cn.elvotro.helpbrother.activity.PaoinfoActivity;
import cn.elvotro.helpbrother.activity.SubmitinfoActivity;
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
 * mResource is the row layout inflated for every position. mContext reads resources and starts
 * every activity launched from a row.
 */
public class OrderitemAdapter extends ArrayAdapter<OrderEntity> {
    private int mResource;
    private Context mContext;

    public OrderitemAdapter(Context context, int resource, List<OrderEntity> objects) {
        super(context, resource, objects);
        mContext = context;
        mResource = resource;
    }

    /**
     * Each call inflates a new row from mResource with a null parent and binds a new ViewHolder to
     * it; convertView is left untouched. The price text parses getMoney as a double and divides it
     * by 100, so "1250" shows as ￥12.5. A money string that is not numeric makes parseDouble
     * throw.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final because the click listeners below capture it and read its state when
        // tapped, not when the row is built.
        final OrderEntity orderEntity = getItem(position);
        View rowView = LayoutInflater.from(getContext()).inflate(mResource, null);
        final ViewHolder viewHolder = new ViewHolder(rowView);
        final ImageLoader imageLoader = ImageLoaderFactory.create(mContext);
        //头像
        if (orderEntity.getDif() == myglobal.ORDER_KIND_SUPER) {
            // Super orders always get the default head picture, whatever their userpic holds.
            viewHolder.ivPhotoOrderitem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_head));

        } else {
            // A userpic shorter than three characters also falls back to the default picture.
            // Longer values are appended to the server's user-picture path and loaded
            // asynchronously through the cube ImageLoader.
            if (orderEntity.getUserpic().length() < 3) {
                viewHolder.ivPhotoOrderitem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_head));

            } else {
                viewHolder.ivPhotoOrderitem.loadImage(imageLoader, "http://www.orders.example/pao/user/" + orderEntity.getUserpic());

            }
        }

        // Only non-super orders react to a photo tap, by opening PaoinfoActivity with the order's
        // uid. On super rows the listener does nothing.
        viewHolder.ivPhotoOrderitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderEntity.getDif() != myglobal.ORDER_KIND_SUPER) {
                    Intent intent = new Intent(mContext, PaoinfoActivity.class);
                    intent.putExtra("uid", orderEntity.getUid());
                    mContext.startActivity(intent);
                }
            }
        });

        // Both decorations start visible. Only the default branch of the cfid switch below hides
        // them, and only for super orders.
        viewHolder.imageView3.setVisibility(View.VISIBLE);
        viewHolder.imageView4.setVisibility(View.VISIBLE);
        // A known catalog cfid picks the background first, even for a super order. A super order's
        // button and decorations are therefore hidden only when its cfid matches none of the three
        // catalogs.
        switch (orderEntity.getCfid()) {
            case myglobal.CATALOG_JIAOYU:
                viewHolder.llMainOrderitem.setBackgroundResource(R.mipmap.jiaoyu_orderitem);
                break;
            case myglobal.CATALOG_PAOTUI:

                viewHolder.llMainOrderitem.setBackgroundResource(R.mipmap.paotui_orderitem);
                break;
            case myglobal.CATALOG_OTHER:

                viewHolder.llMainOrderitem.setBackgroundResource(R.mipmap.other_orderitem);
                break;
            default:
                if (orderEntity.getDif() == myglobal.ORDER_KIND_SUPER) {
                    viewHolder.llMainOrderitem.setBackgroundResource(R.mipmap.fa_super_orderitem);
                    viewHolder.btnOrderOrderitem.setVisibility(View.INVISIBLE);
                    viewHolder.imageView3.setVisibility(View.GONE);
                    viewHolder.imageView4.setVisibility(View.GONE);
                }
                break;
        }

        //标题
        viewHolder.tvTitleOrderitem.setText(orderEntity.getTitle());
        //价格
        viewHolder.tvPriceOrderitem.setText("￥" + (Double.parseDouble(orderEntity.getMoney()) / 100));
        //时间
        if (orderEntity.getDif() == myglobal.ORDER_KIND_SUPER) {
            // Super orders get labelled publish time and place; other orders show the raw time and
            // address.
            viewHolder.tvTimeOrderitem.setText("发布时间:" + orderEntity.getTime());
            viewHolder.tvAddressOrderitem.setText("发布地点:" + orderEntity.getAddress());
        } else {
            viewHolder.tvTimeOrderitem.setText(orderEntity.getTime());
            viewHolder.tvAddressOrderitem.setText(orderEntity.getAddress());
        }

        //按钮
        switch (orderEntity.getState()) {
            // Each listed state sets its own colour, text and enabled flag. ORDER_WAIT keeps the
            // colour and text the layout gives the button, and states not listed leave the button
            // exactly as inflated.
            case myglobal.ORDER_CANCLE:
                viewHolder.btnOrderOrderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_gray));
                viewHolder.btnOrderOrderitem.setEnabled(false);
                viewHolder.btnOrderOrderitem.setText("订单已取消");
                break;
            case myglobal.ORDER_WAIT:

                // A waiting non-super order gets a visible, enabled button. A waiting super
                // order's button is disabled, and it is already invisible if the default
                // background branch ran above.
                if (orderEntity.getDif() != myglobal.ORDER_KIND_SUPER) {
                    viewHolder.btnOrderOrderitem.setVisibility(View.VISIBLE);
                    viewHolder.btnOrderOrderitem.setEnabled(true);
                } else {
                    viewHolder.btnOrderOrderitem.setEnabled(false);
                }
                break;
            // ORDER_ING and ORDER_RUNMAN_EVALUATE leave the button enabled because the click
            // listener below acts on exactly these states.
            case myglobal.ORDER_ING:
                viewHolder.btnOrderOrderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_red));
                viewHolder.btnOrderOrderitem.setText("完成");
                break;
            case myglobal.ORDER_WAIT_CONFIRM:
                viewHolder.btnOrderOrderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_green));
                viewHolder.btnOrderOrderitem.setEnabled(false);
                viewHolder.btnOrderOrderitem.setText("待发单人确定订单");
                break;
            case myglobal.ORDER_WAIT_EVALUATE:
                viewHolder.btnOrderOrderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_green));
                viewHolder.btnOrderOrderitem.setEnabled(false);
                viewHolder.btnOrderOrderitem.setText("待发单人评价");
                break;
            case myglobal.ORDER_RUNMAN_EVALUATE:
                viewHolder.btnOrderOrderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_blue));
                viewHolder.btnOrderOrderitem.setText("评价");
                break;
            case myglobal.ORDER_FINISH:
                viewHolder.btnOrderOrderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_gray));
                viewHolder.btnOrderOrderitem.setText("已完成");
                viewHolder.btnOrderOrderitem.setEnabled(false);
                break;
            default:
                break;
        }
        // The listener reads the order's state at tap time and acts only on ORDER_WAIT, ORDER_ING
        // and ORDER_RUNMAN_EVALUATE; a tap in any other state does nothing. A disabled button
        // delivers no clicks, so each branch runs only for rows whose button was left enabled
        // above.
        viewHolder.btnOrderOrderitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否确定完成订单
                if (orderEntity.getState() == myglobal.ORDER_WAIT) {

                    // A waiting super order opens the detail screen directly, with the whole
                    // entity as the "orderitem" extra.
                    if (orderEntity.getDif() == myglobal.ORDER_KIND_SUPER) {
                        Intent intent = new Intent(mContext, OrderdetailActivity.class);
                        intent.putExtra("orderitem", orderEntity);
                        mContext.startActivity(intent);
                    } else {
                        // Non-super orders are routed by the global PAO_STATUE. FLAG_PAO opens the
                        // detail screen, FLAG_WAIT_PAO only shows a toast, and FLAG_NOT_PAO opens
                        // SubmitinfoActivity. FLAG_NULL_PAO shows a toast and starts freshpaonet,
                        // so a later tap sees the refreshed value. Any other value does nothing.
                        switch (myglobal.PAO_STATUE) {
                            case myglobal.FLAG_NULL_PAO:
                                ToastUtils.showToastShort("资格获取失败，请刷新重试!", mContext);
                                freshpaonet();
                                break;
                            case myglobal.FLAG_PAO:
                                Intent intent = new Intent(mContext, OrderdetailActivity.class);
                                intent.putExtra("orderitem", orderEntity);
                                mContext.startActivity(intent);
                                break;
                            case myglobal.FLAG_WAIT_PAO:
                                ToastUtils.showToastShort("您的信息审核中，请耐心等待！", mContext);
                                break;
                            case myglobal.FLAG_NOT_PAO:
                                Intent intent2 = new Intent(mContext, SubmitinfoActivity.class);
                                mContext.startActivity(intent2);
                                break;

                        }
                    }

                }
                if (orderEntity.getState() == myglobal.ORDER_ING) {


                    // The button labelled 确定 is registered as the negative button, and it is the
                    // one that calls finishorder. The button labelled 取消 only dismisses the
                    // dialog.
                    new AlertDialog.Builder(mContext)
                            .setTitle("确定完成？")
                            .setMessage("该订单已完成？")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Passes this row's holder so the asynchronous reply can restyle this
                            // same button. Only the button changes: orderEntity keeps its
                            // ORDER_ING state, so a later getView for this position renders from
                            // that state.
                            finishorder(orderEntity.getOid(), viewHolder);
                        }
                    }).show();
                }
                // Opens the evaluation screen with both the order id and the user id as extras.
                if (orderEntity.getState() == myglobal.ORDER_RUNMAN_EVALUATE) {
                    Intent intent = new Intent(mContext, EvaluateActivity.class);
                    intent.putExtra("oid", orderEntity.getOid());
                    intent.putExtra("uid", orderEntity.getUid());
                    mContext.startActivity(intent);

                }


            }
        });
        // A tap anywhere on the row ignores the order's state. Super orders always open the detail
        // screen, whatever PAO_STATUE holds.
        viewHolder.llMainOrderitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderEntity.getDif() == myglobal.ORDER_KIND_SUPER) {
                    Intent intent = new Intent(mContext, OrderdetailActivity.class);
                    intent.putExtra("orderitem", orderEntity);
                    mContext.startActivity(intent);
                } else {
                    // Uses the same PAO_STATUE routing as the button's waiting branch, including
                    // the refresh on FLAG_NULL_PAO.
                    switch (myglobal.PAO_STATUE) {
                        case myglobal.FLAG_NULL_PAO:
                            ToastUtils.showToastShort("资格获取失败，请刷新重试!", mContext);
                            freshpaonet();
                            break;
                        case myglobal.FLAG_PAO:
                            Intent intent = new Intent(mContext, OrderdetailActivity.class);
                            intent.putExtra("orderitem", orderEntity);
                            mContext.startActivity(intent);
                            break;
                        case myglobal.FLAG_WAIT_PAO:
                            ToastUtils.showToastShort("您的信息审核中，请耐心等待！", mContext);
                            break;
                        case myglobal.FLAG_NOT_PAO:
                            Intent intent2 = new Intent(mContext, SubmitinfoActivity.class);
                            mContext.startActivity(intent2);
                            break;

                    }
                }

            }
        });

        // The returned row is fully populated and holds its listeners; nothing is cached for
        // reuse.
        return rowView;
    }

    /**
     * The constructor's ButterKnife.bind call fills these fields from the given row view through
     * the matching ViewBinder. The fields are package-private so that binder can assign them
     * directly.
     */
    static class ViewHolder {
        @Bind(R.id.iv_photo_orderitem)
        CubeImageView ivPhotoOrderitem;
        @Bind(R.id.tv_title_orderitem)
        TextView tvTitleOrderitem;
        @Bind(R.id.tv_price_orderitem)
        TextView tvPriceOrderitem;
        @Bind(R.id.tv_time_orderitem)
        TextView tvTimeOrderitem;
        @Bind(R.id.tv_address_orderitem)
        TextView tvAddressOrderitem;
        @Bind(R.id.btn_order_orderitem)
        Button btnOrderOrderitem;
        @Bind(R.id.ll_main_orderitem)
        LinearLayout llMainOrderitem;
        @Bind(R.id.imageView3)
        ImageView imageView3;
        @Bind(R.id.imageView4)
        ImageView imageView4;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Posts the current user's uid, so myglobal.userEntity must already be set. The reply's rcode
     * is mapped onto myglobal.PAO_STATUE: 7 to FLAG_WAIT_PAO, 8 to FLAG_PAO, 9 to FLAG_NOT_PAO.
     * Any other code, or a failed request, leaves the status unchanged. Nothing is shown to the
     * user; the new value only affects the next tap.
     */
    private void freshpaonet() {
        final RequestParams params = new RequestParams();
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        HttpRequest.post("https://www.orders.example/pao/yd_whether_runman.php", params, new JsonHttpRequestCallback() {
            String errorMsg = "";

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                // If the reply has no rcode, getInteger yields null and unboxing it into int
                // throws inside the callback.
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

                }

            }

            // A failed request is only logged, so the status stays FLAG_NULL_PAO and the next tap
            // triggers another refresh.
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
     * 完成订单
     *
     * @param oid
     */
    private void finishorder(int oid, final ViewHolder viewHolder) {
        // Posts the oid to the runman confirmation endpoint. The callback keeps viewHolder so it
        // updates the row that raised the dialog.
        final RequestParams params = new RequestParams();
        params.addFormDataPart("oid", oid);
        HttpRequest.post("https://www.orders.example/pao/yd_runman_confirm.php", params, new JsonHttpRequestCallback() {
            String errorMsg = "";

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");


                // rcode 0 gives the button the same colour, text and disabled state that getView
                // uses for ORDER_WAIT_CONFIRM. Codes 1, 4 and 5 show a toast with the code, and
                // any other code changes nothing.
                switch (code) {
                    case 0:
                        viewHolder.btnOrderOrderitem.setBackgroundColor(mContext.getResources().getColor(R.color.btn_green));
                        viewHolder.btnOrderOrderitem.setEnabled(false);
                        viewHolder.btnOrderOrderitem.setText("待发单人确定订单");
                        break;
                    case 1:
                    case 4:
                    case 5:

                        ToastUtils.showToastShort("确认完成失败 " + code, mContext);
                        break;


                }

            }

            // A network or HTTP failure shows the same failure text with the request's errorCode
            // instead of an rcode, and the button keeps its current look.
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

}
