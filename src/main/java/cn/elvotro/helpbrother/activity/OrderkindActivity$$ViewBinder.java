/*
 * Connects OrderkindActivity's toolbar, current-choice label and four option labels to its fields
 * through ButterKnife. Clicks on the four options are routed to the activity's single onClick,
 * which tells them apart by id. bind fills the six fields from the layout, and unbind clears the
 * same six.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

/**
 * Fields are assigned directly from here, so they must not be private in the activity.
 */
public class OrderkindActivity$$ViewBinder<T extends OrderkindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name does not follow the id name; only the id decides which view is found.
    view = finder.findRequiredView(source, R.id.toolbar_orderkindact, "field 'toolbarr'");
    target.toolbarr = (Toolbarr) finder.castView(view, R.id.toolbar_orderkindact, "field 'toolbarr'");
    view = finder.findRequiredView(source, R.id.tv_now_orderkindact, "field 'tvNowOrderkindact'");
    target.tvNowOrderkindact = (TextView) finder.castView(view, R.id.tv_now_orderkindact, "field 'tvNowOrderkindact'");
    // Each option gets its own debouncing listener, but all four call the same onClick, so a rapid
    // second tap on any option is dropped.
    view = finder.findRequiredView(source, R.id.tv_1_orderkindact, "field 'tv1Orderkindact' and method 'onClick'");
    target.tv1Orderkindact = (TextView) finder.castView(view, R.id.tv_1_orderkindact, "field 'tv1Orderkindact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_2_orderkindact, "field 'tv2Orderkindact' and method 'onClick'");
    target.tv2Orderkindact = (TextView) finder.castView(view, R.id.tv_2_orderkindact, "field 'tv2Orderkindact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_3_orderkindact, "field 'tv3Orderkindact' and method 'onClick'");
    target.tv3Orderkindact = (TextView) finder.castView(view, R.id.tv_3_orderkindact, "field 'tv3Orderkindact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_4_orderkindact, "field 'tv4Orderkindact' and method 'onClick'");
    target.tv4Orderkindact = (TextView) finder.castView(view, R.id.tv_4_orderkindact, "field 'tv4Orderkindact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbarr = null;
    target.tvNowOrderkindact = null;
    target.tv1Orderkindact = null;
    target.tv2Orderkindact = null;
    target.tv3Orderkindact = null;
    target.tv4Orderkindact = null;
  }
}
