/*
 * Shows the user's in-progress orders as one of two lists: orders they posted (FA) and orders they
 * took on (JIE). NOW_FLAG picks the list, the adapter, the item layout and the server endpoint.
 * refresh_list builds the adapter for the current mode and calls getlist(0), which posts the page
 * number and the user's uid. The response callback refills that mode's list, notifies its adapter,
 * hides the empty hint if there are rows and stops the refresh spinner. Swipe-to-refresh clears
 * the list and fetches again, while load-more only stops its indicator.
 */
package cn.elvotro.helpbrother.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.adapt.INGOrderitemAdapter;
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

/**当前 的ING
 */
public class INGFragment extends Fragment {
    @Bind(R.id.toolbar_ingfrag)
    Toolbarr toolbarIngfrag;
    @Bind(R.id.btn_fa_ingfragment)
    Button btnFaIngfragment;
    @Bind(R.id.btn_jie_ingfragment)
    Button btnJieIngfragment;
    @Bind(R.id.lv_order_ingfragment)
    ListView lvOrderIngfragment;
    @Bind(R.id.rl_container_ingfrag)
    RefreshLayout rlContainerIngfrag;
    @Bind(R.id.tv_empty_ingfragment)
    TextView tvEmptyIngfragment;
    /**
     * Only the adapter for the mode selected so far exists. refresh_list creates it, and onRefresh
     * and the callback assume it is present for the current mode.
     */
    INGOrderitemAdapter ingOrderitemAdapter;
    OrderitemAdapter orderitemAdapter;
    final int FLAG_FA = 1;
    final int FLAG_JIE = 2;
    //当前所处的状态  1 发的  2 接到的
    int NOW_FLAG = FLAG_FA;
    /**
     * Both lists are created once and only cleared in place, never replaced, because each adapter
     * is built around the same list object.
     */
    List<OrderEntity> fa_orders;
    List<OrderEntity> jie_orders;
    public static INGFragment instance() {
        return new INGFragment();
    }

