/*
 * Formats and steps time values for chart axes, working entirely through the deprecated
 * java.util.Date fields in local time. timeLabel expands a format of %-letters, strftime-style,
 * into label text. getDefaultTimeFormat picks a format from a span, and niceInc picks a tick step
 * from a span and the finest unit the format shows. roundTime snaps a start time to a step
 * boundary, and addToUnit advances a label by whole units within fixed year bounds. Months count
 * as 31 days and years as 365 days throughout, and timeIncUnits, roundTime and addToUnit share the
 * same unit thresholds.
 */
package jclass.chart;

import java.util.Date;

public class JCChartTimeUtil
{
    /**
     * Both are years in the form Date's deprecated constructor takes, counted from 1900.
     * getMinTime and getMaxTime turn them into the bounds that addToUnit clamps to.
     */
    public final static int MIN_YEAR   = 70;
    public  final static int MAX_YEAR   = 137;
    

    /**
     * Copies plain characters and expands each %x pair from the Date's fields. A lone % at the
     * very end is dropped. U, V, W and Z print '?', j prints nothing, and any unrecognized letter
     * prints the whole toLocaleString() value.
     */
    public static String timeLabel(String format, Date time)
    {
        StringBuffer buf = new StringBuffer();
        
        for (int i = 0; i < format.length(); ++i)
        {
            char fChar = format.charAt(i);
            if (fChar == '%')
            {
                if (i+1 >= format.length())
                {
                    break;
                }
                // The pre-increment consumes the specifier, so the loop's own ++i moves past it.
                char c = format.charAt(++i);
                switch (c)
                {
                    case '%':
                        buf.append(c);
                        break;
                    case 'A': // day of week
                        buf.append(fullWeekday(time));
                        break;
                    case 'a':
                        buf.append(abbrevWeekday(time));
                        break;
                    case 'B':
                        buf.append(fullMonth(time));
                        break;
                    case 'b':
                    case 'h':
                        buf.append(abbrevMonth(time));
                        break;
                    case 'D':
                        buf.append(monthDayYear(time));
                        break;
                    case 'd':
                        buf.append(formatNumber(time.getDate(), false));
                        break;
                    case 'e':
                        buf.append(formatNumber(time.getDate(), true));
                        break;
                    case 'm':
                        buf.append(formatNumber(time.getMonth() + 1, false));
                        break;
                    case 'H':
                        buf.append(formatNumber(time.getHours(), false));
                        break;
                    case 'I':
                        // Maps hours 0-23 onto 1-12: hour 0 gives (11 % 12) + 1 = 12, hour 12
                        // gives 12, and hour 13 gives (24 % 12) + 1 = 1.
                        buf.append(formatNumber((time.getHours() + 11) % 12 + 1, false));
                        break;
                    case 'k':
                        // k and l are the space-padded forms of H and I; for example, hour 7
                        // prints " 7".
                        buf.append(formatNumber(time.getHours(), true));
                        break;
                    case 'l':
                        buf.append(formatNumber((time.getHours() + 11) % 12 + 1, true));
                        break;
                    case 'M':
                        buf.append(formatNumber(time.getMinutes(), false));
                        break;
                    case 'R':
                        // R is 24-hour HH:MM; T below adds :SS.
                        buf.append(hourMinute(time, false, true));
                        break;
                    case 'S':
                        buf.append(formatNumber(time.getSeconds(), false));
                        break;
                    case 'T':
                        buf.append(time(time, false, true));
                        break;
                    case 'U':
                        buf.append('?');
                        break;
                    case 'V':
                        buf.append('?');
                        break;
                    case 'W':
                        buf.append('?');
                        break;
                    case 'Y':
                        // century digits, then the two-digit year below
                        buf.append(19+(time.getYear() / 100));
                    case 'y':
                        buf.append(formatNumber(time.getYear() % 100, false));
                        break;
                    case 'Z':
                        buf.append('?');
                        break;
                    case 'n':            
                        buf.append("[NEWLINE]");
                        break;
                    // Prints twelve-hour hh:mm:ss with no break, so control falls into the p case
                    // and am or pm follows the seconds directly. Hour 14 gives "02:05:09pm".
                    case 'r':
                        buf.append(time(time, false, false));
                    case 'p':
                        if (time.getHours() >= 12)
                            buf.append("pm");
                        else
                            buf.append("am");
                        break;
                    case 't':
                        buf.append('\t');
                        break;
                    case 'u':
                        // 1 = Sunday to 7 = Saturday
                        buf.append(Integer.toString(time.getDay()+1));
                        break;
                    case 'w':   // 0 = Sunday to 6 = Saturday
                        buf.append(Integer.toString(time.getDay()));
                        break;
                    case 'j':       // day of year is not supported
                        break;
                    default:    // unknown format characters print the full locale time
                        buf.append(time.toLocaleString());
                        break;
                }
            }
            else
            {
                buf.append(fChar);
            }
        }
        return new String(buf);
    }

