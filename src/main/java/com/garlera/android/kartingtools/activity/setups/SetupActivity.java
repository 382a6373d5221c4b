/*
 * Edits one saved setup passed in through the "setup" intent extra and saves it to the Kinvey
 * "Setup" collection when the user pauses or goes back; the toolbar also offers duplicate and
 * delete. onCreate rebuilds the Setup from the extra and hands it to FieldManager, which writes
 * the edit fields back into that same object before each save. Every remote call first swaps the
 * content for the progress bar and restores it on failure. setupHasBeenDeleted stops the pause
 * that follows a delete from saving the removed record again.
 */
package com.garlera.android.kartingtools.activity.setups;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlera.android.kartingtools.activity.AbstractSubActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.setups.FieldManager;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.SetupErrorManager;
import com.garlera.android.kartingtools.util.KinveyDaoBuilder;
import com.garlera.android.kartingtools.util.StringUtil;
import com.kinvey.android.AsyncAppData;
import com.kinvey.android.callback.KinveyDeleteCallback;
import com.kinvey.java.core.KinveyClientCallback;
import com.kinvey.java.model.KinveyDeleteResponse;

import java.util.Date;
import java.util.HashMap;

public class SetupActivity extends AbstractSubActivity {

    /**
     * Ids of the two toolbar actions, added in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private static final int MENU_ID_DUPLICATE = 61;
    private static final int MENU_ID_DELETE = 62;

    @BindView(R.id.setupProgressBarLinearLayout)
    LinearLayout setupProgressBar;
    @BindView(R.id.setupContentLinearLayout)
    LinearLayout setupContentLinearLayout;
    private Setup setup;
    private FieldManager fieldManager;
    /**
     * Set by a successful delete so the next onPause skips its save; onPause then clears it.
     */
    private boolean setupHasBeenDeleted = false;

