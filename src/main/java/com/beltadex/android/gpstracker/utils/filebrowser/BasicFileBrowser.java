package com.beltadex.android.gpstracker.utils.filebrowser;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Bare for now: a file browser over the app's download folder, which BaseActivity.openFileBrowser
 * passes in the "INITIAL_DIRECTORY" extra; written whole under its own issue.
 */
public class BasicFileBrowser extends AppCompatActivity {
}
