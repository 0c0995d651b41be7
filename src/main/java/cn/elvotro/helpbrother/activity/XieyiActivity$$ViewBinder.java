/*
 * Binds XieyiActivity's toolbar and text fields to their layout views, throwing if either id is
 * absent, and nulls both on unbind.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;

public class XieyiActivity$$ViewBinder<T extends XieyiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The field is named toolbarr while the view id is toolbar_xieyiact; the binding goes by id.
    view = finder.findRequiredView(source, R.id.toolbar_xieyiact, "field 'toolbarr'");
    target.toolbarr = finder.castView(view, R.id.toolbar_xieyiact, "field 'toolbarr'");
    view = finder.findRequiredView(source, R.id.tv_xieyi_xieyiact, "field 'tvXieyiXieyiact'");
    target.tvXieyiXieyiact = finder.castView(view, R.id.tv_xieyi_xieyiact, "field 'tvXieyiXieyiact'");
  }

  @Override public void unbind(T target) {
    target.toolbarr = null;
    target.tvXieyiXieyiact = null;
  }
}
