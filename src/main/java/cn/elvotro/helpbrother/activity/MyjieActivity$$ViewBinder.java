/*
 * Connects MyjieActivity's toolbar, order list and refresh container fields to views in its layout
 * by id, casting each to the field's type. No click listeners are set. unbind nulls the same three
 * fields so the activity no longer holds the views.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.RefreshLayout;
import cn.elvotro.helpbrother.view.Toolbarr;

public class MyjieActivity$$ViewBinder<T extends MyjieActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.toolbar_myjieact, "field 'toolbarMyjieact'");
    target.toolbarMyjieact = finder.castView(view, R.id.toolbar_myjieact, "field 'toolbarMyjieact'");
    view = finder.findRequiredView(source, R.id.lv_order_ingfragment, "field 'lvOrderIngfragment'");
    target.lvOrderIngfragment = finder.castView(view, R.id.lv_order_ingfragment, "field 'lvOrderIngfragment'");
    view = finder.findRequiredView(source, R.id.rl_container_ingfrag, "field 'rlContainerIngfrag'");
    target.rlContainerIngfrag = finder.castView(view, R.id.rl_container_ingfrag, "field 'rlContainerIngfrag'");
  }

  @Override public void unbind(T target) {
    target.toolbarMyjieact = null;
    target.lvOrderIngfragment = null;
    target.rlContainerIngfrag = null;
  }
}
