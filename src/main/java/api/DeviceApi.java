/*
 * Declares the whole client surface of the tracking server as one interface, so presenters depend
 * on it rather than on the HTTP layer. Every method returns a raw Observable and many take raw
 * Lists, so the compiler checks neither the emitted type nor the list contents; subscribers must
 * cast what they receive. The calls fall into families: session and password, users and groups,
 * devices, vendor accounts and billing, per-object lists such as geofences and drivers, and
 * reports. The range parameters from and to are plain Strings, so their format is settled between
 * the caller and the implementation.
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
import java.util.LinkedHashMap;
import java.util.List;
import okhttp3.MultipartBody;
import io.reactivex.Observable;

/**
 * Everything the presenters fetch from the tracking server; DeviceApiClient implements it over GpsTrackerApi.
 */
public interface DeviceApi {
    /**
     * In the app graph, cookies the server sets in reply to any call here are kept by the shared
     * client's cookie jar and sent with later calls. They are also written to ReportsConfigStore,
     * so they survive a restart.
     */
    Observable login(LoginCredential loginCredential);

    Observable logout(LogoutData logoutData);

    Observable getForgotPasswordOtp(ForgotPasswordData forgotPasswordData);

    Observable changePasswordWithEmailOtp(ForgotPasswordOtpData forgotPasswordOtpData);

    /**
     * Like resetOwnPassword, this takes the current user alongside the request data.
     * ResetActivitiesComponentImpl builds the ResetPinPresenter over this interface for both the
     * PIN screen and the own password screen.
     */
    Observable validatePasswordWhilePinCreation(User user, ResetPinPasswordData resetPinPasswordData);

    Observable resetOwnPassword(User user, ResetOwnPasswordData resetOwnPasswordData);

    /**
     * Users are looked up here by id and USER_TYPE, in getDeviceUsers by device id, and in
     * searchUsers by free text through a SearchQuery.
     */
    Observable getUsers(long userId, USER_TYPE userType);

    Observable getDeviceUsers(long deviceId);

    Observable searchUsers(SearchQuery searchQuery);

    Observable createUser(User user);

    Observable updateUser(User user);

    Observable deleteUser(User user);

    Observable getUserDevicesState(long userId, boolean flag);

    Observable getUserManager(User user);

    Observable getGroups(boolean all, long userId);

    Observable createGroup(Group group);

    Observable updateGroup(Group group);

    Observable deleteGroup(Group group);

    /**
     * columns and conditions are raw Lists, so only the caller and the implementation fix their
     * element type. The same pair recurs in most report calls below.
     */
    Observable getDevices(boolean all, long userId, List columns, List conditions, String from, String to);

    Observable searchDevices(SearchQuery searchQuery);

    Observable createDevice(Device device);

    Observable updateDevice(Device device);

    Observable deleteDevice(Device device);

    Observable getCalendars(boolean all, long userId);

    /**
     * Permissions travel as a LinkedHashMap, which keeps its entries in insertion order;
     * createPermissions takes the same shape.
     */
    Observable deletePermissions(LinkedHashMap permissions);

    Observable deleteExpiredDevices(int days, boolean confirmed);

    Observable deleteExpiredUsers(int days, boolean confirmed);

    Observable getServer();

    Observable updateServer(Server server);

    /**
     * Uploads take an OkHttp MultipartBody.Part, so the caller builds the multipart part itself,
     * as it does for updateProfileImage.
     */
    Observable uploadVendorImage(VENDOR_IMAGE_TYPE imageType, long vendorId, MultipartBody.Part image);

    /**
     * extendExpirationTime takes the same ExpirationExtendRequest type.
     */
    Observable extendDeviceExpirationTime(ExpirationExtendRequest expirationExtendRequest);

    Observable createNotification(Notification notification);

    Observable updateNotification(Notification notification);

    Observable deleteNotification(Notification notification);

