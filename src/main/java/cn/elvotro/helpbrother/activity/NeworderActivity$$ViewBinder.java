/*
 * Connects the views of NeworderActivity's layout to its fields and click handler through
 * ButterKnife. bind looks up each required view by id, casts it to its field's type and stores it
 * on the target. For the time row, kind row, photo, submit button and address checkbox, bind also
 * attaches a debouncing listener that forwards to the target's single onClick, which tells the
 * five views apart by id. unbind nulls the same thirteen fields, so bind must run before any of
 * them is read.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

/**
 * T may be NeworderActivity or a subclass, and its fields are assigned directly from here, so they
 * must not be private in the activity.
 */
public class NeworderActivity$$ViewBinder<T extends NeworderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the layout has no view with this id,
    // so a missing id fails at bind time instead of as a later null field; castView does the same
    // for a view of the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar_neworderact, "field 'toolbarNeworderact'");
    target.toolbarNeworderact = (Toolbarr) finder.castView(view, R.id.toolbar_neworderact, "field 'toolbarNeworderact'");
    view = finder.findRequiredView(source, R.id.et_title_neworderact, "field 'etTitleNeworderact'");
    target.etTitleNeworderact = (EditText) finder.castView(view, R.id.et_title_neworderact, "field 'etTitleNeworderact'");
    view = finder.findRequiredView(source, R.id.et_detail_neworderact, "field 'etDetailNeworderact'");
    target.etDetailNeworderact = (EditText) finder.castView(view, R.id.et_detail_neworderact, "field 'etDetailNeworderact'");
    view = finder.findRequiredView(source, R.id.et_address_neworderact, "field 'etAddressNeworderact'");
    target.etAddressNeworderact = (EditText) finder.castView(view, R.id.et_address_neworderact, "field 'etAddressNeworderact'");
    view = finder.findRequiredView(source, R.id.tv_time_neworderact, "field 'tvTimeNeworderact'");
    target.tvTimeNeworderact = (TextView) finder.castView(view, R.id.tv_time_neworderact, "field 'tvTimeNeworderact'");
    // The description names both the field and onClick because this view is stored and also given
    // a click listener.
    view = finder.findRequiredView(source, R.id.rl_time_neworderact, "field 'rlTimeNeworderact' and method 'onClick'");
    target.rlTimeNeworderact = (RelativeLayout) finder.castView(view, R.id.rl_time_neworderact, "field 'rlTimeNeworderact'");
    // The listener looks up target only when a click arrives, and DebouncingOnClickListener drops
    // a click that comes before the previous debounced click has been released, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_money_neworderact, "field 'etMoneyNeworderact'");
    target.etMoneyNeworderact = (EditText) finder.castView(view, R.id.et_money_neworderact, "field 'etMoneyNeworderact'");
    view = finder.findRequiredView(source, R.id.et_name_neworderact, "field 'etNameNeworderact'");
    target.etNameNeworderact = (EditText) finder.castView(view, R.id.et_name_neworderact, "field 'etNameNeworderact'");
    view = finder.findRequiredView(source, R.id.tv_kind_neworderact, "field 'tvKindNeworderact'");
    target.tvKindNeworderact = (TextView) finder.castView(view, R.id.tv_kind_neworderact, "field 'tvKindNeworderact'");
    view = finder.findRequiredView(source, R.id.rl_kind_neworderact, "field 'rlKindNeworderact' and method 'onClick'");
    target.rlKindNeworderact = (RelativeLayout) finder.castView(view, R.id.rl_kind_neworderact, "field 'rlKindNeworderact'");
    // Same forwarding as the time row; onClick tells the rows apart by view id, not by which
    // listener fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo_neworderact, "field 'ivPhotoNeworderact' and method 'onClick'");
    target.ivPhotoNeworderact = (ImageView) finder.castView(view, R.id.iv_photo_neworderact, "field 'ivPhotoNeworderact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit_neworderact, "field 'btnSubmitNeworderact' and method 'onClick'");
    target.btnSubmitNeworderact = (Button) finder.castView(view, R.id.btn_submit_neworderact, "field 'btnSubmitNeworderact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_address_neworderact, "field 'cbAddressNeworderact' and method 'onClick'");
    target.cbAddressNeworderact = (CheckBox) finder.castView(view, R.id.cb_address_neworderact, "field 'cbAddressNeworderact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each field assigned in bind back to null, in the same order; the click listeners attached
   * in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbarNeworderact = null;
    target.etTitleNeworderact = null;
    target.etDetailNeworderact = null;
    target.etAddressNeworderact = null;
    target.tvTimeNeworderact = null;
    target.rlTimeNeworderact = null;
    target.etMoneyNeworderact = null;
    target.etNameNeworderact = null;
    target.tvKindNeworderact = null;
    target.rlKindNeworderact = null;
    target.ivPhotoNeworderact = null;
    target.btnSubmitNeworderact = null;
    target.cbAddressNeworderact = null;
  }
}
