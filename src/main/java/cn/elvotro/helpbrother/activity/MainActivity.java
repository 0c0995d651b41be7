package cn.elvotro.helpbrother.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.fragment.INGFragment;
import cn.elvotro.helpbrother.fragment.MyInfoFragment;
import cn.elvotro.helpbrother.fragment.OrderFragment;
import cn.elvotro.helpbrother.util.myglobal;

/**
 * 主界面: the three tabs (首页, 进行中, 我的) in one container, plus the publish entry and the
 * system message entry with the unread count.
 */
public class MainActivity extends BaseActivity {

    @Bind(R.id.tv_home_mainact)
    TextView tvHomeMainact;
    @Bind(R.id.tv_ing_mainact)
    TextView tvIngMainact;
    @Bind(R.id.tv_fabu_mainact)
    TextView tvFabuMainact;
    @Bind(R.id.tv_message_mainact)
    TextView tvMessageMainact;
    @Bind(R.id.tv_messagenum_mainact)
    TextView tvMessagenumMainact;
    @Bind(R.id.tv_my_mainact)
    TextView tvMyMainact;

    OrderFragment orderFragment;
    INGFragment ingFragment;
    MyInfoFragment myInfoFragment;
    //当前显示的fragment
    Fragment nowFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Each tab gets one fragment per activity instance. showtab reuses these instances and
        // never creates new ones.
        orderFragment = OrderFragment.instance();
        ingFragment = INGFragment.instance();
        myInfoFragment = MyInfoFragment.instance();
        // The home tab shows first. nowFragment is still null here, so nothing is hidden.
        showtab(orderFragment, tvHomeMainact);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge follows the chat service's unread count, read as the login reads it; hidden when nothing is unread.
        myglobal.MESSAGE_NUM = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        if (myglobal.MESSAGE_NUM > 0) {
            tvMessagenumMainact.setText(myglobal.MESSAGE_NUM + "");
            tvMessagenumMainact.setVisibility(View.VISIBLE);
        } else {
            tvMessagenumMainact.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_home_mainact, R.id.tv_ing_mainact, R.id.tv_fabu_mainact, R.id.tv_message_mainact, R.id.tv_my_mainact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_mainact:
                showtab(orderFragment, tvHomeMainact);
                break;
            case R.id.tv_ing_mainact:
                showtab(ingFragment, tvIngMainact);
                break;
            case R.id.tv_my_mainact:
                showtab(myInfoFragment, tvMyMainact);
                break;
            // Publish and messages open separate screens. They leave the current tab and the tab
            // colours unchanged.
            case R.id.tv_fabu_mainact:
                //发布订单
                Intent intentfa = new Intent(this, NeworderActivity.class);
                startActivity(intentfa);
                break;
            case R.id.tv_message_mainact:
                //系统消息
                Intent intentmessage = new Intent(this, SystemchatActivity.class);
                startActivity(intentmessage);
                break;
        }
    }

    /**
     * Shows the fragment of a tab and marks its tab. A tab's fragment is added once and then only
     * hidden and shown, so its views stay bound while its requests are under way.
     */
    private void showtab(Fragment fragment, TextView tab) {
        // Tapping the tab already shown skips the transaction but still repaints the tab colours.
        if (fragment != nowFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (nowFragment != null) {
                transaction.hide(nowFragment);
            }
            // A fragment that is already added is only shown, never added a second time.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.fl_container_mainact, fragment);
            }
            transaction.commit();
            // nowFragment changes as soon as the transaction is committed, so the next call hides
            // this fragment.
            nowFragment = fragment;
        }
        // Only the three tab labels are reset to black before the chosen one turns yellow. Publish
        // and messages keep their own colour.
        tvHomeMainact.setTextColor(getResources().getColor(R.color.black));
        tvIngMainact.setTextColor(getResources().getColor(R.color.black));
        tvMyMainact.setTextColor(getResources().getColor(R.color.black));
        tab.setTextColor(getResources().getColor(R.color.yellow));
    }
}
