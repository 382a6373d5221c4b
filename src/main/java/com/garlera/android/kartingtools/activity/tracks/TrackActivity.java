/*
 * Shows the details of one kart track, either from a serialized map in the launching intent or by
 * taking a numeric ID from the end of a VIEW intent's URL. In the URL case it logs in to Kinvey as
 * the guest user if needed, then queries the "Track" collection before filling the UI.
 * fillUIFromTrack pushes each field through the setValueToTextView overloads, which hide empty
 * rows or mark them with "?", and wires gear-ratio buttons. It also sets up the map, website and
 * hotel buttons and registers app indexing. The in-app billing service is bound in onCreate, and
 * verifyOwnedFeatures then switches the jetting button between the intro screen and the full
 * jetting screen. It runs when the service connects, in onStart and after a purchase result.
 */
package com.garlera.android.kartingtools.activity.tracks;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.vending.billing.IInAppBillingService;
import com.garlera.android.kartingtools.activity.AbstractSubActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxSeniorJettingActivity;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxSeniorJettingIntroActivity;
import com.garlera.android.kartingtools.inappbilling.BillingFeature;
import com.garlera.android.kartingtools.inappbilling.BillingManager;
import com.garlera.android.kartingtools.mvp.view.GearRatioActivity;
import com.garlera.android.kartingtools.track.Track;
import com.garlera.android.kartingtools.util.GoogleAnalyticsTrackerUtil;
import com.garlera.android.kartingtools.util.KinveyDaoBuilder;
import com.garlera.android.kartingtools.util.KinveyUtil;
import com.garlera.android.kartingtools.util.StringUtil;
import com.garlera.android.kartingtools.util.UnitFormatter;
import com.kinvey.android.AsyncAppData;
import com.kinvey.android.Client;
import com.kinvey.android.callback.KinveyListCallback;
import com.kinvey.java.Query;
import com.kinvey.java.User;
import com.kinvey.java.core.KinveyClientCallback;

import java.io.Serializable;
import java.util.HashMap;

import timber.log.Timber;

public class TrackActivity extends AbstractSubActivity {

