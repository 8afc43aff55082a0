/*
 * Implements DeviceApi by handing every call to a GpsTrackerApi proxy that Retrofit creates once
 * in the constructor. Most methods forward their arguments unchanged. Update and delete methods
 * read the id from the entity passed in, and several report methods turn an optional ReportsConfig
 * into plain threshold values, sending zero when no config is given. A few calls add fixed values
 * such as an app identifier string. Every method returns the proxy's Observable as it is, without
 * subscribing to it, transforming it or handling its errors.
 */
package api;

import com.beltadex.android.gpstracker.mvp.model.ACCOUNT_TRANSACTION_TYPE;
import com.beltadex.android.gpstracker.mvp.model.AppInfoRequest;
import com.beltadex.android.gpstracker.mvp.model.ChangeDeviceOwner;
import com.beltadex.android.gpstracker.mvp.model.Command;
import com.beltadex.android.gpstracker.mvp.model.DEVICE_STATUS_ENUM;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPositionRequest;
import com.beltadex.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.beltadex.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.beltadex.android.gpstracker.mvp.model.DeviceSinglePointsRequest;
import com.beltadex.android.gpstracker.mvp.model.DevicesBulkUploadDto;
import com.beltadex.android.gpstracker.mvp.model.Driver;
import com.beltadex.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.beltadex.android.gpstracker.mvp.model.ExpirationRequest;
import com.beltadex.android.gpstracker.mvp.model.FcmSwitchData;
import com.beltadex.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.beltadex.android.gpstracker.mvp.model.ForgotPasswordData;
import com.beltadex.android.gpstracker.mvp.model.ForgotPasswordOtpData;
import com.beltadex.android.gpstracker.mvp.model.Geofence;
import com.beltadex.android.gpstracker.mvp.model.Group;
import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareRequest;
import com.beltadex.android.gpstracker.mvp.model.LoginCredential;
import com.beltadex.android.gpstracker.mvp.model.LogoutData;
import com.beltadex.android.gpstracker.mvp.model.Notification;
import com.beltadex.android.gpstracker.mvp.model.PointsRequest;
import com.beltadex.android.gpstracker.mvp.model.ReportSchedulers;
import com.beltadex.android.gpstracker.mvp.model.ReportsConfig;
import com.beltadex.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.beltadex.android.gpstracker.mvp.model.SearchQuery;
import com.beltadex.android.gpstracker.mvp.model.Server;
import com.beltadex.android.gpstracker.mvp.model.TRANSACTION_STATUS;
import com.beltadex.android.gpstracker.mvp.model.ThirdPartyExpiryViaImeiListDto;
import com.beltadex.android.gpstracker.mvp.model.USER_TYPE;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VENDOR_IMAGE_TYPE;
import com.beltadex.android.gpstracker.mvp.model.VendorAccount;
import com.beltadex.android.gpstracker.mvp.model.VendorAccountOperationRequest;
import com.beltadex.android.gpstracker.mvp.model.VendorAccountTransactionRequest;
import com.beltadex.android.gpstracker.mvp.model.VendorWhiteRequest;
import com.beltadex.android.gpstracker.mvp.model.utils.DeviceAccumulators;
import com.beltadex.android.gpstracker.mvp.model.utils.ResetPinPasswordData;
import com.beltadex.android.gpstracker.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

import remote.DeviceApi;

import io.reactivex.Observable;

public class DeviceApiClient implements DeviceApi {
    /**
     * The Retrofit-generated GpsTrackerApi that every method delegates to; it is assigned once and
     * is the only state this class holds.
     */
    private final GpsTrackerApi api;

    public DeviceApiClient(Retrofit retrofit) {
        // The Retrofit instance passed in supplies the base URL, body conversion and the way
        // Observable return types are produced; this class adds none of those.
        this.api = retrofit.create(GpsTrackerApi.class);
    }

    @Override
    public Observable login(LoginCredential loginCredential) {
        // Sends the username and password as separate values plus a fixed app identifier string,
        // so no other field of LoginCredential is passed; a null credential throws
        // NullPointerException here.
        return this.api.login(loginCredential.getUsername(), loginCredential.getPassword(), "com.example.fleetapp");
    }

    @Override
    public Observable logout(LogoutData logoutData) {
        // LogoutData goes to the api unchanged as a single object.
        return this.api.logout(logoutData);
    }

