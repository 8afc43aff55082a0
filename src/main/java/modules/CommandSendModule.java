/*
 * Has no members; any instance behaves exactly like any other one.
 */
package modules;

public class CommandSendModule {
}