    /**
     * Asks for confirmation and names the setup in the message when it has a name. The record is
     * deleted by id only after the positive button is pressed; Cancel just closes the dialog.
     */
    private void delete() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.setup_delete_confirmation_title))
                .setMessage(StringUtil.isEmptyOrNull(setup.getName())
                        ? getString(R.string.setup_delete_confirmation_message)
                        : getString(R.string.setup_delete_confirmation_message_setup, setup.getName()))
                .setNegativeButton(getString(R.string.all_cancel), null)
                .setPositiveButton(getString(R.string.setup_delete_confirmation_delete_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressBar();
                        AsyncAppData<Setup> mySetups = new KinveyDaoBuilder<Setup>().buildDaoWithoutOffline(Setup.class, "Setup", SetupActivity.this);
                        mySetups.delete(setup.getId(), new KinveyDeleteCallback() {
                            @Override
                            public void onSuccess(KinveyDeleteResponse result) {
                                // Set before startActivity because leaving this screen triggers
                                // onPause, which reads the flag.
                                setupHasBeenDeleted = true;
                                Intent intent = new Intent(SetupActivity.this, SetupsActivity.class);
                                // CLEAR_TOP returns to the SetupsActivity already in the task and
                                // finishes the activities above it, including this one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                // On failure the record still exists, so the content is shown
                                // again along with the error text.
                                showContent();
                                Toast.makeText(SetupActivity.this, "Delete error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }).show();
    }

    /**
     * Saves the current edits first; only after that save succeeds is the clone built and saved as
     * a second record, which then opens in a new SetupActivity.
     */
    private void duplicate() {
        showProgressBar();
        fieldManager.saveEditTextsToSetup();
        final AsyncAppData<Setup> mySetups = new KinveyDaoBuilder<Setup>().buildDaoWithoutOffline(Setup.class, "Setup", SetupActivity.this);
        mySetups.save(setup, new KinveyClientCallback<Setup>() {
            @Override
            public void onSuccess(Setup result) {
                // Copies the local setup field, not the save result, so the clone carries the
                // edits just written by FieldManager.
                Setup setupClone = new Setup(setup);
                setupClone.setDateTime(new Date());
                // A named setup gets a space and the localized copy suffix, so "Rain" becomes
                // "Rain " plus the suffix; an unnamed setup stays unnamed.
                if (!StringUtil.isEmptyOrNull(setupClone.getName()))
                    setupClone.setName(StringUtil.nullToEmpty(setupClone.getName()) + " " + getString(R.string.setup_copy_suffix));
                // The RPM limits are cleared on the copy; the original keeps its own.
                setupClone.setMinRPM(null);
                setupClone.setMaxRPM(null);
                mySetups.save(setupClone, new KinveyClientCallback<Setup>() {
                    @Override
                    public void onSuccess(Setup result) {
                        Intent intent = new Intent(SetupActivity.this, SetupActivity.class);
                        // The new activity reads the saved clone back from this extra in its
                        // onCreate.
                        intent.putExtra("setup", result);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        showContent();
                        SetupErrorManager.onSavingError(SetupActivity.this, error);
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                showContent();
                SetupErrorManager.onSavingError(SetupActivity.this, error);
            }
        });
    }

    /**
     * The progress bar and the content are never visible together; showContent and showProgressBar
     * switch between them.
     */
    private void showContent() {
        setupProgressBar.setVisibility(View.GONE);
        setupContentLinearLayout.setVisibility(View.VISIBLE);
    }

    private void showProgressBar() {
        setupProgressBar.setVisibility(View.VISIBLE);
        setupContentLinearLayout.setVisibility(View.GONE);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Does not call super: the screen is left only after a successful save, by going to
     * SetupsActivity. On failure the user stays here with the content shown and an error.
     */
    @Override
    public void onBackPressed() {
        showProgressBar();

        fieldManager.saveEditTextsToSetup();
        AsyncAppData<Setup> mySetups = new KinveyDaoBuilder<Setup>().buildDaoWithoutOffline(Setup.class, "Setup", this);
        mySetups.save(setup, new KinveyClientCallback<Setup>() {
            @Override
            public void onSuccess(Setup result) {
                // Stores the saved setup's track as currentTrackName in the default shared
                // preferences; commit writes it synchronously.
                PreferenceManager.getDefaultSharedPreferences(SetupActivity.this).edit()
                        .putString("currentTrackName", result.getTrack())
                        .commit();

                Intent intent = new Intent(SetupActivity.this, SetupsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable error) {
                showContent();
                SetupErrorManager.onSavingError(SetupActivity.this, error);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_activity);
        initToolbar();
        ButterKnife.bind(this);

        // Unpack setup data which was passed through the intent.
        setup = new Setup((HashMap) getIntent().getSerializableExtra("setup"));

        // FieldManager gets the same Setup instance that every save in this class sends.
        fieldManager = new FieldManager(setup, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // getItem on the new submenu yields the toolbar MenuItem; the titles are fixed English
        // strings.
        MenuItem duplicate = menu.addSubMenu(Menu.NONE, MENU_ID_DUPLICATE, Menu.NONE, "Duplicate").getItem();
        duplicate.setIcon(R.drawable.ic_toolbar_copy);
        MenuItemCompat.setShowAsAction(duplicate, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        MenuItem delete = menu.addSubMenu(Menu.NONE, MENU_ID_DELETE, Menu.NONE, "Delete").getItem();
        delete.setIcon(R.drawable.ic_toolbar_delete);
        MenuItemCompat.setShowAsAction(delete, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ID_DUPLICATE:
                duplicate();
                return true;
            case MENU_ID_DELETE:
                delete();
                return true;
        }
        // Any other item, such as the toolbar up arrow, is handled by the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves on every pause unless the setup was just deleted; this includes the pause caused
        // by back, duplicate or leaving the app.
        if (!setupHasBeenDeleted) {
            showProgressBar();
            fieldManager.saveEditTextsToSetup();
            AsyncAppData<Setup> mySetups = new KinveyDaoBuilder<Setup>().buildDaoWithoutOffline(Setup.class, "Setup", this);
            mySetups.save(setup, new KinveyClientCallback<Setup>() {
                @Override
                public void onSuccess(Setup result) {
                    // Restores the content in case the activity is resumed after the save
                    // finishes.
                    showContent();
                }

                @Override
                public void onFailure(Throwable error) {
                    showContent();
                    SetupErrorManager.onSavingError(SetupActivity.this, error);
                }
            });
        } else {
            // Clears the flag so later pauses save again.
            setupHasBeenDeleted = false;
        }
    }
}
