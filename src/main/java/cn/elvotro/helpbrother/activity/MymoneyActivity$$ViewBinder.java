/*
 * Connects MymoneyActivity's four view fields to views in its layout, and clears them again on
 * unbind. bind looks up each view by id and casts it to the field's declared type. It also gives
 * each of the two buttons a debounced listener that forwards to the target's onClick.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

// Generated code from Butter Knife. Do not modify!
public class MymoneyActivity$$ViewBinder<T extends MymoneyActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_mymoneyact, "field 'toolbarMymoneyact'");
    target.toolbarMymoneyact = finder.castView(view, R.id.toolbar_mymoneyact, "field 'toolbarMymoneyact'");
    view = finder.findRequiredView(source, R.id.tv_2_mymoneyact, "field 'tv2Mymoneyact'");
    target.tv2Mymoneyact = finder.castView(view, R.id.tv_2_mymoneyact, "field 'tv2Mymoneyact'");
    // The description names both the field and the onClick method, so a missing view reports every
    // binding that depends on it.
    view = finder.findRequiredView(source, R.id.btn_tixian_mymoneyact, "field 'btnTixianMymoneyact' and method 'onClick'");
    target.btnTixianMymoneyact = finder.castView(view, R.id.btn_tixian_mymoneyact, "field 'btnTixianMymoneyact'");
    // The listener is attached before view is reassigned, so it lands on this button. The
    // debouncing wrapper drops clicks that arrive right after one that was already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chongzhi_mymoneyact, "field 'btnChongzhiMymoneyact' and method 'onClick'");
    target.btnChongzhiMymoneyact = finder.castView(view, R.id.btn_chongzhi_mymoneyact, "field 'btnChongzhiMymoneyact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarMymoneyact = null;
    target.tv2Mymoneyact = null;
    target.btnTixianMymoneyact = null;
    target.btnChongzhiMymoneyact = null;
  }
}
