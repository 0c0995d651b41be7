package cn.elvotro.helpbrother.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen. It is a support FragmentActivity, so screens can hold support fragments
 * (MainActivity's tabs, ChatActivity's chat).
 */
public class BaseActivity extends FragmentActivity {
}
