/*
 * Holds a start and end date-time as BehaviorSubjects and mirrors them into data-binding fields
 * for display. Values come in through restoreFromArguments (millis from a Bundle), onDatesSelected
 * (calendar dates) and the two OnTimeSetListeners, which change only the hour and minute of the
 * held value. Each emission on a side runs updateFields for that side, while combineLatest with
 * BothNonNull drives rangeVisibility. createResultIntent reads both values back under the same
 * keys, so a start and an end must be set before it or the time listeners are used.
 */
package com.beltadex.android.gpstracker.datetimerangepicker;

import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import format.TimeFormatter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class DateTimeRangePicker {
   /**
    * Gives callers the extra key names through ExtraKeys, whose getters return the private static
    * keys below.
    */
   public static final ExtraKeys Companion = new ExtraKeys(null);
   /**
    * Start, end and zone keys are read by restoreFromArguments and written by createResultIntent;
    * the calendar min and max keys are only read.
    */
   private static final String startTimeKey = "startTimeInMillis";
   private static final String endTimeKey = "endTimeInMillis";
   private static final String calendarMinTimeKey = "calendarMinTimeInMillis";
   private static final String calendarMaxTimeKey = "calendarMaxTimeInMillis";
   private static final String timeZoneKey = "timeZone";
   /**
    * Formats the time-of-day text in updateFields; the date text comes from dateFormatter.
    */
   private final TimeFormatter timeFormatter;
   /**
    * The four text fields hold the formatted strings for each side, or null when that side is
    * empty.
    */
   private final ObservableField startDateText;
   private final ObservableField startTimeText;
   private final ObservableField endDateText;
   private final ObservableField endTimeText;
   /**
    * Start and end visibility follow whether that side holds a DateTime; rangeVisibility is set
    * only by the combined stream built in the constructor.
    */
   private final ObservableBoolean startVisibility;
   private final ObservableBoolean endVisibility;
   private final ObservableBoolean rangeVisibility;
   /**
    * Joda's locale-dependent medium date style, printed in the zone of the DateTime passed in.
    */
   private final DateTimeFormatter dateFormatter;
   private TimeZone timeZone;
   /**
    * Start and end hold a DateTime or null; min and max hold java.util.Date and are fed only by
    * restoreFromArguments.
    */
   private final BehaviorSubject startTimeSubject;
   private final BehaviorSubject endTimeSubject;
   private final BehaviorSubject minTimeSubject;
   private final BehaviorSubject maxTimeSubject;
   /**
    * Each listener replaces the hour and minute of its side's held DateTime and re-emits it.
    */
   private final OnTimeSetListener startTimeListener;
   private final OnTimeSetListener endTimeListener;

   public static final String getStartTimeKey() {
      return startTimeKey;
   }

   public static final String getEndTimeKey() {
      return endTimeKey;
   }

   public static final String getCalendarMinTimeKey() {
      return calendarMinTimeKey;
   }

   public static final String getCalendarMaxTimeKey() {
      return calendarMaxTimeKey;
   }

   public static final String getTimeZoneKey() {
      return timeZoneKey;
   }

   public final ObservableBoolean getStartVisibility() {
      return this.startVisibility;
   }

   public final ObservableBoolean getEndVisibility() {
      return this.endVisibility;
   }

   public final ObservableBoolean getRangeVisibility() {
      return this.rangeVisibility;
   }

   public final ObservableField getStartDateText() {
      return this.startDateText;
   }

   public final ObservableField getStartTimeText() {
      return this.startTimeText;
   }

   public final ObservableField getEndDateText() {
      return this.endDateText;
   }

   public final ObservableField getEndTimeText() {
      return this.endTimeText;
   }

   public final BehaviorSubject getMinTimeSubject() {
      return this.minTimeSubject;
   }

   public final BehaviorSubject getMaxTimeSubject() {
      return this.maxTimeSubject;
   }

   public final BehaviorSubject getStartTimeSubject() {
      return this.startTimeSubject;
   }

   public final BehaviorSubject getEndTimeSubject() {
      return this.endTimeSubject;
   }

   public final OnTimeSetListener getStartTimeListener() {
      return this.startTimeListener;
   }

   public final OnTimeSetListener getEndTimeListener() {
      return this.endTimeListener;
   }

   public DateTimeRangePicker(TimeFormatter timeFormatter) {
      this.timeFormatter = timeFormatter;
      this.startDateText = new ObservableField();
      this.startTimeText = new ObservableField();
      this.endDateText = new ObservableField();
      this.endTimeText = new ObservableField();
      this.startVisibility = new ObservableBoolean();
      this.endVisibility = new ObservableBoolean();
      this.rangeVisibility = new ObservableBoolean();
      this.dateFormatter = DateTimeFormat.mediumDate();
      // Stays in effect until restoreFromArguments replaces it. Every DateTime built from arguments or
      // from selected dates uses the zone held here.
      this.timeZone = TimeZone.getDefault();
      this.startTimeSubject = BehaviorSubject.create();
      this.endTimeSubject = BehaviorSubject.create();
      this.minTimeSubject = BehaviorSubject.create();
      this.maxTimeSubject = BehaviorSubject.create();
      this.startTimeListener = (picker, hour, minute) -> onStartTimeSet(this, picker, hour, minute);
      this.endTimeListener = (picker, hour, minute) -> onEndTimeSet(this, picker, hour, minute);

      final class StartDateObserver extends Lambda implements Function1 {
         public final void onChanged(DateTime dateTime) {
            DateTimeRangePicker.this.updateFields(dateTime, DateTimeRangePicker.this.getStartDateText(), DateTimeRangePicker.this.getStartTimeText(), DateTimeRangePicker.this.getStartVisibility());
         }

         @Override
         public Object invoke(Object value) {
            this.onChanged((DateTime) value);
            return Unit.INSTANCE;
         }

         StartDateObserver() {
            super(1);
         }

      }

      Function1 startDateObserver = new StartDateObserver();
      // A BehaviorSubject made by create() has no initial value, so the fields stay at their
      // defaults until the first onNext; each later emission, null included, reaches updateFields.
      this.startTimeSubject.subscribe(value -> callStartDateObserver(startDateObserver, value));

      final class EndDateObserver extends Lambda implements Function1 {
         public final void onChanged(DateTime dateTime) {
            DateTimeRangePicker.this.updateFields(dateTime, DateTimeRangePicker.this.getEndDateText(), DateTimeRangePicker.this.getEndTimeText(), DateTimeRangePicker.this.getEndVisibility());
         }

         @Override
         public Object invoke(Object value) {
            this.onChanged((DateTime) value);
            return Unit.INSTANCE;
         }

         EndDateObserver() {
            super(1);
         }

      }

      Function1 endDateObserver = new EndDateObserver();
      this.endTimeSubject.subscribe(value -> callEndDateObserver(endDateObserver, value));

      // The range is shown only while both start and end are set
      Function2 bothNonNull = BothNonNull.instance;
      // combineLatest emits nothing until both subjects have emitted at least once, so
      // rangeVisibility keeps its initial false until then; afterwards each emission from either
      // side recomputes it.
      Observable bothSet = Observable.combineLatest(this.startTimeSubject, this.endTimeSubject, (start, end) -> combineBothSet(bothNonNull, start, end));

      final class RangeVisibilityObserver extends Lambda implements Function1 {
         public final void onChanged(Boolean isRangeVisible) {
            ObservableBoolean rangeVisibility = DateTimeRangePicker.this.getRangeVisibility();
            rangeVisibility.set(isRangeVisible);
         }

         @Override
         public Object invoke(Object value) {
            this.onChanged((Boolean) value);
            return Unit.INSTANCE;
         }

         RangeVisibilityObserver() {
            super(1);
         }

      }

      Function1 rangeVisibilityObserver = new RangeVisibilityObserver();
      bothSet.subscribe(value -> callRangeVisibilityObserver(rangeVisibilityObserver, value));
   }

   /**
    * Reads the held start, so a start DateTime must already be present; date, seconds, millis and
    * zone are kept, so a held 09:15:30 with hour 14 and minute 5 becomes 14:05:30 on the same day.
    */
   private static final void onStartTimeSet(DateTimeRangePicker owner, TimePicker picker, int hour, int minute) {
      Object current = owner.startTimeSubject.getValue();
      DateTime resultTime = ((DateTime) current).withHourOfDay(hour).withMinuteOfHour(minute);
      owner.startTimeSubject.onNext(resultTime);
   }

   /**
    * Mirror of onStartTimeSet for the end subject, with the same need for a held value.
    */
   private static final void onEndTimeSet(DateTimeRangePicker owner, TimePicker picker, int hour, int minute) {
      Object current = owner.endTimeSubject.getValue();
      DateTime resultTime = ((DateTime) current).withHourOfDay(hour).withMinuteOfHour(minute);
      owner.endTimeSubject.onNext(resultTime);
   }

   private static final void callStartDateObserver(Function1 observer, Object value) {
      observer.invoke(value);
   }

   private static final void callEndDateObserver(Function1 observer, Object value) {
      observer.invoke(value);
   }

   private static final Boolean combineBothSet(Function2 combiner, Object start, Object end) {
      return (Boolean) combiner.invoke(start, end);
   }

   private static final void callRangeVisibilityObserver(Function1 observer, Object value) {
      observer.invoke(value);
   }

   /**
    * The zone is restored first because every value below is built with it. Start and end are
    * pushed only when their keys are present, so missing keys leave them as they were. Missing min
    * and max keys fall back to values derived from DateTime.now in the restored zone; the max fallback
    * also passes through plusMonths(1).
    */
   public final void restoreFromArguments(Bundle arguments) {
      // A missing ID means the device's zone; TimeZone.getTimeZone yields GMT for an unrecognised ID.
      this.timeZone = TimeZone.getTimeZone(arguments.getString(timeZoneKey, TimeZone.getDefault().getID()));
      // getLong is read only after containsKey, since getLong returns 0 for a missing key and
      // would place the start at the epoch.
      if(arguments.containsKey(startTimeKey)) {
         long startMillis = arguments.getLong(startTimeKey);
         this.startTimeSubject.onNext(new DateTime(startMillis, DateTimeZone.forTimeZone(this.timeZone)));
      }

      if(arguments.containsKey(endTimeKey)) {
         long endMillis = arguments.getLong(endTimeKey);
         this.endTimeSubject.onNext(new DateTime(endMillis, DateTimeZone.forTimeZone(this.timeZone)));
      }

      if(arguments.containsKey(calendarMinTimeKey)) {
         long minMillis = arguments.getLong(calendarMinTimeKey);
         // Min and max are emitted as java.util.Date; the zone does not change the instant, only
         // the intermediate DateTime.
         this.minTimeSubject.onNext(new DateTime(minMillis, DateTimeZone.forTimeZone(this.timeZone)).toDate());
      } else {
         // Without a min key the lower bound is the current instant.
         this.minTimeSubject.onNext(DateTime.now(DateTimeZone.forTimeZone(this.timeZone)).toDate());
      }

      if(arguments.containsKey(calendarMaxTimeKey)) {
         long maxMillis = arguments.getLong(calendarMaxTimeKey);
         this.maxTimeSubject.onNext(new DateTime(maxMillis, DateTimeZone.forTimeZone(this.timeZone)).toDate());
      } else {
         // Without a max key the upper bound is one month after now; Joda clamps the day, so the
         // 31st of a month followed by a 30-day month lands on the 30th.
         this.maxTimeSubject.onNext(DateTime.now(DateTimeZone.forTimeZone(this.timeZone)).plusMonths(1).toDate());
      }

   }

   /**
    * Shared by both sides: a DateTime fills that side's date and time text and shows it, while
    * null hides the side and clears both texts.
    */
   public final void updateFields(DateTime startTime, ObservableField dateText, ObservableField timeText, ObservableBoolean visibility) {
      if(startTime != null) {
         visibility.set(true);
         dateText.set(this.dateFormatter.print(startTime));
         timeText.set(this.timeFormatter.format(startTime));
      } else {
         visibility.set(false);
         dateText.set(null);
         timeText.set(null);
      }

   }

   /**
    * An empty selection clears both sides, which also hides the range. Otherwise the start is
    * built from the supplier, and the end is built either from the same supplier or from CollectionsKt.last
    * over the list.
    */
   public final void onDatesSelected(List selectedDates) {
      if(selectedDates.isEmpty()) {
         this.startTimeSubject.onNext(null);
         this.endTimeSubject.onNext(null);
      } else {
         // One zone instance built from the current timeZone is used for every DateTime built
         // below.
         DateTimeZone zoneOffset = DateTimeZone.forTimeZone(this.timeZone);
         // The supplier builds a fresh DateTime on each invoke() call, and it is called up to twice here.
         Function0 selectedDate = new FirstSelectedDateSupplier(selectedDates, zoneOffset);
         BehaviorSubject startSubject = this.startTimeSubject;
         DateTime startTime;
         // When startSubject holds a value, the new date is combined through withTime with toLocalTime() of the
         // value already held, instead of replacing it outright.
         if(startSubject.getValue() != null) {
            DateTime firstDate = (DateTime) selectedDate.invoke();
            Object current = this.startTimeSubject.getValue();
            // withTime takes hour, minute, second and millis from the held start; if the selected
            // Date falls at 00:00 in the zone and the held start is 14:05, the new start is 14:05
            // on the selected day.
            startTime = firstDate.withTime(((DateTime) current).toLocalTime());
         } else {
            startTime = (DateTime) selectedDate.invoke();
         }

         // Start is emitted before the end is computed, so the combined stream briefly pairs the
         // new start with the old end before the end emission below.
         startSubject.onNext(startTime);
         DateTime endTime;
         // A single selection makes the end a fresh DateTime on the same instant as the first
         // date, before any time carry-over.
         if(selectedDates.size() == 1) {
            endTime = (DateTime) selectedDate.invoke();
         } else {
            // With two or more dates, the end comes from the list's last element, which is cast to
            // java.util.Date like the first.
            endTime = new DateTime(((Date) CollectionsKt.last(selectedDates)).getTime(), zoneOffset);
         }

         BehaviorSubject endSubject = this.endTimeSubject;
         if(endSubject.getValue() != null) {
            Object current = this.endTimeSubject.getValue();
            // The end keeps the time of day of the held end in the same way the start does.
            endTime = endTime.withTime(((DateTime) current).toLocalTime());
         }

         endSubject.onNext(endTime);
      }

   }

   /**
    * Both subjects must hold a DateTime, since each is cast and read with getMillis; the millis do
    * not depend on a zone, so the zone ID is sent alongside, and the shared keys let the result be
    * passed back to restoreFromArguments.
    */
   public final Intent createResultIntent() {
      Intent intent = (new Intent()).putExtra(startTimeKey, ((DateTime) this.startTimeSubject.getValue()).getMillis()).putExtra(endTimeKey, ((DateTime) this.endTimeSubject.getValue()).getMillis()).putExtra(timeZoneKey, this.timeZone.getID());
      return intent;
   }

   public static final class ExtraKeys {
      private ExtraKeys() {
      }

      public final String getStartTimeKey() {
         return DateTimeRangePicker.getStartTimeKey();
      }

      public final String getEndTimeKey() {
         return DateTimeRangePicker.getEndTimeKey();
      }

      public final String getCalendarMinTimeKey() {
         return DateTimeRangePicker.getCalendarMinTimeKey();
      }

      public final String getCalendarMaxTimeKey() {
         return DateTimeRangePicker.getCalendarMaxTimeKey();
      }

      public final String getTimeZoneKey() {
         return DateTimeRangePicker.getTimeZoneKey();
      }

      /**
       * The marker parameter is unused; it only lets Companion be built outside the private
       * constructor.
       */
      public ExtraKeys(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
