/*
 * Converts between the device's local calendar, display strings and epoch-second timestamp
 * strings, and answers two questions: whether it is day or night, and whether today falls in a
 * season. Timestamps here hold seconds, not milliseconds. date2timeStamp divides by 1000 and the
 * timeStamp2 readers multiply back, so a value from currentTimeStamp can be read by
 * timeStamp2date. Each call builds its own SimpleDateFormat in the default time zone.
 * timeStamp2date, timeStamp2formattedDate, api2formatted and timeStamp2dateandtime catch
 * exceptions and return a fixed fallback string instead.
 */
package com.garvotia.app.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateFunctions {

    /**
     * Hour bounds for getCardComparableTime, plus millisecond units: SECOND 1000, MINUTE 60000,
     * HOUR 3600000, DAY 86400000.
     */
    private static final int DAY_TIME_BEGIN = 6,DAY_TIME_END = 18, SECOND = 1000, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    public static final int DAYTIME = 1, NIGHTTIME = 2;


    /**
     * Reads the local hour (0 to 23). Both bounds are inclusive, so hours 6 through 18 give
     * DAYTIME: 18:59 still counts as day, and 19:00 is the first night hour.
     */
    public static int getCardComparableTime(){
        Date date = new Date();
        Calendar  calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        Log.e("CURRENT TIME", hours + "");
        if(hours >= DAY_TIME_BEGIN && hours <= DAY_TIME_END )
            return DAYTIME;
        else
            return NIGHTTIME;
    }

    /**
     * Throws ParseException if either bound is not in MM-dd form.
     */
    public static boolean isInSeason(String seasonStartDate, String seasonEndDate) throws ParseException {
        // The pattern carries no year, so both season bounds and today parse into the same default
        // year and only month and day are compared. A start later than the end, such as 11-01 to
        // 02-28, is treated as a season spanning the new year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date seasonStart = sdf.parse(seasonStartDate);
        Date seasonEnd = sdf.parse(seasonEndDate);
        Date todayDate = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
        boolean seasonCheck = false;
        boolean wrapsYear = seasonStart.getTime() > seasonEnd.getTime();
        // Both ends are inclusive in either branch. Example: bounds 11-01 and 02-28 make wrapsYear
        // true, so today 12-15 passes the first test and 01-10 passes the second, while 06-01
        // fails both.
        if(wrapsYear ? (todayDate.getTime() >= seasonStart.getTime() || todayDate.getTime() <= seasonEnd.getTime())
                : (todayDate.getTime()>= seasonStart.getTime() && todayDate.getTime() <= seasonEnd.getTime())){
            seasonCheck = true;
        } else {
            seasonCheck = false;
        }
        Log.e("BOOLEAN DEBUG", "is in season: " + String.valueOf(seasonCheck));
        return  seasonCheck;
    }

    /**
     * Month and day are not zero-padded. date2timeStamp still parses the result, because numeric
     * fields accept fewer digits than the pattern shows.
     */
    public static String currentDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; //zero based
        int date = calendar.get(Calendar.DATE);
        return month + "/" + date + "/" + year;
    }

    /**
     * Because this round-trips through currentDate, the time of day is lost and the result is the
     * epoch seconds of today's local midnight.
     */
    public static String currentTimeStamp() {
        String current = currentDate();
        return date2timeStamp(current);
    }

    public static String date2timeStamp(String date) {
        DateFormat dFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date d = null;
        try {
            d = dFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(d.getTime() / 1000);
    }

    /**
     * Expects epoch seconds as text, multiplied by 1000 before formatting. Non-numeric input is
     * caught and returns the placeholder text.
     */
    public static String timeStamp2date(String timestamp_string) {
        String date = "Plase select date";
        try {
            String pattern = "MM/dd/yyyy";
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            dateFormat.setTimeZone(TimeZone.getDefault());
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            cal.setTimeInMillis(Long.parseLong(timestamp_string) * 1000);
            date = dateFormat.format(cal.getTime());
            cal.clear();
            return date;
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Same as timeStamp2date but with an abbreviated month name in the default locale.
     */
    public static String timeStamp2formattedDate(String timestamp_string) {
        String date = "Plase select date";
        try {
            String pattern = "MMM d, yyyy";
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            dateFormat.setTimeZone(TimeZone.getDefault());
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            cal.setTimeInMillis(Long.parseLong(timestamp_string) * 1000);
            date = dateFormat.format(cal.getTime());
            cal.clear();
            return date;
        } catch (Exception e) {
        }
        return date;
    }

    public static String [] splitDate(String date) {
        return date.split(",");
    }

    /**
     * Reformats yyyy-MM-dd into full month name, two-digit day and year. Any failure returns the
     * text Error parsing date.
     */
    public static String api2formatted(String input) {
        String output= "";
        try {
            Date mDate = new SimpleDateFormat("yyyy-MM-dd").parse(input);
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");
            output = sdf.format(mDate);
        }catch(Exception e) {
            output = "Error parsing date";
        }
        return output;
    }

    /**
     * Takes no argument and formats the current moment with a 24-hour clock; the Timestamp only
     * carries System.currentTimeMillis through to a Date.
     */
    public static String timeStamp2dateandtime() {
        String date = "Plase select date";
        try {
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            Date date2 = new Date(timestamp.getTime());
            String pattern = "MM/dd/yyyy HH:mm:ss";
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            date = dateFormat.format(date2);
            return date;
        } catch (Exception e) {
        }
        return date;
    }
}
