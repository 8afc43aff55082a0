/*
 * A ListSheet of NearByPOIData items whose rows show each item's getTitle text. The caller sets
 * items, title and listener after newInstance.
 */
package sheets;

import com.beltadex.android.gpstracker.mvp.model.NearByPOIData;

/**
 * The kinds of nearby places to search for, one row each.
 */
public class NearbyPoiSheet extends ListSheet<NearByPOIData> {

    public static NearbyPoiSheet newInstance() {
        return new NearbyPoiSheet();
    }

    @Override
    protected String labelOf(NearByPOIData item) {
        return item.getTitle();
    }
}
