/*
 * Shows a static about page: once the layout is set and views are bound, the toolbar gets its
 * title and a back button that closes the activity.
 */
package cn.elvotro.helpbrother.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.toolbar_aboutact)
    Toolbarr toolbarAboutact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, because the toolbar field stays null until the
        // binder finds it in the inflated layout.
        ButterKnife.bind(this);
        toolbarAboutact.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        toolbarAboutact.setTitle("关于我们");
    }
}
