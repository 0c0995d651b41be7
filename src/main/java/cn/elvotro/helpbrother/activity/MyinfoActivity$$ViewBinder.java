/*
 * Connects MyinfoActivity's annotated fields to the views in its layout and sends clicks from the
 * two editable rows to the activity's single onClick method. bind looks up each view by id in the
 * source and casts it to the field's type. unbind clears the same five fields so the activity no
 * longer holds the views.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

import in.srain.cube.image.CubeImageView;

public class MyinfoActivity$$ViewBinder<T extends MyinfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every listed view
    // must exist in the layout. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar_myinfoact, "field 'toolbarMyinfoact'");
    target.toolbarMyinfoact = finder.castView(view, R.id.toolbar_myinfoact, "field 'toolbarMyinfoact'");
    view = finder.findRequiredView(source, R.id.iv_photo_myinfoact, "field 'ivPhotoMyinfoact'");
    target.ivPhotoMyinfoact = finder.castView(view, R.id.iv_photo_myinfoact, "field 'ivPhotoMyinfoact'");
    view = finder.findRequiredView(source, R.id.rl_touxiang_myinfoact, "field 'rlTouxiangMyinfoact' and method 'onClick'");
    target.rlTouxiangMyinfoact = finder.castView(view, R.id.rl_touxiang_myinfoact, "field 'rlTouxiangMyinfoact'");
    // DebouncingOnClickListener drops clicks that arrive right after one already handled, so a
    // double tap opens only one dialog. Both rows share the target's onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nicheng_myinfoact, "field 'rlNichengMyinfoact' and method 'onClick'");
    target.rlNichengMyinfoact = finder.castView(view, R.id.rl_nicheng_myinfoact, "field 'rlNichengMyinfoact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_myinfoact, "field 'tvPhoneMyinfoact'");
    target.tvPhoneMyinfoact = finder.castView(view, R.id.tv_phone_myinfoact, "field 'tvPhoneMyinfoact'");
  }

  @Override public void unbind(T target) {
    target.toolbarMyinfoact = null;
    target.ivPhotoMyinfoact = null;
    target.rlTouxiangMyinfoact = null;
    target.rlNichengMyinfoact = null;
    target.tvPhoneMyinfoact = null;
  }
}
