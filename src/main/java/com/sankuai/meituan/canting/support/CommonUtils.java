/*
 * Static helpers for spherical distance, text highlighting, number, phone and date formatting,
 * string joining, date and URL query parsing, and bitmap and image handling. The helpers do not
 * call each other. The only shared state is the static timeFormat used by formatTime.
 * highlightText reads AppEnvironment.appContext, so that must be set before it is called.
 */
package com.sankuai.meituan.canting.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.image.loader.FileUtils;
import com.sankuai.meituan.canting.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用工具类
 */
public final class CommonUtils {

    private static String timePattern = "HH:mm";
    /**
     * One formatter instance is shared by every formatTime call.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat(timePattern);

    /**
     * 计算两坐标点之间的距离
     * @return 距离(米)
     */
    private static double distanceMeters(double lon1, double lat1, double lon2, double lat2) {
        // Haversine formula: both latitudes are converted to radians, the half-angle sines of the
        // latitude and longitude differences are combined, and the angle is scaled by the
        // equatorial radius in metres. Example: two points on the same longitude 1 degree apart in
        // latitude give 2*asin(sin(0.5°)) = π/180 radians, about 111319 m.
        double  rLon1 = Math.PI * lat1 / 180.0d;
        double rLon2 = Math.PI * lat2 / 180.0d;
        double radLon = rLon1 - rLon2;
        double asinParam1 = Math.sin(radLon / 2);
        double asinParam2 = Math.sin(Math.PI * (lon1 - lon2) / 180.0d / 2);
        return 2 * Math.asin(Math.sqrt(asinParam1 * asinParam1 +
                Math.cos(rLon1) * Math.cos(rLon2) * asinParam2 * asinParam2)) * 6378137.0; // 地球半径
    }

    private static SpannableString highlightText(String text, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        Resources res = AppEnvironment.appContext.getResources();
        // The span covers [start, end), and EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // uncolored. AppEnvironment.init must have run, or appContext is null.
        spannableString.setSpan(new ForegroundColorSpan(res.getColor(R.color.queue_number_text_color)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 浮点数字转字符
     */
    public static String formatFloat(float value) {
        // Zero returns "0" directly. Example: 3.0f prints as "3.0"; the scan skips the trailing
        // '0', reaches '.', and returns "3". 2.5f comes back as "2.5" unchanged.
        if (value != 0) {
            String valueString = String.valueOf(value);
            for (int i=valueString.length() - 1; i>=0; i--) {
                char c = valueString.charAt(i);
                // Trailing zeros of the fraction go, and the dot with them when nothing is left.
                if (c != '0') {
                    return valueString.substring(0, c == '.' ? i : i + 1);
                }
            }
            return valueString;
        } else {
            return "0";
        }
    }

    public static String maskPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Keeps the first three characters and everything from index 7 onward, so
            // "12345678901" becomes "123****8901". A non-empty input shorter than seven characters
            // throws StringIndexOutOfBoundsException. Null or empty input is returned as given.
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
        } else {
            return phoneNumber;
        }
    }

    /**
     * 获取字符串
     */
    private static String getFormattedString(Resources res, int resId, Object... args) {
        // Placeholders in the resource string are filled from args in order.
        return String.format(res.getString(resId), args);
    }

    public static String formatDateTime(Date date) {
        // A null date gives an empty string instead of throwing.
        return date == null ? "" : date.toLocaleString();
    }

    private static String joinStrings(List<String> strings, String splitter) {
        StringBuffer buffer = new StringBuffer();
        for (String s : strings) {
            // The splitter goes before every element except while the buffer is still empty, so
            // ["a","b"] with "," gives "a,b". An empty first element also leaves the buffer empty,
            // so the next element gets no splitter.
            if (buffer.length() <= 0) {
                buffer.append(s);
            } else {
                buffer.append(splitter).append(s);
            }
        }
        return buffer.toString();
    }

    /**
     * dateStr must match the default-locale FULL date style, and timeStr must hold hour and minute
     * separated by a colon. A timeStr without a colon throws ArrayIndexOutOfBoundsException, which
     * is not caught.
     */
    private static Date parseDateTime(String dateStr, String timeStr) {
        Calendar cal = Calendar.getInstance();
        try {
            String[] parts = timeStr.split(":");
            // If parsing fails, the exception is caught before hour and minute are set, so the
            // result is the current time.
            cal.setTime(DateFormat.getDateInstance(DateFormat.FULL).parse(dateStr));
            cal.set(Calendar.HOUR, Integer.parseInt(parts[0]));
            cal.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date(cal.getTimeInMillis());
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Null and already-recycled bitmaps are skipped, so repeated calls do nothing.
        if(bitmap == null ){
            return ;
        }
        if (!bitmap.isRecycled() ) {
            bitmap.recycle();
        }
    }

    public static void loadImage(ImageView imageView, String image) {
        FileUtils.loadImage(imageView, image, 0);
    }

    private static void loadImageWithPlaceholder(ImageView imageView, String image, int placeholderResId) {
        FileUtils.loadImageWithLimit(imageView, image, placeholderResId, (long) Integer.MAX_VALUE);
    }

    private static String formatTime(Date date) {
        return timeFormat.format(date);
    }

    private static String getChineseMonth(Date date) {
        // getMonth is zero-based, so January gives 0 + 1. The int addition happens before the
        // string concatenation, producing "1月".
        return date.getMonth() + 1 + "月";
    }

    public static Map parseQueryParams(String url){
        Map resultMap = new HashMap() ;
        String subUrl = null ;
        String trimedUrl = url.trim() ;
        String[] split = trimedUrl.split("[?]");
        if(trimedUrl.length() > 1 && split.length > 1 && split[1] != null){
            subUrl = split[1];
        }
        if(subUrl != null){
            String[] arr = subUrl.split("[&]");
            for(String str : arr){
                String[] split1 = str.split("[=]");
                if(split1.length > 1 ){
                    resultMap.put(split1[0], split1[1]) ;
                } else if(!split1[0].isEmpty()){
                    resultMap.put(split1[0], "") ;
                }
            }
        }
        return resultMap ;
    }

    /**
     * Uses the same query extraction as parseQueryParams without splitting the pairs. Returns null
     * when there is no part after '?'.
     */
    private static String extractQuery(String url) {
        String subUrl = null;
        String trimedUrl = url.trim();
        String[] split = trimedUrl.split("[?]");
        if (trimedUrl.length() > 1 && split.length > 1 && split[1] != null) {
            subUrl = split[1];
        }
        return subUrl;
    }

}
