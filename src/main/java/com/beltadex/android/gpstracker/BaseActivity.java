/*
 * Shared base for the app's screens: subclasses inherit helpers for reading text fields and
 * resources, showing dialogs and load-state views, filling spinners, opening the date-time range
 * picker and decoding its result, loading images with Picasso, and starting intents for files,
 * links, calls and messages. Two dialog fields are shared by the helpers: progressDialog is built
 * once in onCreate and closed by dismissProgressDialog, while alertDialog holds the latest alert,
 * each new one dismissing the last. The time-zone list is built lazily and cached, and
 * getSelectedTimeZoneIndex only means something after getTimeZoneList has run.
 */
package com.beltadex.android.gpstracker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beltadex.android.gpstracker.datetimerangepicker.DateTimeRangePickerActivity;
import com.beltadex.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.beltadex.android.gpstracker.mvp.model.KeyName;
import com.beltadex.android.gpstracker.mvp.model.TimeZoneAttribute;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.ViewModelState;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.beltadex.android.gpstracker.utils.TimeIntervalSpinner;
import com.beltadex.android.gpstracker.utils.filebrowser.BasicFileBrowser;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.thefinestartist.finestwebview.FinestWebView;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import in.beltadex.beltadex.gpstracker.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import di.PreferencesProvider;
import app.task.FetchTask;

