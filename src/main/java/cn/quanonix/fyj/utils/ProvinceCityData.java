/*
 * Loads the province and city list from the province_city.txt asset once and keeps it in one
 * shared instance. The constructor reads the whole file as GBK text, lets ProvinceCityParser split
 * it into CategoryList entries, and copies those into parallel arrays: provinceNames[i] is a
 * province and cityNames[i] its cities. cityFlags gets one entry per province, each set to 1. The
 * getters return these arrays themselves, not copies.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import cn.quanonix.fyj.model.CategoryList;

public class ProvinceCityData {
    private static ProvinceCityData instance;
    private int[] cityFlags;
    private String[][] cityNames;
    private String[] provinceNames;

    private ProvinceCityData(Context context) {
        loadProvinceData(context);
    }

    /**
     * Only the first call's context is used to load; later calls get the same instance and their
     * context is ignored.
     */
    public static ProvinceCityData getInstance(Context context) {
        if (instance == null) {
            instance = new ProvinceCityData(context);
        }
        return instance;
    }

    /**
     * Example: two provinces with 3 and 5 cities give provinceNames of length 2, cityNames[0] of
     * length 3 and cityNames[1] of length 5.
     */
    private void loadFromList(ArrayList provinceList) {
        provinceNames = new String[provinceList.size()];
        cityNames = new String[provinceNames.length][];
        for (int i = 0; i < provinceList.size(); i++) {
            provinceNames[i] = ((CategoryList) provinceList.get(i)).categoryName;
            ArrayList cities = ((CategoryList) provinceList.get(i)).categories;
            cityNames[i] = new String[cities.size()];
            for (int j = 0; j < cities.size(); j++) {
                cityNames[i][j] = (String) cities.get(j);
            }
        }
    }

    private void loadProvinceData(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("province_city.txt");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            ProvinceCityParser fullDate = ProvinceCityParser.parseProvinces(new String(buffer, "GBK"));
            ArrayList provinceList = fullDate.provinces;
            loadFromList(provinceList);
            // An IOException before this point leaves the fields null, and the getters then return
            // null.
            cityFlags = new int[provinceList.size()];
            int index = 0;
            while (true) {
                int index1 = index;
                if (index1 >= cityFlags.length) {
                    break;
                }
                cityFlags[index1] = 1;
                index = index1 + 1;
            }
            if (inputStream == null) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (inputStream == null) {
                return;
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                }
            }
            throw th;
        }
        try {
            inputStream.close();
        } catch (IOException e3) {
        }
    }

    public int[] getCityFlags() {
        return cityFlags;
    }

    public String[][] getCityNames() {
        return cityNames;
    }

    public String[] getProvinceNames() {
        return provinceNames;
    }
}
