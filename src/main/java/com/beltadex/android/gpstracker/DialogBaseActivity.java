/*
 * Adds to the device-menu base what the list and editor screens share. onCreate computes a
 * storage-permission flag, and the permission result refreshes it. File downloads stream an HTTP
 * response to disk behind a progress dialog. An attribute list fragment is filled with the model's
 * non-empty attributes. In downloadFile a FetchTask holds the completion callback, while an OkHttp
 * call on the app component's client does the transfer and reports back through the task's
 * complete or fail. showAttributeFragment must run before the list is filled, because subclasses
 * pass attributeFragment to showSelectionList.
 */
package com.beltadex.android.gpstracker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beltadex.android.gpstracker.fragments.RecyclerViewAttributeFragment;
import com.beltadex.android.gpstracker.mvp.model.AttributeParser;
import com.beltadex.android.gpstracker.mvp.model.ExtendedModel;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.AttributeListListener;
import com.beltadex.android.gpstracker.utils.DateFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.task.FetchTask;
import app.task.FetchTaskBuilder;
import fetch.TaskCallback;
import fetch.TaskError;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of the dashboard, the state-wise device list, the points transactions and the attribute
 * editors: the device menu, storage permission, file downloads into the app's downloads folder and
 * the attribute list.
 */
public abstract class DialogBaseActivity extends DeviceMenuActivity {
    /**
     * onRequestPermissionsResult matches this request code, so results for other requests through
     * this activity leave the flag alone.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 7001;

    /**
     * True once files may be written; app-private storage needs no permission from Android 10 on.
     */
    public boolean storagePermissionGranted;

    RecyclerViewAttributeFragment attributeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Android 10 the flag mirrors the current WRITE_EXTERNAL_STORAGE grant. After this
        // it changes only through a permission result carrying this class's request code.
        storagePermissionGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestStoragePermission() {
        // Asks only while the flag is false, so on Android 10 and later no dialog ever shows.
        if (!storagePermissionGranted) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            // An empty grantResults, as when the request is interrupted, counts as refused.
            storagePermissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * A file name under the downloads folder, e.g. "/report_20240101_093000.xlsx".
     */
    public String getDownloadPath(String name, String extension) {
        return "/" + name + "_" + DateFormatter.getFileTimestamp() + "." + extension;
    }

    /**
     * Fetches url (asking for mimeType) with the app's session into the downloads folder under
     * fileName, then offers to open the file. A progress dialog shows meanwhile.
     */
    public void downloadFile(String url, String fileName, String mimeType, User user) {
        // The task only routes completion to the callback below; the bytes come from the OkHttp
        // call further down.
        FetchTask task = new FetchTaskBuilder(url, getAppFolderPath(this), fileName).addExtra("Accept", mimeType).build();
        task.enqueue(new TaskCallback() {
            @Override
            public void onComplete() {
                dismissProgressDialog();
                openFile(task);
            }

            @Override
            public void onError(TaskError error) {
                dismissProgressDialog();
                showErrorToast("Download failed: " + error.getMessage());
            }
        });
        // The dialog shows only after the callback is registered, and both outcomes dismiss it.
        progressDialog.show();

        Request request = new Request.Builder().url(url).header("Accept", mimeType).build();
        ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent().client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                task.fail(new TaskError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return on
                // a non-2xx status. For example, a 404 fails the task with "HTTP 404".
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        task.fail(new TaskError("HTTP " + response.code()));
                        return;
                    }
                    File file = new File(task.getCacheName() + task.getHeaders());
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        // Copies in 8 KB chunks until read returns -1, so a large file never has
                        // to fit in memory at once.
                        byte[] buffer = new byte[8192];
                        for (int read; (read = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, read);
                        }
                    }
                    // complete runs only after the inner try has closed the output stream, so
                    // openFile in onComplete gets a finished file.
                    task.complete();
                } catch (IOException e) {
                    task.fail(new TaskError(e.getMessage()));
                }
            }
        });
    }

    /**
     * The parsers whose keys the model holds with a value (a cleared, empty one is left out), each
     * carrying the model's value.
     */
    public List<AttributeParser> buildAttributeItems(ExtendedModel model, List<AttributeParser> parsers) {
        List<AttributeParser> items = new ArrayList<>();
        for (AttributeParser parser : parsers) {
            // Example: attributes {speedLimit=80, note=""} with parsers for speedLimit, note and
            // timezone give one item, speedLimit carrying 80. The note is skipped as empty, and
            // timezone as absent.
            Object value = model.getAttributes().get(parser.getKey());
            if (value != null && !"".equals(value)) {
                // Sets the value on the caller's own parser instance and returns that same
                // instance, not a copy.
                parser.setValue(model.getAttributes().get(parser.getKey()));
                items.add(parser);
            }
        }
        return items;
    }

    /** The title of the progress dialog shown while a list loads. */
    public void setLoadingTitle(String title) {
        progressDialog.setTitleText(title);
    }

    /**
     * Shows a new attribute list in the container and keeps it as attributeFragment.
     */
    public void showAttributeFragment(int containerId) {
        attributeFragment = new RecyclerViewAttributeFragment();
        // commitNow attaches the fragment synchronously, so it can be filled as soon as this
        // returns.
        getSupportFragmentManager().beginTransaction().replace(containerId, attributeFragment).commitNow();
    }

    /**
     * Fills the attribute list (when one is shown) with the model's attributes and routes its row
     * actions to listener.
     */
    public void showSelectionList(RecyclerViewAttributeFragment fragment, ExtendedModel model, List<AttributeParser> parsers, AttributeListListener listener) {
        // A null fragment, as before showAttributeFragment has run, makes this a no-op.
        if (fragment != null) {
            fragment.setAttributeListListener(listener);
            fragment.updateAttributes(buildAttributeItems(model, parsers));
        }
    }
}
