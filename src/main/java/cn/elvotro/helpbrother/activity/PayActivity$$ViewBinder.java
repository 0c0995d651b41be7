/*
 * Wires PayActivity's view fields to its inflated layout and undoes that wiring. bind looks up
 * every required view by id in source, casts it to the field's type and stores it on target. The
 * three payment rows and the submit button also get a debounced click listener that passes the
 * clicked view to target.onClick, where the view id picks the action. unbind clears the same ten
 * fields. bind must run after the layout is set, because a missing id makes findRequiredView fail
 * rather than return null.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, and the method where there is one, for the error
    // findRequiredView raises when the id is absent from source.
    view = finder.findRequiredView(source, R.id.toolbar_payact, "field 'toolbarPayact'");
    target.toolbarPayact = finder.castView(view, R.id.toolbar_payact, "field 'toolbarPayact'");
    view = finder.findRequiredView(source, R.id.rb_bangxiong_getmoneyact, "field 'rbBangxiongGetmoneyact'");
    target.rbBangxiongGetmoneyact = finder.castView(view, R.id.rb_bangxiong_getmoneyact, "field 'rbBangxiongGetmoneyact'");
    view = finder.findRequiredView(source, R.id.rl_bangxiong_getmoneyact, "field 'rlBangxiongGetmoneyact' and method 'onClick'");
    target.rlBangxiongGetmoneyact = finder.castView(view, R.id.rl_bangxiong_getmoneyact, "field 'rlBangxiongGetmoneyact'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap on a row or on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_zhifubao_getmoneyact, "field 'rbZhifubaoGetmoneyact'");
    target.rbZhifubaoGetmoneyact = finder.castView(view, R.id.rb_zhifubao_getmoneyact, "field 'rbZhifubaoGetmoneyact'");
    view = finder.findRequiredView(source, R.id.rl_zhifubao_getmoneyact, "field 'rlZhifubaoGetmoneyact' and method 'onClick'");
    target.rlZhifubaoGetmoneyact = finder.castView(view, R.id.rl_zhifubao_getmoneyact, "field 'rlZhifubaoGetmoneyact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_wechat_getmoneyact, "field 'rbWechatGetmoneyact'");
    target.rbWechatGetmoneyact = finder.castView(view, R.id.rb_wechat_getmoneyact, "field 'rbWechatGetmoneyact'");
    view = finder.findRequiredView(source, R.id.rl_wechat_getmoneyact, "field 'rlWechatGetmoneyact' and method 'onClick'");
    target.rlWechatGetmoneyact = finder.castView(view, R.id.rl_wechat_getmoneyact, "field 'rlWechatGetmoneyact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_patact, "field 'tvMoneyPatact'");
    target.tvMoneyPatact = finder.castView(view, R.id.tv_money_patact, "field 'tvMoneyPatact'");
    view = finder.findRequiredView(source, R.id.btn_submit_payact, "field 'btnSubmitPayact' and method 'onClick'");
    target.btnSubmitPayact = finder.castView(view, R.id.btn_submit_payact, "field 'btnSubmitPayact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv1 gets no listener; PayActivity only hides it together with the balance row.
    view = finder.findRequiredView(source, R.id.iv_1_payact, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv_1_payact, "field 'iv1'");
  }

  /**
   * Nulling each field releases the views so target holds no reference to a destroyed layout; the
   * fields stay unusable until bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolbarPayact = null;
    target.rbBangxiongGetmoneyact = null;
    target.rlBangxiongGetmoneyact = null;
    target.rbZhifubaoGetmoneyact = null;
    target.rlZhifubaoGetmoneyact = null;
    target.rbWechatGetmoneyact = null;
    target.rlWechatGetmoneyact = null;
    target.tvMoneyPatact = null;
    target.btnSubmitPayact = null;
    target.iv1 = null;
  }
}
