/*
 * Binds three views from the inflated order layout to OrderFragment's fields and clears them
 * again. bind looks up each id in the source view and casts it to the field's type. unbind sets
 * the same three fields to null, and OrderFragment's network callbacks check for that null.
 */
package cn.elvotro.helpbrother.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.RefreshLayout;
import cn.elvotro.helpbrother.view.Toolbarr;

public class OrderFragment$$ViewBinder<T extends OrderFragment>  implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field text when the id is absent, so each of
        // these ids must exist in the layout passed as source.
        View view = (View) finder.findRequiredView(source, R.id.toolbar_orderfrag, "field 'toolbarr'");
        target.toolbarr = (Toolbarr) finder.castView(view, R.id.toolbar_orderfrag, "field 'toolbarr'");
        View view2 = (View) finder.findRequiredView(source, R.id.lv_order_fragment, "field 'lvOrderFragment'");
        target.lvOrderFragment = (ListView) finder.castView(view2, R.id.lv_order_fragment, "field 'lvOrderFragment'");
        View view3 = (View) finder.findRequiredView(source, R.id.rl_container_orderfrag, "field 'rlOrderfrag'");
        target.rlOrderfrag = (RefreshLayout) finder.castView(view3, R.id.rl_container_orderfrag, "field 'rlOrderfrag'");
    }

    @Override
    public void unbind(T target) {
        target.toolbarr = null;
        target.lvOrderFragment = null;
        target.rlOrderfrag = null;
    }
}