    /**
     * Returns a tick step in milliseconds for a span of totalTime. The format's specifiers first
     * set minUnit, the finest unit the labels can show. A ladder of unit blocks then starts at
     * that unit. Each block returns the first candidate step that covers totalTime, or raises
     * minUnit to the next unit and lets the next block try.
     */
    static long niceInc(long totalTime, String format)
    {
        // growing increment for overall span of time;
        // the smallest unit shown by the format limits the chosen stepping
        long minUnit = 1000L * 60 * 60 * 24 * 365 * 10;
        for (int i = 0; i < format.length(); i++)
        {
            if (format.charAt(i) == '%' && i+1 < format.length())
            {
                switch (format.charAt(i+1))
                {
                    case 'A':
                    case 'a':
                    case 'd':
                    case 'e':
                    case 'j':
                    case 'W':
                    case 'w':
                    case 'U':
                    case 'x':
                    case 'D':
                        // Int arithmetic is enough for a day (86,400,000). The 31-day product,
                        // 2,678,400,000, exceeds the int range, which is why the month and year
                        // products use long.
                        minUnit = Math.min(minUnit, 1000 * 60 * 60 * 24);
                        break;
                    case 'B':
                    case 'b':
                    case 'h':
                    case 'm':
                        minUnit = Math.min(minUnit, 1000L * 60 * 60 * 24 * 31);
                        break;
                    case 'r':
                    case 'C':
                    case 'c':
                    case 'S':
                    case 'X':
                    case 'T':
                        // These assign 1000 outright instead of taking a minimum, so seconds win
                        // whatever else the format holds.
                        minUnit = 1000;
                        break;
                    // There is no break here, so o and Y fall into the y case, which applies the
                    // same year minimum again.
                    case 'o':
                    case 'Y':
                        minUnit = Math.min(minUnit, 1000L * 60 * 60 * 24 * 365);
                    case 'y':
                    case 'N':
                        minUnit  = Math.min(minUnit, 1000L * 60 * 60 * 24 * 365);
                        break;
                    case 'k':
                    case 'l':
                    case 'H':
                    case 'I':
                    case 'p':
                    case 'Z':
                        minUnit  = Math.min(minUnit, 1000 * 60 * 60);
                        break;
                    case 'M':
                    case 'R':
                        minUnit = Math.min(minUnit, 1000 * 60);
                        break;
                    default:        // unknown
                        break;
                }
            }
        }
        
        // With no recognized specifier, minUnit becomes 1, which enters the seconds block below.
        // Such formats are therefore stepped like seconds-level formats.
        if (minUnit == 1000L * 60 * 60 * 24 * 365 * 10)
            minUnit = 1;
        
        // Seconds block: steps of 1, 5, 10, 15 or 30 seconds. Past 30 seconds it hands over to the
        // minute block.
        if (minUnit < 1000 * 60)
        {
            if (totalTime <= (1000 * 1))
                return 1000 * 1;
            else if (totalTime <= (1000 * 5))
                return 1000 * 5;
            else if (totalTime <= (1000 * 10))
                return 1000 * 10;
            else if (totalTime <= (1000 * 15))
                return 1000 * 15;
            else if (totalTime <= (1000 * 30))
                return 1000 * 30;
            minUnit = 1000 * 60;
        }
        // Minute block example: "%H:%M" sets minUnit to 60,000. A 20-minute span (1,200,000 ms)
        // fails the 1, 5, 10 and 15 minute tests and returns 1,800,000, a 30-minute step.
        if (minUnit < 1000 * 60 * 60)
        {
            if (totalTime <= minUnit)
                return minUnit;
            else if (totalTime <= (minUnit * 5))
                return minUnit * 5;
            else if (totalTime <= (minUnit * 10))
                return minUnit * 10;
            else if (totalTime <= (minUnit * 15))
                return minUnit * 15;
            else if (totalTime <= (minUnit * 30))
                return minUnit * 30;
            minUnit = 1000 * 60 * 60;
        }
        // Hour block: 1, 3, 6 or 12 hours.
        if (minUnit < 1000 * 60 * 60 * 24)
        {
            if (totalTime <= minUnit)
                return minUnit;
            else if (totalTime <= (minUnit * 3))
                return minUnit * 3;
            else if (totalTime <= (minUnit * 6))
                return minUnit * 6;
            else if (totalTime <= (minUnit * 12))
                return minUnit * 12;
            minUnit = 1000 * 60 * 60 * 24;
        }
        // Day block: 1, 2, 7 or 14 days.
        if (minUnit < 1000L * 60 * 60 * 24 * 31)
        {
            if (totalTime <= minUnit)
                return minUnit;
            else if (totalTime <= (minUnit * 2))
                return minUnit * 2;
            else if (totalTime <= (minUnit * 7))
                return minUnit * 7;
            else if (totalTime <= (minUnit * 14))
                return minUnit * 14;
            minUnit = 1000L * 60 * 60 * 24 * 31;
        }

        // Month block: 1, 2, 3, 4 or 6 months of 31 days each.
        if (minUnit < 1000L * 60 * 60 * 24 * 365)
        {
            if (totalTime <= minUnit)
                return minUnit;
            else if (totalTime <= (minUnit * 2))
                return minUnit * 2;
            else if (totalTime <= (minUnit * 3))
                return minUnit * 3;
            else if (totalTime <= (minUnit * 4))
                return minUnit * 4;
            else if (totalTime <= (minUnit * 6))
                return minUnit * 6;
            minUnit = 1000L * 60 * 60 * 24 * 365;
        }
        
        // Year block, the last one: 1, 2, 5 or 10 years, and 20 years for any longer span.
        if (totalTime <= minUnit)
            return minUnit;
        else if (totalTime <= (minUnit * 2))
            return minUnit * 2;
        else if (totalTime <= (minUnit * 5))
            return minUnit * 5;
        else if (totalTime <= (minUnit * 10))
            return minUnit * 10;
        else
            return minUnit * 20;
    }

