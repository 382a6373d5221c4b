/*
 * Screen running three stopwatches that share one set of time, best-lap and lap-table views, with
 * a selector button choosing which stopwatch those views show. Each StopwatchManager gets its own
 * start/lap and reset/stop buttons and its own Handler, and each handler refreshes the shared
 * views only while its stopwatch is selected. Clicks, volume keys and the start/stop-all button
 * drive the managers, then vibrate and rebuild the menu. Driver names are read from and written
 * back to default shared preferences under the driver1name to driver3name keys. Menu actions go
 * through a runtime WRITE_EXTERNAL_STORAGE check before StopwatchMenuHelper handles them.
 */
package com.garlera.android.kartingtools.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garlera.android.kartingtools.stopwatch.LapTableLayout;
import com.garlera.android.kartingtools.stopwatch.StopwatchManager;
import com.garlera.android.kartingtools.stopwatch.StopwatchMenuHelper;

import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Stopwatch display with three selectable stopwatches
 */
@RuntimePermissions
public class AdvancedStopwatchActivity extends AbstractStopwatchActivity {

    /**
     * Background alpha on the 0 to 255 scale: unselected stopwatches are drawn about 55% opaque
     * (140/255), and the selected one fully opaque.
     */
    private static final int BUTTON_ALPHA_NORMAL = 140;
    private static final int BUTTON_ALPHA_SELECTED = 255;
    @BindView(R.id.bestLap)
    TextView bestLap;
    @BindView(R.id.bestLapTable)
    TableLayout bestLapTable;
    @BindView(R.id.currentTime)
    TextView currentTime;
    @BindView(R.id.currentLapTime)
    TextView currentLapTime;
    @BindView(R.id.selectorButton1)
    Button selectorButton1;
    @BindView(R.id.selectorButton2)
    Button selectorButton2;
    @BindView(R.id.selectorButton3)
    Button selectorButton3;
    @BindView(R.id.stopwatch1HorizontalSeparator)
    View stopwatch1HorizontalSeparator;
    @BindView(R.id.stopwatch2HorizontalSeparator)
    View stopwatch2HorizontalSeparator;
    @BindView(R.id.stopwatch3HorizontalSeparator)
    View stopwatch3HorizontalSeparator;
    @BindView(R.id.startStopAllButton)
    Button startStopAllButton;
    @BindView(R.id.startAndLapButton1)
    Button startAndLapButton1;
    @BindView(R.id.startAndLapButton2)
    Button startAndLapButton2;
    @BindView(R.id.startAndLapButton3)
    Button startAndLapButton3;
    @BindView(R.id.resetAndStopButton1)
    Button resetAndStopButton1;
    @BindView(R.id.resetAndStopButton2)
    Button resetAndStopButton2;
    @BindView(R.id.resetAndStopButton3)
    Button resetAndStopButton3;
    @BindView(R.id.lapTable)
    LapTableLayout lapTable;
    /**
     * One-based index of the stopwatch shown in the shared views; setSelectorButtonColorIfSelected
     * styles any value other than 1 or 2 as stopwatch 3.
     */
    private int selectedStopwatch = 1;
    /**
     * Given to the first manager; the selectedStopwatch check stops a background stopwatch from
     * overwriting the shared current and lap time views of the selected one. It is created with
     * the looper of the main thread, which constructs the activity.
     */
    private Handler stopwatchHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (selectedStopwatch == 1) {
                stopwatchManagers.get(0).updateCurrentAndLapTime();
            }
        }
    };
    /**
     * Same role for stopwatch 2, which is list index 1.
     */
    private Handler stopwatchHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (selectedStopwatch == 2) {
                stopwatchManagers.get(1).updateCurrentAndLapTime();
            }
        }
    };
    /**
     * Same role for stopwatch 3, which is list index 2.
     */
    private Handler stopwatchHandler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (selectedStopwatch == 3) {
                stopwatchManagers.get(2).updateCurrentAndLapTime();
            }
        }
    };

    /**
     * Shows a dialog prefilled with the current driver name. OK updates the selector label, the
     * manager, and the preference under driverNamePreferenceKey, which onCreate reads back on the
     * next launch.
     */
    private void rename(final Button selectorButton, final StopwatchManager stopwatchManager, final String driverNamePreferenceKey) {
        final EditText driverNameEditText = new EditText(this);
        driverNameEditText.setText(stopwatchManager.getDriverName());
        driverNameEditText.setHint(getString(R.string.stopwatch_driver_name));
        driverNameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        // show() comes before getButton because the dialog's buttons exist only once it is shown;
        // the reference is kept so the text watcher can toggle it.
        final Button positiveButton = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.stopwatch_rename_driver))
                .setView(driverNameEditText)
                .setPositiveButton(getString(R.string.all_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String driverName = driverNameEditText.getText().toString();
                        selectorButton.setText(driverName);
                        stopwatchManager.setDriverName(driverName);
                        // commit writes synchronously on the UI thread and returns once the
                        // preferences file is written.
                        PreferenceManager
                                .getDefaultSharedPreferences(AdvancedStopwatchActivity.this)
                                .edit()
                                .putString(driverNamePreferenceKey, driverName)
                                .commit();
                    }
                })
                .setNegativeButton(getString(R.string.all_cancel), new DialogInterface.OnClickListener() {
                    // Cancel only dismisses the dialog; nothing is saved.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show()
                .getButton(AlertDialog.BUTTON_POSITIVE);

        // Added after the text is prefilled, so the OK button stays enabled until the user edits.
        // Clearing the field disables OK, and typing any character enables it again.
        driverNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    positiveButton.setEnabled(true);
                } else {
                    positiveButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * Styles one stopwatch's column. All three backgrounds share one alpha, while text colour,
     * bold type and the visible separator mark the selected stopwatch.
     */
    private void setButtonStyle(Button selectorButton, Button startAndLapButton, Button resetAndStopButton, View separator, boolean isSelected) {
        int alphaLevel = isSelected ? BUTTON_ALPHA_SELECTED : BUTTON_ALPHA_NORMAL;
        selectorButton.getBackground().setAlpha(alphaLevel);
        startAndLapButton.getBackground().setAlpha(alphaLevel);
        resetAndStopButton.getBackground().setAlpha(alphaLevel);
        if (isSelected) {
            // Change the color of selected TextView because light background is difficult to read
            selectorButton.setTextColor(ContextCompat.getColor(this, R.color.primary));
            selectorButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            separator.setVisibility(View.VISIBLE);
        } else {
            selectorButton.setTextColor(ContextCompat.getColor(this, R.color.text_primary));
            selectorButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE rather than GONE keeps the separator's space, so the layout does not shift
            // when the selection changes.
            separator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The volume keys act as hardware lap buttons: up drives stopwatch 1 and down drives stopwatch
     * 2. Both keys are reported as consumed for every action, so super never receives them.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        boolean consumed;

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume up acts once per press, on key release.
                if (action == KeyEvent.ACTION_UP) {
                    stopwatchManagers.get(0).startLapButton();
                    stopwatchVibrator.vibrate();
                    invalidateOptionsMenu();
                }
                consumed = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume down acts on the first press event; a repeat count above 0 means the key
                // is held and auto-repeating, and those events are ignored.
                if (action == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    stopwatchManagers.get(1).startLapButton();
                    stopwatchVibrator.vibrate();
                    invalidateOptionsMenu();
                }
                consumed = true;
                break;
            default:
                consumed = super.dispatchKeyEvent(event);
        }

        return consumed;
    }

    @Override
    protected String getScreenName() {
        // Uses the class's simple name, AdvancedStopwatchActivity, as the analytics screen name.
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanced_stopwatch_activity);

        initToolbar();
        // Binding must follow setContentView, and it runs before the width code below, which uses
        // the bound selector buttons.
        ButterKnife.bind(this);

        // Calculate the width of the selector button to fit the classifieds space --> empirical formula !!! Dependant of screen size
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int buttonsWidth = (metrics.widthPixels);
        // Converts the screen width to dp, subtracts 38, splits the rest into three and converts
        // back to pixels. For example, 1080 px at density 3 gives (360 - 38) / 3 = 107.33 dp,
        // which times 3 is 322 px per button.
        buttonsWidth = (int) ((buttonsWidth / metrics.density - 38) / 3 * getResources().getDisplayMetrics().density);

        selectorButton1.setWidth(buttonsWidth);
        selectorButton2.setWidth(buttonsWidth);
        selectorButton3.setWidth(buttonsWidth);

        // Get saved preferences
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Indices 0, 1 and 2 hold stopwatches 1, 2 and 3 in that order, and every get(n) in this
        // class relies on it.
        stopwatchManagers = new ArrayList<>();
        // The three managers share the same display views and differ only in their button pair,
        // handler, number and driver name; a name never saved defaults to the stopwatch number.
        stopwatchManagers.add(new StopwatchManager(this, bestLap, currentTime, currentLapTime, startAndLapButton1, resetAndStopButton1, bestLapTable, lapTable, stopwatchHandler1, this, 1,
                sharedPreferences.getString("driver1name", "1")));
        stopwatchManagers.add(new StopwatchManager(this, bestLap, currentTime, currentLapTime, startAndLapButton2, resetAndStopButton2, bestLapTable, lapTable, stopwatchHandler2, this, 2,
                sharedPreferences.getString("driver2name", "2")));
        stopwatchManagers.add(new StopwatchManager(this, bestLap, currentTime, currentLapTime, startAndLapButton3, resetAndStopButton3, bestLapTable, lapTable, stopwatchHandler3, this, 3,
                sharedPreferences.getString("driver3name", "3")));

        selectorButton1.setText(stopwatchManagers.get(0).getDriverName());
        selectorButton2.setText(stopwatchManagers.get(1).getDriverName());
        selectorButton3.setText(stopwatchManagers.get(2).getDriverName());

        // Applies the initial styling for selectedStopwatch, which starts at 1.
        setSelectorButtonColorIfSelected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Rebuilt from the managers' state; the invalidateOptionsMenu calls after each stopwatch
        // action make this run again.
        new StopwatchMenuHelper().createOrUpdateMenu(menu, this, stopwatchManagers, true, true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Each manager's timer is cancelled once the activity is destroyed.
        super.onDestroy();
        stopwatchManagers.get(0).cancelTimer();
        stopwatchManagers.get(1).cancelTimer();
        stopwatchManagers.get(2).cancelTimer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item goes through the generated permission dispatcher, which runs
        // onOptionsItemSelectedAskForPermission if storage writing is granted and otherwise
        // requests it. super still handles the Up button afterwards.
        AdvancedStopwatchActivityPermissionsDispatcher.onOptionsItemSelectedAskForPermissionWithCheck(this, item);

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the menu item once writing to storage is permitted
     *
     * @param item the selected menu item
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onOptionsItemSelectedAskForPermission(MenuItem item) {
        // Runs only with WRITE_EXTERNAL_STORAGE granted, and passes all three managers to the
        // helper.
        new StopwatchMenuHelper().onOptionsItemSelected(item, this, stopwatchManagers, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can run the pending menu action or one of the
        // denied or never-ask callbacks.
        AdvancedStopwatchActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * A long press renames the driver, and returning true consumes it so no normal click, which
     * would select the stopwatch, follows.
     */
    @OnLongClick(R.id.selectorButton1)
    boolean rename1() {
        rename(selectorButton1, stopwatchManagers.get(0), "driver1name");
        return true;
    }

    @OnLongClick(R.id.selectorButton2)
    boolean rename2() {
        rename(selectorButton2, stopwatchManagers.get(1), "driver2name");
        return true;
    }

    @OnLongClick(R.id.selectorButton3)
    boolean rename3() {
        rename(selectorButton3, stopwatchManagers.get(2), "driver3name");
        return true;
    }

    /**
     * Each reset/stop click acts on its own manager, then vibrates and rebuilds the menu from the
     * new state.
     */
    @OnClick(R.id.resetAndStopButton1)
    void resetStop1() {
        stopwatchManagers.get(0).resetStopButton();
        stopwatchVibrator.vibrate();
        invalidateOptionsMenu();
    }

    @OnClick(R.id.resetAndStopButton2)
    void resetStop2() {
        stopwatchManagers.get(1).resetStopButton();
        stopwatchVibrator.vibrate();
        invalidateOptionsMenu();
    }

    @OnClick(R.id.resetAndStopButton3)
    void resetStop3() {
        stopwatchManagers.get(2).resetStopButton();
        stopwatchVibrator.vibrate();
        invalidateOptionsMenu();
    }

    /**
     * Selecting changes which handler may refresh the shared views, then redraws the laps and
     * times for the newly selected stopwatch.
     */
    @OnClick(R.id.selectorButton1)
    void select1() {
        selectedStopwatch = 1;

        // Need to reset lap display because new stopwatch may have different number of lap
        stopwatchManagers.get(0).resetLapDisplay();

        // Update display for stopwatch #1
        stopwatchManagers.get(0).updateLapsDisplay();
        stopwatchManagers.get(0).updateCurrentAndLapTime();

        setSelectorButtonColorIfSelected();
    }

    @OnClick(R.id.selectorButton2)
    void select2() {
        selectedStopwatch = 2;

        // Need to reset lap display because new stopwatch may have different number of lap
        stopwatchManagers.get(1).resetLapDisplay();

        // Update display for stopwatch #2
        stopwatchManagers.get(1).updateLapsDisplay();
        stopwatchManagers.get(1).updateCurrentAndLapTime();

        setSelectorButtonColorIfSelected();
    }

    /**
     * Only changes the index and neither restyles the buttons nor redraws the shared views.
     */
    public void setSelectedStopwatch(int selectedStopwatch) {
        this.selectedStopwatch = selectedStopwatch;
    }

    /**
     * All three columns are restyled each time, so the previously selected one is reset to normal.
     */
    public void setSelectorButtonColorIfSelected() {
        if (selectedStopwatch == 1) {
            setButtonStyle(selectorButton3, startAndLapButton3, resetAndStopButton3, stopwatch3HorizontalSeparator, false);
            setButtonStyle(selectorButton2, startAndLapButton2, resetAndStopButton2, stopwatch2HorizontalSeparator, false);
            setButtonStyle(selectorButton1, startAndLapButton1, resetAndStopButton1, stopwatch1HorizontalSeparator, true);
        } else if (selectedStopwatch == 2) {
            setButtonStyle(selectorButton3, startAndLapButton3, resetAndStopButton3, stopwatch3HorizontalSeparator, false);
            setButtonStyle(selectorButton2, startAndLapButton2, resetAndStopButton2, stopwatch2HorizontalSeparator, true);
            setButtonStyle(selectorButton1, startAndLapButton1, resetAndStopButton1, stopwatch1HorizontalSeparator, false);
        } else {
            setButtonStyle(selectorButton3, startAndLapButton3, resetAndStopButton3, stopwatch3HorizontalSeparator, true);
            setButtonStyle(selectorButton2, startAndLapButton2, resetAndStopButton2, stopwatch2HorizontalSeparator, false);
            setButtonStyle(selectorButton1, startAndLapButton1, resetAndStopButton1, stopwatch1HorizontalSeparator, false);
        }
    }

    @OnClick(R.id.selectorButton3)
    void select3() {
        selectedStopwatch = 3;

        // Need to reset lap display because new stopwatch may have different number of lap
        stopwatchManagers.get(2).resetLapDisplay();

        // Update display for stopwatch #3
        stopwatchManagers.get(2).updateLapsDisplay();
        stopwatchManagers.get(2).updateCurrentAndLapTime();

        setSelectorButtonColorIfSelected();
    }

    /**
     * Runs when the user refuses the storage permission; the menu action is not carried out.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedPermission() {
        // Notify the user that export option is not available
        Toast.makeText(this, R.string.all_permission_write_storage_denied, Toast.LENGTH_LONG).show();
    }

    /**
     * Runs when the permission was refused with never ask again; the menu action is not carried
     * out.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskPermission() {
        Toast.makeText(this, R.string.all_permission_write_storage_never_ask, Toast.LENGTH_LONG).show();
    }

    /**
     * Each start/lap click forwards to startLapButton of its own manager, then vibrates and
     * rebuilds the menu.
     */
    @OnClick(R.id.startAndLapButton1)
    void startLap1() {
        stopwatchManagers.get(0).startLapButton();
        stopwatchVibrator.vibrate();
        invalidateOptionsMenu();
    }

    @OnClick(R.id.startAndLapButton2)
    void startLap2() {
        stopwatchManagers.get(1).startLapButton();
        stopwatchVibrator.vibrate();
        invalidateOptionsMenu();
    }

    @OnClick(R.id.startAndLapButton3)
    void startLap3() {
        stopwatchManagers.get(2).startLapButton();
        stopwatchVibrator.vibrate();
        invalidateOptionsMenu();
    }


    @OnClick(R.id.startStopAllButton)
    void startStopAll() {
        // The current label tells which mode the button is in, so the label must be kept in step
        // through updateStartStopAllButton.
        if (startStopAllButton.getText().equals(getText(R.string.stopwatch_start_all))) {
            // All three are started, in the order 3, 2, 1.
            stopwatchManagers.get(2).startButton();
            stopwatchManagers.get(1).startButton();
            stopwatchManagers.get(0).startButton();
        } else {
            // Only running stopwatches are stopped, so stopButton is not called on an idle one.
            if (stopwatchManagers.get(2).isRunning()) {
                stopwatchManagers.get(2).stopButton();
            }
            if (stopwatchManagers.get(1).isRunning()) {
                stopwatchManagers.get(1).stopButton();
            }
            if (stopwatchManagers.get(0).isRunning()) {
                stopwatchManagers.get(0).stopButton();
            }
        }

        // The label is recomputed from the managers' running state rather than toggled.
        updateStartStopAllButton();
        stopwatchVibrator.vibrate();
    }

    /**
     * Shows stop-all while at least one stopwatch runs, and start-all only when all three are
     * idle; it is public so callers outside this class can keep the label in step.
     */
    public void updateStartStopAllButton() {
        if (stopwatchManagers.get(0).isRunning() || stopwatchManagers.get(1).isRunning() || stopwatchManagers.get(2).isRunning()) {
            startStopAllButton.setText(getText(R.string.stopwatch_stop_all));
        } else {
            startStopAllButton.setText(getText(R.string.stopwatch_start_all));
        }

    }
}
