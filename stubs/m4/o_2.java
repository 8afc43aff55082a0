// Stand-in for the datatransport runtime's TransportContext (Google Maven only); used as a type only.
package m4;

public abstract class o_2 {
}
