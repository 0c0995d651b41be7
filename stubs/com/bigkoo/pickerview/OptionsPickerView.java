// Stand-in for the pickerview wheel-picker library, which no registry serves: a dialog with a
// NumberPicker over setPicker's items, starting at setSelectOptions (or the last confirmed item);
// 确定 hands the picked index to onOptionsSelect (the second and third levels are always 0).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private ArrayList<String> items = new ArrayList<>();
    private int selected;
    private boolean cyclic;
    private OnOptionsSelectListener onOptionsSelectListener;
    private NumberPicker numberPicker;

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setPicker(ArrayList<String> items) {
        this.items = items;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setSelectOptions(int option1) {
        this.selected = option1;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener onOptionsSelectListener) {
        this.onOptionsSelectListener = onOptionsSelectListener;
    }

    @Override
    protected View createContent() {
        numberPicker = new NumberPicker(context);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (!items.isEmpty()) {
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(items.size() - 1);
            numberPicker.setDisplayedValues(items.toArray(new String[0]));
            numberPicker.setValue(Math.max(0, Math.min(selected, items.size() - 1)));
        }
        numberPicker.setWrapSelectorWheel(cyclic);
        return numberPicker;
    }

    @Override
    protected void confirm() {
        if (items.isEmpty()) {
            return;
        }
        selected = numberPicker.getValue();
        if (onOptionsSelectListener != null) {
            onOptionsSelectListener.onOptionsSelect(selected, 0, 0);
        }
    }
}
