/*
 * Binds PaysuccessActivity's toolbar and button fields by id and gives the button a debounced
 * listener that calls target.onClick with no arguments; unbind nulls both fields. A missing id
 * makes findRequiredView fail during bind rather than leave a null field.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;

public class PaysuccessActivity$$ViewBinder<T extends PaysuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_paysuccessact, "field 'toolbarPaysuccessact'");
    target.toolbarPaysuccessact = finder.castView(view, R.id.toolbar_paysuccessact, "field 'toolbarPaysuccessact'");
    view = finder.findRequiredView(source, R.id.btn_goto_paysuccessact, "field 'btnGotoPaysuccessact' and method 'onClick'");
    target.btnGotoPaysuccessact = finder.castView(view, R.id.btn_goto_paysuccessact, "field 'btnGotoPaysuccessact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onClick takes no parameter, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarPaysuccessact = null;
    target.btnGotoPaysuccessact = null;
  }
}
