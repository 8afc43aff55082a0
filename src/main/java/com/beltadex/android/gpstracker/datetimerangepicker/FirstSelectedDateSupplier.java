package com.beltadex.android.gpstracker.datetimerangepicker;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Lambda;

import pf.b_2;
import pf.g_2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * On each invoke() call, builds a new b_2 from CollectionsKt.first over the list, in the zone given at
 * construction.
 */
final class FirstSelectedDateSupplier extends Lambda implements Function0 {
   final List selectedDates;
   final g_2 zoneOffset;

   FirstSelectedDateSupplier(List selectedDates, g_2 zoneOffset) {
      super(0);
      this.selectedDates = selectedDates;
      this.zoneOffset = zoneOffset;
   }

   @Override
   public final b_2 invoke() {
      return new b_2(((Date) CollectionsKt.first(this.selectedDates)).getTime(), this.zoneOffset);
   }
}
