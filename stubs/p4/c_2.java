// Stand-in for the datatransport runtime's firebase.transport.LogEventDropped (Google Maven only); only its Reason enum (b_2) is named.
package p4;

public final class c_2 {
    public enum b_2 {
    }
}
