/*
 * Follows the province wheel of the city picker. It stores the new index in
 * ScreenUtils.provinceIndex and moves the selected text style to that item in the shared
 * provinceAdapter. It then resets cityIndex to 1 and rebuilds the city wheel from that province's
 * row of names through updateCityWheel. provinceAdapter must already be set, which
 * showPickerDialog does before it attaches this listener.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.widget.TextView;

import cn.quanonix.fyj.view.antistatic.spinnerwheel.AbstractWheel;
import cn.quanonix.fyj.view.antistatic.spinnerwheel.OnWheelChangedListener;

class ProvinceChangeListener implements OnWheelChangedListener {
	private final int[] cityIndexs;
	private final AbstractWheel choiceCity;
	private final String[][] city;
	private final Context context;

	ProvinceChangeListener(Context context,
			AbstractWheel choiceCity, String[][] city, int[] cityIndexs) {
		this.context = context;
		this.choiceCity = choiceCity;
		this.city = city;
		this.cityIndexs = cityIndexs;
	}

	@Override  
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {  
        ScreenUtils.provinceIndex = newValue;  
        ScreenUtils.provinceAdapter.clearSelectedItem(); //清除原被选项的文本样式
        TextView currentitem = ScreenUtils.provinceAdapter.getItemTextView(ScreenUtils.provinceIndex);  
        ScreenUtils.provinceAdapter.setSelectedItem(newValue); //重新设置被选项的文本样式
        if(null != currentitem){
        	currentitem.setTextSize(ScreenUtils.provinceAdapter.getTextSize());  
        }
        ScreenUtils.cityIndex = 1;
        ScreenUtils.updateCityWheel(context,choiceCity, city, newValue, cityIndexs);
    }  	
	
}