import org.apache.commons.io.FilenameUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class BaseActivity extends ParentActivity {


    /**
     * Position of the device's default zone in timeZones. Only getTimeZoneList writes it, so it
     * stays 0 until that runs, and also when the default zone's ID is not among the available IDs.
     */
    private int selectedTimeZoneIndex;
    /**
     * Cache of TimeZoneAttribute entries; null until getTimeZoneList first fills it, after which
     * that same list is returned on every call.
     */
    List timeZones;

    /**
     * Names a GPS-Tracker folder inside the app-specific external downloads directory;
     * openFileBrowser starts the file browser there.
     */
    public static String getAppFolderPath(BaseActivity activity) {
        return activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/GPS-Tracker";
    }

    /**
     * getIdentifier yields 0 for an unknown name, getString(0) then throws NotFoundException, and
     * the name itself is returned, so a missing key shows up as its raw text.
     */
    public static String getStringFromResourceName(Context context, String name) {
        try {
            return context.getResources().getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
        } catch(Resources.NotFoundException ex) {
            return name;
        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates: 16 dp at 480 dpi is 16 * 3 =
     * 48 px, and 10.5 dp at 240 dpi is 15.75, cast down to 15.
     */
    public static int convertDpToPx(Context context, float dp) {
        return (int) (dp * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Empty text and a lone minus sign both count as 0; any other non-numeric text makes
     * Long.parseLong throw NumberFormatException.
     */
    public long parseLongText(EditText editText) {
        String text = getTrimmedText(editText);

        if(text.isEmpty() || text.equals("-")) {
            return 0L;
        } else {
            return Long.parseLong(text);
        }
    }

    /**
     * Built once in onCreate as a progress spinner that cannot be cancelled; dismissProgressDialog
     * and hideProgress close it.
     */
    public SweetAlertDialog progressDialog;
    /**
     * Holds the most recent alert from showAlertDialog or showProgressDialog; each of them
     * dismisses the previous one before replacing it.
     */
    public SweetAlertDialog alertDialog;

    /**
     * Trimming lets the numeric getters below read " 42 " as 42.
     */
    public String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Both the stored user and the stored session are cleared before the login screen is started
     * through startActivityOptionalFinish with its flag set to true.
     */
    public void logout() {
        ReportsConfigStore.clearUser(null);
        ReportsConfigStore.clearSession(null);
        startActivityOptionalFinish(FOXT_LoginActivity.class, true);
    }

    public String readRawResource(int resId) {
        return readStream(getResources().openRawResource(resId));
    }

    /**
     * An unknown name gives identifier 0, and openRawResource(0) throws
     * Resources.NotFoundException, which is not caught here, unlike in the string lookups.
     */
    public String readRawResourceByName(String resName) {
        return readStream(getResources().openRawResource(getResources().getIdentifier(resName, "raw", getPackageName())));
    }

    /**
     * Reads as many bytes as available() reports, in a single read, and decodes them with the
     * platform default charset, then closes the stream. An IOException yields null.
     */
    public String readStream(InputStream inputStream) {
        try (inputStream) {
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer, 0, size);

            return new String(buffer);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Instance form of getStringFromResourceName: falls back to the given name when no string
     * resource of that name exists.
     */
    public String getStringFromResourceNameOrSelf(String resourceName) {
        try {
            return getResources().getString(getResources().getIdentifier(resourceName, "string", getPackageName()));
        } catch(Resources.NotFoundException ex) {
            return resourceName;
        }
    }

    /**
     * Returns 0 when no raw resource has that name.
     */
    public int getRawResourceId(String resourceName) {
        return getResources().getIdentifier(resourceName, "raw", getPackageName());
    }

    /**
     * Adds one entry for every Joda zone ID, whose value is the ID and whose label is the ID
     * followed by the zone's long name.
     */
    public List getTimeZoneList() {
        if(timeZones != null) {
            return timeZones;
        }

        timeZones = new ArrayList<>();

        DateTimeZone systemDefaultZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        Set<String> ids = DateTimeZone.getAvailableIDs();
        final DateTimeFormatter out = DateTimeFormat.forPattern("ZZ");
        for (String id : ids) {

            // Checked before the add, so the index is the position the default zone's entry is
            // about to take: if it is the third ID visited, size is 2 and index 2 is recorded.
            if(systemDefaultZone.getID().equals(id)) {
                selectedTimeZoneIndex = timeZones.size();
            }

            out.withZone(DateTimeZone.forID(id)).print(0L);

            // The name is taken at the current instant, so a zone with daylight saving gets
            // whichever of its names is in force when the list is first built.
            String desc = DateTimeZone.forID(id).getName(DateTimeUtils.currentTimeMillis());

            TimeZoneAttribute timeZoneAttribute = new TimeZoneAttribute();
            timeZoneAttribute.setShowName(id + ", " + desc);
            timeZoneAttribute.setValue(id);
            timeZones.add(timeZoneAttribute);
        }

        return timeZones;
    }

    /**
     * Lets a screen reload when the retry button of the error view is tapped.
     */
    public interface RetryCallback {
        void onRetry();
    }

    /**
     * Any state other than LOADING, ERROR and SUCCESS leaves the layout unchanged. In ERROR, a
     * null title or content falls back to the built-in connection message, and retryCallback is
     * called only when the button is tapped, so it must be non-null by then.
     */
    public void showProgressState(ProgressRelativeLayout progress, RetryCallback retryCallback, ViewModelState progressState, String title, String content) {
        switch (progressState) {
            case LOADING:
                progress.showLoading();
                break;
            case ERROR:
                progress.showError(R.drawable.ic_error_orange_24dp, title == null ? "No Connection" : title, content == null ? "We could not establish a connection with our servers or internet not available. Please try again after some time." : content, "Try Again", v -> onRetryClicked(retryCallback, v));
                break;
            case SUCCESS:
                progress.showContent();
                break;
        }
    }

    private static void onRetryClicked(RetryCallback retryCallback, View v) {
        retryCallback.onRetry();
    }

    /**
     * Receives the KeyName picked in a spinner set up by setupSpinner.
     */
    public interface KeyNameCallback {
        void onKeyNameSelected(KeyName keyName);
    }

    /**
     * Fills the spinner, preselects the item whose getId equals value and reports that item to
     * callback at once, so the caller gets an initial selection without a tap. An empty list only
     * sets the items: no listener is attached and callback is never called. No match, or a null
     * value, selects index 0. Example: ids a, b, c with value b select index 1 and report b. Every
     * item must be a KeyName, or the casts throw ClassCastException.
     */
    public void setupSpinner(MaterialSpinner spinner, List items, String value, KeyNameCallback callback) {
        if(items.isEmpty()) {
            spinner.setItems(items);
            return;
        }

        int selectedIndex = 0;

        if(value != null) {
            // Stops at the first match, so with duplicate ids the earlier item wins.
            for(int i = 0, length = items.size(); i < length; i++) {
                KeyName keyName = (KeyName) items.get(i);
                if (value.equals(keyName.getId())) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        spinner.setItems(items);
        spinner.setSelectedIndex(selectedIndex);
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                callback.onKeyNameSelected((KeyName) items.get(position));
            }
        });

        // Always true here, because the list is non-empty and selectedIndex is either 0 or a
        // position that was found.
        if(selectedIndex < items.size()) {
            callback.onKeyNameSelected((KeyName) items.get(selectedIndex));
        }
    }


    /**
     * Opens the range picker with four bounds, in this order, computed from now: the start of the
     * day two days back; the last millisecond of today (start of tomorrow minus 1 ms);
     * startDateTime, or when it is null the start of the day two months back; the start of
     * tomorrow. Example, now on the 10th at 15:30: the 8th at 00:00, the 10th at 23:59:59.999, the
     * given start or the same day two months earlier at 00:00, and the 11th at 00:00.
     */
    protected void openDateTimeRangePicker(DateTime startDateTime) {

        DateTime currentDateTime = new DateTime();
        BaseDateTime startDateTimeLimit = currentDateTime.minusDays(2).withTimeAtStartOfDay();
        DateTime endDateTime = startDateTime == null ? currentDateTime.minusMonths(2).withTimeAtStartOfDay() : startDateTime;

        startActivityForResult(
                DateTimeRangePickerActivity.Companion.createIntent(
                        this,
                        TimeZone.getDefault(),
                        startDateTimeLimit.getMillis(),
                        currentDateTime.plusDays(1).withTimeAtStartOfDay().minusMillis(1).getMillis(),
                        endDateTime.getMillis(),
                        currentDateTime.plusDays(1).withTimeAtStartOfDay().getMillis()
                ),
                TimeIntervalSpinner.REQUEST_CODE
        );
    }

    /**
     * Same picker anchored at the start of today: start of today, the last millisecond of tomorrow
     * (today plus two days minus 1 ms), start of today again, and the start of the day two months
     * ahead. Both openers use TimeIntervalSpinner.REQUEST_CODE, which handleDateTimeResult filters
     * on.
     */
    protected void openDefaultDateTimeRangePicker() {

        DateTime startDateTime = new DateTime().withTimeAtStartOfDay();

        startActivityForResult(
                DateTimeRangePickerActivity.Companion.createIntent(
                        this,
                        TimeZone.getDefault(),
                        startDateTime.getMillis(),
                        startDateTime.plusDays(2).withTimeAtStartOfDay().minusMillis(1).getMillis(),
                        startDateTime.getMillis(),
                        startDateTime.plusMonths(2).withTimeAtStartOfDay().getMillis()
                ),
                TimeIntervalSpinner.REQUEST_CODE
        );
    }

    public interface DateTimeRangeCallback {
        void onDateTimeRangeSelected(CustomDateTimeInterval customDateTimeInterval);
    }
    /**
     * Acts only on a successful result carrying the picker's request code, and anything else is
     * ignored, so every onActivityResult call can be passed through. Missing millisecond extras
     * default to 0, the epoch. Both instants are rebuilt in the returned zone, and the zone ID is
     * also stored on the interval. A zone ID that TimeZone does not recognise resolves to GMT.
     */
    public void handleDateTimeResult(int requestCode, int resultCode, Intent data, DateTimeRangeCallback dateTimeRangeCallback) {
        if (requestCode == TimeIntervalSpinner.REQUEST_CODE && resultCode == RESULT_OK) {
            if(data != null) {
                long startTimeInMillis = data.getLongExtra("startTimeInMillis", 0);
                long endTimeInMillis = data.getLongExtra("endTimeInMillis", 0);
                String timeZone = data.getStringExtra("timeZone");

                DateTime startDateTime = new DateTime(startTimeInMillis, DateTimeZone.forTimeZone(TimeZone.getTimeZone(timeZone)));
                DateTime endDateTime = new DateTime(endTimeInMillis, DateTimeZone.forTimeZone(TimeZone.getTimeZone(timeZone)));

                CustomDateTimeInterval customDateTimeInterval = new CustomDateTimeInterval(startDateTime, endDateTime);
                customDateTimeInterval.setTimezone(timeZone);

                dateTimeRangeCallback.onDateTimeRangeSelected(customDateTimeInterval);
            }else{
                Log.e("Time","not come");
            }
        }
    }

    /**
     * Acts only on API level VANILLA_ICE_CREAM or newer; older versions keep the window as it is.
     * Content is laid out behind the system bars, which are then hidden and come back for a while
     * on a swipe.
     */
    protected void enableImmersiveMode() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    public void openFileBrowser() {
        Intent intent = new Intent(getApplicationContext(), BasicFileBrowser.class);
        intent.putExtra("INITIAL_DIRECTORY", getAppFolderPath(this));
        startActivity(intent);
    }

    /**
     * Shows the page with a fixed title, colours and slide-up and slide-down animations. The dc
     * parameter carries the current milliseconds, so the URL differs on every call.
     */
    public void openWebView(String title, String url) {
        new FinestWebView.Builder(this)
                .titleDefault(title)
                .o(false)
                .n(false)
                .k(false)
                .l(false)
                .t(false)
                .r(R.color.finestWhite)
                .c(R.color.finestWhite)
                .g(R.color.finestWhite)
                .p(R.color.colorPrimaryDark)
                .a(0)
                .b(false)
                .v(true)
                .u(true)
                .menuSelector(R.drawable.selector_light_theme)
                .menuTextGravity(Gravity.CENTER)
                .f(R.dimen.defaultMenuTextPaddingLeft)
                .setCustomAnimations(R.anim.slide_up, R.anim.hold, R.anim.hold, R.anim.slide_down)
                .show(url+"?dc="+System.currentTimeMillis());
    }

    /**
     * Builds a send link for the public WhatsApp API with a fixed +91 prefix before the number
     * and, when message is non-empty, the text URL-encoded as UTF-8. Any exception, including
     * having no app to open the link, ends in a toast.
     */
    protected void shareOnWhatsApp(String phoneNumber, String message) {
        try {
            String url = "https://api.whatsapp.com/send?phone="+
                    "+91"+phoneNumber;
            if(CollectionUtils.isNotEmpty(message)) {
                url = url + "&text=" + URLEncoder.encode(message, "UTF-8");
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e){
            showToast("Whatsapp not installed!");
        }
    }

    /**
     * Requests a 512 by 512 square through loadImageResized.
     */
    public void loadImage(Picasso picasso, String imageUrl, ImageView imageView) {
        loadImageResized(picasso, imageUrl, imageView, 512, 512);
    }

    /**
     * centerCrop fills the requested size and crops the overflow, while onlyScaleDown leaves
     * images smaller than that size unenlarged. When CollectionUtils.isNotEmpty rejects the URL,
     * the app icon is loaded through the Picasso.get() singleton rather than the passed instance.
     */
    public void loadImageResized(Picasso picasso, String imageUrl, ImageView imageView, int imageWidth, int imageHeight) {
        if(CollectionUtils.isNotEmpty(imageUrl)) {
            picasso.load(imageUrl).resize(imageWidth, imageHeight).centerCrop().onlyScaleDown().into(imageView);
        } else {
            Picasso.get().load(R.drawable.app_icon_foreground).resize(imageWidth, imageHeight).centerCrop().onlyScaleDown().into(imageView);
        }
    }

    /**
     * The profile.image.link value is appended to SERVER_URL, so the stored link is a path on that
     * server; without one, the app icon is shown.
     */
    public void loadProfileImage(Picasso picasso, User user, CircularImageView imageView) {
        if(CollectionUtils.isNotEmpty(user.getString("profile.image.link"))) {
            picasso.load(com.beltadex.android.gpstracker.mvp.model.AppConstants.SERVER_URL + user.getString("profile.image.link")).resize(512, 512).centerCrop().onlyScaleDown().into(imageView);
        } else {
            Picasso.get().load(R.drawable.app_icon_foreground).resize(512, 512).centerCrop().onlyScaleDown().into(imageView);
        }
    }

    public void saveStringPreference(PreferencesProvider preferencesProvider, String value) {
        preferencesProvider.preferences().saveString(value);
    }

    public void saveUser(PreferencesProvider preferencesProvider, User user) {
        preferencesProvider.preferences().saveUser(user);
    }

    private void initViews() {
    }

    /**
     * From here on progressDialog exists, and it cannot be cancelled by back or by an outside tap,
     * so it stays up until code dismisses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        progressDialog.setTitleText("Please wait...");
        progressDialog.setCancelable(false);
    }

    /**
     * Zero shows displayValue instead of the number; otherwise concatenation gives Java's double
     * text, so 2.5 shows 2.5 and 3 shows 3.0.
     */
    public void setDoubleText(EditText editText, double value, String displayValue) {
        if(value != 0) {
            editText.setText("" + value);
        } else {
            editText.setText(displayValue);
        }
    }

    /**
     * Same rule for ints: 0 shows displayValue, and 7 shows 7.
     */
    public void setIntText(EditText editText, int value, String displayValue) {
        if(value != 0) {
            editText.setText("" + value);
        } else {
            editText.setText(displayValue);
        }
    }

    /**
     * A null value gives an empty field rather than the text null.
     */
    public void setObjectText(EditText editText, Object value) {
        if(value != null) {
            editText.setText("" + value);
        } else {
            editText.setText("");
        }
    }

    /**
     * Same null handling as setObjectText, for any TextView.
     */
    public void setTextOrEmpty(TextView textView, Object text) {
        if(text != null) {
            textView.setText("" + text);
        } else {
            textView.setText("");
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    public void dialPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Errors are handled in list order: each error on a view that is not an EditText becomes a
     * toast. The first EditText error gets the message, focus and the soft keyboard, and then the
     * loop stops, so errors after it are not shown.
     */
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
                view.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

                break;
            } else {
                showToast(message);
            }
        }
    }

    /**
     * showBackArrow is unboxed, so it must not be null. The up arrow is only ever switched on
     * here, and onOptionsItemSelected finishes the screen when it is tapped.
     */
    public void setupToolbar(Toolbar toolbar, String title, String subTitle, Boolean showBackArrow) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setSubtitle(subTitle);
        if (showBackArrow) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Tags the fragment with its simple class name, which is the tag removeFragment looks up, so
     * two fragments of the same class share a tag.
     */
    public void addFragment(DialogFragment fragment) {
        getSupportFragmentManager().beginTransaction().add(fragment, fragment.getClass().getSimpleName()).commit();
    }

    /**
     * getSupportActionBar is null until an action bar is set, for example by setupToolbar; the
     * check makes the call do nothing then.
     */
    public void setToolbarSubtitle(String subtitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    /**
     * Same null guard as setToolbarSubtitle.
     */
    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * The path is the task's cache name followed directly by its headers value, with no separator.
     * Its extension picks the MIME type, and FileProvider turns the path into a content URI under
     * the given authority, which must match a provider declared for the app and cover the file's
     * folder, or getUriForFile throws IllegalArgumentException. The read-grant flag lets the
     * chosen app open that URI, and when no app can handle it the user gets a toast.
     */
    public void openFile(FetchTask fetchTask) {
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        Intent newIntent = new Intent(Intent.ACTION_VIEW);

        File file = new File(fetchTask.getCacheName()+fetchTask.getHeaders());
        String mimeType = myMime.getMimeTypeFromExtension(FilenameUtils.getExtension(file.getName()));

        Uri uri = FileProvider.getUriForFile(this, "in.beltadex.beltadex.gpstracker.provider", file);
        newIntent.setDataAndType(uri, mimeType);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(newIntent, "Choose an application to open with:"));
        } catch (ActivityNotFoundException e) {
            showToast(getString(R.string.foxt_no_app_to_handle));
        }
    }

    /**
     * With a URL, the placeholder, the error drawable and the loaded bitmap each become the view's
     * background as Picasso reports them. The bitmap is wrapped with the activity's resources so
     * that screen density applies.
     */
    public void loadBackground(Picasso picasso, String imageUrl, View view, int imageWidth, int imageHeight) {
        if(CollectionUtils.isNotEmpty(imageUrl)) {
            picasso.load(imageUrl).resize(imageWidth, imageHeight).centerCrop().onlyScaleDown().into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    view.setBackground(new BitmapDrawable(getResources(), bitmap));
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    view.setBackground(errorDrawable);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    view.setBackground(placeHolderDrawable);
                }
            });
        } else {
            Picasso.get().load((String) null).resize(imageWidth, imageHeight).centerCrop().onlyScaleDown().into(new Target() {
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                }
            });
        }
    }

    /**
     * There is no catch here: if nothing can open the URI, startActivity throws
     * ActivityNotFoundException to the caller.
     */
    public void openUrl(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * Warning-type dialog with confirm and cancel buttons, each running its own callback.
     */
    public void showConfirmDialog(String title, String message, String positiveText, String negativeText, SweetAlertDialog.OnSweetClickListener positiveCallback, SweetAlertDialog.OnSweetClickListener negativeCallback) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(title).setContentText(message).setCancelText(negativeText).setConfirmText(positiveText).showCancelButton(true).setConfirmClickListener(positiveCallback).setCancelClickListener(negativeCallback).show();
    }

    /**
     * Instance form of convertDpToPx, with the same truncation.
     */
    public int dpToPx(float dp) {
        return (int) (dp * ((float)getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * The Cancel button only cancels the dialog; only the confirm button runs positiveCallback.
     */
    public void showCancelDialog(String title, String message, String positiveText, SweetAlertDialog.OnSweetClickListener positiveCallback) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(title).setContentText(message).setCancelText("Cancel").setConfirmText(positiveText).showCancelButton(true).setConfirmClickListener(positiveCallback).setCancelClickListener(dialog -> dialog.cancel()).show();
    }

    /**
     * Three-button warning dialog; each button runs its own callback.
     */
    public void showCustomDialog(String title, String message, String positiveText, String neutralText, String negativeText, SweetAlertDialog.OnSweetClickListener positiveCallback, SweetAlertDialog.OnSweetClickListener neutralCallback, SweetAlertDialog.OnSweetClickListener negativeCallback) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(title).setContentText(message).setCancelText(negativeText).setConfirmText(positiveText).setNeutralText(neutralText).showCancelButton(true).setConfirmClickListener(positiveCallback).setNeutralClickListener(neutralCallback).setCancelClickListener(negativeCallback).show();
    }

    /**
     * Keeps the same instant and maps the Calendar's zone to Joda by ID; DateTimeZone.forID throws
     * IllegalArgumentException for an ID Joda does not know.
     */
    public DateTime toDateTime(Calendar calendar) {
        DateTimeZone dtz = DateTimeZone.forID(calendar.getTimeZone().getID());
        return new DateTime(calendar.getTimeInMillis(), dtz);
    }

    public void showErrorDialog(String title, String message) {
        showAlertDialog(title, message, SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * Success-type dialog with a single OK button that runs callback.
     */
    public void showInfoDialog(String title, String message, SweetAlertDialog.OnSweetClickListener callback) {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(title).setContentText(message).setConfirmText("OK").setConfirmClickListener(callback).show();
    }

    /**
     * Removes whatever fragment is registered under the class's simple name, which need not be the
     * instance passed in; a null fragment, or no fragment under that tag, does nothing.
     */
    public void removeFragment(DialogFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null)
            return;

        if (fragment != null) {
            DialogFragment fragmentToRemove = (DialogFragment) fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
            if (fragmentToRemove != null)
                getSupportFragmentManager().beginTransaction().remove(fragmentToRemove).commit();
        }
    }

    /**
     * The sign decides: positive hides, negative shows and zero leaves the button as it is, so a
     * scroll delta of 12 hides it and -5 shows it.
     */
    public void animateFab(FloatingActionButton fab, int direction) {
        if (direction > 0) {
            fab.hide();
        } else if (direction < 0) {
            fab.show();
        }
    }

    /**
     * Skipped while the activity is finishing, and when the dialog is absent or not showing.
     */
    protected void dismissProgressDialog() {
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows a success-type alert in the alertDialog slot and replaces any alert already shown;
     * progressDialog is not touched.
     */
    public void showProgressDialog(String title, String message) {
        dismissAlertDialog();

        alertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(title).setContentText(message);
        alertDialog.show();
    }

    /**
     * Same guards as dismissProgressDialog, applied to alertDialog.
     */
    protected void dismissAlertDialog() {
        if (!isFinishing() && alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    // The toolbar's up arrow closes the screen; screens with their own menu pass other items here.
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // BaseView callbacks for the screens that do not answer them themselves.
    public void hideProgress() {
        dismissProgressDialog();
    }

    public void showMessage(String title, String message) {
        showAlertDialog(title, message, SweetAlertDialog.NORMAL_TYPE);
    }

    /**
     * Ignores title and shows only message, as a toast.
     */
    public void showMessage2(String title, String message) {
        showInfoToast(message);
    }

    public void showError(String error) {
        showErrorToast(error);
    }

    public void finishView() {
        finish();
    }

    /**
     * Dismissing first keeps a single alert on screen, and the field then points at the new one.
     */
    public void showAlertDialog(String title, String message, int dialogType) {
        dismissAlertDialog();

        alertDialog = new SweetAlertDialog(this, dialogType).setTitleText(title).setContentText(message);
        alertDialog.show();
    }

    /**
     * The argument is a colour resource ID, not a colour value; it is resolved with the activity's
     * resources.
     */
    public int getColorCompat(int color) {
        return getResources().getColor(color);
    }

    /**
     * Decodes the data string extra as cls; a missing extra gives null, and malformed JSON makes
     * Gson throw JsonSyntaxException.
     */
    public Object parseExtraData(Gson gson, Class cls) {
        String extraData = getExtraData();

        if (extraData != null) {
            return gson.fromJson(extraData, cls);
        }

        return null;
    }

    /**
     * Same as parseExtraData but with a full Type, so generic targets such as a list of a model
     * class keep their element type.
     */
    public Object parseExtraDataType(Gson gson, Type typeOfT) {
        String extraData = getExtraData();

        if (extraData != null) {
            return gson.fromJson(extraData, typeOfT);
        }

        return null;
    }

    public String getExtraData() {
        return getIntent().getStringExtra("data");
    }

    /**
     * Valid only after getTimeZoneList has built the list; before that it returns 0.
     */
    public int getSelectedTimeZoneIndex() {
        return selectedTimeZoneIndex;
    }

    /**
     * Warning-type dialog with a single OK button that runs callback.
     */
    public void showSuccessDialog(String title, String message, SweetAlertDialog.OnSweetClickListener callback) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(title).setContentText(message).setConfirmText("OK").setConfirmClickListener(callback).show();
    }

    /**
     * Empty text gives 0; other text that is not a number makes parseDouble throw
     * NumberFormatException.
     */
    public double getDoubleValue(EditText editText) {
        String text = getTrimmedText(editText);
        return text.isEmpty() ? 0.0d : Double.parseDouble(text);
    }

    public int getIntValue(EditText editText) {
        String text = getTrimmedText(editText);
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    /**
     * Same rule as the int and double getters; unlike parseLongText, a lone minus sign throws
     * here.
     */
    public long getLongValue(EditText editText) {
        String text = getTrimmedText(editText);
        return text.isEmpty() ? 0 : Long.parseLong(text);
    }

    /**
     * Same decoding as parseExtraData, from the ex_data extra.
     */
    public Object parseSecondaryExtraData(Gson gson, Class cls) {
        String extraData = getSecondaryExtraData();

        if (extraData != null) {
            return gson.fromJson(extraData, cls);
        }

        return null;
    }

    /**
     * Same as parseSecondaryExtraData but with a full Type for generic targets.
     */
    public Object parseSecondaryExtraDataType(Gson gson, Type typeOfT) {
        String extraData = getSecondaryExtraData();

        if (extraData != null) {
            return gson.fromJson(extraData, typeOfT);
        }

        return null;
    }

    public String getSecondaryExtraData() {
        return getIntent().getStringExtra("ex_data");
    }

    /**
     * Building List of clsName as the target type makes Gson create clsName elements instead of
     * generic maps. A null response gives null, not an empty list.
     */
    public List parseJsonList(Gson gson, Class clsName, String response) {
        Type typeToken = TypeToken.getParameterized(List.class, clsName).getType();
        return response != null ? (List) gson.fromJson(response, typeToken) : null;
    }
}
