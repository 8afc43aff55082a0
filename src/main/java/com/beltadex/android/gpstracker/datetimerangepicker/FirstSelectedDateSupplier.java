package com.beltadex.android.gpstracker.datetimerangepicker;

import java.util.Date;
import java.util.List;

import nd.l_2;

import pf.b_2;
import pf.g_2;

/**
 * On each d() call, builds a new b_2 from ad.l_2.B over the list, in the zone given at
 * construction.
 */
final class FirstSelectedDateSupplier extends l_2 implements md.a_2 {
   final List selectedDates;
   final g_2 zoneOffset;

   FirstSelectedDateSupplier(List selectedDates, g_2 zoneOffset) {
      super(0);
      this.selectedDates = selectedDates;
      this.zoneOffset = zoneOffset;
   }

   @Override
   public final b_2 d() {
      return new b_2(((Date) ad.l_2.B(this.selectedDates)).getTime(), this.zoneOffset);
   }
}
