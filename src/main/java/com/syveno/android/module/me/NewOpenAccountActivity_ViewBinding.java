/*
 * Binds the activity's views and click handlers. The constructor looks up each required view under
 * the given root, fills the activity's fields and attaches debounced listeners that call its
 * handler methods, and unbind reverses this once, clearing those fields and listeners.
 */
package com.syveno.android.module.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syveno.android.R;

public class NewOpenAccountActivity_ViewBinding implements Unbinder {
  private NewOpenAccountActivity target;

  private View ivCsView;
  private View settingBackLlView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public NewOpenAccountActivity_ViewBinding(NewOpenAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewOpenAccountActivity_ViewBinding(final NewOpenAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cs, "field 'ivCs' and method 'onCustomerService'");
    target.ivCs = Utils.castView(view, R.id.iv_cs, "field 'ivCs'", ImageView.class);
    ivCsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerService();
      }
    });
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    // Only a click listener is bound here; the view is kept in a private field just so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.setting_back_ll, "method 'onBack'");
    settingBackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    NewOpenAccountActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCs = null;
    target.mBackIv = null;

    ivCsView.setOnClickListener(null);
    ivCsView = null;
    settingBackLlView.setOnClickListener(null);
    settingBackLlView = null;
  }
}
