/*
 * Answers whether both of two DateTime values are non-null; invoke casts its two Object arguments
 * and returns that Boolean, and the shared instance serves as the picker's combiner.
 */
package com.beltadex.android.gpstracker.datetimerangepicker;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;

final class BothNonNull extends Lambda implements Function2 {
   public static final BothNonNull instance = new BothNonNull();

   BothNonNull() {
      super(2);
   }

   public final Boolean bothNotNull(DateTime startTime, DateTime endTime) {
      return startTime != null && endTime != null;
   }

   @Override
   public Object invoke(Object startTime, Object endTime) {
      return this.bothNotNull((DateTime) startTime, (DateTime) endTime);
   }
}
