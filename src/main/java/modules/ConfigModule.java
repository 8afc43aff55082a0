/*
 * No fields or methods; an instance carries no configuration values.
 */
package modules;

public class ConfigModule {
}
