/*
 * Confirms a finished payment: the toolbar back arrow just closes this screen, while the button
 * opens MyfaActivity and then closes this one.
 */
package cn.elvotro.helpbrother.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

public class PaysuccessActivity extends BaseActivity {

    @Bind(R.id.toolbar_paysuccessact)
    Toolbarr toolbarPaysuccessact;
    @Bind(R.id.btn_goto_paysuccessact)
    Button btnGotoPaysuccessact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysuccess);
        ButterKnife.bind(this);
        toolbarPaysuccessact.setTitle("支付成功");
        toolbarPaysuccessact.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Calling finish after startActivity removes this screen, so going back from MyfaActivity does
     * not return here.
     */
    @OnClick(R.id.btn_goto_paysuccessact)
    public void onClick() {
        Intent intent = new Intent(this,MyfaActivity.class);
        startActivity(intent);
        finish();
    }
}
