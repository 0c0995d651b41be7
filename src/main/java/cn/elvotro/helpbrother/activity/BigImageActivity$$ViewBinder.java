/*
 * Binds BigImageActivity's large image view and toolbar by id, casting each to its field type.
 * bind fails if either view is absent from the layout, and unbind nulls both fields.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

import in.srain.cube.image.CubeImageView;

public class BigImageActivity$$ViewBinder<T extends BigImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img_bigimageact, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_img_bigimageact, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.toolbarr_bigimageact, "field 'toolbarr'");
    target.toolbarr = finder.castView(view, R.id.toolbarr_bigimageact, "field 'toolbarr'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.toolbarr = null;
  }
}
