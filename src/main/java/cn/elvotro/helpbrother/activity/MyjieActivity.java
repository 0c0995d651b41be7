/*
 * Shows a pull-to-refresh list of orders for the signed-in user, fetched from the server by uid
 * and page. onCreate binds the views and calls init_view, which ties an adapter to the jie_orders
 * list and requests page 0. getlist parses the reply into OrderEntity objects, appends them to
 * that same list and tells the adapter to redraw. A refresh empties the list first, and every
 * reply path stops the refresh spinner.
 */
package cn.elvotro.helpbrother.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.adapt.OrderitemAdapter;
import cn.elvotro.helpbrother.entity.OrderEntity;
import cn.elvotro.helpbrother.util.ToastUtils;
import cn.elvotro.helpbrother.util.myglobal;
import cn.elvotro.helpbrother.view.RefreshLayout;
import cn.elvotro.helpbrother.view.Toolbarr;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyjieActivity extends BaseActivity {

    @Bind(R.id.toolbar_myjieact)
    Toolbarr toolbarMyjieact;
    @Bind(R.id.lv_order_ingfragment)
    ListView lvOrderIngfragment;
    @Bind(R.id.rl_container_ingfrag)
    RefreshLayout rlContainerIngfrag;
    /**
     * Wraps jie_orders itself, so the screen updates by adding to or clearing that list and then
     * calling notifyDataSetChanged.
     */
    OrderitemAdapter orderitemAdapter;
    /**
     * Shared by the adapter and getlist. It is changed in place and never replaced, so the adapter
     * always sees the current rows.
     */
    List<OrderEntity> jie_orders = new ArrayList<OrderEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myjie);
        ButterKnife.bind(this);
        toolbarMyjieact.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyjieActivity.this.finish();
            }
        });
        toolbarMyjieact.setTitle("我的接单");
        init_view();
    }

    private void init_view() {
        // Clears anything left in the list before the adapter is attached.
        jie_orders.clear();
        orderitemAdapter = new OrderitemAdapter(this, R.layout.order_item, jie_orders);
        lvOrderIngfragment.setAdapter(orderitemAdapter);
        rlContainerIngfrag.setColorSchemeResources(myglobal.SRL_COLORS);
        rlContainerIngfrag.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Emptying the list and notifying before the request keeps a refresh from
                // appending page 0 again onto the old rows.
                jie_orders.clear();
                orderitemAdapter.notifyDataSetChanged();
                getlist(0);
            }
        });
        rlContainerIngfrag.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                rlContainerIngfrag.setLoading(false);
            }
        });
        getlist(0);
    }

    /**
     * Posts the page number with the user's uid. Rows are appended, so callers clear jie_orders
     * first when they want a fresh list, as onRefresh does.
     */
    private void getlist(int page) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("page", page);
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        HttpRequest.post("https://www.helpbrother.example/pao/yd_my_receive_list.php", params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    case 0:
                        try {
                            // The reply envelope is read with fastjson, but rcontent is taken as a
                            // string and parsed again with org.json's JSONArray. Its opt getters
                            // supply defaults for missing keys.
                            JSONArray jsonarray = new JSONArray(jsonObject.getString("rcontent"));
                            for (int i = 0; i < jsonarray.length(); i++) {
                                // Missing integer fields default to 0, except ostate and pid,
                                // which default to -1. An item without pid yields pid -1, and one
                                // without oid yields oid 0. The argument order must follow the
                                // OrderEntity constructor's parameters.
                                OrderEntity orderentity = new OrderEntity(
                                        jsonarray.getJSONObject(i).optInt("oid"),
                                        jsonarray.getJSONObject(i).optInt("uid"),
                                        jsonarray.getJSONObject(i).optString("oaddr"),
                                        jsonarray.getJSONObject(i).optString("otitle"),
                                        jsonarray.getJSONObject(i).optString("otime"),
                                        jsonarray.getJSONObject(i).optString("omoney"),
                                        jsonarray.getJSONObject(i).optString("upic"),
                                        jsonarray.getJSONObject(i).optInt("dif"),
                                        jsonarray.getJSONObject(i).optInt("cfid"),
                                        jsonarray.getJSONObject(i).optInt("ostate", -1),
                                        jsonarray.getJSONObject(i).optString("runman"),
                                        jsonarray.getJSONObject(i).optInt("pid", -1),
                                        jsonarray.getJSONObject(i).optString("ppic")
                                );
                                jie_orders.add(orderentity);
                            }
                            // Notifies once after the whole loop rather than once per item.
                            orderitemAdapter.notifyDataSetChanged();
                            rlContainerIngfrag.setRefreshing(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToastShort("获取数据失败 -1", MyjieActivity.this);
                            rlContainerIngfrag.setRefreshing(false);
                        }
                        break;
                    // Code 6 only stops the spinner and shows no toast, while other non-zero codes
                    // show the code.
                    case 6:
                        rlContainerIngfrag.setRefreshing(false);
                        break;
                    default:
                        rlContainerIngfrag.setRefreshing(false);
                        ToastUtils.showToastShort("获取数据失败 " + code, MyjieActivity.this);
                        break;
                }
                super.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Transport failure: the list is left as it was and the spinner is stopped.
                Logger.d(msg);
                ToastUtils.showToastShort("获取数据失败 " + errorCode, MyjieActivity.this);
                rlContainerIngfrag.setRefreshing(false);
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
