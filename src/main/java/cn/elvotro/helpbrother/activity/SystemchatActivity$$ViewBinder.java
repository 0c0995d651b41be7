/*
 * Binds SystemchatActivity's toolbar and message-list fields to their layout views by id, throwing
 * if either is missing, and clears both on unbind. No click listeners are attached.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;

public class SystemchatActivity$$ViewBinder<T extends SystemchatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_systemchatact, "field 'toolbarSystemchatact'");
    target.toolbarSystemchatact = finder.castView(view, R.id.toolbar_systemchatact, "field 'toolbarSystemchatact'");
    view = finder.findRequiredView(source, R.id.systemmessage_list_systemchatact, "field 'systemmessageListSystemchatact'");
    target.systemmessageListSystemchatact = finder.castView(view, R.id.systemmessage_list_systemchatact, "field 'systemmessageListSystemchatact'");
  }

  /**
   * After this runs, both fields are null, so the activity can touch them only while bound.
   */
  @Override public void unbind(T target) {
    target.toolbarSystemchatact = null;
    target.systemmessageListSystemchatact = null;
  }
}
