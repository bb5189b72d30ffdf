package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;

/**
 * Stands in for qqtheme's wheel DatePicker (year-month-day mode) on Android's DatePickerDialog.
 * Months and days are handed back two digits wide, months counted from 1.
 */
public class DatePicker {
	private final Activity activity;
	private int startYear, endYear, year, month, day;
	private OnYearMonthDayPickListener listener;

	/**
	 * mode is ignored: this stub always picks year, month and day, while the library also has
	 * year-month and month-day modes.
	 */
	public DatePicker(Activity activity, int mode) {
		this.activity = activity;
	}

	public void setRange(int startYear, int endYear) {
		this.startYear = startYear;
		this.endYear = endYear;
	}

	public void setSelectedItem(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
		this.listener = listener;
	}

	public void show() {
		DatePickerDialog dialog = new DatePickerDialog(activity, (view, y, m, d) -> {
			if (listener != null) {
				listener.onDatePicked(String.valueOf(y), pad(m + 1), pad(d));
			}
		}, year, month - 1, day);
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(startYear, Calendar.JANUARY, 1);
		dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
		calendar.set(endYear, Calendar.DECEMBER, 31);
		dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
		dialog.show();
	}

	private static String pad(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	public interface OnYearMonthDayPickListener {
		void onDatePicked(String year, String month, String day);
	}
}
