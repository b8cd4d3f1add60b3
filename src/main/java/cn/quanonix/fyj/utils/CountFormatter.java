/*
 * Maps a month and day to a star sign name, and turns a time in seconds into a short Chinese label
 * relative to now, chosen from whole days elapsed and the year gap.
 */
package cn.quanonix.fyj.utils;

import java.util.Calendar;

/**
 *时间格式化工具
 */
public class CountFormatter {
	// 表示星座分界日期的数组，00时起始
	private static final int[] boundaryDays = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };
	private static final String[] signNames = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座",
			"摩羯座" };
	
	/**
	 * 根据月份和日期得到对应星座名称
	 * @param month 月份(1~12)
	 * @param day 日期(1~31)
	 * @return 星座名称
	 */
	public static String getConstellation(int month,int day){
		// The day is compared with that month's boundary: before it gives the name at index month
		// - 1, from it on the name at index month. Example: month 12, day 25 meets boundary 22, so
		// index 12 is used, which repeats the name at index 0.
		return day < boundaryDays[month - 1] ? signNames[month - 1] : signNames[month];
	}

	public static String formatTime(long times) {

		String returnTime = null;

		// 时间单位为秒，故乘以1000
		Calendar pass = Calendar.getInstance(), current = Calendar.getInstance();
		pass.setTimeInMillis(times * 1000);
		long currentTimeInMillis = System.currentTimeMillis();
		// Whole days elapsed, truncated toward zero; e.g. 3.5 days ago gives 3 and the label 3天前,
		// while a time over a day ahead gives a negative count and the full date.
		int passDays = (int) ((currentTimeInMillis - times * 1000) / 1000 / 60 / 60 / 24);

		int pYear = pass.get(Calendar.YEAR);
		int pMonth = pass.get(Calendar.MONTH) + 1;
		int pDay = pass.get(Calendar.DAY_OF_MONTH);
		int pHour = pass.get(Calendar.HOUR_OF_DAY);
		int pMin = pass.get(Calendar.MINUTE);

		int cYear = current.get(Calendar.YEAR);
		int cDay = current.get(Calendar.DAY_OF_MONTH);

		pMonth = pMonth < 10 ? Integer.parseInt("0" + pMonth) : pMonth;
		pDay = pDay < 10 ? Integer.parseInt("0" + pDay) : pDay;
		String hourText = pHour < 10 ? "0" + pHour : "" + pHour;
		String minText = pMin < 10 ? "0" + pMin : "" + pMin;
		
        int span1 = Math.abs(pYear-cYear);

		if (passDays < 0) {			

			returnTime = pYear + "年" + pMonth + "月" + pDay + "日";
		}  else if(span1 > 1){
			returnTime = pYear + "年" + pMonth + "月" + pDay + "日";
		} else if (span1 == 1 && passDays > 7) {
			returnTime = pYear + "年" + pMonth + "月" + pDay + "日";
		} else if (pYear == cYear && passDays > 7) {
			returnTime = pMonth + "月" + pDay + "日";
		} else if (passDays == 7) {
			returnTime = "7天前";
		} else if (passDays == 6) {
			returnTime = "6天前";
		} else if (passDays == 5) {
			returnTime = "5天前";
		} else if (passDays == 4) {
			returnTime = "4天前";
		} else if (passDays == 3) {
			returnTime = "3天前";
		} else if (passDays == 2) {
			returnTime = "2天前";
		} else if (passDays == 1) {
			returnTime = "1天前";
		} else if (passDays == 0) {	
			// Under a whole day, a day-of-month difference of 1 still shows 1天前, e.g. 23:00
			// yesterday seen at 08:00; otherwise the hour and minute are shown.
			returnTime = (cDay - pDay == 1) ? "1天前" : hourText + " : " + minText;
		}else{
			returnTime = "系统时间异常";
		}

		return returnTime;

	}

	public static String format(long times) { return formatTime(times); }
}
