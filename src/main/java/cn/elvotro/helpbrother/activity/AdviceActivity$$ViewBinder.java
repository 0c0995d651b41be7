/*
 * Wires AdviceActivity's toolbar, text box and submit button to its fields, and routes button
 * clicks to the activity's onClick. Each lookup is required, so a layout lacking one of these ids
 * makes bind fail. unbind drops all three view references.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_adviceact, "field 'toolbarAdviceact'");
    target.toolbarAdviceact = finder.castView(view, R.id.toolbar_adviceact, "field 'toolbarAdviceact'");
    view = finder.findRequiredView(source, R.id.et_advice_adviceact, "field 'etAdviceAdviceact'");
    target.etAdviceAdviceact = finder.castView(view, R.id.et_advice_adviceact, "field 'etAdviceAdviceact'");
    view = finder.findRequiredView(source, R.id.btn_submit_adviceact, "field 'btnSubmitAdviceact' and method 'onClick'");
    target.btnSubmitAdviceact = finder.castView(view, R.id.btn_submit_adviceact, "field 'btnSubmitAdviceact'");
    // The debouncing listener ignores a second click that arrives before the main thread's next
    // pass, which damps double submissions from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarAdviceact = null;
    target.etAdviceAdviceact = null;
    target.btnSubmitAdviceact = null;
  }
}