    @Override
    public Observable getForgotPasswordOtp(ForgotPasswordData forgotPasswordData) {
        // Writes the fixed app identifier into the caller's own ForgotPasswordData before sending,
        // so the caller's object still holds that value after the call returns.
        forgotPasswordData.setApp("com.example.fleetapp");
        return this.api.getForgotPasswordOtp(forgotPasswordData);
    }

    @Override
    public Observable changePasswordWithEmailOtp(ForgotPasswordOtpData forgotPasswordOtpData) {
        // Unlike the OTP request above, no app identifier is set on this payload.
        return this.api.changePasswordWithEmailOtp(forgotPasswordOtpData);
    }

    @Override
    public Observable validatePasswordWhilePinCreation(User user, ResetPinPasswordData resetPinPasswordData) {
        // Only the id is read from the User and the rest of it is not sent; a null user throws
        // NullPointerException before the api is reached.
        return this.api.validatePasswordWhilePinCreation(user.getId(), resetPinPasswordData);
    }

    @Override
    public Observable resetOwnPassword(User user, ResetOwnPasswordData resetOwnPasswordData) {
        // Same pattern: the user's id selects the account, while ResetOwnPasswordData is sent as
        // given.
        return this.api.resetOwnPassword(user.getId(), resetOwnPasswordData);
    }

    @Override
    public Observable getUsers(long userId, USER_TYPE userType) {
        // The id and the USER_TYPE value are both passed through without checks, so any validation
        // of the pair is left to the api.
        return this.api.getUsers(userId, userType);
    }

    @Override
    public Observable getDeviceUsers(long deviceId) {
        return this.api.getDeviceUsers(deviceId);
    }

    @Override
    public Observable searchUsers(SearchQuery searchQuery) {
        // searchDevices takes the same SearchQuery type, but each method goes to its own api call.
        return this.api.searchUsers(searchQuery);
    }

    @Override
    public Observable createUser(User user) {
        // Creation sends the whole User with no separate id argument, unlike updateUser.
        return this.api.createUser(user);
    }

    @Override
    public Observable updateUser(User user) {
        // Update calls pass the id separately from the body, both taken from the same User, so the
        // User must already carry the id of the record being changed.
        return this.api.updateUser(user.getId(), user);
    }

    @Override
    public Observable deleteUser(User user) {
        // Deletion sends only the id; every other field of the User is ignored.
        return this.api.deleteUser(user.getId());
    }

    @Override
    public Observable getUserDevicesState(long userId, boolean flag) {
        // The single flag fills two api parameters, followed by the fixed app identifier string
        // and a fixed numeric value, so callers cannot set any of these separately.
        return this.api.getUserDevicesState(userId, flag, flag, "com.example.fleetapp", 80402028L);
    }

    @Override
    public Observable getUserManager(User user) {
        // Again only the user's id is sent.
        return this.api.getUserManager(user.getId());
    }

    @Override
    public Observable getGroups(boolean all, long userId) {
        // The all flag and userId are forwarded in the order received.
        return this.api.getGroups(all, userId);
    }

    @Override
    public Observable createGroup(Group group) {
        return this.api.createGroup(group);
    }

    @Override
    public Observable updateGroup(Group group) {
        // Same id-plus-body update pattern as updateUser.
        return this.api.updateGroup(group.getId(), group);
    }

    @Override
    public Observable deleteGroup(Group group) {
        // Same id-only deletion as deleteUser.
        return this.api.deleteGroup(group.getId());
    }

    @Override
    public Observable getDevices(boolean all, long userId, List columns, List conditions, String from, String to) {
        // Columns, conditions and the from/to strings are forwarded as given; their format is
        // agreed between the caller and the api and is not checked here.
        return this.api.getDevices(all, userId, columns, conditions, from, to);
    }

    @Override
    public Observable searchDevices(SearchQuery searchQuery) {
        return this.api.searchDevices(searchQuery);
    }

    @Override
    public Observable createDevice(Device device) {
        // Creation sends the whole Device without a separate id.
        return this.api.createDevice(device);
    }

    @Override
    public Observable updateDevice(Device device) {
        // Id-plus-body update, with the id read from the same Device.
        return this.api.updateDevice(device.getId(), device);
    }

    @Override
    public Observable deleteDevice(Device device) {
        // Only the device id is sent.
        return this.api.deleteDevice(device.getId());
    }

