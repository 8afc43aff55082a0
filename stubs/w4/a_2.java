// Stand-in for the datatransport runtime's time.Clock (Google Maven only); used as a type only.
package w4;

public interface a_2 {
}
