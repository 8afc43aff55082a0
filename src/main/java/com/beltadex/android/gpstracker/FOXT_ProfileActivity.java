/*
 * The fields come from MiscActivitiesComponentImpl. onCreate shows the stored user by calling
 * showUserProfile directly. The change button opens a picker through ImageUpload. The result is
 * turned into a multipart part and sent by AccountPresenter, which calls showUserProfile again
 * with the user the server returns. An identity check inside showUserProfile separates that reply
 * from the first, local call.
 */
package com.beltadex.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ImageUpload;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import app.di.MiscActivitiesComponentImpl;
import app.view.UserView;
import in.beltadex.beltadex.gpstracker.R;
import okhttp3.MultipartBody;
import presenter.AccountPresenter;

/**
 * The user's own profile (from the settings): name, username, e-mail, phone and the profile image,
 * which an image picked on the device replaces; the user as the server then has it is stored.
 */
public class FOXT_ProfileActivity extends BaseActivity implements UserView {
    /**
     * Request code for the image picker's result.
     */
    private static final int PICK_IMAGE = 7201;

    AppStates appStates;
    Gson gson;
    Picasso imageLoader;
    User user;
    AccountPresenter accountPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_profile);
        MiscActivitiesComponentImpl.builder().parent(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent()).build().inject(this);
        setupToolbar(findViewById(R.id.toolbar), "Profile", null, true);
        findViewById(R.id.btnChangeImage).setOnClickListener(v -> ImageUpload.pick(this, PICK_IMAGE));
        accountPresenter.attachView(this);
        // Passing the injected user itself makes the identity check in showUserProfile fail, so
        // nothing is stored and no toast appears on open.
        showUserProfile(user);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // A null part means the chosen image could not be read; nothing is uploaded and no
            // progress is shown.
            MultipartBody.Part image = ImageUpload.part(this, data.getData());
            if (image == null) {
                showErrorToast("The image could not be read");
                return;
            }
            // Dismissed in showUserProfile when the server's user arrives.
            progressDialog.show();
            accountPresenter.updateProfileImage(image);
        }
    }

    /** Shows the user; a user sent by the server after an upload is also stored. */
    @Override
    public void showUserProfile(User profile) {
        // This compares references, so any other object counts as the server's reply, even one
        // with equal content. That object is then stored and shown.
        if (profile != user) {
            dismissProgressDialog();
            user = profile;
            ReportsConfigStore.saveUser(profile);
            showSuccessToast("Profile image updated");
        }
        setTextOrEmpty(findViewById(R.id.txtName), user.getName());
        setTextOrEmpty(findViewById(R.id.txtUsername), user.getUsername());
        setTextOrEmpty(findViewById(R.id.txtEmail), user.getEmail());
        setTextOrEmpty(findViewById(R.id.txtPhone), user.getPhone());
        loadProfileImage(imageLoader, user, findViewById(R.id.imgProfile));
    }

    @Override
    public void showUserSaved() {
    }

    @Override
    public void showUserEmpty() {
    }

    @Override
    protected void onDestroy() {
        accountPresenter.detachView();
        super.onDestroy();
    }
}