    /**
     * The parameter list userId, deviceId, groupId, all, refresh recurs in getComputedAttributes,
     * getGeofences, getDrivers and getCommands, so these lists share one call shape.
     */
    Observable getNotifications(long userId, long deviceId, long groupId, boolean all, boolean refresh);

    Observable getNotificationTypes();

    Observable generatePublicApiKey(long userId);

    Observable getVendorAccountByUser(long userId);

    Observable updateVendorAccount(VendorAccount vendorAccount);

    Observable operateOnVendorAccount(VendorAccountOperationRequest vendorAccountOperationRequest);

    /**
     * The vendor transaction queries take a text query, a from/to range and a paged flag. Billing
     * transactions are further narrowed by TRANSACTION_STATUS, account transactions by
     * ACCOUNT_TRANSACTION_TYPE, and scheduler transactions by a schedulerId.
     */
    Observable getVendorBillingSchedulerTransactions(String query, long userId, boolean all, String from, String to, long schedulerId, boolean paged);

    Observable getVendorBillingTransactions(String query, String from, String to, TRANSACTION_STATUS transactionStatus, boolean paged);

    Observable transactVendorAccount(VendorAccountTransactionRequest vendorAccountTransactionRequest);

    Observable getVendorAccountTransactions(String query, long userId, boolean all, String from, String to, ACCOUNT_TRANSACTION_TYPE accountTransactionType, boolean paged);

    Observable getVendorDetails(VendorWhiteRequest vendorWhiteRequest);

    Observable getAllThirdPartyUsefulLinks();

    Observable getSupportNumber(long userId);

    Observable getAppInfo(AppInfoRequest appInfoRequest);

    Observable getAllDevicesOnMap(long userId);

    Observable getComputedAttributes(long userId, long deviceId, long groupId, boolean all, boolean refresh);

    Observable getGeofences(long userId, long deviceId, long groupId, boolean all, boolean refresh);

    Observable createGeofence(Geofence geofence);

    Observable updateGeofence(Geofence geofence);

    Observable deleteGeofence(Geofence geofence);

    Observable createDriver(Driver driver);

    Observable updateDriver(Driver driver);

    Observable getDrivers(long userId, long deviceId, long groupId, boolean all, boolean refresh);

    Observable getCommands(long userId, long deviceId, long groupId, boolean all, boolean refresh);

    Observable sendCommand(Command command);

    Observable getSentCommands(long deviceId);

    Observable getSupportedPorts();

    /**
     * There are two ways to ask for device-with-position data: a raw List of device ids here, or a
     * DeviceCumPositionRequest object in the next call.
     */
    Observable getDeviceCumPositions(List deviceIds);

    Observable getDeviceCumPositionsForStatus(DeviceCumPositionRequest deviceCumPositionRequest);

    Observable getPositions(long deviceId, List columns, String from, String to);

    Observable deleteReportScheduler(long schedulerId);

    Observable getReportSchedulersByCreatedByAndUserId(long createdBy, long userId);

    Observable updateReportScheduler(ReportSchedulers reportSchedulers);

    Observable createReportScheduler(ReportSchedulers reportSchedulers);

    /**
     * The base reports share query, userId, all, expired and a from/to range. getDeviceBaseReport
     * adds active and a DEVICE_STATUS_ENUM, and getDeviceStatusGroupReport adds a grouped flag and
     * a raw List of statuses.
     */
    Observable getDeviceBaseReport(String query, long userId, boolean all, boolean expired, boolean active, String from, String to, DEVICE_STATUS_ENUM deviceStatus);

    Observable getUsersAndDevicesBaseReport(String query, long userId, boolean all, boolean expired, String from, String to);

    Observable getDeviceStatusGroupReport(String query, long userId, boolean all, boolean expired, String from, String to, boolean grouped, List statuses);

    Observable setThirdPartyApiExpiryForDevices(ThirdPartyExpiryViaImeiListDto thirdPartyExpiryViaImeiListDto);

    Observable setParkingMode(long deviceId, boolean enabled);

    Observable getDeviceLastPosition(long userId, long deviceId, boolean refresh);

