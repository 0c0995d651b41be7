/*
 * Looks up six views of MainActivity's content view and stores them in its fields. Five of them
 * get a debouncing listener that forwards to onClick, which switches tabs or starts another screen
 * by view id. bind must run after setContentView, and unbind only nulls the six fields.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;

/**
 * Binds the bottom bar of activity_main and sends taps on its entries to MainActivity.onClick.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description names both the field and the method, so a missing id reports what depended
    // on it.
    view = finder.findRequiredView(source, R.id.tv_home_mainact, "field 'tvHomeMainact' and method 'onClick'");
    target.tvHomeMainact = finder.castView(view, R.id.tv_home_mainact, "field 'tvHomeMainact'");
    // Debouncing drops a tap that lands before the previous one has been handled, so a double tap
    // on the publish or message entry starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ing_mainact, "field 'tvIngMainact' and method 'onClick'");
    target.tvIngMainact = finder.castView(view, R.id.tv_ing_mainact, "field 'tvIngMainact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fabu_mainact, "field 'tvFabuMainact' and method 'onClick'");
    target.tvFabuMainact = finder.castView(view, R.id.tv_fabu_mainact, "field 'tvFabuMainact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message_mainact, "field 'tvMessageMainact' and method 'onClick'");
    target.tvMessageMainact = finder.castView(view, R.id.tv_message_mainact, "field 'tvMessageMainact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The unread badge is bound without a listener; MainActivity.onResume sets its text and
    // visibility.
    view = finder.findRequiredView(source, R.id.tv_messagenum_mainact, "field 'tvMessagenumMainact'");
    target.tvMessagenumMainact = finder.castView(view, R.id.tv_messagenum_mainact, "field 'tvMessagenumMainact'");
    view = finder.findRequiredView(source, R.id.tv_my_mainact, "field 'tvMyMainact' and method 'onClick'");
    target.tvMyMainact = finder.castView(view, R.id.tv_my_mainact, "field 'tvMyMainact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvHomeMainact = null;
    target.tvIngMainact = null;
    target.tvFabuMainact = null;
    target.tvMessageMainact = null;
    target.tvMessagenumMainact = null;
    target.tvMyMainact = null;
  }
}
