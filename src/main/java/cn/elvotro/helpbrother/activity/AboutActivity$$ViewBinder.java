/*
 * Looks up the about screen's toolbar by id, casts it to its field type and stores it in the
 * activity for ButterKnife's bind call, then clears that field on unbind.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_aboutact, "field 'toolbarAboutact'");
    target.toolbarAboutact = finder.castView(view, R.id.toolbar_aboutact, "field 'toolbarAboutact'");
  }

  @Override public void unbind(T target) {
    target.toolbarAboutact = null;
  }
}
