/*
 * Empty class, passed to UserModelFactory.create and UserPresenterFactory.create, neither of which
 * reads it.
 */
package modules;

public class UserModule {
}
