/*
 * Wires SubmitinfoActivity's fourteen view fields to the views in its inflated layout. For six of
 * those views it also sends clicks to the activity's single onClick(View), which tells them apart
 * by view id. bind must run before any of the fields are used, and unbind clears them all again.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;

/**
 * Typed on T so the same binder serves SubmitinfoActivity or a subclass, assigning its
 * package-visible fields directly.
 */
public class SubmitinfoActivity$$ViewBinder<T extends SubmitinfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listeners below can capture it. source is what the
   * finder searches, the activity itself when ButterKnife.bind(this) is called. Each
   * findRequiredView throws if the id is absent, and the quoted description names the field in
   * that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view local is reused for every lookup. Each castView casts it to the declared field
    // type, so a layout view of the wrong class fails here during binding rather than later in
    // use.
    view = finder.findRequiredView(source, R.id.toolbar_submitinfoact, "field 'toolbarSubmitinfoact'");
    target.toolbarSubmitinfoact = finder.castView(view, R.id.toolbar_submitinfoact, "field 'toolbarSubmitinfoact'");
    view = finder.findRequiredView(source, R.id.iv_workphoto_submitinfoact, "field 'ivWorkphotoSubmitinfoact' and method 'onClick'");
    target.ivWorkphotoSubmitinfoact = finder.castView(view, R.id.iv_workphoto_submitinfoact, "field 'ivWorkphotoSubmitinfoact'");
    // The debouncing listener passes on only one click when taps come in quick succession, so a
    // double tap does not open two photo dialogs or send two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven text inputs get no listener; their contents are read only when submit is pressed.
    view = finder.findRequiredView(source, R.id.et_name_submitinfoact, "field 'etNameSubmitinfoact'");
    target.etNameSubmitinfoact = finder.castView(view, R.id.et_name_submitinfoact, "field 'etNameSubmitinfoact'");
    view = finder.findRequiredView(source, R.id.et_age_submitinfoact, "field 'etAgeSubmitinfoact'");
    target.etAgeSubmitinfoact = finder.castView(view, R.id.et_age_submitinfoact, "field 'etAgeSubmitinfoact'");
    view = finder.findRequiredView(source, R.id.et_id_submitinfoact, "field 'etIdSubmitinfoact'");
    target.etIdSubmitinfoact = finder.castView(view, R.id.et_id_submitinfoact, "field 'etIdSubmitinfoact'");
    view = finder.findRequiredView(source, R.id.et_car_submitinfoact, "field 'etCarSubmitinfoact'");
    target.etCarSubmitinfoact = finder.castView(view, R.id.et_car_submitinfoact, "field 'etCarSubmitinfoact'");
    view = finder.findRequiredView(source, R.id.et_jname_submitinfoact, "field 'etJnameSubmitinfoact'");
    target.etJnameSubmitinfoact = finder.castView(view, R.id.et_jname_submitinfoact, "field 'etJnameSubmitinfoact'");
    view = finder.findRequiredView(source, R.id.et_jphone_submitinfoact, "field 'etJphoneSubmitinfoact'");
    target.etJphoneSubmitinfoact = finder.castView(view, R.id.et_jphone_submitinfoact, "field 'etJphoneSubmitinfoact'");
    view = finder.findRequiredView(source, R.id.et_work_submitinfoact, "field 'etWorkSubmitinfoact'");
    target.etWorkSubmitinfoact = finder.castView(view, R.id.et_work_submitinfoact, "field 'etWorkSubmitinfoact'");
    // Each of the three ID-card photo views gets its own listener instance. All of them forward to
    // the same onClick, which tells them apart by getId().
    view = finder.findRequiredView(source, R.id.iv_idcard1_submitinfoact, "field 'ivIdcard1Submitinfoact' and method 'onClick'");
    target.ivIdcard1Submitinfoact = finder.castView(view, R.id.iv_idcard1_submitinfoact, "field 'ivIdcard1Submitinfoact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_idcard2_submitinfoact, "field 'ivIdcard2Submitinfoact' and method 'onClick'");
    target.ivIdcard2Submitinfoact = finder.castView(view, R.id.iv_idcard2_submitinfoact, "field 'ivIdcard2Submitinfoact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_idcard3_submitinfoact, "field 'ivIdcard3Submitinfoact' and method 'onClick'");
    target.ivIdcard3Submitinfoact = finder.castView(view, R.id.iv_idcard3_submitinfoact, "field 'ivIdcard3Submitinfoact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement text view is clickable as well; in the activity it opens XieyiActivity.
    view = finder.findRequiredView(source, R.id.tv_xieyi_submitinfoact, "field 'tvXieyiSubmitinfoact' and method 'onClick'");
    target.tvXieyiSubmitinfoact = finder.castView(view, R.id.tv_xieyi_submitinfoact, "field 'tvXieyiSubmitinfoact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button uses the same onClick entry point, where validation and upload happen.
    view = finder.findRequiredView(source, R.id.btn_submit_submitinfoact, "field 'btnSubmitSubmitinfoact' and method 'onClick'");
    target.btnSubmitSubmitinfoact = finder.castView(view, R.id.btn_submit_submitinfoact, "field 'btnSubmitSubmitinfoact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets all fourteen fields back to null, in bind order, so the activity holds no references to
   * its views after unbinding. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbarSubmitinfoact = null;
    target.ivWorkphotoSubmitinfoact = null;
    target.etNameSubmitinfoact = null;
    target.etAgeSubmitinfoact = null;
    target.etIdSubmitinfoact = null;
    target.etCarSubmitinfoact = null;
    target.etJnameSubmitinfoact = null;
    target.etJphoneSubmitinfoact = null;
    target.etWorkSubmitinfoact = null;
    target.ivIdcard1Submitinfoact = null;
    target.ivIdcard2Submitinfoact = null;
    target.ivIdcard3Submitinfoact = null;
    target.tvXieyiSubmitinfoact = null;
    target.btnSubmitSubmitinfoact = null;
  }
}
