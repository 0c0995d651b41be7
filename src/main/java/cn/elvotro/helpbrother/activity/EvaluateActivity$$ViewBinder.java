/*
 * Binds EvaluateActivity's toolbar, rating bar, text line and evaluate button by id, each one
 * required. Button clicks go through a debouncing listener to the activity's onClick, and unbind
 * nulls all four fields.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_paoinfoact, "field 'toolbarPaoinfoact'");
    target.toolbarPaoinfoact = finder.castView(view, R.id.toolbar_paoinfoact, "field 'toolbarPaoinfoact'");
    view = finder.findRequiredView(source, R.id.ratingBar_paoinfoact, "field 'ratingBarPaoinfoact'");
    target.ratingBarPaoinfoact = finder.castView(view, R.id.ratingBar_paoinfoact, "field 'ratingBarPaoinfoact'");
    view = finder.findRequiredView(source, R.id.line_paoinfoact, "field 'linePaoinfoact'");
    target.linePaoinfoact = finder.castView(view, R.id.line_paoinfoact, "field 'linePaoinfoact'");
    view = finder.findRequiredView(source, R.id.btn_evaluate_paoinfoact, "field 'btnEvaluatePaoinfoact' and method 'onClick'");
    target.btnEvaluatePaoinfoact = finder.castView(view, R.id.btn_evaluate_paoinfoact, "field 'btnEvaluatePaoinfoact'");
    // Clicks that land before the main thread's next pass are ignored, so a fast double tap posts
    // one evaluation rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarPaoinfoact = null;
    target.ratingBarPaoinfoact = null;
    target.linePaoinfoact = null;
    target.btnEvaluatePaoinfoact = null;
  }
}
