/*
 * Lists the orders the signed-in user has posted, in a pull-to-refresh list. init_view attaches an
 * adapter over fa_orders and fetches page 0; each pull-down empties the list, redraws it and
 * fetches page 0 again. getlist posts the page and the uid from myglobal.userEntity, turns the
 * rcontent array into OrderEntity rows appended to fa_orders, then redraws and stops the spinner.
 * The load-more listener only clears the loading state, so no page after 0 is ever requested.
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
import cn.elvotro.helpbrother.adapt.INGOrderitemAdapter;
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

/**
 * 我的发单
 */
public class MyfaActivity extends BaseActivity {

    @Bind(R.id.lv_order_ingfragment)
    ListView lvOrderIngfragment;
    @Bind(R.id.rl_container_ingfrag)
    RefreshLayout rlContainerIngfrag;
    @Bind(R.id.toolbar_myfaact)
    Toolbarr toolbarMyfaact;

    /**
     * The adapter is built over the same fa_orders instance and reads it whenever
     * notifyDataSetChanged is called.
     */
    INGOrderitemAdapter ingOrderitemAdapter;
    /**
     * Never reassigned, only cleared and appended to, because the adapter keeps this exact
     * reference.
     */
    List<OrderEntity> fa_orders = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfa);
        ButterKnife.bind(this);
        toolbarMyfaact.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyfaActivity.this.finish();
            }
        });
        init_view();
        toolbarMyfaact.setTitle( "我的发单");
    }
    private void init_view() {
        fa_orders.clear();
        ingOrderitemAdapter = new INGOrderitemAdapter(this, R.layout.ingorder_item,fa_orders);
        lvOrderIngfragment.setAdapter(ingOrderitemAdapter);

        // The spinner colours come from the shared myglobal.SRL_COLORS array.
        rlContainerIngfrag.setColorSchemeResources(myglobal.SRL_COLORS);
        rlContainerIngfrag.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and redrawing before the request removes stale rows at once, and keeps
                // the fresh page-0 rows from being appended after the old ones.
                fa_orders.clear();
                ingOrderitemAdapter.notifyDataSetChanged();
                getlist(0);

            }
        });
        rlContainerIngfrag.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Ends the load-more state immediately without fetching, so scrolling to the
                // bottom adds nothing.
                rlContainerIngfrag.setLoading(false);
            }
        });
        getlist(0);
    }

    private void getlist(int p){
        RequestParams params = new RequestParams();
        // Every caller passes 0, so only the first page is ever requested.
        params.addFormDataPart("page",p);
        // myglobal.userEntity must already be set when this runs, since the uid is read from it.
        params.addFormDataPart("uid",myglobal.userEntity.getUid());
        HttpRequest.post("https://www.service.example/pao/yd_my_billing_list.php", params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code){
                    case 0:
                        try {
                            // rcontent holds the order array as a JSON string, which is parsed
                            // separately with org.json.
                            JSONArray jsonarray = new JSONArray(jsonObject.getString("rcontent"));
                            for(int i=0;i<jsonarray.length();i++){
                                // ostate and pid default to -1 so that a missing key differs from
                                // a real 0; the other ints default to 0 and the strings to "".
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
                                        jsonarray.getJSONObject(i).optInt("ostate",-1),
                                        jsonarray.getJSONObject(i).optString("runman"),
                                        jsonarray.getJSONObject(i).optInt("pid",-1),
                                        jsonarray.getJSONObject(i).optString("ppic")
                                );
                                // Rows are appended, not replaced; only the clear done on refresh
                                // keeps a second load from duplicating them.
                                fa_orders.add(orderentity);
                            }
                            // The adapter is notified once after the loop rather than once per
                            // row.
                            ingOrderitemAdapter.notifyDataSetChanged();
                            rlContainerIngfrag.setRefreshing(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToastShort("获取数据失败 -1",MyfaActivity.this);
                            rlContainerIngfrag.setRefreshing(false);
                        }
                        break;
                    // rcode 6 only stops the spinner and shows no toast, unlike the default
                    // branch.
                    case 6:
                        rlContainerIngfrag.setRefreshing(false);
                        break;
                    default:
                        rlContainerIngfrag.setRefreshing(false);
                        ToastUtils.showToastShort("获取数据失败 "+code,MyfaActivity.this);
                        break;
                }
                super.onSuccess(jsonObject);
            }

            // Transport failures toast the HTTP error code and also stop the spinner, so the
            // pull-down never stays stuck.
            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.d(msg);
                ToastUtils.showToastShort("获取数据失败 "+errorCode,MyfaActivity.this);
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
