/*
 * Looks up the three login views of BootstrapAuthenticatorActivity by id, casts them and stores
 * them in the activity's fields; unbind clears those fields again.
 */
package com.app.mobile.datasaku.android.authenticator;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.app.mobile.datasaku.android.R;

public class BootstrapAuthenticatorActivity$$ViewBinder<T extends BootstrapAuthenticatorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout missing one of these ids fails here, at bind time, instead
   * of later with a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.et_email, "field 'emailText'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'passwordText'");
    target.passwordText = finder.castView(view, R.id.et_password, "field 'passwordText'");
    view = finder.findRequiredView(source, R.id.b_signin, "field 'signInButton'");
    target.signInButton = finder.castView(view, R.id.b_signin, "field 'signInButton'");
  }

  /**
   * Dropping the references lets the views be collected after the activity is done with them.
   */
  @Override public void unbind(T target) {
    target.emailText = null;
    target.passwordText = null;
    target.signInButton = null;
  }
}
