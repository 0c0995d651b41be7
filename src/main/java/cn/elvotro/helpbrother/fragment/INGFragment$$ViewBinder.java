/*
 * Connects INGFragment's six view fields to views found by resource id in the inflated layout, and
 * sends clicks on both tab buttons to the fragment's onClick. bind runs from ButterKnife.bind in
 * onCreateView, and unbind runs from ButterKnife.unbind in onDestroyView. Each id is looked up
 * with findRequiredView, so a layout without one of these ids fails the bind. The quoted strings
 * only name the field or method in that error message.
 */
package cn.elvotro.helpbrother.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;

public class INGFragment$$ViewBinder<T extends INGFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_ingfrag, "field 'toolbarIngfrag'");
    target.toolbarIngfrag = finder.castView(view, R.id.toolbar_ingfrag, "field 'toolbarIngfrag'");
    view = finder.findRequiredView(source, R.id.btn_fa_ingfragment, "field 'btnFaIngfragment' and method 'onClick'");
    target.btnFaIngfragment = finder.castView(view, R.id.btn_fa_ingfragment, "field 'btnFaIngfragment'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_jie_ingfragment, "field 'btnJieIngfragment' and method 'onClick'");
    target.btnJieIngfragment = finder.castView(view, R.id.btn_jie_ingfragment, "field 'btnJieIngfragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_order_ingfragment, "field 'lvOrderIngfragment'");
    target.lvOrderIngfragment = finder.castView(view, R.id.lv_order_ingfragment, "field 'lvOrderIngfragment'");
    view = finder.findRequiredView(source, R.id.rl_container_ingfrag, "field 'rlContainerIngfrag'");
    target.rlContainerIngfrag = finder.castView(view, R.id.rl_container_ingfrag, "field 'rlContainerIngfrag'");
    view = finder.findRequiredView(source, R.id.tv_empty_ingfragment, "field 'tvEmptyIngfragment'");
    target.tvEmptyIngfragment = finder.castView(view, R.id.tv_empty_ingfragment, "field 'tvEmptyIngfragment'");
  }

  /**
   * Clearing the fields drops the destroyed layout's views. INGFragment's HTTP callbacks test
   * rlContainerIngfrag for null to find out that this has happened.
   */
  @Override public void unbind(T target) {
    target.toolbarIngfrag = null;
    target.btnFaIngfragment = null;
    target.btnJieIngfragment = null;
    target.lvOrderIngfragment = null;
    target.rlContainerIngfrag = null;
    target.tvEmptyIngfragment = null;
  }
}
