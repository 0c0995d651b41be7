// Stand-in for the pickerview wheel-picker library, which no registry serves: told when a picker
// closes, whichever way; o is the picker.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}
