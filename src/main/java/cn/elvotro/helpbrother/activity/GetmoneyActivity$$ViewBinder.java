/*
 * Connects GetmoneyActivity's seven bound fields to the views of its content view. Taps on the
 * Alipay row, the WeChat row and the withdraw button all go to the one onClick method, which tells
 * them apart by view id. bind has to run after setContentView, because findRequiredView looks the
 * ids up among the views already there; unbind only clears the fields.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;

public class GetmoneyActivity$$ViewBinder<T extends GetmoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is not in the
    // layout, so a renamed id shows up as soon as the screen opens.
    view = finder.findRequiredView(source, R.id.toolbar_getmoney, "field 'toolbarGetmoney'");
    target.toolbarGetmoney = finder.castView(view, R.id.toolbar_getmoney, "field 'toolbarGetmoney'");
    view = finder.findRequiredView(source, R.id.et_money_getmoneyact, "field 'etMoneyGetmoneyact'");
    target.etMoneyGetmoneyact = finder.castView(view, R.id.et_money_getmoneyact, "field 'etMoneyGetmoneyact'");
    view = finder.findRequiredView(source, R.id.rb_zhifubao_getmoneyact, "field 'rbZhifubaoGetmoneyact'");
    target.rbZhifubaoGetmoneyact = finder.castView(view, R.id.rb_zhifubao_getmoneyact, "field 'rbZhifubaoGetmoneyact'");
    view = finder.findRequiredView(source, R.id.rl_zhifubao_getmoneyact, "field 'rlZhifubaoGetmoneyact' and method 'onClick'");
    target.rlZhifubaoGetmoneyact = finder.castView(view, R.id.rl_zhifubao_getmoneyact, "field 'rlZhifubaoGetmoneyact'");
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap runs onClick once.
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
    // The withdraw button shares onClick with the two rows; debouncing here keeps a double tap
    // from opening two confirm dialogs.
    view = finder.findRequiredView(source, R.id.btn_tixian_getmoneyact, "field 'btnTixianGetmoneyact' and method 'onClick'");
    target.btnTixianGetmoneyact = finder.castView(view, R.id.btn_tixian_getmoneyact, "field 'btnTixianGetmoneyact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarGetmoney = null;
    target.etMoneyGetmoneyact = null;
    target.rbZhifubaoGetmoneyact = null;
    target.rlZhifubaoGetmoneyact = null;
    target.rbWechatGetmoneyact = null;
    target.rlWechatGetmoneyact = null;
    target.btnTixianGetmoneyact = null;
  }
}
