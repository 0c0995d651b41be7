/*
 * Shows the orders waiting to be taken for the current city and category, and opens two picker
 * activities to change them. Every onResume rebuilds the toolbar and adapter and posts two
 * requests: page 0 of the order list, and the user's runner status. Swipe-to-refresh repeats only
 * the list request. The list callbacks fill the orders list that the adapter reads, and they stop
 * early once unbinding has nulled rlOrderfrag. City and category come from static fields in
 * myglobal, and onActivityResult reads them again to update the toolbar.
 */
package cn.elvotro.helpbrother.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.activity.LocateActivity;
import cn.elvotro.helpbrother.activity.OrderkindActivity;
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

public class OrderFragment extends Fragment {
    @Bind(R.id.toolbar_orderfrag)
    Toolbarr toolbarr;
    @Bind(R.id.lv_order_fragment)
    ListView lvOrderFragment;

    @Bind(R.id.rl_container_orderfrag)
    RefreshLayout rlOrderfrag;


    /**
     * Request codes for the two pickers; onActivityResult uses 8 to tell the category picker's
     * result from the city picker's 16.
     */
    final int morecode = 8;
    final int locatecode = 16;

    /**
     * Takes no arguments; everything the fragment needs is read from myglobal when it resumes.
     */
    public static OrderFragment instance() {
        return new OrderFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, so layout params for the root are not resolved against
        // container.
        View view = inflater.inflate(R.layout.order_fragment, null);
        // Fills the @Bind fields through OrderFragment$$ViewBinder; they are null before this call
        // and after onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        // Runs on each resume, not once, so coming back from another screen re-creates the adapter
        // and listeners and fetches the list again.
        initview();
        super.onResume();
    }

