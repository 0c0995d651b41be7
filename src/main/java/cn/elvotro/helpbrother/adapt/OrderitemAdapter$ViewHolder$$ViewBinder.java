/*
 * Connects the nine widget fields of OrderitemAdapter.ViewHolder to views inside one row. bind
 * finds each view by its resource id and casts it to the field's type, and unbind clears the same
 * fields. ButterKnife.bind(this, view) in the ViewHolder constructor finds this class by its name.
 * So the class name, the field names and the ids must stay in step with the @Bind annotations on
 * the holder.
 */
package cn.elvotro.helpbrother.adapt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;

import in.srain.cube.image.CubeImageView;

public class OrderitemAdapter$ViewHolder$$ViewBinder<T extends OrderitemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind. findRequiredView fails with the quoted
   * field description if the inflated layout lacks an id. castView fails the same way if the view
   * is not of the field's type. A layout change that drops or retypes any of these views therefore
   * breaks row creation.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo_orderitem, "field 'ivPhotoOrderitem'");
    target.ivPhotoOrderitem = finder.castView(view, R.id.iv_photo_orderitem, "field 'ivPhotoOrderitem'");
    view = finder.findRequiredView(source, R.id.tv_title_orderitem, "field 'tvTitleOrderitem'");
    target.tvTitleOrderitem = finder.castView(view, R.id.tv_title_orderitem, "field 'tvTitleOrderitem'");
    view = finder.findRequiredView(source, R.id.tv_price_orderitem, "field 'tvPriceOrderitem'");
    target.tvPriceOrderitem = finder.castView(view, R.id.tv_price_orderitem, "field 'tvPriceOrderitem'");
    view = finder.findRequiredView(source, R.id.tv_time_orderitem, "field 'tvTimeOrderitem'");
    target.tvTimeOrderitem = finder.castView(view, R.id.tv_time_orderitem, "field 'tvTimeOrderitem'");
    view = finder.findRequiredView(source, R.id.tv_address_orderitem, "field 'tvAddressOrderitem'");
    target.tvAddressOrderitem = finder.castView(view, R.id.tv_address_orderitem, "field 'tvAddressOrderitem'");
    view = finder.findRequiredView(source, R.id.btn_order_orderitem, "field 'btnOrderOrderitem'");
    target.btnOrderOrderitem = finder.castView(view, R.id.btn_order_orderitem, "field 'btnOrderOrderitem'");
    view = finder.findRequiredView(source, R.id.ll_main_orderitem, "field 'llMainOrderitem'");
    target.llMainOrderitem = finder.castView(view, R.id.ll_main_orderitem, "field 'llMainOrderitem'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'");
    target.imageView4 = finder.castView(view, R.id.imageView4, "field 'imageView4'");
  }

  /**
   * Nulls the same nine fields that bind assigned, so the holder no longer refers to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.ivPhotoOrderitem = null;
    target.tvTitleOrderitem = null;
    target.tvPriceOrderitem = null;
    target.tvTimeOrderitem = null;
    target.tvAddressOrderitem = null;
    target.btnOrderOrderitem = null;
    target.llMainOrderitem = null;
    target.imageView3 = null;
    target.imageView4 = null;
  }
}