    @Override
    public Observable getCalendars(boolean all, long userId) {
        return this.api.getCalendars(all, userId);
    }

    @Override
    public Observable deletePermissions(LinkedHashMap permissions) {
        // The map is forwarded as it is; as a LinkedHashMap, it iterates its entries in insertion
        // order.
        return this.api.deletePermissions(permissions);
    }

    @Override
    public Observable deleteExpiredDevices(int days, boolean confirmed) {
        // days and confirmed reach the api exactly as given; deleteExpiredUsers below takes the
        // same pair.
        return this.api.deleteExpiredDevices(days, confirmed);
    }

    @Override
    public Observable deleteExpiredUsers(int days, boolean confirmed) {
        return this.api.deleteExpiredUsers(days, confirmed);
    }

    @Override
    public Observable getServer() {
        // Takes no arguments; the matching write is updateServer.
        return this.api.getServer();
    }

    @Override
    public Observable updateServer(Server server) {
        return this.api.updateServer(server);
    }

    @Override
    public Observable uploadVendorImage(VENDOR_IMAGE_TYPE imageType, long vendorId, MultipartBody.Part image) {
        // The image must already be wrapped as a MultipartBody.Part; imageType and vendorId are
        // sent with it unchanged.
        return this.api.uploadVendorImage(imageType, vendorId, image);
    }

    @Override
    public Observable extendDeviceExpirationTime(ExpirationExtendRequest expirationExtendRequest) {
        // Takes the same request type as extendExpirationTime but goes to the device-expiration
        // api call, while that method goes to the user-expiration one.
        return this.api.extendDeviceExpirationTime(expirationExtendRequest);
    }

    @Override
    public Observable createNotification(Notification notification) {
        return this.api.createNotification(notification);
    }

    @Override
    public Observable updateNotification(Notification notification) {
        // Id-plus-body update, with the id taken from the Notification.
        return this.api.updateNotification(notification.getId(), notification);
    }

    @Override
    public Observable deleteNotification(Notification notification) {
        // Only the notification id is sent.
        return this.api.deleteNotification(notification.getId());
    }

    @Override
    public Observable getNotifications(long userId, long deviceId, long groupId, boolean all, boolean refresh) {
        // The arguments are reordered: deviceId goes before userId in the api call, the reverse of
        // this method's parameter list, while groupId, all and refresh keep their positions.
        return this.api.getNotifications(deviceId, userId, groupId, all, refresh);
    }

    @Override
    public Observable getNotificationTypes() {
        return this.api.getNotificationTypes();
    }

    @Override
    public Observable generatePublicApiKey(long userId) {
        // Only the user id is sent; the key comes back through the returned Observable.
        return this.api.generatePublicApiKey(userId);
    }

    @Override
    public Observable getVendorAccountByUser(long userId) {
        return this.api.getVendorAccountByUser(userId);
    }

    @Override
    public Observable updateVendorAccount(VendorAccount vendorAccount) {
        // Id-plus-body update for the vendor account, with the id read from the account itself.
        return this.api.updateVendorAccount(vendorAccount.getId(), vendorAccount);
    }

    @Override
    public Observable operateOnVendorAccount(VendorAccountOperationRequest vendorAccountOperationRequest) {
        return this.api.operateOnVendorAccount(vendorAccountOperationRequest);
    }

    @Override
    public Observable getVendorBillingSchedulerTransactions(String query, long userId, boolean all, String from, String to, long schedulerId, boolean paged) {
        return this.api.getVendorBillingSchedulerTransactions(query, userId, from, to, schedulerId, paged);
    }

    @Override
    public Observable getVendorBillingTransactions(String query, String from, String to, TRANSACTION_STATUS transactionStatus, boolean paged) {
        // TRANSACTION_STATUS is forwarded as an enum value; how it is written into the request
        // depends on how the Retrofit instance is configured.
        return this.api.getVendorBillingTransactions(query, from, to, transactionStatus, paged);
    }

    @Override
    public Observable transactVendorAccount(VendorAccountTransactionRequest vendorAccountTransactionRequest) {
        return this.api.transactVendorAccount(vendorAccountTransactionRequest);
    }

    @Override
    public Observable getVendorAccountTransactions(String query, long userId, boolean all, String from, String to, ACCOUNT_TRANSACTION_TYPE accountTransactionType, boolean paged) {
        // All seven arguments are forwarded in the order received.
        return this.api.getVendorAccountTransactions(query, userId, all, from, to, accountTransactionType, paged);
    }

