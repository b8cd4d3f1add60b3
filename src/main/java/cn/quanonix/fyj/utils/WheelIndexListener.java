package cn.quanonix.fyj.utils;

import android.widget.TextView;

import cn.quanonix.fyj.view.antistatic.spinnerwheel.AbstractWheel;
import cn.quanonix.fyj.view.antistatic.spinnerwheel.OnWheelChangedListener;

/**
 * Records the selected city both in ScreenUtils and in indexes, under the current cityParentIndex.
 */
class WheelIndexListener implements OnWheelChangedListener {
    private final int[] indexes;

    WheelIndexListener(int[] indexes) {
        this.indexes = indexes;
    }

    @Override
    public void onChanged(AbstractWheel changedWheel, int oldValue, int newValue) {
        ScreenUtils.cityIndex = newValue;
        ScreenUtils.cityAdapter.d();
        TextView view = ScreenUtils.cityAdapter.f(ScreenUtils.cityIndex);
        ScreenUtils.cityAdapter.e(newValue);
        if (view != null) {
            view.setTextSize(ScreenUtils.cityAdapter.c());
        }
        // cityParentIndex must be within indexes, or this throws ArrayIndexOutOfBoundsException.
        indexes[ScreenUtils.cityParentIndex] = newValue;
    }
}