    private void initview() {
        // A category value outside the four known codes matches no case and leaves the toolbar's
        // previous title.
        switch (myglobal.CATALOG) {
            case myglobal.CATALOG_ALL:
                toolbarr.setTitle("全部");
                break;
            case myglobal.CATALOG_JIAOYU:
                toolbarr.setTitle("教育");
                break;
            case myglobal.CATALOG_PAOTUI:
                toolbarr.setTitle("跑腿");
                break;
            case myglobal.CATALOG_OTHER:
                toolbarr.setTitle("其他");
                break;
        }
        // The button shows the current city name; tapping it opens LocateActivity, whose result
        // comes back with locatecode.
        toolbarr.setlocateButton(myglobal.Locate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LocateActivity.class);
                startActivityForResult(intent, locatecode);
            }
        });

        toolbarr.setmorebtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrderkindActivity.class);
                startActivityForResult(intent, morecode);
            }
        });
        // Each resume makes a new adapter over the same orders list, so rows kept from earlier
        // show at once until a response replaces them.
        orderitemadapt = new OrderitemAdapter(getActivity(), R.layout.order_item, orders);
        lvOrderFragment.setAdapter(orderitemadapt);
        // Both callers pass "0", so only the first page is ever requested.
        getlist("0");
        // Only updates myglobal.PAO_STATUE; nothing on this screen waits for its answer.
        freshpaonet();
        rlOrderfrag.setColorSchemeResources(myglobal.SRL_COLORS);
        rlOrderfrag.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getlist("0");
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checks only the request code, not resultCode, so a cancelled picker still just re-shows
        // whatever category myglobal holds; the list itself is reloaded by the onResume that
        // follows.
        if (requestCode == morecode) {
            switch (myglobal.CATALOG) {
                case myglobal.CATALOG_ALL:
                    toolbarr.setTitle("全部");
                    break;
                case myglobal.CATALOG_JIAOYU:
                    toolbarr.setTitle("教育");
                    break;
                case myglobal.CATALOG_PAOTUI:
                    toolbarr.setTitle("跑腿");
                    break;
                case myglobal.CATALOG_OTHER:
                    toolbarr.setTitle("其他");
                    break;
            }
        }
        if (requestCode == locatecode) {
            // Shows the city name now held in myglobal.Locate.
            toolbarr.setlocateButton(myglobal.Locate);
        }
    }

    @Override

    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is what the list callbacks test before
        // touching the screen.
        ButterKnife.unbind(this);
    }


    /**
     * Both fields belong to the fragment, not the view, so the rows survive view re-creation and
     * are replaced only when a response arrives.
     */
    OrderitemAdapter orderitemadapt;
    List<OrderEntity> orders = new ArrayList<>();


    /**
     * Posts page, city id (cid) and category id (cfid). On rcode 0 it replaces orders with the
     * parsed rcontent array. On rcode 6 it empties the list. Any other code keeps the old rows and
     * shows the code in a toast.
     */
    private void getlist(String page) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("page", page);
        params.addFormDataPart("cid", myglobal.Locate_int);
        params.addFormDataPart("cfid", myglobal.CATALOG);
        HttpRequest.post("https://api.errand.example/pao/android_wait_receive.php", params, new
                JsonHttpRequestCallback() {
                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        if (rlOrderfrag == null) {
                            return;//界面已销毁
                        }
                        Logger.d(jsonObject.toJSONString());
                        int code = jsonObject.getInteger("rcode");
                        switch (code) {
                            case 0://成功有数据
                                try {

                                    // Cleared before parsing, so a JSONException part-way through
                                    // leaves only the entries read before the failure.
                                    orders.clear();
                                    // rcontent is read back as a string and parsed again with
                                    // org.json; the opt getters give 0 or an empty string for
                                    // missing keys instead of throwing.
                                    JSONArray jsonarray = new JSONArray(jsonObject.getString("rcontent"));
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        OrderEntity orderentity = new OrderEntity(jsonarray.getJSONObject(i).optInt("oid"),
                                                jsonarray.getJSONObject(i).optInt("uid"),
                                                jsonarray.getJSONObject(i).optString("oaddr"),
                                                jsonarray.getJSONObject(i).optString("otitle"),
                                                jsonarray.getJSONObject(i).optString("otime"),
                                                jsonarray.getJSONObject(i).optString("omoney"),
                                                jsonarray.getJSONObject(i).optString("upic"),
                                                jsonarray.getJSONObject(i).optInt("dif"),
                                                jsonarray.getJSONObject(i).optInt("cfid"));
                                        // Every row from this endpoint gets state ORDER_WAIT (1).
                                        orderentity.setState(myglobal.ORDER_WAIT);
                                        orders.add(orderentity);
                                    }
                                    orderitemadapt.notifyDataSetChanged();
                                    rlOrderfrag.setRefreshing(false);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.showToastShort("获取数据失败 -1", getActivity());
                                }
                                break;
                            case 6://成功没数据
                                // Emptying the list keeps rows from the previous city or category
                                // from staying on screen.
                                orders.clear();
                                orderitemadapt.notifyDataSetChanged();
                                ToastUtils.showToastShort("没有数据", getActivity());
                                break;
                            default:
                                // For example, rcode 3 shows "获取数据失败 3", and the current rows stay
                                // in place.
                                ToastUtils.showToastShort("获取数据失败 " + code, getActivity());
                                break;
                        }
                        // Reached after every rcode, so the spinner stops even when there was no
                        // data or an error code.
                        rlOrderfrag.setRefreshing(false);
                        super.onSuccess(jsonObject);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (rlOrderfrag == null) {
                            return;//界面已销毁
                        }
                        Logger.d(msg);
                        // On a request failure the rows also stay as they were, and the spinner is
                        // stopped below.
                        ToastUtils.showToastShort("获取数据失败 " + errorCode, getActivity());
                        rlOrderfrag.setRefreshing(false);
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
     * Asks the server whether the logged-in user is a runner. rcode 7 stores FLAG_WAIT_PAO, 8
     * stores FLAG_PAO and 9 stores FLAG_NOT_PAO; any other code leaves PAO_STATUE unchanged.
     */
    private void freshpaonet() {
        RequestParams params = new RequestParams();
        // Needs myglobal.userEntity to be set before this runs, since getUid is called on it
        // directly.
        params.addFormDataPart("uid", myglobal.userEntity.getUid());
        HttpRequest.post("https://api.errand.example/pao/yd_whether_runman.php", params, new JsonHttpRequestCallback() {
            String errorMsg = "";

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                // Unlike getlist, this callback writes only a static field, so it does not check
                // whether the view is gone.
                Logger.d(jsonObject.toJSONString());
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
}