    // bounds used to clamp times in addToUnit
    static private Date minTime = null;
    static private Date maxTime = null;
    /**
     * Built on the first call and reused afterwards. The deprecated Date constructor reads the
     * year as an offset from 1900 and uses local time.
     */
    static Date getMinTime()
    {   if (minTime == null)
            minTime = new Date(MIN_YEAR,0,1,0,0);
        return minTime;
    }
    static Date getMaxTime()
    {   if (maxTime == null)
            maxTime = new Date(MAX_YEAR,0,1,0,0);
        return maxTime;
    }
    
    /**
     * Changes time in place. Finds the unit that increment falls in, clears every finer field, and
     * rounds that unit's field. Seconds, minutes and hours round down by integer division, plus
     * one step when roundUp is true. Days, months and years are not truncated within the unit:
     * with roundUp they advance by the increment's count, otherwise they stay as they are.
     */
    public static void roundTime(Date time, long increment, boolean roundUp)
    {
        // This is for roundUp or not - roundDown just happens naturally
        int round = 0;
        if (roundUp)
            round = 1;
        if (increment < (60*1000))  // One minute - round seconds
        {
            long seconds = increment/1000;
            // Example: an increment of 15,000 gives seconds = 15. At 37 seconds, 37 / 15 = 2, so
            // the result is 30, or 45 with roundUp. Because seconds is a divisor, increment is
            // expected to be at least 1000.
            time.setSeconds((int)((time.getSeconds()/seconds + round) * seconds ));
            return;
        }
        else
        {
            // Each threshold that is passed zeroes the field it rounds past, so a one-hour
            // increment leaves minutes and seconds at 0.
            time.setSeconds(0);
        }
        if (increment < (60*60*1000))       // One hour - round minutes
        {
            long minutes = increment/(60*1000);
            time.setMinutes((int)((time.getMinutes()/minutes + round) * minutes));
            return;
        }
        else
        {
            time.setMinutes(0);
        }
        if (increment < (24*60*60*1000))     // One day - round hours
        {
            long hours = increment/(60*60*1000);
            time.setHours((int)((time.getHours()/hours + round) * hours));
            return;
        }
        else
        {
            time.setHours(0);
        }
        // For increments from one day up to 31 days, the day of month is kept, or advanced by the
        // increment's day count when roundUp is set; a 7-day increment adds 7.
        if (increment < ((long)31*24*60*60*1000))    // 31 days - round days
        {
            long days = increment/(24*60*60*1000);
            if (days < 7)
            {
                if (roundUp)
                    time.setDate((int)(time.getDate() + days));
            }
            else
            {
                if (roundUp)
                    time.setDate((int)(time.getDate() + days));
            }
            return;
        }
        else
        {
            time.setDate(1);
        }
        if (increment < ((long)365 * 24*60*60*1000))     // One year - round months
        {
            // Months are counted in 31-day units, so a 62-day increment advances the month by two
            // when roundUp is set.
            long months = increment / ((long)31 * 24 * 60 * 60 *1000);
            if (roundUp)
                time.setMonth((int)(time.getMonth() + months));
            return;
        }
        // Years
        time.setMonth(0);
        // Years advance by the increment in whole 365-day units; a two-year increment adds 2 to
        // the year.
        if (roundUp)
            time.setYear((int)(time.getYear() + increment / ((long)365 * 24 * 60 * 60 * 1000)));
    }