    /**
     * Start of the hotel search URL. launchHotel appends the latitude, then HOTEL_URL_LONGITUDE,
     * then the longitude.
     */
    public static final String HOTEL_URL_PREFIX = "http://www.booking.com/searchresults.html?aid=YOUR_AFFILIATE_ID&label=android&radius=20&latitude=";
    public static final String HOTEL_URL_LONGITUDE = "&longitude=";
    /**
     * Id of the "suggest" submenu item, added in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private static final int MENU_ID_SUGGEST = 20;
    /**
     * This and the next bound views are assigned by ButterKnife.bind in onCreate. They are null
     * before that call and after unbinding.
     */
    @BindView(R.id.trackContentLinearLayout)
    LinearLayout contentLinearLayout;
    @BindView(R.id.track_jetting)
    ImageButton jettingButton;
    @BindView(R.id.jettingLinearLayout)
    LinearLayout jettingLinearLayout;
    @BindView(R.id.trackProgressBarLayout)
    LinearLayout trackProgressBarLayout;
    /**
     * Billing service proxy. It is null until onServiceConnected runs and again after a
     * disconnect, so callers such as onStart check it first.
     */
    IInAppBillingService inAppBillingService;
    /**
     * Turns the binder into the service interface and checks ownership at once, so the jetting
     * button reflects purchases as soon as the connection is ready.
     */
    ServiceConnection inAppBillingServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            inAppBillingService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            inAppBillingService = IInAppBillingService.Stub.asInterface(service);
            verifyOwnedFeatures(inAppBillingService);
        }
    };
    /**
     * Track on display. It is set in onCreate from the intent extra or in loadTrack's success
     * callback. The click listeners read it only when clicked, so it must be non-null by then.
     */
    private Track track;
    /**
     * Full jetting screen. The "location" extra is "gpsX,gpsY" with no space, e.g. 45.5 and 9.2
     * give "45.5,9.2".
     */
    private View.OnClickListener jettingButtonListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(TrackActivity.this, RotaxMaxSeniorJettingActivity.class);
            intent.putExtra("location", track.getGpsX() + "," + track.getGpsY());
            startActivity(intent);
        }
    };
    /**
     * Intro screen listener. It is the default for the jetting button until verifyOwnedFeatures
     * finds the feature owned.
     */
    private View.OnClickListener jettingIntroButtonListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(TrackActivity.this, RotaxMaxSeniorJettingIntroActivity.class);
            startActivity(intent);
        }
    };

    /**
     * Sets the track information to the UI.
     */
    private void fillUIFromTrack() {
        // The two-argument overload passes 0 as the row id, so for these fields only the text view
        // is hidden when empty, unless a row is found for id 0.
        setValueToTextView(track.getCountry(), R.id.track_country);
        setValueToTextView(track.getTrackName(), R.id.track_name);
        setValueToTextView(track.getCity(), R.id.track_city);
        setValueToTextView(track.getAddress(), R.id.track_address);
        setValueToTextView(track.getZipCode(), R.id.track_zip_code);
        setValueToTextView(track.getPhone(), R.id.track_phone);

        // Length and magnetic strips show "?" when empty instead of disappearing; width, next, is
        // hidden when empty.
        setValueToTextView(UnitFormatter.formatLongLength(track.getLength(), this), R.id.track_row_length, R.id.track_length, true);
        setValueToTextView(UnitFormatter.formatMediumLength(track.getWidth(), this), R.id.track_row_width, R.id.track_width);
        setValueToTextView(UnitFormatter.integerToStringIfNotNull(track.getMagneticStrips()), R.id.track_row_magnetic_strips, R.id.track_magnetic_strips, true);

        // Transmission ratios
        setValueToTextView(track.getTransmissionKfs100(), R.id.track_row_transmission_kfs100, R.id.track_transmission_kfs100, R.id.track_ratio_button_transmission_kfs100);
        // Like the row above, each transmission row is hidden when its value is null or blank.
        // Otherwise its ratio button opens GearRatioActivity with that value.
        setValueToTextView(track.getTransmissionLeopard(), R.id.track_row_transmission_leopard, R.id.track_transmission_leopard, R.id.track_ratio_button_transmission_leopard);
        setValueToTextView(track.getTransmissionMinime(), R.id.track_row_transmission_minime, R.id.track_transmission_minime, R.id.track_ratio_button_transmission_minime);
        setValueToTextView(track.getTransmissionCadet(), R.id.track_row_transmission_cadet, R.id.track_transmission_cadet, R.id.track_ratio_button_transmission_cadet);
        setValueToTextView(track.getTransmissionCadetComerW60(), R.id.track_row_transmission_cadet_comer_w60, R.id.track_transmission_cadet_comer_w60, R.id.track_ratio_button_transmission_cadet_comer_w60);
        setValueToTextView(track.getTransmissionCadetComerSw80(), R.id.track_row_transmission_cadet_comer_sw80, R.id.track_transmission_cadet_comer_sw80, R.id.track_ratio_button_transmission_cadet_comer_sw80);
        setValueToTextView(track.getTransmissionCadetHonda(), R.id.track_row_transmission_cadet_honda, R.id.track_transmission_cadet_honda, R.id.track_ratio_button_transmission_cadet_honda);
        setValueToTextView(track.getTransmissionCadetWtp(), R.id.track_row_transmission_cadet_wtp, R.id.track_transmission_cadet_wtp, R.id.track_ratio_button_transmission_cadet_wtp);
        setValueToTextView(track.getTransmissionRotaxMiniMax(), R.id.track_row_transmission_rotax_mini_max, R.id.track_transmission_rotax_mini_max, R.id.track_ratio_button_transmission_rotax_mini_max);
        setValueToTextView(track.getTransmissionRotaxMaxJunior(), R.id.track_row_transmission_rotax_max_junior, R.id.track_transmission_rotax_max_junior, R.id.track_ratio_button_transmission_rotax_max_junior);
        setValueToTextView(track.getTransmissionRotaxMaxSenior(), R.id.track_row_transmission_rotax_max_senior, R.id.track_transmission_rotax_max_senior, R.id.track_ratio_button_transmission_rotax_max_senior);
        setValueToTextView(track.getTransmissionX30(), R.id.track_row_transmission_x30, R.id.track_transmission_x30, R.id.track_ratio_button_transmission_x30);
        setValueToTextView(track.getTransmissionKz1Kz2Kz125(), R.id.track_row_transmission_kz1_kz2_kz125, R.id.track_transmission_kz1_kz2_kz125, R.id.track_ratio_button_transmission_kz1_kz2_kz125);
        setValueToTextView(track.getTransmissionKz125(), R.id.track_row_transmission_kz125, R.id.track_transmission_kz125, R.id.track_ratio_button_transmission_kz125);
        setValueToTextView(track.getTransmissionKf1Kf2Kf3(), R.id.track_row_transmission_kf1_kf2_kf3, R.id.track_transmission_kf1_kf2_kf3, R.id.track_ratio_button_transmission_kf1_kf2_kf3);
        setValueToTextView(track.getTransmissionKf1(), R.id.track_row_transmission_kf1, R.id.track_transmission_kf1, R.id.track_ratio_button_transmission_kf1);
        setValueToTextView(track.getTransmissionKf4(), R.id.track_row_transmission_kf4, R.id.track_transmission_kf4, R.id.track_ratio_button_transmission_kf4);
        setValueToTextView(track.getTransmissionRok(), R.id.track_row_transmission_rok, R.id.track_transmission_rok, R.id.track_ratio_button_transmission_rok);
        setValueToTextView(track.getTransmissionRk1(), R.id.track_row_transmission_rk1, R.id.track_transmission_rk1, R.id.track_ratio_button_transmission_rk1);
        setValueToTextView(track.getTransmissionRk1BigBore(), R.id.track_row_transmission_rk1_big_bore, R.id.track_transmission_rk1_big_bore, R.id.track_ratio_button_transmission_rk1_big_bore);
        setValueToTextView(track.getTransmissionVt250Biland(), R.id.track_row_transmission_vt250_biland, R.id.track_transmission_vt250_biland, R.id.track_ratio_button_transmission_vt250_biland);
        setValueToTextView(track.getTransmissionVt250Swissauto(), R.id.track_row_transmission_vt250_swissauto, R.id.track_transmission_vt250_swissauto, R.id.track_ratio_button_transmission_vt250_swissauto);
        setValueToTextView(track.getTransmissionVt250TechF1(), R.id.track_row_transmission_vt250_tech_f1, R.id.track_transmission_vt250_tech_f1, R.id.track_ratio_button_transmission_vt250_tech_f1);
        setValueToTextView(track.getTransmissionTkmJunior(), R.id.track_row_transmission_tkm_junior, R.id.track_transmission_tkm_junior, R.id.track_ratio_button_transmission_tkm_junior);
        setValueToTextView(track.getTransmissionTkmExtreme(), R.id.track_row_transmission_tkm_extreme, R.id.track_transmission_tkm_extreme, R.id.track_ratio_button_transmission_tkm_extreme);
        setValueToTextView(track.getTransmissionJuniorSubaru(), R.id.track_row_transmission_junior_subaru, R.id.track_transmission_junior_subaru, R.id.track_ratio_button_transmission_junior_subaru);
        setValueToTextView(track.getTransmissionTaG100(), R.id.track_row_transmission_tag_100, R.id.track_transmission_tag_100, R.id.track_ratio_button_transmission_tag_100);
        setValueToTextView(track.getTransmissionKA100(), R.id.track_row_transmission_ka_100, R.id.track_transmission_ka_100, R.id.track_ratio_button_transmission_ka_100);

        // Kart records
        setValueToTextView(track.getBestLapMiniKart(), R.id.track_row_best_lap_mini_kart, R.id.track_best_lap_mini_kart);
        // Best-lap rows use the three-argument overload: they are hidden when empty and have no
        // button.
        setValueToTextView(track.getBestLapMinime(), R.id.track_row_best_lap_minime, R.id.track_best_lap_minime);
        setValueToTextView(track.getBestLapCadet(), R.id.track_row_best_lap_cadet, R.id.track_best_lap_cadet);
        setValueToTextView(track.getBestLapRotaxMaxJunior(), R.id.track_row_best_lap_rotax_max_junior, R.id.track_best_lap_rotax_max_junior);
        setValueToTextView(track.getBestLapRotaxMaxSenior(), R.id.track_row_best_lap_rotax_max_senior, R.id.track_best_lap_rotax_max_senior);
        setValueToTextView(track.getBestLapX30(), R.id.track_row_best_lap_x30, R.id.track_best_lap_x30);
        setValueToTextView(track.getBestLapKz125(), R.id.track_row_best_lap_kz_125, R.id.track_best_lap_kz_125);

        // Without GPS the whole map block is hidden. Otherwise the button sends "lat, lng" and the
        // track name to launchMap.
        LinearLayout mapLayout = (LinearLayout) findViewById(R.id.track_map_layout);
        if (!track.hasGps()) {
            mapLayout.setVisibility(View.GONE);
        } else {
            ImageButton buttonMap = (ImageButton) findViewById(R.id.track_map);
            buttonMap.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    launchMap(track.getGpsX() + ", " + track.getGpsY(), track.getTrackName());
                }
            });
        }

        // Jetting button
        jettingButton.setOnClickListener(jettingIntroButtonListener);

        LinearLayout websiteLayout = (LinearLayout) findViewById(R.id.track_website_layout);
        // A whitespace-only website counts as missing, like null.
        if (track.getWebsite() == null || track.getWebsite().trim().length() == 0) {
            websiteLayout.setVisibility(View.GONE);
        } else {
            ImageButton buttonWebsite = (ImageButton) findViewById(R.id.track_website);
            buttonWebsite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    launchWebsite(track.getWebsite());
                }
            });
        }

        LinearLayout hotelLayout = (LinearLayout) findViewById(R.id.track_hotel_layout);
        // The hotel block uses the same GPS condition as the map block, since the hotel URL is
        // built from the coordinates.
        if (!track.hasGps()) {
            hotelLayout.setVisibility(View.GONE);
        } else {
            ImageButton buttonHotel = (ImageButton) findViewById(R.id.track_hotel);
            buttonHotel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    launchHotel(track.getGpsX(), track.getGpsY());
                }
            });
        }

        // App indexing
        String trackTitle = track.getTrackName();
        // Description built from string resources. It is the name plus the kart-track text, then
        // the length wrapped in prefix and suffix only when the length is non-null. The city is
        // added only when it is non-empty and differs from the name, and the closing suffix always
        // ends it.
        String trackDescription = track.getTrackName() + getString(R.string.activity_description_track_kart_track);
        if (track.getLength() != null) {
            trackDescription += getString(R.string.activity_description_track_length_prefix) + track.getLength() + getString(R.string.activity_description_track_length_suffix);
        }
        if (!StringUtil.isEmptyOrNull(track.getCity()) && !track.getCity().equals(track.getTrackName())) {
            trackDescription += getString(R.string.activity_description_track_located) + track.getCity();
        }
        trackDescription += getString(R.string.activity_description_track_suffix);
        // For track id 42 this gives "TrackActivity/42". onCreate reads the number after the last
        // "/" of a VIEW intent's data, so this format and that parsing must stay in step.
        String trackUrl = getClass().getSimpleName() + "/" + track.getId();
        // Hands the title, description and relative URL to the superclass's app indexing.
        enableAppIndexingAfterOnCreate(trackTitle, trackDescription, trackUrl);
    }

    /**
     * For gpsX 45.5 and gpsY 9.2 the URL ends "latitude=45.5&longitude=9.2". Any exception, e.g.
     * no app to handle the intent, is logged and shown as the website error toast. The analytics
     * event is sent only when startActivity returned normally.
     */
    private void launchHotel(Double gpsX, Double gpsY) {
        try {
            String url = HOTEL_URL_PREFIX + gpsX + HOTEL_URL_LONGITUDE + gpsY;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);

            // Google Analytics
            GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "track_booking.com", track.getTrackName());
        } catch (Exception e) {
            Timber.e(e, "Error while launching hotel website");
            Toast.makeText(this, getString(R.string.track_website_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void launchMap(String gps, String title) {
        try {
            // A geo URI centred on 0,0 with a query. For example "geo:0,0?q=45.5, 9.2 (Name)" asks
            // the map app to search those coordinates and label them with the track name.
            Uri uri = Uri.parse("geo:0,0?q=" + gps + " (" + title + ")");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

            // Google Analytics
            GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "track_map", track.getTrackName());
        } catch (Exception e) {
            Timber.e(e, "Error while launching track map");
            Toast.makeText(this, getString(R.string.track_map_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void launchWebsite(String website) {
        try {
            // The website string is parsed as stored, with no scheme added. Whether it opens
            // depends on an app accepting that URI, and failures end in the catch below.
            Uri uri = Uri.parse(website);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

            // Google Analytics
            GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "track_website", track.getTrackName());
        } catch (Exception e) {
            Timber.e(e, "Error while launching track website");
            Toast.makeText(this, getString(R.string.track_website_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads a track from Kinvey.
     *
     * @param trackId - Track ID to load.
     */
    private void loadTrack(Integer trackId) {
        // Creates an AsyncAppData for the "Track" collection
        AsyncAppData<Track> myTracks = new KinveyDaoBuilder<Track>().buildDaoWithOffline(Track.class, "Track", this);

        // Select the track that matches the received id
        Query query = new Query();
        // Matches the "id" field exactly and caps the result at one, so onSuccess uses only
        // tracks[0].
        query.equals("id", trackId);
        query.setLimit(1);

        myTracks.get(query, new KinveyListCallback<Track>() {

            @Override
            public void onSuccess(Track[] tracks) {
                // An empty or null result is treated like a load error, which ends the activity.
                if (tracks == null || tracks.length == 0) {
                    onLoadTrackFailure(new IllegalStateException("Track not found"));
                    return;
                }
                // Swaps the progress layout for the content before filling it. The jetting block
                // is hidden only on this loading path.
                trackProgressBarLayout.setVisibility(View.GONE);
                contentLinearLayout.setVisibility(View.VISIBLE);
                track = tracks[0];
                jettingLinearLayout.setVisibility(View.GONE);
                fillUIFromTrack();
            }

            @Override
            public void onFailure(Throwable error) {
                onLoadTrackFailure(error);
            }
        });
    }

    /**
     * Notifies about the error and finish the activity.
     *
     * @param error - Error that happened.
     */
    private void onLoadTrackFailure(Throwable error) {
        // Restores the content view and hides the progress layout before showing the toast and
        // finishing.
        trackProgressBarLayout.setVisibility(View.GONE);
        contentLinearLayout.setVisibility(View.VISIBLE);

        Toast.makeText(TrackActivity.this, getString(R.string.tracks_loading_error), Toast.LENGTH_LONG).show();
        Timber.e(error, getString(R.string.tracks_loading_error));

        // Finishes the activity
        TrackActivity.this.finish();
    }

    /**
     * Sets a String to a TextView.
     *
     * @param text         - Value to be set on the TextView.
     * @param textViewRsId - TextView Id.
     */
    private void setValueToTextView(String text, int textViewRsId) {
        // Row id 0: only the text view is hidden when empty, unless findViewById returns a row for
        // that id.
        setValueToTextView(text, 0, textViewRsId);
    }

    /**
     * Sets a String to a TextView.
     *
     * @param text         - Value to be set on the TextView.
     * @param rowRsId      - TableRow Id.
     * @param textViewRsId - TextView Id.
     */
    private void setValueToTextView(String text, int rowRsId, int textViewRsId) {
        setValueToTextView(text, rowRsId, textViewRsId, null);
    }

    /**
     * Sets a String to a TextView.
     *
     * @param text                - Value to be set on the TextView.
     * @param rowRsId             - TableRow Id.
     * @param textViewRsId        - TextView Id.
     * @param gearRatioButtonRsId - Id of the Gear Ratio Button associated with the gear ratio column.
     */
    private void setValueToTextView(String text, int rowRsId, int textViewRsId, Integer gearRatioButtonRsId) {
        // Empty values in rows with ratio buttons are hidden, never shown as "?".
        setValueToTextView(text, rowRsId, textViewRsId, false, gearRatioButtonRsId);
    }

    /**
     * Sets a String to a TextView.
     *
     * @param text                    - Value to be set on the TextView.
     * @param rowRsId                 - TableRow Id.
     * @param textViewRsId            - TextView Id.
     * @param showQuestionMarkIfEmpty - true: if the text is empty, it sets the text as "?" and displays it; false: if the text is empty, it is hidden.
     */
    private void setValueToTextView(String text, int rowRsId, int textViewRsId, boolean showQuestionMarkIfEmpty) {
        // No gear-ratio button is wired through this overload.
        setValueToTextView(text, rowRsId, textViewRsId, showQuestionMarkIfEmpty, null);
    }

    /**
     * Sets a String to a TextView.
     *
     * @param text                    - Value to be set on the TextView.
     * @param rowRsId                 - TableRow Id.
     * @param textViewRsId            - TextView Id.
     * @param showQuestionMarkIfEmpty - true: if the text is empty, it sets the text as "?" and displays it; false: if the text is empty, it is hidden.
     * @param gearRatioButtonRsId     - Id of the Gear Ratio Button associated with the gear ratio column.
     */
    private void setValueToTextView(String text, int rowRsId, int textViewRsId, boolean showQuestionMarkIfEmpty, Integer gearRatioButtonRsId) {
        // Every overload ends here. The row lookup may return null and is checked, but the text
        // view must exist because it is used without a check.
        TableRow row = (TableRow) findViewById(rowRsId);
        TextView textView = (TextView) findViewById(textViewRsId);
        // Empty means null or only whitespace, e.g. "  " is treated like null.
        if (text == null || text.trim().length() == 0) {
            if (showQuestionMarkIfEmpty) {
                // With "?" the text view and row stay visible.
                textView.setText("?");
            } else {
                textView.setVisibility(View.GONE);
                if (row != null) {
                    row.setVisibility(View.GONE);
                }
            }
        } else {
            textView.setText(text);
            // The button is wired only when there is text. For an empty value whose row is hidden,
            // the button goes with it.
            if (gearRatioButtonRsId != null) {
                // Add onclick listener to the button
                ImageButton gearRatioButton = (ImageButton) findViewById(gearRatioButtonRsId);
                gearRatioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TrackActivity.this, GearRatioActivity.class);
                        // Passes the same string shown in the text view, unchanged, as the "ratio"
                        // extra.
                        intent.putExtra("ratio", text);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1001, ownership is re-checked whatever the result code. So a cancelled
        // or failed purchase also refreshes the button, and the thank-you toast appears only on
        // RESULT_OK.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, getString(R.string.billing_thank_you), Toast.LENGTH_LONG).show();
            }

            // Verify the purchases
            verifyOwnedFeatures(inAppBillingService);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_activity);
        initToolbar();

        ButterKnife.bind(this);

        // Connect to the in-app billing service
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the bind intent explicit, which Android 5.0 and later require
        // for bindService. It also limits the bind to the Play Store package.
        serviceIntent.setPackage("com.android.vending");
        // Binding is asynchronous: inAppBillingService stays null until the connection callback
        // runs.
        this.bindService(serviceIntent, inAppBillingServiceConnection, Context.BIND_AUTO_CREATE);

        // Tries to get the track object from the intent. If not found, it will try to get the Id from the app index URL
        Serializable trackSerializable = getIntent().getSerializableExtra("track");
        // The extra is a HashMap that the Track constructor wraps. In this case the UI is filled
        // at once with no network call.
        if (trackSerializable != null) {
            track = new Track((HashMap) trackSerializable);
            fillUIFromTrack();
        } else {
            String action = getIntent().getAction();
            String appIndexTrackUrl = getIntent().getDataString();
            // With neither a "track" extra nor a VIEW intent with data, nothing is loaded and the
            // layout keeps its initial state.
            if (Intent.ACTION_VIEW.equals(action) && appIndexTrackUrl != null) {
                // The part after the last "/" must be a decimal integer, e.g.
                // ".../TrackActivity/42" gives 42. Integer.parseInt throws on anything else.
                final Integer trackId = Integer.parseInt(appIndexTrackUrl.substring(appIndexTrackUrl.lastIndexOf("/") + 1));

                // The progress layout is shown until loadTrack or onLoadTrackFailure swaps it
                // back.
                trackProgressBarLayout.setVisibility(View.VISIBLE);
                contentLinearLayout.setVisibility(View.GONE);

                KinveyUtil kinveyUtil = KinveyUtil.get(this, false);
                Client kinveyClient = kinveyUtil.getKinveyClient();

                // A guest login must succeed before loadTrack runs. A failed login finishes the
                // activity through onLoadTrackFailure.
                if (!kinveyClient.user().isUserLoggedIn()) {
                    // Login with the shared username and password for all Android clients
                    kinveyClient.user().login(KinveyUtil.GUEST_LOGIN, KinveyUtil.GUEST_PASSWORD, new KinveyClientCallback<User>() {

                        @Override
                        public void onSuccess(User user) {
                            loadTrack(trackId);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            onLoadTrackFailure(error);
                        }
                    });
                } else {
                    // User already logged in, so loads the track
                    loadTrack(trackId);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SubMenu subMenu = menu.addSubMenu(Menu.NONE, MENU_ID_SUGGEST, Menu.NONE, getString(R.string.tracks_menu_suggest));
        // SHOW_AS_ACTION_NEVER keeps the suggest entry in the overflow menu, not the toolbar.
        MenuItemCompat.setShowAsAction(subMenu.getItem(), MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (inAppBillingServiceConnection != null) {
            // Releases the billing binding made in onCreate.
            unbindService(inAppBillingServiceConnection);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ID_SUGGEST) {
            TracksActivity.sendSuggestTrackEmail(this);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The ownership check runs on each start once connected, so purchases made elsewhere show
        // when the user returns.
        if (inAppBillingService != null) {
            verifyOwnedFeatures(inAppBillingService);
        }
    }

    public void verifyOwnedFeatures(IInAppBillingService inAppBillingService) {
        // jettingButton is null before ButterKnife.bind and after unbinding, so the check is
        // skipped then.
        if (jettingButton != null) {
            // BillingManager decides ownership of ROTAX_MAX_SENIOR_JETTING. A true result switches
            // the button to the full jetting screen, and anything else keeps or restores the
            // intro.
            if (BillingManager.getInstance().isOwnerOf(this, inAppBillingService, BillingFeature.ROTAX_MAX_SENIOR_JETTING)) {
                jettingButton.setOnClickListener(jettingButtonListener);
            } else {
                jettingButton.setOnClickListener(jettingIntroButtonListener);
            }
        }
    }
}
