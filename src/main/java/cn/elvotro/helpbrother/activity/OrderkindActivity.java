/*
 * Lets the user pick which order category to use and reports back that a pick was made. Each
 * option click sets the static myglobal.CATALOG, updates the label, returns result code 1 and
 * closes. The back button closes without setting a result.
 */
package cn.elvotro.helpbrother.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.util.myglobal;
import cn.elvotro.helpbrother.view.Toolbarr;

public class OrderkindActivity extends BaseActivity {


    @Bind(R.id.toolbar_orderkindact)
    Toolbarr toolbarr;
    @Bind(R.id.tv_1_orderkindact)
    TextView tv1Orderkindact;
    @Bind(R.id.tv_2_orderkindact)
    TextView tv2Orderkindact;
    @Bind(R.id.tv_3_orderkindact)
    TextView tv3Orderkindact;
    @Bind(R.id.tv_4_orderkindact)
    TextView tv4Orderkindact;
    @Bind(R.id.tv_now_orderkindact)
    TextView tvNowOrderkindact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderkind);
        ButterKnife.bind(this);
        toolbarr.setTitle("列别选择");
        toolbarr.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * The four labels map to four catalog constants, and the first one stands for all categories.
     */
    @OnClick({R.id.tv_1_orderkindact, R.id.tv_2_orderkindact, R.id.tv_3_orderkindact, R.id.tv_4_orderkindact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_1_orderkindact:
                tvNowOrderkindact.setText("全部");
                myglobal.CATALOG = myglobal.CATALOG_ALL;
                break;
            case R.id.tv_2_orderkindact:
                tvNowOrderkindact.setText("教育");
                myglobal.CATALOG = myglobal.CATALOG_JIAOYU;
                break;
            case R.id.tv_3_orderkindact:
                tvNowOrderkindact.setText("跑腿");
                myglobal.CATALOG = myglobal.CATALOG_PAOTUI;
                break;
            case R.id.tv_4_orderkindact:
                tvNowOrderkindact.setText("其他");
                myglobal.CATALOG = myglobal.CATALOG_OTHER;
                break;
        }
        // The choice travels only through myglobal.CATALOG. setResult(1) sends no Intent, so a
        // caller learns only that a pick happened, while Back leaves the default canceled result.
        this.setResult(1);
        finish();
    }
}
