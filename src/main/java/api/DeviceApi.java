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
import reactive.ResponseStream;

/**
 * Everything the presenters fetch from the tracking server; DeviceApiClient implements it over GpsTrackerApi.
 */
public interface DeviceApi {
    ResponseStream login(LoginCredential loginCredential);

    ResponseStream logout(LogoutData logoutData);

    ResponseStream getForgotPasswordOtp(ForgotPasswordData forgotPasswordData);

    ResponseStream changePasswordWithEmailOtp(ForgotPasswordOtpData forgotPasswordOtpData);

    ResponseStream validatePasswordWhilePinCreation(User user, ResetPinPasswordData resetPinPasswordData);

    ResponseStream resetOwnPassword(User user, ResetOwnPasswordData resetOwnPasswordData);

    ResponseStream getUsers(long userId, USER_TYPE userType);

    ResponseStream getDeviceUsers(long deviceId);

    ResponseStream searchUsers(SearchQuery searchQuery);

    ResponseStream createUser(User user);

    ResponseStream updateUser(User user);

    ResponseStream deleteUser(User user);

    ResponseStream getUserDevicesState(long userId, boolean flag);

    ResponseStream getUserManager(User user);

    ResponseStream getGroups(boolean all, long userId);

    ResponseStream createGroup(Group group);

    ResponseStream updateGroup(Group group);

    ResponseStream deleteGroup(Group group);

    ResponseStream getDevices(boolean all, long userId, List columns, List conditions, String from, String to);

    ResponseStream searchDevices(SearchQuery searchQuery);

    ResponseStream createDevice(Device device);

    ResponseStream updateDevice(Device device);

    ResponseStream deleteDevice(Device device);

    ResponseStream getCalendars(boolean all, long userId);

    ResponseStream deletePermissions(LinkedHashMap permissions);

    ResponseStream deleteExpiredDevices(int days, boolean confirmed);

    ResponseStream deleteExpiredUsers(int days, boolean confirmed);

    ResponseStream getServer();

    ResponseStream updateServer(Server server);

    ResponseStream uploadVendorImage(VENDOR_IMAGE_TYPE imageType, long vendorId, MultipartBody.Part image);

    ResponseStream extendDeviceExpirationTime(ExpirationExtendRequest expirationExtendRequest);

    ResponseStream createNotification(Notification notification);

    ResponseStream updateNotification(Notification notification);

    ResponseStream deleteNotification(Notification notification);

    ResponseStream getNotifications(long userId, long deviceId, long groupId, boolean all, boolean refresh);

    ResponseStream getNotificationTypes();

    ResponseStream generatePublicApiKey(long userId);

    ResponseStream getVendorAccountByUser(long userId);

    ResponseStream updateVendorAccount(VendorAccount vendorAccount);

    ResponseStream operateOnVendorAccount(VendorAccountOperationRequest vendorAccountOperationRequest);

    ResponseStream getVendorBillingSchedulerTransactions(String query, long userId, boolean all, String from, String to, long schedulerId, boolean paged);

    ResponseStream getVendorBillingTransactions(String query, String from, String to, TRANSACTION_STATUS transactionStatus, boolean paged);

    ResponseStream transactVendorAccount(VendorAccountTransactionRequest vendorAccountTransactionRequest);

    ResponseStream getVendorAccountTransactions(String query, long userId, boolean all, String from, String to, ACCOUNT_TRANSACTION_TYPE accountTransactionType, boolean paged);

    ResponseStream getVendorDetails(VendorWhiteRequest vendorWhiteRequest);

    ResponseStream getAllThirdPartyUsefulLinks();

    ResponseStream getSupportNumber(long userId);

    ResponseStream getAppInfo(AppInfoRequest appInfoRequest);

    ResponseStream getAllDevicesOnMap(long userId);

    ResponseStream getComputedAttributes(long userId, long deviceId, long groupId, boolean all, boolean refresh);

    ResponseStream getGeofences(long userId, long deviceId, long groupId, boolean all, boolean refresh);

    ResponseStream createGeofence(Geofence geofence);

    ResponseStream updateGeofence(Geofence geofence);

    ResponseStream deleteGeofence(Geofence geofence);

    ResponseStream createDriver(Driver driver);

    ResponseStream updateDriver(Driver driver);

    ResponseStream getDrivers(long userId, long deviceId, long groupId, boolean all, boolean refresh);

    ResponseStream getCommands(long userId, long deviceId, long groupId, boolean all, boolean refresh);

    ResponseStream sendCommand(Command command);

    ResponseStream getSentCommands(long deviceId);

    ResponseStream getSupportedPorts();

    ResponseStream getDeviceCumPositions(List deviceIds);

