// Stand-in for the pickerview wheel-picker library, which no registry serves: what both pickers
// share. show() opens an AlertDialog with the picker's content, a confirm button (确定, the
// positive button) and a cancel button (取消); every close calls the OnDismissListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {

    protected final Context context;
    private String title;
    private boolean cancelable = true;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(createContent())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(cancelable)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(BasePickerView.this);
                }
            }
        });
        dialog.show();
    }

    /** The pickers shown in the dialog, set to the current choice. */
    protected abstract View createContent();

    /** Takes the choice from the pickers and hands it to the select listener. */
    protected abstract void confirm();
}
