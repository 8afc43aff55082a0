/*
 * Declares the Retrofit service through which the app talks to its GPS tracking server. Each
 * method maps to one HTTP endpoint, and its annotations give the verb, the path relative to the
 * base URL, and how each argument travels: as a query parameter, path segment, form field, header,
 * JSON body or multipart part. Retrofit builds the implementation at runtime, and no state is kept
 * here. Each call returns an RxJava Observable whose request runs only when it is subscribed.
 * Methods typed Observable<Response<...>> hand status and headers to the caller, and the report
 * and transaction methods pair this with a caller-chosen Accept header.
 */
package api;

import com.beltadex.android.gpstracker.mvp.model.ACCOUNT_TRANSACTION_TYPE;
import com.beltadex.android.gpstracker.mvp.model.AcDurationReport;
import com.beltadex.android.gpstracker.mvp.model.AllDevicesMapState;
import com.beltadex.android.gpstracker.mvp.model.AppInfo;
import com.beltadex.android.gpstracker.mvp.model.Attribute;
import com.beltadex.android.gpstracker.mvp.model.Calendar;
import com.beltadex.android.gpstracker.mvp.model.ChangeDeviceOwner;
import com.beltadex.android.gpstracker.mvp.model.Command;
import com.beltadex.android.gpstracker.mvp.model.DEVICE_STATUS_ENUM;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceBaseReport;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPositionRequest;
import com.beltadex.android.gpstracker.mvp.model.DeviceFuelReading;
import com.beltadex.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import com.beltadex.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.beltadex.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.beltadex.android.gpstracker.mvp.model.DeviceOnlineOfflineDurationReport;
import com.beltadex.android.gpstracker.mvp.model.DeviceSinglePointsRequest;
import com.beltadex.android.gpstracker.mvp.model.DeviceStatusGroupReportModel;
import com.beltadex.android.gpstracker.mvp.model.DevicesBulkUploadDto;
import com.beltadex.android.gpstracker.mvp.model.DevicesBulkUploadResponse;
import com.beltadex.android.gpstracker.mvp.model.Driver;
import com.beltadex.android.gpstracker.mvp.model.Event;
import com.beltadex.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.beltadex.android.gpstracker.mvp.model.ExpirationRequest;
import com.beltadex.android.gpstracker.mvp.model.FcmSwitchData;
import com.beltadex.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.beltadex.android.gpstracker.mvp.model.ForgotPasswordData;
import com.beltadex.android.gpstracker.mvp.model.ForgotPasswordOtpData;
import com.beltadex.android.gpstracker.mvp.model.ForgotPasswordResponse;
import com.beltadex.android.gpstracker.mvp.model.Geofence;
import com.beltadex.android.gpstracker.mvp.model.Group;
import com.beltadex.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareRequest;
import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.beltadex.android.gpstracker.mvp.model.LogoutData;
import com.beltadex.android.gpstracker.mvp.model.ModelWithPort;
import com.beltadex.android.gpstracker.mvp.model.Notification;
import com.beltadex.android.gpstracker.mvp.model.PointsRequest;
import com.beltadex.android.gpstracker.mvp.model.PointsTransaction;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.PublicAPIToken;
import com.beltadex.android.gpstracker.mvp.model.ReportSchedulers;
import com.beltadex.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.beltadex.android.gpstracker.mvp.model.RouteDetails;
import com.beltadex.android.gpstracker.mvp.model.RouteForGeofence;
import com.beltadex.android.gpstracker.mvp.model.SearchQuery;
import com.beltadex.android.gpstracker.mvp.model.Server;
import com.beltadex.android.gpstracker.mvp.model.StopReport;
import com.beltadex.android.gpstracker.mvp.model.SummaryReport;
import com.beltadex.android.gpstracker.mvp.model.TRANSACTION_STATUS;
import com.beltadex.android.gpstracker.mvp.model.ThirdPartyExpiryViaImeiListDto;
import com.beltadex.android.gpstracker.mvp.model.ThirdPartyExpiryViaImeiListResponse;
import com.beltadex.android.gpstracker.mvp.model.ThirdPartyUsefulLinks;
import com.beltadex.android.gpstracker.mvp.model.TripReport;
import com.beltadex.android.gpstracker.mvp.model.Typed;
import com.beltadex.android.gpstracker.mvp.model.USER_TYPE;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.beltadex.android.gpstracker.mvp.model.UserBasicReport;
import com.beltadex.android.gpstracker.mvp.model.UserDevicesState;
import com.beltadex.android.gpstracker.mvp.model.VENDOR_IMAGE_TYPE;
import com.beltadex.android.gpstracker.mvp.model.VendorAccount;
import com.beltadex.android.gpstracker.mvp.model.VendorAccountOperationRequest;
import com.beltadex.android.gpstracker.mvp.model.VendorAccountTransaction;
import com.beltadex.android.gpstracker.mvp.model.VendorAccountTransactionRequest;
import com.beltadex.android.gpstracker.mvp.model.VendorBillingScheduler;
import com.beltadex.android.gpstracker.mvp.model.VendorBillingSchedulerTransaction;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.mvp.model.VendorWhiteRequest;
import com.beltadex.android.gpstracker.mvp.model.utils.DeviceAccumulators;
import com.beltadex.android.gpstracker.mvp.model.utils.ResetPinPasswordData;
import com.beltadex.android.gpstracker.mvp.model.utils.ResetPinPasswordResponse;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * Api for Gps-Tracker
 */