    /**
     * Builds a sample label meant as the widest text the format produces. It first finds the month
     * whose label is longest, with the earliest month winning ties because of the strict <. It
     * then finds the day in that month whose label is longest, and returns the label for that
     * month and day.
     */
    static String getLargestTimeLabel(String format)
    {
        // find the largest time interval label format
        int length = 0;
        int currentLength;
        int maxMonth = 0;
        for (int i = 0; i < 12; i++)
        {
            // Year 111 is 2011. The loop finds the month whose label in this format is longest.
            currentLength = timeLabel(format, new Date(111,i,28,11,38,38)).length();
            if (length < currentLength)
            {
                length = currentLength;
                maxMonth = i;
            }
        }
        
        int dayLength = 0;
        int currentDayLength;
        int maxDay = 0;
        for (int j = 0; j < 7; j++)
        {
            // Day numbers 0 to 6 of that month are used to vary the weekday, and day 0 rolls back
            // to the last day of the previous month.
            currentDayLength = timeLabel(format, new Date(111,maxMonth,j,11,38,38)).length();
            if (dayLength < currentDayLength)
            {
                dayLength = currentDayLength;
                maxDay = j;
            }
        }

        return timeLabel(format, new Date(111,maxMonth,maxDay,10,38,38));
    }

    /**
     * Maps a span in milliseconds to a label format, coarser for wider spans. Example: a 5-day
     * span (432,000,000 ms) is not above 14 days but is above 2 days, so it gets "%a %d". Spans of
     * one hour or less get "%H:%M:%S".
     */
    static String getDefaultTimeFormat(double timeDelta)
    {
        // Return a label format suited to the time span
        String format = null;
        if (timeDelta > ((long)365*24*60*60*1000) * 2)
            format = "%Y";
        else if (timeDelta > (long)365*24*60*60*1000)
            format = "%b %y";
        else if (timeDelta > ((long)31*24*60*60*1000) * 3)
            format = "%b";
        else if (timeDelta > ((long)24*60*60*1000) * 14)
            format = "%b %d";
        else if (timeDelta > 24*60*60*1000 * 2)
            format = "%a %d";
        else if (timeDelta > 60*60*1000 * 24)
            format = "%a %H:%M";
        else if (timeDelta > 60*60*1000)
            format = "%H:%M";
        else
            format = "%H:%M:%S";
        
        return format;
    }
    
    /**
     * Returns the size in milliseconds of the unit an increment is measured in; 90,000 ms maps to
     * 60,000.
     */
    static long timeIncUnits(long inc)
    {
        long units;
        if (inc < 1000 * 60)    // less than a minute
            units = 1000;       // seconds
        else if (inc < 1000*60*60)  // less than an hour
            units = 1000*60;        // minutes
        else if (inc < 1000*60*60*24)
            units = 1000*60*60;     // hours
        else if (inc < 1000L*60*60*24*31)
            units = 1000*60*60*24;  // days
        else if (inc < 1000L*60*60*24*365)
            units = 1000L*60*60*24*31;    // months
        else
        {
            units = 1000L*60*60*24*365;   // years
        }

        return units;
    }

