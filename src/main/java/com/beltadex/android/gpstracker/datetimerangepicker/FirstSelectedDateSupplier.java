package com.beltadex.android.gpstracker.datetimerangepicker;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * On each invoke() call, builds a new DateTime from CollectionsKt.first over the list, in the zone given at
 * construction.
 */
final class FirstSelectedDateSupplier extends Lambda implements Function0 {
   final List selectedDates;
   final DateTimeZone zoneOffset;

   FirstSelectedDateSupplier(List selectedDates, DateTimeZone zoneOffset) {
      super(0);
      this.selectedDates = selectedDates;
      this.zoneOffset = zoneOffset;
   }

   @Override
   public final DateTime invoke() {
      return new DateTime(((Date) CollectionsKt.first(this.selectedDates)).getTime(), this.zoneOffset);
   }
}