    @Override
    public Observable getVendorDetails(VendorWhiteRequest vendorWhiteRequest) {
        return this.api.getVendorDetails(vendorWhiteRequest);
    }

    @Override
    public Observable getAllThirdPartyUsefulLinks() {
        return this.api.getAllThirdPartyUsefulLinks();
    }

    @Override
    public Observable getSupportNumber(long userId) {
        return this.api.getSupportNumber(userId);
    }

    @Override
    public Observable getAppInfo(AppInfoRequest appInfoRequest) {
        // Only the name and the package name are taken from the request object, as two separate
        // values.
        return this.api.getAppInfo(appInfoRequest.getName(), appInfoRequest.getPackageName());
    }

    @Override
    public Observable getAllDevicesOnMap(long userId) {
        return this.api.getAllDevicesOnMap(userId);
    }

    @Override
    public Observable getComputedAttributes(long userId, long deviceId, long groupId, boolean all, boolean refresh) {
        // Same deviceId-before-userId reordering as getNotifications.
        return this.api.getComputedAttributes(deviceId, userId, groupId, all, refresh);
    }

    @Override
    public Observable getGeofences(long userId, long deviceId, long groupId, boolean all, boolean refresh) {
        // Same deviceId-before-userId reordering as getNotifications.
        return this.api.getGeofences(deviceId, userId, groupId, all, refresh);
    }

    @Override
    public Observable createGeofence(Geofence geofence) {
        return this.api.createGeofence(geofence);
    }

    @Override
    public Observable updateGeofence(Geofence geofence) {
        // Id-plus-body update, with the id read from the Geofence.
        return this.api.updateGeofence(geofence.getId(), geofence);
    }

    @Override
    public Observable deleteGeofence(Geofence geofence) {
        // Only the geofence id is sent.
        return this.api.deleteGeofence(geofence.getId());
    }

    @Override
    public Observable createDriver(Driver driver) {
        return this.api.createDriver(driver);
    }

    @Override
    public Observable updateDriver(Driver driver) {
        // Id-plus-body update, with the id read from the Driver.
        return this.api.updateDriver(driver.getId(), driver);
    }

    @Override
    public Observable getDrivers(long userId, long deviceId, long groupId, boolean all, boolean refresh) {
        // Same deviceId-before-userId reordering as getNotifications.
        return this.api.getDrivers(deviceId, userId, groupId, all, refresh);
    }

    @Override
    public Observable getCommands(long userId, long deviceId, long groupId, boolean all, boolean refresh) {
        // Same deviceId-before-userId reordering as getNotifications.
        return this.api.getCommands(deviceId, userId, groupId, all, refresh);
    }

    @Override
    public Observable sendCommand(Command command) {
        // The Command object is sent whole.
        return this.api.sendCommand(command);
    }

    @Override
    public Observable getSentCommands(long deviceId) {
        return this.api.getSentCommands(deviceId);
    }

    @Override
    public Observable getSupportedPorts() {
        return this.api.getSupportedPorts();
    }

    @Override
    public Observable getDeviceCumPositions(List deviceIds) {
        // The list of device ids is forwarded as given; an empty list still results in an api
        // call.
        return this.api.getDeviceCumPositions(deviceIds);
    }

    @Override
    public Observable getDeviceCumPositionsForStatus(DeviceCumPositionRequest deviceCumPositionRequest) {
        return this.api.getDeviceCumPositionsForStatus(deviceCumPositionRequest);
    }

    @Override
    public Observable getPositions(long deviceId, List columns, String from, String to) {
        // Unlike getDevices, this passes a single device id and no conditions.
        return this.api.getPositions(deviceId, columns, from, to);
    }

    @Override
    public Observable deleteReportScheduler(long schedulerId) {
        // Deletes by scheduler id alone, without a ReportSchedulers object.
        return this.api.deleteReportScheduler(schedulerId);
    }

    @Override
    public Observable getReportSchedulersByCreatedByAndUserId(long createdBy, long userId) {
        // Both ids are forwarded in the order received.
        return this.api.getReportSchedulersByCreatedByAndUserId(createdBy, userId);
    }

    @Override
    public Observable updateReportScheduler(ReportSchedulers reportSchedulers) {
        // Id-plus-body update, with the id read from the ReportSchedulers.
        return this.api.updateReportScheduler(reportSchedulers.getId(), reportSchedulers);
    }

