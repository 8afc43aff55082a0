/*
 * Abstract BaseActivity subclass that declares Validator.ValidationListener and UserView but adds
 * no members.
 */
package com.beltadex.android.gpstracker;

import com.mobsandgeeks.saripaar.Validator;

import app.view.UserView;

public abstract class ValidatedActivityBase extends BaseActivity implements Validator.ValidationListener, UserView {
}