    /**
     * Advances label in place by mult units, with the unit size set by where labelInc falls, then
     * clamps the result to the shared bounds. Example: a labelInc of two hours is under a day, so
     * mult 3 adds 3 × 3,600,000 = 10,800,000 ms. Because mult is long, every product is computed
     * in long arithmetic.
     */
    static void addToUnit(Date label, long labelInc, long mult)
    {
        long finalTime = label.getTime();
        if (labelInc < 1000 * 60 )
            finalTime = finalTime + (mult * 1000);
        else if (labelInc < 1000*60*60)  // less than an hour
            finalTime = finalTime + (mult * 1000 * 60);
        else if (labelInc < 1000 * 60 * 60 * 24)
            finalTime = finalTime + (mult * 1000 * 60 * 60);
        else if (labelInc < 1000L * 60 * 60 * 24 * 31)
            finalTime = finalTime + (mult * 1000 * 60 * 60 * 24);
        else if (labelInc < 1000L * 60 * 60 * 24 * 365)
            finalTime = finalTime + (mult * 1000L * 60 * 60 * 24 * 31);
        else
            finalTime = finalTime + (mult * 1000L * 60 * 60 * 24 * 365);
        
        // A negative mult steps backwards and stops at the lower bound; large steps stop at the
        // upper one.
        if (finalTime < getMinTime().getTime())
            finalTime = getMinTime().getTime();
        if (finalTime > getMaxTime().getTime())
            finalTime = getMaxTime().getTime();
        label.setTime(finalTime);
    }

    /**
     * Indexed by Date.getDay(), with 0 for Sunday through 6 for Saturday. The abbreviations are
     * not all the same length.
     */
    static String weekdays[] = { "Sunday", "Monday", "Tuesday", "Wednesday",
                    "Thursday", "Friday", "Saturday" };
    static String abbrevWeekdays[] = { "Sun", "Mon", "Tues", "Wed", "Thurs", "Fri", "Sat"};

    static String abbrevWeekday(Date d) {
        return abbrevWeekdays[d.getDay()];
    }

    static String fullWeekday(Date d) {
        return weekdays[d.getDay()];
    }

    /**
     * Indexed by Date.getMonth(), 0 to 11.
     */
    static String months[] = {"January", "February", "March", "April", "May",
            "June", "July", "August", "September", "October", "November",
            "December"};
    static String abbrevMonths[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};

    static String abbrevMonth(Date d)
    {
        return abbrevMonths[d.getMonth()];
    }
    static String fullMonth(Date date) {
        return months[date.getMonth()];
    }

    /**
     * Always produces mm/dd/yy with zero padding, keeping only the last two digits of the year.
     */
    static String monthDayYear(Date date) {
        return formatNumber(date.getMonth() + 1, false) + '/' + formatNumber(date.getDate(), false)
                        + '/' + formatNumber(date.getYear() % 100, false);
    }

    /**
     * Pads only values below 10 to two characters: 7 becomes "07", or " 7" when space is true.
     * Values of 10 and above print as they are.
     */
    private static String formatNumber(int number, boolean space) {
        if (number < 10) {
            if (space) {
                return " " + Integer.toString(number);
            } else {
                return "0" + Integer.toString(number);
        
            }
        } else {
            return Integer.toString(number);
        }
    }

    /**
     * When space is true, numbers are space-padded rather than zero-padded.
     */
    static String time(Date date, boolean space, boolean hourFormat) {
        // Uses hourMinute, then appends seconds with the same padding choice; hourFormat true
        // gives 24-hour hours.
        StringBuffer buf = new StringBuffer();
        buf.append(hourMinute(date, space, hourFormat));
        buf.append(':');
        buf.append(formatNumber(date.getSeconds(), space));
        return new String(buf);
    }
    
    static String AMPM(Date d)
    {
        return "";
    }

    /**
     * When hourFormat is false, the hour uses the same (h + 11) % 12 + 1 mapping as %I.
     */
    static String hourMinute(Date date, boolean space, boolean hourFormat) {
        StringBuffer buf = new StringBuffer();
        if (hourFormat) {
            buf.append(formatNumber(date.getHours(), space));
        } else {
            buf.append(formatNumber((date.getHours() + 11) % 12 + 1, space));
        }
        buf.append(':');
        buf.append(formatNumber(date.getMinutes(), space));
        return new String(buf);
    }

}
