/*
 * Wires SplashActivity's login button and splash image fields to the views with matching ids in
 * the source, and nulls both fields again on unbind.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports the quoted field name when an id is absent, so a missing view shows
   * up at bind time instead of as a null field later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_login_splashact, "field 'login_btn'");
    target.login_btn = (Button) finder.castView(view, R.id.btn_login_splashact, "field 'login_btn'");
    view = (View) finder.findRequiredView(source, R.id.iv_splash_splashact, "field 'ivSplashSplashact'");
    target.ivSplashSplashact = (ImageView) finder.castView(view, R.id.iv_splash_splashact, "field 'ivSplashSplashact'");
  }

  @Override public void unbind(T target) {
    target.login_btn = null;
    target.ivSplashSplashact = null;
  }
}
