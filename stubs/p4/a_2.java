// Stand-in for the datatransport runtime's firebase.transport.ClientMetrics (Google Maven only); used as a type only.
package p4;

public final class a_2 {
}
