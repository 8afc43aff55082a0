/*
 * No members; an instance carries no serializer settings or other state.
 */
package modules;

public class GsonModule {
}
