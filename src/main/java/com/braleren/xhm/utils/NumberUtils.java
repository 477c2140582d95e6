/*
 * Formats money and other numbers as display strings. It rounds to two or three decimals, pads
 * with zeros, adds thousands separators, and builds SpannableStrings in which the ¥ sign and the
 * decimal part are drawn smaller than the integer part. getPriceWithUnit chains returnThree, get2,
 * getCount and returnTwo to pick the unit 元, 毛 or 分 for an amount. Every method is static and
 * there are no fields, so calls share no state.
 */
package com.braleren.xhm.utils;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {
    /**
     *  将 return_total 金额精确到 厘 后，转换为最适合的单位显示
     * @param return_total
     * @return
     */
    public static String getPriceWithUnit(String return_total) {
        String returnStr;
        String unit = "元";
        BigDecimal bd = new BigDecimal(return_total);
        //将传过来的 return_total 精确到 厘
        double total = bd.setScale(3,BigDecimal.ROUND_HALF_UP).doubleValue();
        // Amounts of 1 or more stay in 元 with two decimals, e.g. "12.3456" rounds to 12.346 here
        // and returnTwo then gives "12.35元".
        if (total>=1){ //大于等于1则以  元 为单位
            returnStr = returnTwo(total);
            return returnStr+unit;
        }else {
            // Below 1, the three fractional digits, read as an integer, count thousandths of a 元;
            // e.g. 0.1234 rounds to 0.123, the text is "0.123" and tempMao is 123.
            String temp = returnThree(total);
            String[] split = temp.split("\\.");
            int tempMao = Integer.parseInt(split[1]);

            // Under 100 thousandths the unit becomes 分 via tempMao/10, so 0.005 gives 0.5 and
            // 0.050 gives 5.0; from 100 to 999 it becomes 毛 via tempMao/100, so 123 gives 1.23,
            // which get2 rounds to 1.2; zero ends up as "0分".
            if (tempMao<10){
                //若小于个位，则把unit 改为 分
                double i = get2(tempMao/10d);
                total = i;
                unit="分";
            }else if (tempMao<100){
                //若小于百位，则把unit 改为 分
                double i = get2(tempMao/10d);
                total = i;
                unit="分";
            }else if (tempMao<1000){
                //若小于千位，则把unit 改为 毛
                double i = get2(tempMao/100d);
                total = i;
                unit="毛";
            }
            log(getCount(""+total));
            //小数部分为0时只返回整数部分
            if(getCount(""+total)==0){
                return (int)total+unit;
            }
            return total+unit;
        }
    }

    /*
        补0
    * */
    public static String getNumWithZero(int num){
        if (num<10){
            return "0"+num;
        }else
            return num+"";
    }
    // 返回总付款金额格式
    public static SpannableString changMoneyFormat(String paystr){
        String moneyStr = "¥" +  paystr;
        SpannableString ss = new SpannableString(moneyStr);
        if(moneyStr.contains(".")){
            // With a point present, the ¥ at index 0 and everything from the point to the end are
            // drawn at 62.5% size, so in "¥12.50" only "12" stays full size; without a point no
            // span is set.
            ss.setSpan(new RelativeSizeSpan(0.625f),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.625f), moneyStr.indexOf("."), moneyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static SpannableString returnTowMoneyFormat(double paystr){
        // returnTwo pads to two decimals first, e.g. 12.5 becomes "¥12.50", so the same two spans
        // shrink "¥" and ".50".
        String moneyStr = "¥" +  returnTwo(paystr);
        SpannableString ss = new SpannableString(moneyStr);
        if(moneyStr.contains(".")){
            ss.setSpan(new RelativeSizeSpan(0.625f),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.625f), moneyStr.indexOf("."), moneyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static SpannableString returnTowMoneyFormat(String paystr){
        String moneyStr = "¥" +  returnTwo(paystr);
        SpannableString ss = new SpannableString(moneyStr);
        if(moneyStr.contains(".")){
            ss.setSpan(new RelativeSizeSpan(0.625f),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.625f), moneyStr.indexOf("."), moneyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static String returnThree(double paystr) {
        DecimalFormat df = new DecimalFormat("#####0.000");
        return df.format(paystr);
    }

    public static SpannableString returnTowMoneyFormat(double paystr, float proportion){
        String moneyStr = "¥" + returnTwo(paystr);
        SpannableString ss = new SpannableString(moneyStr);
        if(moneyStr.contains(".")){
            ss.setSpan(new RelativeSizeSpan(proportion),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(proportion), moneyStr.indexOf("."), moneyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    static void log(Object obj){
        System.out.println(obj);
    }

    static double get2(double n){
        // Rounds half-up to one decimal; BigDecimal.valueOf works from the double's shortest text,
        // so 1.25 gives 1.3.
        return BigDecimal.valueOf(n).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    static int getCount(String str){
        // Counts the digits after the point but returns 0 when they are all zeros, e.g. "5.0"
        // gives 0 and "0.25" gives 2; a string without a point also gives 0.
        if (str.contains(".")){
            int tempMao = Integer.parseInt(str.split("\\.")[1]);
            if (tempMao==0){
                return 0;
            }
            return str.split("\\.")[1].length();
        }
        return 0;
    }

    /**
     * 将double改为最多保留两位小数的字符串
     *
     * @param value
     * @return
     */
    public static String doubleTwoPoint(double value) {
        // From API 24, NumberFormat drops trailing zeros and grouping, e.g. 3.5 gives "3.5" and
        // 3.456 gives "3.46"; older versions always print two decimals, e.g. "3.50".
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            NumberFormat nubFormat = NumberFormat.getNumberInstance();
            nubFormat.setMaximumFractionDigits(2);
            nubFormat.setGroupingUsed(false);
            return nubFormat.format(value);
        } else {
            // Adding 0.0 turns -0.0 into 0.0, so the output is "0.00" rather than "-0.00".
            return String.format("%.2f", value + 0.0);
        }
    }
    public static String addComma(double money) {
        double abs = Math.abs(money);
        // The absolute value is formatted so the sign can be added back after the zero fix;
        // "#,###.00" writes 0.5 as ".50", which becomes "0.50", and -1234.5 ends up as
        // "-1,234.50".
        String result = new DecimalFormat("#,###.00").format(abs);
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        if (money < 0) {
            result = "-" + result;
        }
        return result;
    }
    public static String addCommaForInt(double money) {
        double abs = Math.abs(money);
        String result = new DecimalFormat("#,###").format(abs);
        if (result.isEmpty()) {
            result = "0" + result;
        }
        if (money < 0) {
            result = "-" + result;
        }
        return result;
    }


    //随机产生min - max 之间的整数
    public static String getRandom(int min, int max) {
        //因为random.nextInt(int bound)
        //产生0-bound之间的随机数  所以bound=最大值 - 最小值 + 1
        Random random = new Random();
        // Example: min 3 and max 5 give nextInt(3), which is 0 to 2, shifted to 3 to 5; max must
        // be at least min or nextInt throws IllegalArgumentException.
        int i = random.nextInt(max - min + 1) + min;
        return i + "";
    }

    public static String returnTwo(String paystr) {
        // Input that StringUtils.stringIsEmpty reports as empty gives "0.00"; any other text must
        // parse as a double or Double.parseDouble throws NumberFormatException.
        if(StringUtils.stringIsEmpty(paystr)) return "0.00";
        double payDouble = Double.parseDouble(paystr);
        DecimalFormat df = new DecimalFormat("#######0.00");
        return df.format(payDouble);
    }

    public static String returnTwoWithoutChiness(String paystr) {
        // Text containing a Chinese character, such as a label, is returned unchanged before any
        // parsing.
        if(isContainChinese(paystr)) return paystr;
        if(StringUtils.stringIsEmpty(paystr)) return "0.00";
        double payDouble = Double.parseDouble(paystr);
        DecimalFormat df = new DecimalFormat("#######0.00");
        return df.format(payDouble);
    }

    /**
     * 判断字符串中是包含中文
     *
     * @param str 待校验字符串
     * @return 是否为中文
     */
    public static boolean isContainChinese(String str) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    public static String returnTwo(double paystr) {
        DecimalFormat df = new DecimalFormat("#####0.00");
        return df.format(paystr);
    }

    public static String numGlod(double d) {
        System.out.println("d:=" + d);
        // The default NumberFormat keeps at most three fraction digits, e.g. 1234.5678 gives
        // "1234.568" without grouping; the input and result are also printed to stdout.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);

        System.out.println("d:=" + numberFormat.format(d));
        return numberFormat.format(d);
    }

    public static String addZeroToNum(int num){
        String str = String.valueOf(num);
        // Only 0 to 9 are padded, e.g. 5 gives "05"; negatives and values of 10 or more are
        // returned as is.
        if (num > -1 && num < 10) {
            str = "0" + str;
        }
        return str;
    }
}