    @Override
    public Observable createReportScheduler(ReportSchedulers reportSchedulers) {
        return this.api.createReportScheduler(reportSchedulers);
    }

    @Override
    public Observable getDeviceBaseReport(String query, long userId, boolean all, boolean expired, boolean active, String from, String to, DEVICE_STATUS_ENUM deviceStatus) {
        // All eight filters, including the DEVICE_STATUS_ENUM value, are forwarded in the order
        // received.
        return this.api.getDeviceBaseReport(query, userId, all, expired, active, from, to, deviceStatus);
    }

    @Override
    public Observable getUsersAndDevicesBaseReport(String query, long userId, boolean all, boolean expired, String from, String to) {
        return this.api.getUsersAndDevicesBaseReport(query, userId, all, expired, from, to);
    }

    @Override
    public Observable getDeviceStatusGroupReport(String query, long userId, boolean all, boolean expired, String from, String to, boolean grouped, List statuses) {
        // The grouped flag and the statuses list follow the common filters unchanged.
        return this.api.getDeviceStatusGroupReport(query, userId, all, expired, from, to, grouped, statuses);
    }

    @Override
    public Observable setThirdPartyApiExpiryForDevices(ThirdPartyExpiryViaImeiListDto thirdPartyExpiryViaImeiListDto) {
        return this.api.setThirdPartyApiExpiryForDevices(thirdPartyExpiryViaImeiListDto);
    }

    @Override
    public Observable setParkingMode(long deviceId, boolean enabled) {
        // The enabled flag is sent as given for the one device id.
        return this.api.setParkingMode(deviceId, enabled);
    }

    @Override
    public Observable getDeviceLastPosition(long userId, long deviceId, boolean refresh) {
        return this.api.getDeviceLastPosition(userId, deviceId, refresh);
    }

    @Override
    public Observable getUsersBasicReport(String query, long userId, boolean all, boolean expired, String from, String to) {
        return this.api.getUsersBasicReport(query, userId, all, expired, from, to);
    }

    @Override
    public Observable updateDeviceAttributesByEndUser(DeviceGenericAttributeUpdates deviceGenericAttributeUpdates) {
        return this.api.updateDeviceAttributesByEndUser(deviceGenericAttributeUpdates);
    }

    @Override
    public Observable updateProfileImage(MultipartBody.Part image) {
        // Unlike uploadVendorImage, no type or owner id is sent with the image part.
        return this.api.updateProfileImage(image);
    }

    @Override
    public Observable getPositionsReport(String ids, List columns, List conditions, boolean all, String from, String to, ReportsConfig reportsConfig) {
        long minimalPingDuration;
        // Only the minimal ping duration is taken from the config; when the
        // CollectionUtils.isNotNull check fails, zero is sent in its place.
        if (CollectionUtils.isNotNull(reportsConfig)) {
            minimalPingDuration = reportsConfig.getMinimalPingDuration();
        } else {
            minimalPingDuration = 0;
        }
        return this.api.getPositionsReport(ids, columns, conditions, all, from, to, minimalPingDuration);
    }

    @Override
    public Observable getTripReport(String ids, List columns, List conditions, boolean all, String from, String to, ReportsConfig reportsConfig) {
        long minimalTripDuration;
        long minimalParkingDuration;
        double minimalTripDistance;
        if (CollectionUtils.isNotNull(reportsConfig)) {
            reportsConfig.getMinimalPingDuration();
            // Three thresholds come from the config: minimal trip duration, minimal parking
            // duration and minimal trip distance. When the config check fails, all three are zero.
            minimalTripDuration = reportsConfig.getMinimalTripDuration();
            minimalParkingDuration = reportsConfig.getMinimalParkingDuration();
            reportsConfig.getMinimalStopDuration();
            minimalTripDistance = reportsConfig.getMinimalTripDistance();
        } else {
            minimalTripDuration = 0;
            minimalParkingDuration = 0;
            minimalTripDistance = 0.0;
        }
        // The api takes the thresholds in the order distance, trip duration, parking duration, not
        // the order in which they were read; for example, with distance 0.5, trip 60 and parking
        // 300 it receives (…, 0.5, 60, 300).
        return this.api.getTripReport(ids, columns, conditions, all, from, to, minimalTripDistance, minimalTripDuration, minimalParkingDuration);
    }