public interface GpsTrackerApi {

    @POST("session")
    @FormUrlEncoded
    Observable<User> login(@Field("username") String username, @Field("password") String password, @Query("app") String app);

    /**
     * GET on this same path is getSentCommands below, so the two methods differ only by verb and a
     * path change here must be mirrored there.
     */
    @POST("commands/send")
    Observable<Command> sendCommand(@Body Command command);

    /**
     * The five filters deviceId, userId, groupId, all and refresh recur for notifications,
     * drivers, geofences and computed attributes. They are primitives, so every one is always
     * sent: a caller cannot leave a filter out, and passing 0 puts deviceId=0 into the URL.
     */
    @GET("commands")
    Observable<List<Command>> getCommands(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    @GET("commands/send")
    Observable<List<Command>> getSentCommands(@Query("deviceId") long deviceId);

    @POST("notifications")
    Observable<Notification> createNotification(@Body Notification notification);

    @PUT("notifications/{id}")
    Observable<Notification> updateNotification(@Path("id") long notificationId, @Body Notification notification);

    /**
     * Response<Void> skips body conversion, so the caller checks the status code itself. With the
     * RxJava adapter, a non-2xx reply arrives as a normal emitted Response rather than through
     * onError.
     */
    @DELETE("notifications/{id}")
    Observable<Response<Void>> deleteNotification(@Path("id") long notificationId);

    @GET("notifications")
    Observable<List<Notification>> getNotifications(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    @GET("notifications/types")
    Observable<List<Typed>> getNotificationTypes();

    /**
     * The notificator string replaces {notificator} in the path, and Retrofit URL-encodes it
     * because encoded is not set. For example, a value containing a slash becomes %2F instead of
     * adding a path segment.
     */
    @POST("notifications/test/{notificator}")
    Observable<Response<Void>> sendTestNotification(@Path("notificator") String notificator, @Query("userId") long userId);

    @GET("positions")
    @Headers("Accept: application/json")
    Observable<List<Position>> getPositions(@Query("deviceId") long deviceId, @Query("id") List<Long> positionId, @Query("from") String from, @Query("to") String to);

    /**
     * The id fills the path, while time and firstFetch are primitives and are sent on every call.
     */
    @GET("devices/{id}/deviceLastPosition")
    Observable<Position> getDeviceLastPosition(@Path("id") long deviceId, @Query("time") long time, @Query("firstFetch") boolean firstFetch);

    @PUT("devices/{id}/parkingMode")
    Observable<Device> setParkingMode(@Path("id") long deviceId, @Query("enable") boolean enable);

    @GET("devices/{id}/deleteAllPositionsAndEvents")
    Observable<Device> deleteAllPositionsAndEvents(@Path("id") long deviceId);

    @GET("server/supportedPorts")
    Observable<List<ModelWithPort>> getSupportedPorts();

    @GET("server/getAllThirdPartyUsefulLinks")
    Observable<ThirdPartyUsefulLinks> getAllThirdPartyUsefulLinks();

    @GET("server")
    Observable<Server> getServer();

    @GET("users/{id}/supportNumber")
    Observable<String> getSupportNumber(@Path("id") long userId);

    @PUT("server")
    Observable<Server> updateServer(@Body Server server);

    /**
     * Retrofit turns the USER_TYPE argument into text with its default string conversion, which is
     * toString() unless a converter says otherwise. A null filter drops userType from the URL, but
     * userId is always present.
     */
    @GET("users")
    Observable<List<User>> getUsers(@Query("userId") long userId, @Query("userType") USER_TYPE filter);

    @PUT("users/{id}")
    Observable<User> updateUser(@Path("id") long userId, @Body User user);

    /**
     * The token data goes as a JSON body, and the path carries the user id. The user sent in the
     * path and the one inside the body are two separate values.
     */
    @PUT("users/{id}/updateFcmTokenV2")
    Observable<User> updateFcmToken(@Path("id") long userId, @Body FcmTokenUpdateData fcmTokenUpdateData);

    @DELETE("users/{id}")
    Observable<Response<Void>> deleteUser(@Path("id") long userId);

    @POST("users")
    Observable<User> createUser(@Body User user);

    @GET("drivers")
    Observable<List<Driver>> getDrivers(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    @POST("drivers")
    Observable<Driver> createDriver(@Body Driver driver);

    @PUT("drivers/{id}")
    Observable<Driver> updateDriver(@Path("id") long driverId, @Body Driver driver);

    @GET("geofences")
    Observable<List<Geofence>> getGeofences(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    @POST("geofences")
    Observable<Geofence> createGeofence(@Body Geofence geofence);

    @PUT("geofences/{id}")
    Observable<Geofence> updateGeofence(@Path("id") long geofenceId, @Body Geofence geofence);

    @DELETE("geofences/{id}")
    Observable<Response<Void>> deleteGeofence(@Path("id") long geofenceId);

    /**
     * all and userId are primitives and always sent, so calendars cannot be requested without a
     * userId value.
     */
    @GET("calendars")
    Observable<List<Calendar>> getCalendars(@Query("all") boolean all, @Query("userId") long userId);

    @GET("users/{id}/allDevicesOnMap")
    Observable<AllDevicesMapState> getAllDevicesOnMap(@Path("id") long userId);

    /**
     * Two booleans and the app name and numeric version ride as query parameters. A null app is
     * omitted, while the booleans and appVersion are always present.
     */
    @GET("users/{id}/userDevicesState")
    Observable<UserDevicesState> getUserDevicesState(@Path("id") long userId, @Query("pieChartOnly") boolean pieChartOnly, @Query("deviceCountOnly") boolean deviceCountOnly, @Query("app") String app, @Query("appVersion") long appVersion);

    @PUT("android/updateFuelReadingsAttribute")
    Observable<Device> updateFuelReadingsAttribute(@Query("deviceId") long deviceId, @Body DeviceFuelReadingsAttribute fuelReadingsAttribute);

    /**
     * The reading list is serialized as a JSON array in the body, while the attribute key and the
     * filter flag go in the query. A null key drops the key parameter.
     */
    @PUT("android/calculateFuelReadings")
    Observable<DeviceFuelReadingAttributeValue> calculateFuelReadings(@Query("key") String attributeKey, @Query("filterRandomReading") boolean filterRandomReading, @Body List<DeviceFuelReading> fuelReadings);

    @GET("attributes/computed")
    Observable<List<Attribute>> getComputedAttributes(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    /**
     * Only all and userId are guaranteed in the URL. The id and uniqueId lists expand into one
     * parameter per element, and null lists or null creation-time strings are omitted. For
     * example, deviceIds [4, 9] yields id=4&id=9.
     */
    @GET("devices")
    Observable<List<Device>> getDevices(@Query("all") boolean all, @Query("userId") long userId, @Query("id") List<Long> deviceIds, @Query("uniqueId") List<String> uniqueId, @Query("fromCreationTime") String fromCreationTime, @Query("toCreationTime") String toCreationTime);

    /**
     * A successful call carries no content, so callers that need the new accumulator values must
     * fetch the device again.
     */
    @PUT("devices/{id}/accumulators")
    Observable<Response<Void>> updateDeviceAccumulators(@Path("id") long deviceId, @Body DeviceAccumulators deviceAccumulators);

    @POST("devices")
    Observable<Device> createDevice(@Body Device device);

    @PUT("devices/{id}")
    Observable<Device> updateDevice(@Path("id") long id, @Body Device device);

    @PUT("android/deviceUpdateAttributesByEndUser")
    Observable<Device> updateDeviceAttributesByEndUser(@Body DeviceGenericAttributeUpdates deviceAttributesUpdates);

    @DELETE("devices/{id}")
    Observable<Response<Void>> deleteDevice(@Path("id") long deviceId);

    @PUT("users/setThirdPartyAPIExpiryToSpecificDevicesAtOnce")
    Observable<ThirdPartyExpiryViaImeiListResponse> setThirdPartyApiExpiryForDevices(@Body ThirdPartyExpiryViaImeiListDto data);

    /**
     * days and dryRun are always sent. The reply is converted into a Set<Long>, so any repeated id
     * in the response collapses to a single entry.
     */
    @GET("users/deleteExpiredUsersOlderThanProvidedDays")
    Observable<Set<Long>> deleteExpiredUsers(@Query("days") int days, @Query("dryRun") boolean dryRun);

    /**
     * This has the same shape as deleteExpiredUsers, with the same Set<Long> result.
     */
    @GET("devices/deleteExpiredDevicesOlderThanProvidedDays")
    Observable<Set<Long>> deleteExpiredDevices(@Query("days") int days, @Query("dryRun") boolean dryRun);

    /**
     * The upload DTO goes in the body, and the outcome is read from the typed response rather than
     * from the status code.
     */
    @PUT("devices/bulkUpload")
    Observable<DevicesBulkUploadResponse> bulkUploadDevices(@Body DevicesBulkUploadDto deviceData);

    @PUT("devices/changeDeviceOwner")
    Observable<Device> changeDeviceOwner(@Body ChangeDeviceOwner changeDeviceOwnerDto);

    @PUT("devices/extendDeviceExpirationTime")
    Observable<Device> extendDeviceExpirationTime(@Body ExpirationExtendRequest expirationExtendRequest);

    /**
     * The LinkedHashMap is serialized as a JSON object with string keys and Long values, keeping
     * the insertion order of its entries. deletePermissions expects the same map shape.
     */
    @POST("permissions")
    Observable<Response<Void>> createPermissions(@Body LinkedHashMap<String, Long> objectOwnerMap);

    @HTTP(method = "DELETE", path = "permissions", hasBody = true)
    Observable<Response<Void>> deletePermissions(@Body LinkedHashMap<String, Long> objectOwnerMap);

    @GET("users/{id}/generatePublicApiKey")
    Observable<PublicAPIToken> generatePublicApiKey(@Path("id") long userId);

    @GET("users/{id}/getUserManager")
    Observable<User> getUserManager(@Path("id") long userId);

    @GET("users/{id}/totalDevicesCount")
    Observable<Long> getTotalDevicesCount(@Path("id") long userId);

    /**
     * Uses ExpirationRequest, whereas extendUserExpirationTime takes an ExpirationExtendRequest.
     * The two requests are separate body types and are not interchangeable.
     */
    @PUT("users/updateExpirationTime")
    Observable<User> updateExpirationTime(@Body ExpirationRequest expirationRequest);

    @PUT("users/extendUserExpirationTime")
    Observable<User> extendUserExpirationTime(@Body ExpirationExtendRequest expirationExtendRequest);

    @POST("groups")
    Observable<Group> createGroup(@Body Group group);

    /**
     * Like the other update methods, the group id appears both in the path and possibly inside the
     * body, and each is sent as the caller gives it.
     */
    @PUT("groups/{id}")
    Observable<Group> updateGroup(@Path("id") long groupId, @Body Group group);

    @GET("groups")
    Observable<List<Group>> getGroups(@Query("all") boolean all, @Query("userId") long userId);

    @DELETE("groups/{id}")
    Observable<Response<Void>> deleteGroup(@Path("id") long groupId);

    @POST("reportSchedulers")
    Observable<ReportSchedulers> createReportScheduler(@Body ReportSchedulers reportScheduler);

    /**
     * Both ids are primitives, so both query parameters are always sent.
     */
    @GET("reportSchedulers/getByCreatedByAndUserId")
    Observable<List<ReportSchedulers>> getReportSchedulersByCreatedByAndUserId(@Query("createdById") long createdById, @Query("userId") long userId);

    @PUT("reportSchedulers/{id}")
    Observable<ReportSchedulers> updateReportScheduler(@Path("id") long id, @Body ReportSchedulers reportScheduler);

    @DELETE("reportSchedulers/{id}")
    Observable<Response<Void>> deleteReportScheduler(@Path("id") long id);

    @GET("vendorAccount/getByUser/{userId}")
    Observable<VendorAccount> getVendorAccountByUser(@Path("userId") long userId);

    @PUT("vendorAccount/{id}")
    Observable<VendorAccount> updateVendorAccount(@Path("id") long id, @Body VendorAccount vendorAccount);

    @PUT("vendorAccount/operateOnAccount")
    Observable<VendorAccount> operateOnVendorAccount(@Body VendorAccountOperationRequest request);

    /**
     * operateOnVendorAccount and this method share the vendorAccount prefix but take different
     * request types, and both emit the resulting VendorAccount.
     */
    @PUT("vendorAccount/transactAccount")
    Observable<VendorAccount> transactVendorAccount(@Body VendorAccountTransactionRequest request);

    @PUT("users/updateUserPointsV2")
    Observable<User> updateUserPoints(@Body PointsRequest transaction);

    @PUT("users/updateUserDevicePoints")
    Observable<User> updateUserDevicePoints(@Body DeviceSinglePointsRequest transactionRequest);

    /**
     * The Accept value is chosen per call, and Retrofit leaves the header out when it is null.
     * Both types and purposes expand into one parameter per element. The Response wrapper keeps
     * headers and status available, so a non-JSON Accept can be handled from the raw reply.
     */
    @GET("pointsTransactions/getTransactions")
    Observable<Response<List<PointsTransaction>>> getPointsTransactions(
            @Header("Accept") String reportMediaType,
            @Query("userId") long userId,
            @Query("deviceId") long deviceId,
            @Query("actionBy") boolean actionByMe,
            @Query("from") String from,
            @Query("to") String to, @Query("transactionType") List<String> types,
            @Query("transactionPurpose") List<String> purposes,
            @Query("mail") boolean sendToMail
    );

    /**
     * The ACCOUNT_TRANSACTION_TYPE argument, named purpose here, is sent under the query name
     * transactionType, and passing null omits it.
     */
    @GET("vendorAccountTransaction/getTransactions")
    Observable<Response<List<VendorAccountTransaction>>> getVendorAccountTransactions(
            @Header("Accept") String reportMediaType,
            @Query("userId") long userId,
            @Query("actionBy") boolean actionByMe,
            @Query("from") String from,
            @Query("to") String to,
            @Query("transactionType") ACCOUNT_TRANSACTION_TYPE purpose,
            @Query("mail") boolean sendToMail
    );

    /**
     * This is the only transaction query without a userId. The range strings and the status enum
     * are dropped when null, but mail is always sent.
     */
    @GET("vendorBillingScheduler/getTransactions")
    Observable<Response<List<VendorBillingScheduler>>> getVendorBillingTransactions(
            @Header("Accept") String reportMediaType,
            @Query("from") String from,
            @Query("to") String to,
            @Query("transactionStatus") TRANSACTION_STATUS status,
            @Query("mail") boolean sendToMail
    );

    /**
     * vendorBillingSchedulerId is a primitive long and is always included, so 0 is sent when no
     * scheduler is meant.
     */
    @GET("vendorBillingSchedulerTransaction/getTransactions")
    Observable<Response<List<VendorBillingSchedulerTransaction>>> getVendorBillingSchedulerTransactions(
            @Header("Accept") String reportMediaType,
            @Query("userId") long userId,
            @Query("from") String from,
            @Query("to") String to,
            @Query("vendorBillingSchedulerId") long vendorBillingSchedulerId,
            @Query("mail") boolean sendToMail
    );

    /**
     * deviceId and groupId each expand into repeated parameters. For example, devices [1, 2] and
     * an empty group list give deviceId=1&deviceId=2 and no groupId at all. mail and
     * minimalPingDuration are always sent.
     */
    @GET("reports/route")
    Observable<Response<List<Position>>> getRouteReport(
            @Header("Accept") String reportMediaType,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to,
            @Query("minimalPingDuration") long minimalPingDuration
    );

    /**
     * Same parameter shape as getRouteReport, but a different path and server-side report.
     */
    @GET("reports/positions")
    Observable<Response<List<Position>>> getPositionsReport(
            @Header("Accept") String reportMediaType,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to,
            @Query("minimalPingDuration") long minimalPingDuration
    );

    /**
     * type is a third repeated list next to devices and groups. There are no threshold parameters,
     * unlike route, trip and stop reports.
     */
    @GET("reports/events")
    Observable<Response<List<Event>>> getEventsReport(
            @Header("Accept") String reportMediaType,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("type") List<String> type,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * Three thresholds are always sent: a double distance and two long durations. A double is
     * rendered through its string form, so 0 goes out as minimalTripDistance=0.0.
     */
    @GET("reports/trips")
    Observable<Response<List<TripReport>>> getTripReport(
            @Header("Accept") String reportMediaType,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to,
            @Query("minimalTripDistance") double minimalTripDistance,
            @Query("minimalTripDuration") long minimalTripDuration,
            @Query("minimalParkingDuration") long minimalParkingDuration
    );

    /**
     * minimalStopDuration is the single threshold here and is always present in the query.
     */
    @GET("reports/stops")
    Observable<Response<List<StopReport>>> getStopReport(
            @Header("Accept") String reportMediaType,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to,
            @Query("minimalStopDuration") long minimalStopDuration
    );

    /**
     * The hour and minute ints are sent as separate parameters; for example 9, 30, 17, 0 gives
     * startHour=9&startMinute=30&endHour=17&endMinute=0. timeSlot is omitted when null, while
     * useTimeAsInterval is always sent.
     */
    @GET("reports/summary")
    Observable<Response<List<SummaryReport>>> getSummaryReport(
            @Header("Accept") String reportMediaType,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to,
            @Query("startHour") int startHour,
            @Query("startMinute") int startMinute,
            @Query("endHour") int endHour,
            @Query("endMinute") int endMinute,
            @Query("timeSlot") String timeSlot,
            @Query("useTimeAsInterval") boolean useTimeAsInterval
    );

    /**
     * This mirrors getIgnitionDurationReport exactly except for the path, so the caller decides
     * which duration report to request.
     */
    @GET("reports/acDuration")
    Observable<Response<List<AcDurationReport>>> getAcDurationReport(
            @Header("Accept") String reportMediaType,
            @Query("deviceId") List<Long> deviceIds,
            @Query("groupId") List<Long> groupIds,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to,
            @Query("timeSlot") String timeSlot
    );

    @GET("reports/ignitionDuration")
    Observable<Response<List<IgnitionDurationReport>>> getIgnitionDurationReport(
            @Header("Accept") String reportMediaType,
            @Query("deviceId") List<Long> deviceIds,
            @Query("groupId") List<Long> groupIds,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to,
            @Query("timeSlot") String timeSlot
    );

    /**
     * Same shape as the AC and ignition reports, plus minimumTimeToConsiderForOffline, a primitive
     * long that is always sent.
     */
    @GET("reports/offlineDuration")
    Observable<Response<List<DeviceOnlineOfflineDurationReport>>> getOfflineDurationReport(
            @Header("Accept") String reportMediaType,
            @Query("deviceId") List<Long> deviceIds,
            @Query("groupId") List<Long> groupIds,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to,
            @Query("timeSlot") String timeSlot,
            @Query("minimumTimeToConsiderForOffline") long minimumTimeToConsiderForOffline
    );

    /**
     * The user-scoped reports take a userId instead of device or group lists. The
     * DEVICE_STATUS_ENUM filter is converted to text and dropped when null.
     */
    @GET("reports/deviceBaseReport")
    Observable<Response<List<DeviceBaseReport>>> getDeviceBaseReport(
            @Header("Accept") String reportMediaType,
            @Query("userId") long loggedInUserId,
            @Query("selfOnly") boolean selfOnly,
            @Query("mail") boolean sendToMail,
            @Query("all") boolean all,
            @Query("from") String startDate,
            @Query("to") String endDate,
            @Query("deviceStatus") DEVICE_STATUS_ENUM deviceStatus
    );

    /**
     * Same parameters as getUsersAndDevicesBaseReport but without any device status filter.
     */
    @GET("reports/usersBasicReport")
    Observable<Response<List<UserBasicReport>>> getUsersBasicReport(
            @Header("Accept") String reportMediaType,
            @Query("userId") long loggedInUserId,
            @Query("mail") boolean sendToMail,
            @Query("all") boolean all,
            @Query("from") String startDate,
            @Query("to") String endDate
    );

    @GET("reports/usersAndDevicesBasic")
    Observable<Response<List<UserAndDeviceBaseReport>>> getUsersAndDevicesBaseReport(
            @Header("Accept") String reportMediaType,
            @Query("userId") long loggedInUserId,
            @Query("mail") boolean sendToMail,
            @Query("all") boolean all,
            @Query("from") String startDate,
            @Query("to") String endDate
    );

    /**
     * Unlike getDeviceBaseReport, the status filter here is a List<String> expanded into repeated
     * deviceStatus parameters, and groupOnly is always sent.
     */
    @GET("reports/deviceStatusGroupReport")
    Observable<Response<List<DeviceStatusGroupReportModel>>> getDeviceStatusGroupReport(
            @Header("Accept") String reportMediaType,
            @Query("userId") long loggedInUserId,
            @Query("mail") boolean sendToMail,
            @Query("all") boolean all,
            @Query("from") String startDate,
            @Query("to") String endDate,
            @Query("groupOnly") boolean groupOnly,
            @Query("deviceStatus") List<String> deviceStatus
    );

    /**
     * This method has no Response wrapper and no Accept argument, so with the RxJava adapter a
     * non-2xx status surfaces as an error in onError rather than as an emitted value. eventType
     * expands per element.
     */
    @GET("reports/routeWithStops")
    Observable<RouteDetails> getRouteWithStops(
            @Query("deviceId") long deviceId,
            @Query("from") String startDate,
            @Query("to") String endDate,
            @Query("stopTime") long stopTime,
            @Query("eventType") List<String> eventType
    );

    /**
     * Like getRouteWithStops, this emits the converted body directly and takes only one device.
     */
    @GET("reports/routeForGeofence")
    Observable<RouteForGeofence> getRouteForGeofence(
            @Query("deviceId") long deviceId,
            @Query("from") String startDate,
            @Query("to") String endDate
    );

    /**
     * The search is sent as a JSON body on PUT, so query text never appears in the URL. The three
     * search methods below share the same SearchQuery type.
     */
    @PUT("android/searchDevice")
    Observable<List<Device>> searchDevices(@Body SearchQuery searchQuery);

    @PUT("android/searchDeviceCumPosition")
    Observable<List<DeviceCumPosition>> searchDeviceCumPositions(@Body SearchQuery searchQuery);

    @PUT("android/searchUser")
    Observable<List<User>> searchUsers(@Body SearchQuery searchQuery);

    /**
     * Both strings are query parameters, and a null one is omitted rather than sent empty.
     */
    @GET("android/updateInfo")
    Observable<AppInfo> getAppInfo(@Query("name") String name, @Query("packageName") String packageName);

    @PUT("android/fcmSwitchData")
    Observable<Response<Void>> updateFcmSwitchData(@Body FcmSwitchData fcmSwitchData);

    /**
     * Logout data goes in the body, and only the status of the Response<Void> is left to inspect.
     */
    @PUT("android/logoutWithData")
    Observable<Response<Void>> logout(@Body LogoutData logoutData);

    @PUT("android/getDevicesLocationShareLink")
    Observable<LiveLocationShareResponse> getDevicesLocationShareLink(@Body LiveLocationShareRequest request);


    /**
     * Filters here go in a request body object, whereas getDevices passes its filters as query
     * parameters.
     */
    @PUT("devices/deviceCumPositionsForStatus")
    Observable<List<DeviceCumPosition>> getDeviceCumPositionsForStatus(@Body DeviceCumPositionRequest deviceCumPositionRequest);

    /**
     * The id list is sent as a JSON array body, not as repeated query parameters, so its length
     * does not grow the URL.
     */
    @PUT("devices/deviceCumPositions")
    Observable<List<DeviceCumPosition>> getDeviceCumPositions(@Body List<Long> ids);

    /**
     * The user id in the path selects whose password is reset, and the password data travels in
     * the body.
     */
    @PUT("users/{id}/resetOwnPassword")
    Observable<User> resetOwnPassword(@Path("id") long userId, @Body ResetOwnPasswordData passwordData);

    @GET("android/deviceUsers")
    Observable<List<User>> getDeviceUsers(@Query("deviceId") long deviceId);

    @PUT("vendors/getVendorDetails")
    Observable<VendorPublicDetails> getVendorDetails(@Body VendorWhiteRequest request);

    /**
     * This method and changePasswordWithEmailOtp both emit a ForgotPasswordResponse but take
     * different request bodies.
     */
    @PUT("users/getOtpForgotPassword")
    Observable<ForgotPasswordResponse> getForgotPasswordOtp(@Body ForgotPasswordData forgotPasswordData);

    @PUT("users/changePasswordWithEmailOtp")
    Observable<ForgotPasswordResponse> changePasswordWithEmailOtp(@Body ForgotPasswordOtpData forgotPasswordOtpData);

    /**
     * Emits a ResetPinPasswordResponse, a type separate from the User returned by
     * resetOwnPassword.
     */
    @PUT("users/{id}/validatePasswordWhilePinCreation")
    Observable<ResetPinPasswordResponse> validatePasswordWhilePinCreation(@Path("id") long userId, @Body ResetPinPasswordData passwordData);


    // Multipart upload
    @Multipart
    @POST("users/updateProfileImage")
    Observable<User> updateProfileImage(@Part MultipartBody.Part image);

    @Multipart
    @POST("vendors/uploadVendorImage")
    Observable<VendorPublicDetails> uploadVendorImage(@Query("imageType") VENDOR_IMAGE_TYPE imageType, @Query("userId") long userId, @Part MultipartBody.Part image);



}
