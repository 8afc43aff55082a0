/*
 * Empty; the General factories' create methods take one and discard it.
 */
package modules;

public class GeneralModule {
}
