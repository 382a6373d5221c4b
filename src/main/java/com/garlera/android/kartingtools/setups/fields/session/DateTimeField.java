/*
 * Edits the setup's session date and time through two pickers shown one after the other, not
 * through typed text. A click copies the setup's stored value into a Calendar and opens a date
 * dialog. Setting a date writes it to the setup, refreshes the text and opens a time dialog on the
 * same Calendar, which writes and shows its result the same way. The dialog callbacks update the
 * setup directly, and getValue reads the value back for display.
 */
package com.garlera.android.kartingtools.setups.fields.session;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.EditTextField;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateTimeField extends EditTextField<Date> {

    public DateTimeField(Setup setup, Activity activity) {
        super(setup, activity);
        // Edits start from clicks, not typing. Each click starts the date-then-time sequence again
        // from the setup's stored value.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDateTimeDialogs();
            }
        });
    }

    @Override
    public void setSetupValueFromEditText() {

    }

    private void openDateDialog(final Calendar sessionDateTimeCalendar) {
        DatePickerDialog dateDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Changes apply only while the picker view is shown. Otherwise the callback leaves
                // the setup, the text and the follow-on time dialog alone.
                if (view.isShown()) {
                    // Only year, month and day are set here, so the stored hour, minute, seconds
                    // and milliseconds carry over. Month is zero-based in both DatePicker and
                    // Calendar, so it passes through unchanged.
                    sessionDateTimeCalendar.set(year, month, dayOfMonth);
                    setup.setDateTime(sessionDateTimeCalendar.getTime());
                    fillEditTextWithValue();
                    // The same Calendar goes on to the time dialog, so the date just picked stays
                    // in place when the time is applied.
                    openTimeDialog(sessionDateTimeCalendar);
                }
            }
        }, sessionDateTimeCalendar.get(Calendar.YEAR), sessionDateTimeCalendar.get(Calendar.MONTH), sessionDateTimeCalendar.get(Calendar.DAY_OF_MONTH));
        dateDialog.show();
    }

    private void openDateTimeDialogs() {
        final Calendar sessionDateTimeCalendar = Calendar.getInstance();
        sessionDateTimeCalendar.setTime(setup.getDateTime());
        openDateDialog(sessionDateTimeCalendar);
    }

    private void openTimeDialog(final Calendar sessionDateTimeCalendar) {
        // Whether the picker shows 24-hour or 12-hour time follows the device setting, read
        // through the activity.
        TimePickerDialog timeDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (view.isShown()) {
                    // Only hour and minute change. For example, a stored 14:05:37 becomes 09:30:37
                    // after picking 09:30, because the seconds stay as they were.
                    sessionDateTimeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    sessionDateTimeCalendar.set(Calendar.MINUTE, minute);
                    setup.setDateTime(sessionDateTimeCalendar.getTime());
                    fillEditTextWithValue();
                }
            }
        }, sessionDateTimeCalendar.get(Calendar.HOUR_OF_DAY), sessionDateTimeCalendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity));
        timeDialog.show();
    }

    @Override
    protected void fillEditTextWithValue() {
        // Uses the short date and short time styles of the default locale, and builds a new
        // formatter on each call.
        java.text.DateFormat dateTimeFormat = SimpleDateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT);
        String formattedDateTime = dateTimeFormat.format(getValue());
        editText.setText(formattedDateTime);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldDateTime;
    }

    @Override
    public Date getValue() {
        return setup.getDateTime();
    }

    @Override
    public void setValue(Date value) {
    }

    @Override
    public List<Validator<Date>> getValidators() {
        return new ArrayList<>();
    }

    @Override
    protected void validate() {
    }

}
