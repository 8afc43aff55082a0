// Stand-in for com.anggrayudi.storage.SimpleStorageHelper (com.anggrayudi:storage; it needs androidx releases
// Maven Central lacks): openFilePicker() opens the system document picker (ACTION_OPEN_DOCUMENT) and the
// callback set with setOnFileSelected(..) gets (requestCode, [picked DocumentFile]). Build it in onCreate: it
// registers for the activity result.
package com.anggrayudi.storage;

import java.util.Collections;

import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.documentfile.provider.DocumentFile;
import kotlin.jvm.functions.Function2;

public class SimpleStorageHelper {
    private static final int REQUEST_CODE_FILE_PICKER = 1;

    private final ComponentActivity activity;
    private final ActivityResultLauncher<String[]> filePicker;
    private Function2 onFileSelected;

    public SimpleStorageHelper(ComponentActivity activity) {
        this.activity = activity;
        this.filePicker = activity.registerForActivityResult(new ActivityResultContracts.OpenDocument(), this::onPicked);
    }

    // (requestCode, files) -> Unit
    public void setOnFileSelected(Function2 onFileSelected) {
        this.onFileSelected = onFileSelected;
    }

    /**
     * Only one file of any type can be picked here, and the request code is always 1; the
     * library's openFilePicker also takes a request code, multiple selection and MIME filters.
     */
    public void openFilePicker() {
        filePicker.launch(new String[]{"*/*"});
    }

    // Nothing is reported when the picker is closed without a choice.
    private void onPicked(Uri uri) {
        if (uri != null && onFileSelected != null) {
            onFileSelected.invoke(REQUEST_CODE_FILE_PICKER, Collections.singletonList(DocumentFile.fromSingleUri(activity, uri)));
        }
    }
}
