/*
 * Abstract activity base that gives subclasses Toasty toasts and helpers to launch other
 * activities. Payloads go under the "data" and "ex_data" extras, either as raw strings or as Gson
 * JSON. Every launcher builds an explicit Intent to the given class. The plain-start helpers can
 * finish the current activity after launching, while the result-returning ones never do.
 * attachBaseContext wraps the context with ViewPump so view inflation goes through it.
 */
package com.beltadex.android.gpstracker;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import es.dmoral.toasty.Toasty;

public abstract class BaseActivity2 extends AppCompatActivity {

    public void showSuccessToast(String message) {
        Toasty.success(this, message, Toast.LENGTH_LONG, true).show();
    }

    public void showErrorToast(String message) {
        Toasty.error(this, message, Toast.LENGTH_LONG, true).show();
    }

    public void showWarningToast(String message) {
        Toasty.warning(this, message, Toast.LENGTH_LONG, true).show();
    }

    public void showInfoToast(String message) {
        Toasty.info(this, message, Toast.LENGTH_LONG, true).show();
    }

    /**
     * Both extras are always put, even when null, so the receiver finds the keys with null values.
     * finish runs only after startActivity, so the current screen closes once the new one is
     * queued.
     */
    public void startActivityWithData(String data, String exData, Class clazz, boolean closePrevious) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("data", data);
        intent.putExtra("ex_data", exData);
        startActivity(intent);
        if (closePrevious) {
            finish();
        }
    }

    /**
     * Each non-null object is serialised with its runtime class, so subclass fields are kept. A
     * null argument leaves its extra absent rather than storing a null string.
     */
    public void startActivityWithGson(Gson gson, Object data, Object exData, Class clazz, boolean closePrevious) {
        Intent intent = new Intent(this, clazz);
        if (data != null) {
            intent.putExtra("data", gson.toJson(data, data.getClass()));
        }
        if (exData != null) {
            intent.putExtra("ex_data", gson.toJson(exData, exData.getClass()));
        }
        startActivity(intent);
        if (closePrevious) {
            finish();
        }
    }

    /**
     * Same serialisation as startActivityWithGson, but the current activity is never finished, so
     * it stays alive to receive the result for requestCode.
     */
    public void startActivityForResultWithGson(Gson gson, Object data, Object exData, Class clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (data != null) {
            intent.putExtra("data", gson.toJson(data, data.getClass()));
        }
        if (exData != null) {
            intent.putExtra("ex_data", gson.toJson(exData, exData.getClass()));
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult(Class clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    public void startActivityOptionalFinish(Class clazz, boolean closePrevious) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        if (closePrevious) {
            finish();
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap has to happen here, before the activity inflates any view, for ViewPump to see
        // those inflations.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void showShortErrorToast(String message) {
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
    }
}
