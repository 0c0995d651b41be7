/*
 * Wires the order-detail screen's layout views into the activity's fields and routes clicks on the
 * photo and on the action button to the activity's single onClick handler. bind looks up each view
 * by resource id in the given source, casts it to the field's declared type and stores it. unbind
 * nulls the same eleven fields.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;

public class OrderdetailActivity$$ViewBinder<T extends cn.elvotro.helpbrother.activity.OrderdetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent from the source, so
   * every one of these ids must exist in the layout that is bound. The description names the
   * field, and the method where there is one, in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_orderdetailact, "field 'toolbarOrderdetailact'");
    target.toolbarOrderdetailact = finder.castView(view, R.id.toolbar_orderdetailact, "field 'toolbarOrderdetailact'");
    view = finder.findRequiredView(source, R.id.tv_title_orderdetailact, "field 'tvTitleOrderdetailact'");
    target.tvTitleOrderdetailact = finder.castView(view, R.id.tv_title_orderdetailact, "field 'tvTitleOrderdetailact'");
    view = finder.findRequiredView(source, R.id.tv_content_orderdetailact, "field 'tvContentOrderdetailact'");
    target.tvContentOrderdetailact = finder.castView(view, R.id.tv_content_orderdetailact, "field 'tvContentOrderdetailact'");
    view = finder.findRequiredView(source, R.id.tv_address_orderdetailact, "field 'tvAddressOrderdetailact'");
    target.tvAddressOrderdetailact = finder.castView(view, R.id.tv_address_orderdetailact, "field 'tvAddressOrderdetailact'");
    view = finder.findRequiredView(source, R.id.tv_time_orderdetailact, "field 'tvTimeOrderdetailact'");
    target.tvTimeOrderdetailact = finder.castView(view, R.id.tv_time_orderdetailact, "field 'tvTimeOrderdetailact'");
    view = finder.findRequiredView(source, R.id.tv_money_orderdetailact, "field 'tvMoneyOrderdetailact'");
    target.tvMoneyOrderdetailact = finder.castView(view, R.id.tv_money_orderdetailact, "field 'tvMoneyOrderdetailact'");
    view = finder.findRequiredView(source, R.id.tv_name_orderdetailact, "field 'tvNameOrderdetailact'");
    target.tvNameOrderdetailact = finder.castView(view, R.id.tv_name_orderdetailact, "field 'tvNameOrderdetailact'");
    view = finder.findRequiredView(source, R.id.tv_phone_orderdetailact, "field 'tvPhoneOrderdetailact'");
    target.tvPhoneOrderdetailact = finder.castView(view, R.id.tv_phone_orderdetailact, "field 'tvPhoneOrderdetailact'");
    // The photo and the action button are the only views that get a listener. Both forward to the
    // same target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_photo_orderdetailact, "field 'ivPhotoOrderdetailact' and method 'onClick'");
    target.ivPhotoOrderdetailact = finder.castView(view, R.id.iv_photo_orderdetailact, "field 'ivPhotoOrderdetailact'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its posted
    // re-enable runs on the main thread. A rapid double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_jiedan_orderdetailact, "field 'btnJiedanOrderdetailact' and method 'onClick'");
    target.btnJiedanOrderdetailact = finder.castView(view, R.id.btn_jiedan_orderdetailact, "field 'btnJiedanOrderdetailact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone_orderdetailact, "field 'llPhoneOrderdetailact'");
    target.llPhoneOrderdetailact = finder.castView(view, R.id.ll_phone_orderdetailact, "field 'llPhoneOrderdetailact'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.toolbarOrderdetailact = null;
    target.tvTitleOrderdetailact = null;
    target.tvContentOrderdetailact = null;
    target.tvAddressOrderdetailact = null;
    target.tvTimeOrderdetailact = null;
    target.tvMoneyOrderdetailact = null;
    target.tvNameOrderdetailact = null;
    target.tvPhoneOrderdetailact = null;
    target.ivPhotoOrderdetailact = null;
    target.btnJiedanOrderdetailact = null;
    target.llPhoneOrderdetailact = null;
  }
}
