/*
 * Connects a JettingWeatherFragment to its inflated views. The constructor looks up every bound id
 * in source, assigns each view to the matching field of the target, and routes clicks on the edit
 * view to target.weatherEdit. unbind undoes this by clearing the fields and the listener. It can
 * run only once, because a second call finds target null and throws.
 */
package com.garlera.android.kartingtools.jetting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.activity.R;

public class JettingWeatherFragment_ViewBinding<T extends JettingWeatherFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks bindings that have been cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the fragment has no field for this view.
   */
  private View weatherEditView;

  public JettingWeatherFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.conditionIcon = finder.findRequiredViewAsType(source, R.id.conditionIcon, "field 'conditionIcon'", ImageView.class);
    target.temperature = finder.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.nearestStation = finder.findRequiredViewAsType(source, R.id.nearestStation, "field 'nearestStation'", TextView.class);
    target.observationTime = finder.findRequiredViewAsType(source, R.id.observationTime, "field 'observationTime'", TextView.class);
    target.humidity = finder.findRequiredViewAsType(source, R.id.humidity, "field 'humidity'", TextView.class);
    target.absolutePressure = finder.findRequiredViewAsType(source, R.id.absolute_pressure, "field 'absolutePressure'", TextView.class);
    target.relativePressure = finder.findRequiredViewAsType(source, R.id.relative_pressure, "field 'relativePressure'", TextView.class);
    target.altitude = finder.findRequiredViewAsType(source, R.id.altitude, "field 'altitude'", TextView.class);
    target.windSpeed = finder.findRequiredViewAsType(source, R.id.windSpeed, "field 'windSpeed'", TextView.class);
    target.nextDay1Date = finder.findRequiredViewAsType(source, R.id.nextDay1Date, "field 'nextDay1Date'", TextView.class);
    target.nextDay1ConditionIcon = finder.findRequiredViewAsType(source, R.id.nextDay1ConditionIcon, "field 'nextDay1ConditionIcon'", ImageView.class);
    target.nextDay1Temperature = finder.findRequiredViewAsType(source, R.id.nextDay1Temperature, "field 'nextDay1Temperature'", TextView.class);
    target.nextDay2Date = finder.findRequiredViewAsType(source, R.id.nextDay2Date, "field 'nextDay2Date'", TextView.class);
    target.nextDay2ConditionIcon = finder.findRequiredViewAsType(source, R.id.nextDay2ConditionIcon, "field 'nextDay2ConditionIcon'", ImageView.class);
    target.nextDay2Temperature = finder.findRequiredViewAsType(source, R.id.nextDay2Temperature, "field 'nextDay2Temperature'", TextView.class);
    target.nextDay3Date = finder.findRequiredViewAsType(source, R.id.nextDay3Date, "field 'nextDay3Date'", TextView.class);
    target.nextDay3ConditionIcon = finder.findRequiredViewAsType(source, R.id.nextDay3ConditionIcon, "field 'nextDay3ConditionIcon'", ImageView.class);
    target.nextDay3Temperature = finder.findRequiredViewAsType(source, R.id.nextDay3Temperature, "field 'nextDay3Temperature'", TextView.class);
    // The description names the method because this view is required only to deliver clicks to
    // weatherEdit.
    weatherEditView = finder.findRequiredView(source, R.id.weatherEdit, "method 'weatherEdit'");
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a quick
    // double tap opens one edit dialog rather than two.
    weatherEditView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weatherEdit();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the null check and the field clearing use the same reference.
    T target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field means the fragment holds no views once they are unbound.
    target.conditionIcon = null;
    target.temperature = null;
    target.nearestStation = null;
    target.observationTime = null;
    target.humidity = null;
    target.absolutePressure = null;
    target.relativePressure = null;
    target.altitude = null;
    target.windSpeed = null;
    target.nextDay1Date = null;
    target.nextDay1ConditionIcon = null;
    target.nextDay1Temperature = null;
    target.nextDay2Date = null;
    target.nextDay2ConditionIcon = null;
    target.nextDay2Temperature = null;
    target.nextDay3Date = null;
    target.nextDay3ConditionIcon = null;
    target.nextDay3Temperature = null;

    // Removing the listener ends the view's reference to the anonymous listener, which holds the
    // target.
    weatherEditView.setOnClickListener(null);
    weatherEditView = null;

    // Nulling target marks the binding as cleared for the check above.
    this.target = null;
  }
}
