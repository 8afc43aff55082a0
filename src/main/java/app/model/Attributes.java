/*
 * Mutable holder that pairs a key and an enabled flag with a timestamp and an untyped payload; the
 * key cannot change after construction.
 */
package app.model;

public class Attributes {
    /**
     * Stays 0 until setTimestamp is called.
     */
    private long timestamp;
    /**
     * Untyped, so readers must cast to whatever setPayload stored; it is null until then.
     */
    private Object payload;
    private String key;
    private boolean enabled;

    public Attributes(String key, boolean enabled){
        this.key = key;
        this.enabled = enabled;
    }



    public long getTimestamp() {
        return timestamp;
    }

    public String getKey() {
        return key;
    }

    public Object getPayload() {
        return payload;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
