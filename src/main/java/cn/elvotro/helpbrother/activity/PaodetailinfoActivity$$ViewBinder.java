/*
 * Connects the runner-detail screen's views to the fields of PaodetailinfoActivity and wires its
 * submit button to that activity's onClick. bind looks up each view by id in the source, casts it
 * to the field's declared type and assigns it. unbind sets the same thirteen fields back to null
 * so the activity stops holding the views. bind has to run after the layout is set, because every
 * lookup here is required.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;

public class PaodetailinfoActivity$$ViewBinder<T extends cn.elvotro.helpbrother.activity.PaodetailinfoActivity> implements ButterKnife.ViewBinder<T> {

    @Override

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, so each value only matters until the next
        // findRequiredView overwrites it.
        View view;

        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // the layout, so a renamed id shows up at bind time rather than as a later null.
        view = finder.findRequiredView(source, R.id.toolbar_paodetailinfoact, "field 'toolbarPaodetailinfoact'");

        // castView converts to the field's declared type (here Toolbarr); a layout element of
        // another type fails here with the same description.
        target.toolbarPaodetailinfoact = finder.castView(view, R.id.toolbar_paodetailinfoact, "field 'toolbarPaodetailinfoact'");

        view = finder.findRequiredView(source, R.id.iv_photo_paoinfoact, "field 'ivPhotoPaoinfoact'");

        target.ivPhotoPaoinfoact = finder.castView(view, R.id.iv_photo_paoinfoact, "field 'ivPhotoPaoinfoact'");

        view = finder.findRequiredView(source, R.id.ratingBar_paoinfoact, "field 'ratingBarPaoinfoact'");

        target.ratingBarPaoinfoact = finder.castView(view, R.id.ratingBar_paoinfoact, "field 'ratingBarPaoinfoact'");

        view = finder.findRequiredView(source, R.id.iv_workphoto_submitinfoact, "field 'ivWorkphotoSubmitinfoact'");

        target.ivWorkphotoSubmitinfoact = finder.castView(view, R.id.iv_workphoto_submitinfoact, "field 'ivWorkphotoSubmitinfoact'");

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

        // The description names both the field and the method because this one lookup serves both
        // the field assignment and the click binding below.
        view = finder.findRequiredView(source, R.id.btn_submit_submitinfoact, "field 'btnSubmitSubmitinfoact' and method 'onClick'");

        target.btnSubmitSubmitinfoact = finder.castView(view, R.id.btn_submit_submitinfoact, "field 'btnSubmitSubmitinfoact'");

        // The listener is attached while view still holds the submit button, and the next
        // findRequiredView replaces view, so this call has to stay between the button lookup and
        // the phone lookup. DebouncingOnClickListener drops repeated taps that arrive before it
        // re-enables, so one burst of taps opens one chat screen.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(
                    android.view.View p0
            ) {

                // target is final in bind so the anonymous listener can reach it; the tapped view
                // p0 is not passed to the activity's no-argument onClick.
                target.onClick();

            }

        });

        view = finder.findRequiredView(source, R.id.et_phone_submitinfoact, "field 'etPhoneSubmitinfoact'");

        target.etPhoneSubmitinfoact = finder.castView(view, R.id.et_phone_submitinfoact, "field 'etPhoneSubmitinfoact'");

    }


    @Override

    public void unbind(T target) {
        // unbind clears every field that bind assigned, in the same order, so a field added to
        // bind needs a matching line here.
        target.toolbarPaodetailinfoact = null;
        target.ivPhotoPaoinfoact = null;
        target.ratingBarPaoinfoact = null;
        target.ivWorkphotoSubmitinfoact = null;
        target.etNameSubmitinfoact = null;
        target.etAgeSubmitinfoact = null;
        target.etIdSubmitinfoact = null;
        target.etCarSubmitinfoact = null;
        target.etJnameSubmitinfoact = null;
        target.etJphoneSubmitinfoact = null;
        target.etWorkSubmitinfoact = null;
        target.btnSubmitSubmitinfoact = null;
        target.etPhoneSubmitinfoact = null;

    }

}
