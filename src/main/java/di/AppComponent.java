/*
 * Each builder() call returns a new, empty MapAllDevicesComponent builder that still needs
 * appGraph before build.
 */
package di;

/**
 * The app graph under the name some screens use; the same graph as app.di.AppComponent.
 * builder() is the map-of-all-devices screen's component (MapAllDevicesComponent).
 */
public interface AppComponent extends app.di.AppComponent {
    static MapAllDevicesComponent.Builder builder() {
        return MapAllDevicesComponent.builder();
    }
}