    @Override
    public Observable getRouteReport(String ids, List columns, List conditions, boolean all, String from, String to, ReportsConfig reportsConfig) {
        long minimalPingDuration;
        if (CollectionUtils.isNotNull(reportsConfig)) {
            // Same single ping threshold as getPositionsReport, with zero when the config check
            // fails.
            minimalPingDuration = reportsConfig.getMinimalPingDuration();
        } else {
            minimalPingDuration = 0;
        }
        return this.api.getRouteReport(ids, columns, conditions, all, from, to, minimalPingDuration);
    }

    @Override
    public Observable getStopReport(String ids, List columns, List conditions, boolean all, String from, String to, ReportsConfig reportsConfig) {
        long minimalStopDuration;
        if (CollectionUtils.isNotNull(reportsConfig)) {
            // Only the minimal stop duration is read from the config, with zero when the check
            // fails.
            minimalStopDuration = reportsConfig.getMinimalStopDuration();
        } else {
            minimalStopDuration = 0;
        }
        return this.api.getStopReport(ids, columns, conditions, all, from, to, minimalStopDuration);
    }

    @Override
    public Observable getAcDurationReport(String ids, List columns, List conditions, boolean all, String from, String to, String timeZone, ReportsConfig reportsConfig) {
        // The timeZone string is forwarded after the common filters.
        return this.api.getAcDurationReport(ids, columns, conditions, all, from, to, timeZone);
    }

    @Override
    public Observable getIgnitionDurationReport(String ids, List columns, List conditions, boolean all, String from, String to, String timeZone, ReportsConfig reportsConfig) {
        return this.api.getIgnitionDurationReport(ids, columns, conditions, all, from, to, timeZone);
    }

    @Override
    public Observable getOfflineDurationReport(String ids, List columns, List conditions, boolean all, String from, String to, String timeZone, ReportsConfig reportsConfig) {
        long minimumOfflineTime;
        // The offline threshold is read from the config when it passes the check, and zero is sent
        // otherwise.
        if (CollectionUtils.isNotNull(reportsConfig) && CollectionUtils.isNotNull(Long.valueOf(reportsConfig.getMinimumTimeToConsiderForOffline()))) {
            minimumOfflineTime = reportsConfig.getMinimumTimeToConsiderForOffline();
        } else {
            minimumOfflineTime = 0;
        }
        return this.api.getOfflineDurationReport(ids, columns, conditions, all, from, to, timeZone, minimumOfflineTime);
    }

    @Override
    public Observable getRouteWithStops(long deviceId, String from, String to, ReportsConfig reportsConfig) {
        long minimalStopDuration;
        // Starts as null, so the api receives null rather than an empty list when there is no
        // config or its event types are empty.
        ArrayList routeEventTypes = null;
        if (CollectionUtils.isNotNull(reportsConfig)) {
            minimalStopDuration = reportsConfig.getMinimalStopDuration();
            if (CollectionUtils.isNotEmpty(reportsConfig.getRouteEventTypes())) {
                // Copies the event types into a new ArrayList, so later changes to the config's
                // collection do not alter the list passed to the api.
                routeEventTypes = new ArrayList<>(reportsConfig.getRouteEventTypes());
            }
        } else {
            minimalStopDuration = 0;
        }
        return this.api.getRouteWithStops(deviceId, from, to, minimalStopDuration, routeEventTypes);
    }

    @Override
    public Observable getTotalDevicesCount(long userId) {
        return this.api.getTotalDevicesCount(userId);
    }

    @Override
    public Observable uploadDevicesBulk(DevicesBulkUploadDto devicesBulkUploadDto) {
        return this.api.bulkUploadDevices(devicesBulkUploadDto);
    }

    @Override
    public Observable sendTestNotification(String type, long userId) {
        return this.api.sendTestNotification(type, userId);
    }

    @Override
    public Observable createPermissions(LinkedHashMap permissions) {
        // Counterpart of deletePermissions, taking the same LinkedHashMap form.
        return this.api.createPermissions(permissions);
    }

    @Override
    public Observable getDevicesLocationShareLink(LiveLocationShareRequest liveLocationShareRequest) {
        return this.api.getDevicesLocationShareLink(liveLocationShareRequest);
    }

