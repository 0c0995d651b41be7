/*
 * Binds PaoinfoActivity's toolbar, avatar, rating bar and message button to their layout views.
 * Taps on the message button are debounced and routed to the activity's onClick. unbind nulls the
 * four fields again. Every lookup is required, so a layout missing any of these ids fails during
 * bind.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;

public class PaoinfoActivity$$ViewBinder<T extends cn.elvotro.helpbrother.activity.PaoinfoActivity> implements ButterKnife.ViewBinder<T> {

    @Override

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;

        view = finder.findRequiredView(source, R.id.toolbar_paoinfoact, "field 'toolbarPaoinfoact'");

        target.toolbarPaoinfoact = finder.castView(view, R.id.toolbar_paoinfoact, "field 'toolbarPaoinfoact'");

        view = finder.findRequiredView(source, R.id.iv_photo_paoinfoact, "field 'ivPhotoPaoinfoact'");

        target.ivPhotoPaoinfoact = finder.castView(view, R.id.iv_photo_paoinfoact, "field 'ivPhotoPaoinfoact'");

        view = finder.findRequiredView(source, R.id.ratingBar_paoinfoact, "field 'ratingBarPaoinfoact'");

        target.ratingBarPaoinfoact = finder.castView(view, R.id.ratingBar_paoinfoact, "field 'ratingBarPaoinfoact'");

        view = finder.findRequiredView(source, R.id.btn_message_paoinfoact, "field 'btnMessagePaoinfoact' and method 'onClick'");

        target.btnMessagePaoinfoact = finder.castView(view, R.id.btn_message_paoinfoact, "field 'btnMessagePaoinfoact'");

        // Attached while view still holds the message button. A tap calls onClick without the
        // view, after DebouncingOnClickListener has dropped rapid repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(
                    android.view.View p0
            ) {

                target.onClick();

            }

        });

    }


    @Override

    public void unbind(T target) {
        // Mirrors bind: every field assigned there is cleared here.
        target.toolbarPaoinfoact = null;
        target.ivPhotoPaoinfoact = null;
        target.ratingBarPaoinfoact = null;
        target.btnMessagePaoinfoact = null;

    }

}
