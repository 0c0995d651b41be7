/*
 * Binds the thirteen views of one in-progress order row into the matching fields of an
 * INGOrderitemAdapter.ViewHolder, and clears them again. ButterKnife calls bind with a Finder and
 * the row's root view as source, and each field is resolved by its R.id and then cast to the
 * field's declared type. unbind reverses this by nulling every field that bind set, so the two
 * methods must cover the same list of fields.
 */
package cn.elvotro.helpbrother.adapt;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;

public class INGOrderitemAdapter$ViewHolder$$ViewBinder<T extends INGOrderitemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast in two steps. The quoted field description is only text
   * for the error ButterKnife raises when a required id is absent from the layout or its view has
   * the wrong type. As a result, binding fails at once rather than leaving a null field for
   * getView to trip over later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo_ingorderitem, "field 'ivPhotoIngorderitem'");
    target.ivPhotoIngorderitem = finder.castView(view, R.id.iv_photo_ingorderitem, "field 'ivPhotoIngorderitem'");
    view = finder.findRequiredView(source, R.id.tv_title_ingorderitem, "field 'tvTitleIngorderitem'");
    target.tvTitleIngorderitem = finder.castView(view, R.id.tv_title_ingorderitem, "field 'tvTitleIngorderitem'");
    view = finder.findRequiredView(source, R.id.tv_price_ingorderitem, "field 'tvPriceIngorderitem'");
    target.tvPriceIngorderitem = finder.castView(view, R.id.tv_price_ingorderitem, "field 'tvPriceIngorderitem'");
    view = finder.findRequiredView(source, R.id.tv_time_ingorderitem, "field 'tvTimeIngorderitem'");
    target.tvTimeIngorderitem = finder.castView(view, R.id.tv_time_ingorderitem, "field 'tvTimeIngorderitem'");
    view = finder.findRequiredView(source, R.id.tv_address_ingorderitem, "field 'tvAddressIngorderitem'");
    target.tvAddressIngorderitem = finder.castView(view, R.id.tv_address_ingorderitem, "field 'tvAddressIngorderitem'");
    view = finder.findRequiredView(source, R.id.tv_not_ingorderitem, "field 'tvNotIngorderitem'");
    target.tvNotIngorderitem = finder.castView(view, R.id.tv_not_ingorderitem, "field 'tvNotIngorderitem'");
    view = finder.findRequiredView(source, R.id.tv_jie_name, "field 'tvJieName'");
    target.tvJieName = finder.castView(view, R.id.tv_jie_name, "field 'tvJieName'");
    view = finder.findRequiredView(source, R.id.iv_pao_photo_ingorder_item, "field 'ivPaoPhotoIngorderItem'");
    target.ivPaoPhotoIngorderItem = finder.castView(view, R.id.iv_pao_photo_ingorder_item, "field 'ivPaoPhotoIngorderItem'");
    view = finder.findRequiredView(source, R.id.rl_paoinfo_ingorderitem, "field 'rlPaoinfoIngorderitem'");
    target.rlPaoinfoIngorderitem = finder.castView(view, R.id.rl_paoinfo_ingorderitem, "field 'rlPaoinfoIngorderitem'");
    view = finder.findRequiredView(source, R.id.btn_order_ingorderitem, "field 'btnOrderIngorderitem'");
    target.btnOrderIngorderitem = finder.castView(view, R.id.btn_order_ingorderitem, "field 'btnOrderIngorderitem'");
    view = finder.findRequiredView(source, R.id.ll_main_ingorderitem, "field 'llMainIngorderitem'");
    target.llMainIngorderitem = finder.castView(view, R.id.ll_main_ingorderitem, "field 'llMainIngorderitem'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'");
    target.imageView4 = finder.castView(view, R.id.imageView4, "field 'imageView4'");
  }

  /**
   * Nulls each field set in bind so the holder stops referencing the row's views. A field added to
   * bind should also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.ivPhotoIngorderitem = null;
    target.tvTitleIngorderitem = null;
    target.tvPriceIngorderitem = null;
    target.tvTimeIngorderitem = null;
    target.tvAddressIngorderitem = null;
    target.tvNotIngorderitem = null;
    target.tvJieName = null;
    target.ivPaoPhotoIngorderItem = null;
    target.rlPaoinfoIngorderitem = null;
    target.btnOrderIngorderitem = null;
    target.llMainIngorderitem = null;
    target.imageView3 = null;
    target.imageView4 = null;
  }
}
