/*
 * Empty class, passed to ReportModelFactory.create and ReportPresenterFactory.create, neither of
 * which reads it.
 */
package modules;

public class ReportModule {
}
