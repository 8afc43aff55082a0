/*
 * Lets the user pick an image with the system picker, then reads the returned content URI fully
 * into memory and wraps it as a multipart "file" part ready for upload.
 */
package com.beltadex.android.gpstracker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.io.IOUtils;

/** An image picked on the device, sent as the "file" part of an upload. */
public final class ImageUpload {
    private ImageUpload() {
    }

    public static void pick(Activity activity, int requestCode) {
        // The picked URI comes back to the activity's onActivityResult with this request code.
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    /** The picked image as a part, or null when it cannot be read. */
    public static MultipartBody.Part part(Context context, Uri uri) {
        // try-with-resources closes the stream on every path. Any IOException or RuntimeException
        // while opening or reading gives null, so callers must check for it.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] bytes = IOUtils.toByteArray(in);
            return MultipartBody.Part.createFormData("file", "image.jpg", RequestBody.create(MediaType.parse("image/*"), bytes));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
