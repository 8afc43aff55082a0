/*
 * Empty class, passed to UserGroupModelFactory.create and UserGroupPresenterFactory.create,
 * neither of which reads it.
 */
package modules;

public class UserGroupModule {
}
