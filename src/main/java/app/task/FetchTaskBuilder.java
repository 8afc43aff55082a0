/*
 * Collects the settings for a FetchTask, whose constructor reads these package-private fields
 * directly; build passes this builder itself.
 */
package app.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fetch.Priority;

public class FetchTaskBuilder {
    String url;
    HashMap extras;
    /**
     * Priority defaults to MEDIUM, and timeouts left at zero are replaced by AppConfig defaults in
     * FetchTask.
     */
    Priority priority = Priority.MEDIUM;
    Object tag;
    String cacheName;
    String headers;
    int readTimeout;
    int connectTimeout;
    String userAgent;

    public FetchTaskBuilder(String url, String cacheName, String headers) {
        this.url = url;
        this.cacheName = cacheName;
        this.headers = headers;
    }

    public FetchTask build() {
        return new FetchTask(this);
    }

    /**
     * Values are grouped per key in a list, and a duplicate pair is kept once; addExtra("a","x")
     * twice followed by addExtra("a","y") leaves a mapped to [x, y].
     */
    public FetchTaskBuilder addExtra(String key, String value) {
        if (this.extras == null) {
            this.extras = new HashMap();
        }
        List valueList = (List) this.extras.get(key);
        if (valueList == null) {
            valueList = new ArrayList();
            this.extras.put(key, valueList);
        }
        if (!valueList.contains(value)) {
            valueList.add(value);
        }
        return this;
    }
}