    ResponseStream getDeviceCumPositionsForStatus(DeviceCumPositionRequest deviceCumPositionRequest);

    ResponseStream getPositions(long deviceId, List columns, String from, String to);

    ResponseStream deleteReportScheduler(long schedulerId);

    ResponseStream getReportSchedulersByCreatedByAndUserId(long createdBy, long userId);

    ResponseStream updateReportScheduler(ReportSchedulers reportSchedulers);

    ResponseStream createReportScheduler(ReportSchedulers reportSchedulers);

    ResponseStream getDeviceBaseReport(String query, long userId, boolean all, boolean expired, boolean active, String from, String to, DEVICE_STATUS_ENUM deviceStatus);

    ResponseStream getUsersAndDevicesBaseReport(String query, long userId, boolean all, boolean expired, String from, String to);

    ResponseStream getDeviceStatusGroupReport(String query, long userId, boolean all, boolean expired, String from, String to, boolean grouped, List statuses);

    ResponseStream setThirdPartyApiExpiryForDevices(ThirdPartyExpiryViaImeiListDto thirdPartyExpiryViaImeiListDto);

    ResponseStream setParkingMode(long deviceId, boolean enabled);

    ResponseStream getDeviceLastPosition(long userId, long deviceId, boolean refresh);

    ResponseStream getUsersBasicReport(String query, long userId, boolean all, boolean expired, String from, String to);

    ResponseStream updateDeviceAttributesByEndUser(DeviceGenericAttributeUpdates deviceGenericAttributeUpdates);

    ResponseStream updateProfileImage(MultipartBody.Part image);

    ResponseStream getPositionsReport(String ids, List columns, List conditions, boolean all, String from, String to, ReportsConfig reportsConfig);

    ResponseStream getTripReport(String ids, List columns, List conditions, boolean all, String from, String to, ReportsConfig reportsConfig);

    ResponseStream getRouteReport(String ids, List columns, List conditions, boolean all, String from, String to, ReportsConfig reportsConfig);

    ResponseStream getStopReport(String ids, List columns, List conditions, boolean all, String from, String to, ReportsConfig reportsConfig);

    ResponseStream getAcDurationReport(String ids, List columns, List conditions, boolean all, String from, String to, String timeZone, ReportsConfig reportsConfig);

    ResponseStream getIgnitionDurationReport(String ids, List columns, List conditions, boolean all, String from, String to, String timeZone, ReportsConfig reportsConfig);

    ResponseStream getOfflineDurationReport(String ids, List columns, List conditions, boolean all, String from, String to, String timeZone, ReportsConfig reportsConfig);

    ResponseStream getRouteWithStops(long deviceId, String from, String to, ReportsConfig reportsConfig);

    ResponseStream getTotalDevicesCount(long userId);

    ResponseStream uploadDevicesBulk(DevicesBulkUploadDto devicesBulkUploadDto);

    ResponseStream sendTestNotification(String type, long userId);

    ResponseStream createPermissions(LinkedHashMap permissions);

    ResponseStream getDevicesLocationShareLink(LiveLocationShareRequest liveLocationShareRequest);

    ResponseStream getSummaryReport(String ids, List columns, List conditions, boolean all, String from, String to, String timeZone, boolean useTimeFrame, ReportsConfig reportsConfig);

    ResponseStream updateUserPoints(PointsRequest pointsRequest);

    ResponseStream getCustomReport(String ids, List columns, List conditions, List deviceIds, boolean all, String from, String to);

    ResponseStream updateExpiration(ExpirationRequest expirationRequest);

    ResponseStream getUserInfo(long userId);

    ResponseStream getEventReport(String ids, long userId, long deviceId, boolean all, String from, String to, List columns, List conditions, boolean grouped);

    ResponseStream updateAccumulators(long deviceId, DeviceAccumulators deviceAccumulators);

    ResponseStream updateFuelReadings(Device device, DeviceFuelReadingsAttribute deviceFuelReadingsAttribute);

    ResponseStream updateFcmToken(User user, FcmTokenUpdateData fcmTokenUpdateData);

    ResponseStream updateFcmSwitch(FcmSwitchData fcmSwitchData);

    ResponseStream extendExpirationTime(ExpirationExtendRequest expirationExtendRequest);

    ResponseStream getDeviceSinglePoints(DeviceSinglePointsRequest deviceSinglePointsRequest);

    ResponseStream getDeviceDetails(long deviceId);

    ResponseStream filterByKeys(String query, boolean all, List keys);

    ResponseStream changeDeviceOwner(ChangeDeviceOwner changeDeviceOwner);

    ResponseStream getDeviceHistory(long deviceId, String from, String to);

    ResponseStream searchAccounts(SearchQuery searchQuery);
}
