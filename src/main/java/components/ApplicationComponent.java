package components;

/**
 * The app graph under the name some screens use; the same graph as app.di.AppComponent.
 */
public interface ApplicationComponent extends app.di.AppComponent {
}
