package remote;

/**
 * The name DeviceApiClient implements; the same interface as api.DeviceApi, which the components hand out.
 */
public interface DeviceApi extends api.DeviceApi {
}
