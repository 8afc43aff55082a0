package com.beltadex.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VENDOR_IMAGE_TYPE;
import com.beltadex.android.gpstracker.mvp.model.VendorAccount;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.ImageUpload;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.Set;

import app.di.MiscActivitiesComponentImpl;
import app.view.UserVendorView;
import in.beltadex.beltadex.gpstracker.R;
import okhttp3.MultipartBody;
import presenter.VendorPresenter;

/**
 * The vendor's logo and banner (from the settings, for vendors): shown as the server has them, and
 * replaced by an image picked on the device.
 */
public class FOXT_VendorProfileActivity extends BaseActivity implements UserVendorView {
    private static final int PICK_LOGO = 7301;
    private static final int PICK_BANNER = 7302;

    AppStates appStates;
    Gson gson;
    Picasso picasso;
    User user;
    VendorPresenter vendorPresenter;

    private boolean uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_vendor_profile);
        MiscActivitiesComponentImpl.builder().parent(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent()).build().inject(this);
        setupToolbar(findViewById(R.id.toolbar), "Vendor Profile", null, true);
        findViewById(R.id.btnChangeLogo).setOnClickListener(v -> ImageUpload.pick(this, PICK_LOGO));
        findViewById(R.id.btnChangeBanner).setOnClickListener(v -> ImageUpload.pick(this, PICK_BANNER));
        vendorPresenter.attachView(this);
        vendorPresenter.loadVendorDetails();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == PICK_LOGO || requestCode == PICK_BANNER) && resultCode == RESULT_OK && data != null) {
            MultipartBody.Part image = ImageUpload.part(this, data.getData());
            if (image == null) {
                showErrorToast("The image could not be read");
                return;
            }
            uploading = true;
            progressDialog.show();
            vendorPresenter.uploadVendorImage(requestCode == PICK_LOGO ? VENDOR_IMAGE_TYPE.LOGO : VENDOR_IMAGE_TYPE.BANNER, user.getId(), image);
        }
    }

    @Override
    public void showVendorPublicDetails(VendorPublicDetails details) {
        if (uploading) {
            uploading = false;
            dismissProgressDialog();
            showSuccessToast("Image updated");
        }
        if (CollectionUtils.isNotEmpty(details.getLogo())) {
            loadImage(picasso, details.getLogo(), findViewById(R.id.imgLogo));
        }
        if (CollectionUtils.isNotEmpty(details.getBanner())) {
            loadImage(picasso, details.getBanner(), findViewById(R.id.imgBanner));
        }
    }

    @Override
    public void showVendorError(String message) {
        showError(message);
    }

    @Override
    public void showUser(User user) {
    }

    @Override
    public void showUserUpdate(User user) {
    }

    @Override
    public void showUserDeleted(User user) {
    }

    @Override
    public void showVendorAccount(VendorAccount account) {
    }

    @Override
    public void showVendorAccountUpdate(VendorAccount account) {
    }

    @Override
    public void showSet(Set set) {
    }

    @Override
    public void showUserCreated(User user) {
    }

    @Override
    public void showVendorId(long vendorId) {
    }

    @Override
    protected void onDestroy() {
        vendorPresenter.detachView();
        super.onDestroy();
    }
}
