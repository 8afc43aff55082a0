// Stand-in for the datatransport runtime's EventInternal (Google Maven only); used as a type only.
package m4;

public abstract class i_2 {
}