    @Override
    public Observable getSummaryReport(String ids, List columns, List conditions, boolean all, String from, String to, String timeZone, boolean useTimeFrame, ReportsConfig reportsConfig) {
        int startHour;
        int startMinute;
        int endHour;
        int endMinute;
        // A time frame is applied only when useTimeFrame is true and both the config and its
        // summary time frame pass the check; then its start and end hour and minute are sent.
        // Otherwise all four are zero, so useTimeFrame=false sends 0:00 to 0:00 even when a frame
        // is configured.
        if (useTimeFrame && CollectionUtils.isNotNull(reportsConfig) && CollectionUtils.isNotNull(reportsConfig.getSummaryTimeFrame())) {
            startHour = reportsConfig.getSummaryTimeFrame().getStartHour();
            startMinute = reportsConfig.getSummaryTimeFrame().getStartMinute();
            endHour = reportsConfig.getSummaryTimeFrame().getEndHour();
            endMinute = reportsConfig.getSummaryTimeFrame().getEndMinute();
        } else {
            startHour = 0;
            startMinute = 0;
            endHour = 0;
            endMinute = 0;
        }
        // The last api argument is the constant false, whatever the inputs.
        return this.api.getSummaryReport(ids, columns, conditions, all, from, to, startHour, startMinute, endHour, endMinute, timeZone, false);
    }

    @Override
    public Observable updateUserPoints(PointsRequest pointsRequest) {
        return this.api.updateUserPoints(pointsRequest);
    }

    @Override
    public Observable getCustomReport(String ids, List columns, List conditions, List deviceIds, boolean all, String from, String to) {
        // Forwards the ids string together with the separate deviceIds list to the api's events
        // report call.
        return this.api.getEventsReport(ids, columns, conditions, deviceIds, all, from, to);
    }

    @Override
    public Observable updateExpiration(ExpirationRequest expirationRequest) {
        return this.api.updateExpirationTime(expirationRequest);
    }

    @Override
    public Observable getUserInfo(long userId) {
        return this.api.getDeviceUsers(userId);
    }

    @Override
    public Observable getEventReport(String ids, long userId, long deviceId, boolean all, String from, String to, List columns, List conditions, boolean grouped) {
        return this.api.getPointsTransactions(ids, userId, deviceId, all, from, to, columns, conditions, grouped);
    }

    @Override
    public Observable updateAccumulators(long deviceId, DeviceAccumulators deviceAccumulators) {
        // The device id is sent separately from the accumulator body.
        return this.api.updateDeviceAccumulators(deviceId, deviceAccumulators);
    }

    @Override
    public Observable updateFuelReadings(Device device, DeviceFuelReadingsAttribute deviceFuelReadingsAttribute) {
        // Only the id is read from the Device; the readings travel in their own object.
        return this.api.updateFuelReadingsAttribute(device.getId(), deviceFuelReadingsAttribute);
    }

    @Override
    public Observable updateFcmToken(User user, FcmTokenUpdateData fcmTokenUpdateData) {
        // The user's id and the token payload are sent as separate arguments.
        return this.api.updateFcmToken(user.getId(), fcmTokenUpdateData);
    }

    @Override
    public Observable updateFcmSwitch(FcmSwitchData fcmSwitchData) {
        return this.api.updateFcmSwitchData(fcmSwitchData);
    }

    @Override
    public Observable extendExpirationTime(ExpirationExtendRequest expirationExtendRequest) {
        return this.api.extendUserExpirationTime(expirationExtendRequest);
    }

    @Override
    public Observable getDeviceSinglePoints(DeviceSinglePointsRequest deviceSinglePointsRequest) {
        return this.api.updateUserDevicePoints(deviceSinglePointsRequest);
    }

    @Override
    public Observable getDeviceDetails(long deviceId) {
        return this.api.deleteAllPositionsAndEvents(deviceId);
    }

    @Override
    public Observable filterByKeys(String query, boolean all, List keys) {
        return this.api.calculateFuelReadings(query, all, keys);
    }

    @Override
    public Observable changeDeviceOwner(ChangeDeviceOwner changeDeviceOwner) {
        return this.api.changeDeviceOwner(changeDeviceOwner);
    }

    @Override
    public Observable getDeviceHistory(long deviceId, String from, String to) {
        return this.api.getRouteForGeofence(deviceId, from, to);
    }

    @Override
    public Observable searchAccounts(SearchQuery searchQuery) {
        return this.api.searchDeviceCumPositions(searchQuery);
    }
}
