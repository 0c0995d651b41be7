// Stand-in for the svprogresshud progress-overlay library, which no registry serves: a small
// dialog showing a spinner (show) or a status text (showInfoWithStatus) until dismiss().
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

    private final Context context;
    private Dialog dialog;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void show() {
        showContent(new ProgressBar(context));
    }

    /**
     * Only the text is shown, with no info icon as in the library.
     */
    public void showInfoWithStatus(String status) {
        TextView text = new TextView(context);
        text.setText(status);
        showContent(text);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showContent(View content) {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(content);
        dialog.setContentView(layout);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
