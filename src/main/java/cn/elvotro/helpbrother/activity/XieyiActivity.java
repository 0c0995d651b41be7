/*
 * Shows one of two text resources, chosen by the int extra "key", with a matching title and a back
 * button that finishes the activity.
 */
package cn.elvotro.helpbrother.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

public class XieyiActivity extends BaseActivity {

    @Bind(R.id.toolbar_xieyiact)
    Toolbarr toolbarr;
    @Bind(R.id.tv_xieyi_xieyiact)
    TextView tvXieyiXieyiact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        ButterKnife.bind(this);

        // A missing extra yields -1. SubmitinfoActivity passes 1 for the runner notice. Any value
        // other than -1, 0 or 1 leaves the title and text as the layout defines them.
        int type=getIntent().getIntExtra("key",-1);
        // finish() does not return from onCreate, so the back-button setup below still runs before
        // the activity closes.
        if(type==-1){
            finish();
        }else if(type==0){
            toolbarr.setTitle("用户注册协议");
            tvXieyiXieyiact.setText(getResources().getString(R.string.xieyi));
        }else if(type==1){
            toolbarr.setTitle("跑客须知");
            tvXieyiXieyiact.setText(getResources().getString(R.string.xieyi_pao));
        }


        toolbarr.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The system back key finishes the activity, the same as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
