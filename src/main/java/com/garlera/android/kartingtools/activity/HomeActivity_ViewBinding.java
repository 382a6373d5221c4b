/*
 * Fills HomeActivity's four view fields and attaches click listeners that call its newsletter,
 * magazine-logo and app-invite handlers. The clicked views are kept in private fields so that
 * unbind can detach their listeners after clearing the target's fields.
 */
package com.garlera.android.kartingtools.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  private View newsletterSubscribeButtonView;

  private View logoKartingMagazineView;

  private View appInviteButtonView;

  /**
   * target is final because the anonymous listeners below capture it and call its methods on each
   * click.
   */
  public HomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.newsletterEmailEditText = finder.findRequiredViewAsType(source, R.id.newsletterEmail, "field 'newsletterEmailEditText'", EditText.class);
    // The newsletter button is both a bound field and a click source, so a single lookup serves
    // both: findRequiredView, then castView to Button.
    view = finder.findRequiredView(source, R.id.newsletterSubscribeButton, "field 'newsletterSubscribeButton' and method 'newsletterSubscribeButton'");
    target.newsletterSubscribeButton = finder.castView(view, R.id.newsletterSubscribeButton, "field 'newsletterSubscribeButton'", Button.class);
    newsletterSubscribeButtonView = view;
    // Butter Knife's debouncing listener forwards the tap to doClick and ignores taps that follow
    // too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newsletterSubscribeButton();
      }
    });
    target.newsletterProgressBar = finder.findRequiredViewAsType(source, R.id.newsletterProgressBar, "field 'newsletterProgressBar'", ProgressBar.class);
    // The logo and invite views have no field in the activity, only a click handler.
    view = finder.findRequiredView(source, R.id.logoKartingMagazine, "method 'onClickKartingMagazine'");
    logoKartingMagazineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKartingMagazine();
      }
    });
    view = finder.findRequiredView(source, R.id.appInviteButton, "method 'appInviteButton'");
    appInviteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appInviteButton();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.newsletterEmailEditText = null;
    target.newsletterSubscribeButton = null;
    target.newsletterProgressBar = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    newsletterSubscribeButtonView.setOnClickListener(null);
    newsletterSubscribeButtonView = null;
    logoKartingMagazineView.setOnClickListener(null);
    logoKartingMagazineView = null;
    appInviteButtonView.setOnClickListener(null);
    appInviteButtonView = null;

    this.target = null;
  }
}
