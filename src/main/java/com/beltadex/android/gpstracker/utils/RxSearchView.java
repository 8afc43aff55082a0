/*
 * Turns a search view's text changes into an Observable by listening to the view and pushing each
 * new text into a subject that first emits "".
 */
package com.beltadex.android.gpstracker.utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A search view's query text as a stream: the current text ("" at first), then every change.
 */
public final class RxSearchView {

    private RxSearchView() {
    }

    public static Observable<String> queryTextChanges(MaterialSearchView searchView) {
        // A BehaviorSubject replays its latest value, so a late subscriber still gets the current
        // text at once.
        BehaviorSubject<String> queries = BehaviorSubject.createDefault("");
        // This replaces any earlier query listener on the view, so only one stream per view works.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submits go into no stream; only text changes do.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The subject never completes, so subscribers must dispose.
                queries.onNext(newText);
                return true;
            }
        });
        return queries;
    }
}
