package di;

/**
 * The app graph under the name some screens use; the same graph as app.di.AppComponent.
 */
public interface AppComponent extends app.di.AppComponent {
}
