/*
 * Fills LocateActivity's four fields from its content view, casting each found view to its field
 * type. The two city labels get debouncing listeners that call onClick, where the label's id
 * decides which city is stored; unbind clears the four fields.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

/**
 * Binds the toolbar, the current-city label and the two city labels, and sends taps on the cities
 * to LocateActivity.onClick. A missing id fails in findRequiredView.
 */
public class LocateActivity$$ViewBinder<T extends LocateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named toolbarr although its id is toolbar_locateact; the quoted text names the
    // field for the error message.
    view = finder.findRequiredView(source, R.id.toolbar_locateact, "field 'toolbarr'");
    target.toolbarr = (Toolbarr) finder.castView(view, R.id.toolbar_locateact, "field 'toolbarr'");
    view = finder.findRequiredView(source, R.id.tv_now_locateact, "field 'tvNowLocateact'");
    target.tvNowLocateact = (TextView) finder.castView(view, R.id.tv_now_locateact, "field 'tvNowLocateact'");
    view = finder.findRequiredView(source, R.id.tv_jinan_locateact, "field 'tvJinanLocateact' and method 'onClick'");
    target.tvJinanLocateact = (TextView) finder.castView(view, R.id.tv_jinan_locateact, "field 'tvJinanLocateact'");
    // A second tap that comes before the first has been handled is dropped, so the city is set and
    // the screen finished only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qingdao_locateact, "field 'tvQingdaoLocateact' and method 'onClick'");
    target.tvQingdaoLocateact = (TextView) finder.castView(view, R.id.tv_qingdao_locateact, "field 'tvQingdaoLocateact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarr = null;
    target.tvNowLocateact = null;
    target.tvJinanLocateact = null;
    target.tvQingdaoLocateact = null;
  }
}
