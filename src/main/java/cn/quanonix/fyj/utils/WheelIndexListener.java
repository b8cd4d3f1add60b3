/*
 * When the city wheel turns, updates the wheel state kept in ScreenUtils and records the chosen
 * index for the current parent in a shared array.
 */
package cn.quanonix.fyj.utils;

import android.widget.TextView;

import cn.quanonix.fyj.view.antistatic.spinnerwheel.AbstractWheel;
import cn.quanonix.fyj.view.antistatic.spinnerwheel.OnWheelChangedListener;

class WheelIndexListener implements OnWheelChangedListener {
    private final int[] indexes;

    WheelIndexListener(int[] indexes) {
        this.indexes = indexes;
    }

    @Override
    public void onChanged(AbstractWheel changedWheel, int oldValue, int newValue) {
        ScreenUtils.cityIndex = newValue;
        // Selection is cleared and moved to newValue; the new item's text view, if present, gets
        // the adapter's text size.
        ScreenUtils.cityAdapter.clearSelectedItem();
        TextView view = ScreenUtils.cityAdapter.getItemTextView(ScreenUtils.cityIndex);
        ScreenUtils.cityAdapter.setSelectedItem(newValue);
        if (view != null) {
            view.setTextSize(ScreenUtils.cityAdapter.getTextSize());
        }
        // indexes is the caller's array, so the choice persists per parent: with cityParentIndex 2
        // and newValue 4, indexes[2] becomes 4.
        indexes[ScreenUtils.cityParentIndex] = newValue;
    }
}
