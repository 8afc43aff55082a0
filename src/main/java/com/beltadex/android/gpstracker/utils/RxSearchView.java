package com.beltadex.android.gpstracker.utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.reactivex.subjects.BehaviorSubject;
import vb.i_2;

/**
 * A search view's query text as a stream: the current text ("" at first), then every change.
 */
public final class RxSearchView {

    private RxSearchView() {
    }

    public static i_2<String> queryTextChanges(MaterialSearchView searchView) {
        BehaviorSubject<String> queries = BehaviorSubject.createDefault("");
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                queries.onNext(newText);
                return true;
            }
        });
        return new i_2<>(queries);
    }
}
