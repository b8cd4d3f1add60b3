/*
 * Parses a JSON array of province objects, each with a "province" name and a "city" string array,
 * into CategoryList entries held in provinces. Example: [{"province":"A","city":["B","C"]}] yields
 * one entry named A with categories B and C.
 */
package cn.quanonix.fyj.utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.quanonix.fyj.model.CategoryList;

public class ProvinceCityParser {

	public ArrayList provinces;

	public static ProvinceCityParser parseProvinces(String jsonString) {

		ProvinceCityParser plist = new ProvinceCityParser();
		plist.provinces = new ArrayList();
		try {
			JSONArray provinceJSONArray = new JSONArray(jsonString);
			JSONObject provinceObject;
			JSONArray citJsonArray;
			for (int i = 0; i < provinceJSONArray.length(); i++) {

				provinceObject = provinceJSONArray.getJSONObject(i);
				CategoryList province = new CategoryList();
				province.categories = new ArrayList();
				
				province.categoryName = provinceObject
						.getString("province");
				citJsonArray = provinceObject
						.getJSONArray("city");
				for (int j = 0; j < citJsonArray.length(); j++) {

					province.categories.add(citJsonArray.getString(j));
				}
				plist.provinces.add(province);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Any JSONException, including a missing key, makes the whole result null rather than
			// a partial list.
			plist = null;
		}
		return plist;
	}
}
