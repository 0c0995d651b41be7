/*
 * Connects MyInfoFragment's view fields to the views in its inflated layout and routes clicks on
 * nine of those views to the fragment's single onClick method. bind runs once per inflated layout
 * and looks up all thirteen views by resource id. For eight rows and the balance text, it also
 * attaches a click listener that forwards the tapped view to target.onClick. unbind clears the
 * same thirteen fields so the fragment stops referencing views it no longer shows.
 */
package cn.elvotro.helpbrother.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvotro.helpbrother.R;

public class MyInfoFragment$$ViewBinder<T extends cn.elvotro.helpbrother.fragment.MyInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the fragment's root view, and the finder searches inside it. Each lookup is
   * followed by a cast into the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call acts on the view found
    // just before it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout. The
    // quoted text names the field, and the method where there is one, in that failure's message.
    view = finder.findRequiredView(source, R.id.toolbar_myinfofrag, "field 'toolbarMyinfofrag'");
    // castView casts the found view to the field's type, so a layout element of a different class
    // fails here rather than later in the fragment.
    target.toolbarMyinfofrag = finder.castView(view, R.id.toolbar_myinfofrag, "field 'toolbarMyinfofrag'");
    view = finder.findRequiredView(source, R.id.iv_userphoto_userinfofrag, "field 'ivUserphotoUserinfofrag'");
    target.ivUserphotoUserinfofrag = finder.castView(view, R.id.iv_userphoto_userinfofrag, "field 'ivUserphotoUserinfofrag'");
    view = finder.findRequiredView(source, R.id.rl_first_myinfoact, "field 'rlFirstMyinfoact' and method 'onClick'");
    target.rlFirstMyinfoact = finder.castView(view, R.id.rl_first_myinfoact, "field 'rlFirstMyinfoact'");
    // The debouncing listener keeps its enabled flag in a static field. After one click on any
    // bound view, further clicks on all of them are ignored until the main thread runs the queued
    // re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method, which tells the views apart by getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_applyapo_myinfofrag, "field 'rlApplyapoMyinfofrag' and method 'onClick'");
    target.rlApplyapoMyinfofrag = finder.castView(view, R.id.rl_applyapo_myinfofrag, "field 'rlApplyapoMyinfofrag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_myfa_myinfofrag, "field 'rlMyfaMyinfofrag' and method 'onClick'");
    target.rlMyfaMyinfofrag = finder.castView(view, R.id.rl_myfa_myinfofrag, "field 'rlMyfaMyinfofrag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jie_myinfofrag, "field 'rlJieMyinfofrag' and method 'onClick'");
    target.rlJieMyinfofrag = finder.castView(view, R.id.rl_jie_myinfofrag, "field 'rlJieMyinfofrag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_aboutus_myinfofrag, "field 'rlAboutusMyinfofrag' and method 'onClick'");
    target.rlAboutusMyinfofrag = finder.castView(view, R.id.rl_aboutus_myinfofrag, "field 'rlAboutusMyinfofrag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_advice_myinfofrag, "field 'rlAdviceMyinfofrag' and method 'onClick'");
    target.rlAdviceMyinfofrag = finder.castView(view, R.id.rl_advice_myinfofrag, "field 'rlAdviceMyinfofrag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phone_myinfofrag, "field 'rlPhoneMyinfofrag' and method 'onClick'");
    target.rlPhoneMyinfofrag = finder.castView(view, R.id.rl_phone_myinfofrag, "field 'rlPhoneMyinfofrag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_exit_myinfofrag, "field 'rlExitMyinfofrag' and method 'onClick'");
    target.rlExitMyinfofrag = finder.castView(view, R.id.rl_exit_myinfofrag, "field 'rlExitMyinfofrag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name text is only bound, with no listener, so tapping it does nothing.
    view = finder.findRequiredView(source, R.id.tv_name_myinfofrag, "field 'tvNameMyinfofrag'");
    target.tvNameMyinfofrag = finder.castView(view, R.id.tv_name_myinfofrag, "field 'tvNameMyinfofrag'");
    // The balance text is clickable even though it is a TextView. Its click reaches onClick under
    // the tv_yuer_myinfofrag id.
    view = finder.findRequiredView(source, R.id.tv_yuer_myinfofrag, "field 'tvYuerMyinfofrag' and method 'onClick'");
    target.tvYuerMyinfofrag = finder.castView(view, R.id.tv_yuer_myinfofrag, "field 'tvYuerMyinfofrag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The service phone text has no listener. Calling is started from the rl_phone_myinfofrag row
    // instead.
    view = finder.findRequiredView(source, R.id.tv_severtel_myinfoact, "field 'tv_severtel_myinfoact'");
    target.tv_severtel_myinfoact = finder.castView(view, R.id.tv_severtel_myinfoact, "field 'tv_severtel_myinfoact'");
  }

  /**
   * The fields are cleared one by one, matching bind. Listeners stay on the views, but the
   * fragment no longer holds those views.
   */
  @Override
  public void unbind(T target) {
    target.toolbarMyinfofrag = null;
    target.ivUserphotoUserinfofrag = null;
    target.rlFirstMyinfoact = null;
    target.rlApplyapoMyinfofrag = null;
    target.rlMyfaMyinfofrag = null;
    target.rlJieMyinfofrag = null;
    target.rlAboutusMyinfofrag = null;
    target.rlAdviceMyinfofrag = null;
    target.rlPhoneMyinfofrag = null;
    target.rlExitMyinfofrag = null;
    target.tvNameMyinfofrag = null;
    target.tvYuerMyinfofrag = null;
    target.tv_severtel_myinfoact = null;
  }
}
