/*
 * Feeds a fixed array of names to a spinner wheel, one country_item row per entry.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.view.antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

class CountryWheelAdapter extends AbstractWheelTextAdapter {
    private String[] items;

    protected CountryWheelAdapter(Context context, String[] items) {
        // The 0 text resource is replaced on the next line by R.id.country_name, the view inside
        // country_item that receives each name.
        super(context, R.layout.country_item, 0);
        this.items = items;
        setItemTextResource(R.id.country_name);
    }

    @Override
    public int getItemsCount() {
        // The count follows the array, so getItemText needs an index in 0..length-1.
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return super.getItem(index, convertView, parent);
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items[index];
    }

}
