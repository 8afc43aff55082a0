// Stand-in for the app's second name of org.joda.time.DateTime (MapBottomDetailsActivity, DialogOBDDataHolder):
// the same date-time as pf.b_2, with the real Joda member names those callers use.
package datetime;

import java.util.Date;

import pf.b_2;

public class DateTime extends b_2 {

    public DateTime() {
        super();
    }

    public DateTime(Date date) {
        super(date);
    }

    public DateTime(Object instant) {
        super(instant);
    }

    /** The start of this date-time's day (withTimeAtStartOfDay). */
    public DateTime normalized() {
        return new DateTime(t0());
    }

    public long getMillis() {
        return a();
    }
}
