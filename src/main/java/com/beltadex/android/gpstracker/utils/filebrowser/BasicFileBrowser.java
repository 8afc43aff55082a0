/*
 * Lists the plain files of the folder named by the "INITIAL_DIRECTORY" extra, newest first, on a
 * shared list layout whose add button is hidden. The files list and the adapter's names share
 * indices, so a tapped position finds its File. open turns that File into a FileProvider content
 * URI, guesses its MIME type from the extension and lets the user choose an app, granting it read
 * access. Home in the toolbar closes the screen.
 */
package com.beltadex.android.gpstracker.utils.filebrowser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import in.beltadex.beltadex.gpstracker.R;

import org.apache.commons.io.FilenameUtils;

/**
 * The files in the folder BaseActivity.openFileBrowser passes in "INITIAL_DIRECTORY" (the app's
 * downloads), newest first; a tap offers the apps that can open the file.
 */
public class BasicFileBrowser extends AppCompatActivity {
    /**
     * Same order as the adapter's names; the item click relies on that.
     */
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Downloads");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The shared layout has an add button this screen has no use for.
        findViewById(R.id.buttonAdd).setVisibility(View.GONE);

        String directory = getIntent().getStringExtra("INITIAL_DIRECTORY");
        // A missing extra or an unreadable folder gives null here, and so an empty list.
        // Subfolders are skipped.
        File[] listed = directory == null ? null : new File(directory).listFiles(File::isFile);
        if (listed != null) {
            files.addAll(Arrays.asList(listed));
            // Sorted before the names are built so both lists match.
            files.sort(Comparator.comparingLong(File::lastModified).reversed());
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView list = findViewById(R.id.listItems);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> open(files.get(position)));
        // Only a hint; the empty list still shows.
        if (files.isEmpty()) {
            Toast.makeText(this, "No downloads yet", Toast.LENGTH_SHORT).show();
        }
    }

    private void open(File file) {
        // The authority must match the app's declared FileProvider and the folder must be among
        // its paths; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "in.beltadex.beltadex.gpstracker.provider", file);
        // An unknown or missing extension gives a null MIME type.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilenameUtils.getExtension(file.getName()));
        // Without the read grant the chosen app could not open the content URI.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(view, "Choose an application to open with:"));
        } catch (ActivityNotFoundException e) {
            // Shown when no app can handle the file.
            Toast.makeText(this, getString(R.string.foxt_no_app_to_handle), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish returns to the previous screen instead of building a new parent.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
