/*
 * On each wheel change, stores the chosen day in ScreenUtils and moves the adapter's selected item
 * to the new position.
 */
package cn.quanonix.fyj.utils;

import android.widget.TextView;

import cn.quanonix.fyj.view.antistatic.spinnerwheel.AbstractWheel;
import cn.quanonix.fyj.view.antistatic.spinnerwheel.OnWheelChangedListener;

class WheelSizeListener implements OnWheelChangedListener {
    private final cn.quanonix.fyj.view.antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter adapter;

    WheelSizeListener(cn.quanonix.fyj.view.antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // Wheel positions start at 0 and days at 1: position 0 gives day 1, position 30 gives day
        // 31.
        ScreenUtils.day = newValue + 1;
        adapter.clearSelectedItem();
        TextView currentText = adapter.getItemTextView(newValue);
        // The text view is fetched before the selection moves; only the size step depends on it.
        adapter.setSelectedItem(newValue);
        // getItemTextView() may return null, and then no text size is applied.
        if (currentText != null) {
            currentText.setTextSize(adapter.getTextSize());
        }
    }
}