    Observable getUsersBasicReport(String query, long userId, boolean all, boolean expired, String from, String to);

    Observable updateDeviceAttributesByEndUser(DeviceGenericAttributeUpdates deviceGenericAttributeUpdates);

    Observable updateProfileImage(MultipartBody.Part image);

    /**
     * The position, trip, route and stop reports take their ids as one String, end with a
     * ReportsConfig, and otherwise share one signature.
     */
    Observable getPositionsReport(String ids, List columns, List conditions, boolean all, String from, String to, ReportsConfig reportsConfig);

    Observable getTripReport(String ids, List columns, List conditions, boolean all, String from, String to, ReportsConfig reportsConfig);

    Observable getRouteReport(String ids, List columns, List conditions, boolean all, String from, String to, ReportsConfig reportsConfig);

    Observable getStopReport(String ids, List columns, List conditions, boolean all, String from, String to, ReportsConfig reportsConfig);

    /**
     * The duration reports insert a timeZone String between the range and the ReportsConfig.
     * getSummaryReport does the same and also adds useTimeFrame.
     */
    Observable getAcDurationReport(String ids, List columns, List conditions, boolean all, String from, String to, String timeZone, ReportsConfig reportsConfig);

    Observable getIgnitionDurationReport(String ids, List columns, List conditions, boolean all, String from, String to, String timeZone, ReportsConfig reportsConfig);

    Observable getOfflineDurationReport(String ids, List columns, List conditions, boolean all, String from, String to, String timeZone, ReportsConfig reportsConfig);

    /**
     * Unlike the multi-device reports, this takes a single long deviceId rather than an ids
     * String.
     */
    Observable getRouteWithStops(long deviceId, String from, String to, ReportsConfig reportsConfig);

    Observable getTotalDevicesCount(long userId);

    Observable uploadDevicesBulk(DevicesBulkUploadDto devicesBulkUploadDto);

    Observable sendTestNotification(String type, long userId);

    Observable createPermissions(LinkedHashMap permissions);

    Observable getDevicesLocationShareLink(LiveLocationShareRequest liveLocationShareRequest);

    Observable getSummaryReport(String ids, List columns, List conditions, boolean all, String from, String to, String timeZone, boolean useTimeFrame, ReportsConfig reportsConfig);

    Observable updateUserPoints(PointsRequest pointsRequest);

    /**
     * The only report that takes both an ids String and a separate raw List of deviceIds; it has
     * no ReportsConfig.
     */
    Observable getCustomReport(String ids, List columns, List conditions, List deviceIds, boolean all, String from, String to);

    Observable updateExpiration(ExpirationRequest expirationRequest);

    Observable getUserInfo(long userId);

    /**
     * Takes an ids String together with single userId and deviceId values and a grouped flag, and,
     * like getCustomReport, no ReportsConfig.
     */
    Observable getEventReport(String ids, long userId, long deviceId, boolean all, String from, String to, List columns, List conditions, boolean grouped);

    Observable updateAccumulators(long deviceId, DeviceAccumulators deviceAccumulators);

    Observable updateFuelReadings(Device device, DeviceFuelReadingsAttribute deviceFuelReadingsAttribute);

    /**
     * Like the password calls, the FCM token update names the user separately from its payload;
     * updateFcmSwitch takes only its payload.
     */
    Observable updateFcmToken(User user, FcmTokenUpdateData fcmTokenUpdateData);

    Observable updateFcmSwitch(FcmSwitchData fcmSwitchData);

    Observable extendExpirationTime(ExpirationExtendRequest expirationExtendRequest);

    Observable getDeviceSinglePoints(DeviceSinglePointsRequest deviceSinglePointsRequest);

    Observable getDeviceDetails(long deviceId);

    Observable filterByKeys(String query, boolean all, List keys);

    Observable changeDeviceOwner(ChangeDeviceOwner changeDeviceOwner);

    Observable getDeviceHistory(long deviceId, String from, String to);

    Observable searchAccounts(SearchQuery searchQuery);
}