    /**
     * The lists are created here so that refresh_list and the callback can clear them before any
     * view exists.
     */
    public INGFragment() {
        fa_orders = new ArrayList<>();//先初始化
        jie_orders = new ArrayList<>();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ing_fragment, null);
        // bind must run before init_view, which uses the bound list, refresh layout and empty
        // hint.
        ButterKnife.bind(this, view);
        toolbarIngfrag.setTitle("进行中");
        init_view();
        return view;
    }

    private void init_view() {
        // refresh_list runs first so that the current mode's adapter exists before onRefresh can
        // use it.
        refresh_list();

        rlContainerIngfrag.setColorSchemeResources(myglobal.SRL_COLORS);
        rlContainerIngfrag.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Clearing the list and notifying at once removes stale rows while the new request
                // is in flight.
                if (NOW_FLAG == FLAG_FA) {
                    fa_orders.clear();
                    ingOrderitemAdapter.notifyDataSetChanged();
                } else {
                    jie_orders.clear();
                    orderitemAdapter.notifyDataSetChanged();
                }
                getlist(0);
            }
        });

        // onLoad fetches nothing; it only ends the loading state.
        rlContainerIngfrag.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                //加载
                rlContainerIngfrag.setLoading(false);
            }
        });
    }

    /**
     * Builds a fresh adapter for the chosen mode. Example: tapping JIE sets NOW_FLAG to 2, clears
     * jie_orders, attaches a new OrderitemAdapter using order_item and posts page 0 to the receive
     * endpoint.
     */
    private void refresh_list() {
        if (NOW_FLAG == FLAG_FA) {
            fa_orders.clear();
            ingOrderitemAdapter = new INGOrderitemAdapter(getActivity(), R.layout.ingorder_item, fa_orders);
            lvOrderIngfragment.setAdapter(ingOrderitemAdapter);
        } else {
            jie_orders.clear();
            orderitemAdapter = new OrderitemAdapter(getActivity(), R.layout.order_item, jie_orders);
            lvOrderIngfragment.setAdapter(orderitemAdapter);
        }
        getlist(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which the callbacks in getlist check for.
        ButterKnife.unbind(this);
    }

    /**
     * The tapped button gets yellow text on white and the other gets black text on dark yellow.
     * Tapping the button that is already selected still clears its list and fetches it again.
     */
    @OnClick({R.id.btn_fa_ingfragment, R.id.btn_jie_ingfragment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fa_ingfragment:
                //点击发单的时候
                btnFaIngfragment.setTextColor(getResources().getColor(R.color.yellow));
                btnFaIngfragment.setBackgroundResource(R.color.white);
                btnJieIngfragment.setTextColor(getResources().getColor(R.color.black));
                btnJieIngfragment.setBackgroundColor(getResources().getColor(R.color.dark_yellow));
                //重新设置 listview
                NOW_FLAG = FLAG_FA;
                refresh_list();
                break;
            case R.id.btn_jie_ingfragment:
                //点击接单的时候
                btnJieIngfragment.setTextColor(getResources().getColor(R.color.yellow));
                btnJieIngfragment.setBackgroundResource(R.color.white);
                btnFaIngfragment.setTextColor(getResources().getColor(R.color.black));
                btnFaIngfragment.setBackgroundColor(getResources().getColor(R.color.dark_yellow));
                //重新设置 listview
                NOW_FLAG = FLAG_JIE;
                refresh_list();
                break;
        }
    }

    /**
     * 列表获取
     *
     * @param page
     */
    private void getlist(int page) {
        // The empty hint is shown before every request and hidden only when a response with code 0
        // yields at least one order. On code 6, an error code or a network failure it stays
        // visible.
        tvEmptyIngfragment.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.addFormDataPart("page", page);
        // Needs myglobal.userEntity to be non-null; otherwise getUid throws before any request is
        // sent.
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        // The receive endpoint is the default and is replaced by the billing endpoint in FA mode.
        String url = "yd_my_receive_ing.php";
        if (NOW_FLAG == FLAG_FA) {
            url = "yd_my_billing_ing.php";
        }
        // Saves the mode at request time. Example: a request goes out with flag 1, the user taps
        // JIE so NOW_FLAG becomes 2, and the response arrives; since 1 != 2 it is thrown away, so
        // posted orders never appear in the taken-on list.
        final int flag = NOW_FLAG;//发请求时所处的状态
        HttpRequest.post("https://www.app-server.example/pao/" + url, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                // Past this check flag equals NOW_FLAG, so the NOW_FLAG branches below act on the
                // mode the request was made for.
                if (rlContainerIngfrag == null || flag != NOW_FLAG) {
                    return;//界面已销毁，或已切换到另一个列表
                }
                Logger.d(jsonObject.toJSONString());
                int code = jsonObject.getInteger("rcode");
                switch (code) {
                    case 0://获取成功
                        try {
                            if (NOW_FLAG == FLAG_FA) {
                                // The list is cleared again on arrival so that two overlapping
                                // requests for the same mode, such as a refresh while the first
                                // load is pending, do not add the rows twice.
                                fa_orders.clear();
                            } else {
                                jie_orders.clear();
                            }
                            // rcontent holds the array as a string and is parsed again with
                            // org.json; a malformed value throws JSONException, which is caught
                            // below.
                            JSONArray jsonarray = new JSONArray(jsonObject.getString("rcontent"));
                            for (int i = 0; i < jsonarray.length(); i++) {
                                // A missing key becomes 0 or "", except ostate and pid, which
                                // become -1.
                                OrderEntity orderentity = new OrderEntity(jsonarray.getJSONObject(i).optInt("oid"),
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
                                        jsonarray.getJSONObject(i).optString("ppic"));
                                if (NOW_FLAG == FLAG_FA) {
                                    fa_orders.add(orderentity);
                                } else {
                                    jie_orders.add(orderentity);
                                }
                            }
                            if (NOW_FLAG == FLAG_FA) {
                                ingOrderitemAdapter.notifyDataSetChanged();
                                if (fa_orders.size() > 0) {
                                    tvEmptyIngfragment.setVisibility(View.INVISIBLE);//大于0 没就没这些提示
                                }
                            } else {
                                orderitemAdapter.notifyDataSetChanged();
                                if (jie_orders.size() > 0) {
                                    tvEmptyIngfragment.setVisibility(View.INVISIBLE);//大于0 没就没这些提示
                                }
                            }
                            rlContainerIngfrag.setRefreshing(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToastShort("获取数据失败 -1", getActivity());
                            rlContainerIngfrag.setRefreshing(false);
                        }
                        break;
                    // Code 6 leaves the list as it was cleared before the request, so it stays
                    // empty and the hint stays visible.
                    case 6://目前没有数据
                        rlContainerIngfrag.setRefreshing(false);
                        break;
                    // Code 7 tells the user to apply for runner status first.
                    case 7:
                        ToastUtils.showToastShort("请先申请跑客资格", getActivity());
                        rlContainerIngfrag.setRefreshing(false);
                        break;
                    default:
                        rlContainerIngfrag.setRefreshing(false);
                        ToastUtils.showToastShort("获取数据失败 " + code, getActivity());
                        break;
                }
                super.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // onFailure checks only whether the view is gone, not the mode. A failure from a
                // request made before a tab switch still shows a toast and stops the spinner.
                if (rlContainerIngfrag == null) {
                    return;//界面已销毁
                }
                Logger.d(msg);
                ToastUtils.showToastShort("获取数据失败 " + errorCode, getActivity());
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
