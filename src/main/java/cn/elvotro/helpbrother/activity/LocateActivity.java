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

/**
 * Lets the user pick the city whose orders are shown, stored in myglobal.Locate (its name) and
 * myglobal.Locate_int (its code, sent as cid).
 */
public class LocateActivity extends BaseActivity {

    @Bind(R.id.toolbar_locateact)
    Toolbarr toolbarr;
    @Bind(R.id.tv_now_locateact)
    TextView tvNowLocateact;
    @Bind(R.id.tv_jinan_locateact)
    TextView tvJinanLocateact;
    @Bind(R.id.tv_qingdao_locateact)
    TextView tvQingdaoLocateact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate);
        ButterKnife.bind(this);
        toolbarr.setTitle("城市选择");
        toolbarr.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Shows the city stored in myglobal. Leaving by the back button calls finish without
        // setResult, so Locate and Locate_int stay unchanged and the caller gets no result of 1.
        tvNowLocateact.setText(myglobal.Locate);
    }

    @OnClick({R.id.tv_jinan_locateact, R.id.tv_qingdao_locateact})
    public void onClick(View view) {
        // In each case the name and its code change together, so Locate and Locate_int always
        // describe the same city. The label change is seen only briefly, because finish follows.
        switch (view.getId()) {
            case R.id.tv_jinan_locateact:
                tvNowLocateact.setText("济南");
                myglobal.Locate = "济南";
                myglobal.Locate_int = myglobal.CITY_JINAN;
                break;
            case R.id.tv_qingdao_locateact:
                tvNowLocateact.setText("青岛");
                myglobal.Locate = "青岛";
                myglobal.Locate_int = myglobal.CITY_QINGDAO;
                break;
        }
        // As in OrderkindActivity, the choice goes through myglobal; result 1 only tells the
        // caller that it may have changed.
        this.setResult(1);
        finish();
    }
}
