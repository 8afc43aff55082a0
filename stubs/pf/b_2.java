// Adapter: obfuscated name for org.joda.time.DateTime (final, so wrapped); delegates to Joda-Time.
package pf;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

import qf.e_2;

public class b_2 extends e_2 {

    private final DateTime dateTime;

    /** now() */
    public b_2() {
        this.dateTime = new DateTime();
    }

    /** DateTime(long, DateTimeZone) */
    public b_2(long instant, g_2 zone) {
        this.dateTime = new DateTime(instant, zone.zone);
    }

    /** DateTime(Object): Date, Long, Calendar, ISO-8601 String or another date-time */
    public b_2(Object instant) {
        this.dateTime = new DateTime(instant instanceof b_2 ? ((b_2) instant).dateTime : instant);
    }

    b_2(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    /** now(DateTimeZone) */
    public static b_2 V(g_2 zone) {
        return new b_2(DateTime.now(zone.zone));
    }

    /** The wrapped Joda value. */
    public DateTime toDateTime() {
        return dateTime;
    }

    /** getMillis */
    @Override
    public long a() {
        return dateTime.getMillis();
    }

    /** minusDays */
    public b_2 N(int days) {
        return new b_2(dateTime.minusDays(days));
    }

    /** minusMillis */
    public b_2 Q(int millis) {
        return new b_2(dateTime.minusMillis(millis));
    }

    /** minusMonths */
    public b_2 U(int months) {
        return new b_2(dateTime.minusMonths(months));
    }

    /** plusDays */
    public b_2 X(int days) {
        return new b_2(dateTime.plusDays(days));
    }

    /** plusMonths */
    public b_2 b0(int months) {
        return new b_2(dateTime.plusMonths(months));
    }

    /** toLocalTime */
    public LocalTime f0() {
        return dateTime.toLocalTime();
    }

    /** withHourOfDay */
    public b_2 n0(int hour) {
        return new b_2(dateTime.withHourOfDay(hour));
    }

    /** withMinuteOfHour */
    public b_2 q0(int minute) {
        return new b_2(dateTime.withMinuteOfHour(minute));
    }

    /** withTime(LocalTime) */
    public b_2 s0(LocalTime time) {
        return new b_2(dateTime.withTime(time));
    }

    /** withTimeAtStartOfDay */
    public b_2 t0() {
        return new b_2(dateTime.withTimeAtStartOfDay());
    }

    /** toDate */
    public Date u() {
        return dateTime.toDate();
    }

    /** isBefore */
    public boolean o(b_2 other) {
        return dateTime.isBefore(other.dateTime);
    }

    /** isAfter */
    public boolean p(b_2 other) {
        return dateTime.isAfter(other.dateTime);
    }

    /** isBeforeNow */
    public boolean s() {
        return dateTime.isBeforeNow();
    }

    /** millisOfDay() */
    public Property M() {
        return new Property(dateTime.getMillisOfDay());
    }

    /** A date-time property; a() = get(). */
    public static final class Property {

        private final int value;

        Property(int value) {
            this.value = value;
        }

        public int a() {
            return value;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && dateTime.equals(((b_2) other).dateTime);
    }

    @Override
    public int hashCode() {
        return dateTime.hashCode();
    }

    @Override
    public String toString() {
        return dateTime.toString();
    }
}
