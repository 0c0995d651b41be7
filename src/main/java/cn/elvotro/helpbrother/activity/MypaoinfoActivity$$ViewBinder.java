/*
 * Connects the twelve view fields of MypaoinfoActivity to views in its layout, and clears them on
 * unbind. bind looks up each id with findRequiredView, so an id absent from the layout stops
 * binding with an exception that names the field. castView then converts the found view to the
 * field's type: Toolbarr, CubeImageView or EditText. No listeners are attached here; the activity
 * fills these views with data later.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

import in.srain.cube.image.CubeImageView;

// Generated code from Butter Knife. Do not modify!
public class MypaoinfoActivity$$ViewBinder<T extends MypaoinfoActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup reuses the view local, which is only needed long enough to cast the result into
   * one field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_paodetailinfoact, "field 'toolbarPaodetailinfoact'");
    target.toolbarPaodetailinfoact = finder.castView(view, R.id.toolbar_paodetailinfoact, "field 'toolbarPaodetailinfoact'");
    // ivWorkphotoSubmitinfoact and the three ivSfz views are cast to CubeImageView, so the layout
    // must declare that type at these ids or castView fails.
    view = finder.findRequiredView(source, R.id.iv_workphoto_submitinfoact, "field 'ivWorkphotoSubmitinfoact'");
    target.ivWorkphotoSubmitinfoact = finder.castView(view, R.id.iv_workphoto_submitinfoact, "field 'ivWorkphotoSubmitinfoact'");
    // The seven et fields from here on are EditText views, and the activity only ever sets their
    // hints.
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
    view = finder.findRequiredView(source, R.id.iv_sfz1_mypaoinfoact, "field 'ivSfz1Mypaoinfoact'");
    target.ivSfz1Mypaoinfoact = finder.castView(view, R.id.iv_sfz1_mypaoinfoact, "field 'ivSfz1Mypaoinfoact'");
    view = finder.findRequiredView(source, R.id.iv_sfz2_mypaoinfoact, "field 'ivSfz2Mypaoinfoact'");
    target.ivSfz2Mypaoinfoact = finder.castView(view, R.id.iv_sfz2_mypaoinfoact, "field 'ivSfz2Mypaoinfoact'");
    view = finder.findRequiredView(source, R.id.iv_sfz3_mypaoinfoact, "field 'ivSfz3Mypaoinfoact'");
    target.ivSfz3Mypaoinfoact = finder.castView(view, R.id.iv_sfz3_mypaoinfoact, "field 'ivSfz3Mypaoinfoact'");
  }

  /**
   * Nulls every field bound above, so after unbind the activity must not touch these views until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolbarPaodetailinfoact = null;
    target.ivWorkphotoSubmitinfoact = null;
    target.etNameSubmitinfoact = null;
    target.etAgeSubmitinfoact = null;
    target.etIdSubmitinfoact = null;
    target.etCarSubmitinfoact = null;
    target.etJnameSubmitinfoact = null;
    target.etJphoneSubmitinfoact = null;
    target.etWorkSubmitinfoact = null;
    target.ivSfz1Mypaoinfoact = null;
    target.ivSfz2Mypaoinfoact = null;
    target.ivSfz3Mypaoinfoact = null;
  }
}
