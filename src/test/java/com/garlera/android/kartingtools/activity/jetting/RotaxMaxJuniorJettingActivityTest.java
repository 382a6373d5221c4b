/*
 * Robolectric tests of the Rotax Max Junior jetting screen. Before each test a stub weather server
 * answers with the Grenoble observation and a fresh Kinvey client is set up. Each test opens the
 * screen at a track position through JettingWeather, then checks the sprocket-driven suggestion,
 * the Yes/No feedback dialogs and what the feedback store holds afterwards. The private helpers
 * each idle the main looper after acting, so posted UI work and callbacks have run before the next
 * assertion. The server is stopped after every test.
 */
package com.garlera.android.kartingtools.activity.jetting;

import com.garlera.android.kartingtools.TestSupport;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.jetting.feedback.JettingFeedback;
import com.garlera.android.kartingtools.util.KinveyUtil;
import com.kinvey.android.callback.KinveyListCallback;
import com.kinvey.java.Query;
import com.vi.swipenumberpicker.SwipeNumberPicker;
import com.worldweatheronline.stub.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.click;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.grenoble;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.open;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.serve;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.tap;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RotaxMaxJuniorJettingActivityTest {

    /**
     * Set before each test and stopped after it, so every test gets its own server.
     */
    private WeatherServer server;

    @Before
    public void startServerAndFreshKinveyClient() throws Exception {
        // serve writes the server's address into the weather and elevation base-URL settings, so
        // it must run before any screen opens.
        server = serve(grenoble());
        // Called once per test before any screen opens; the feedback test expects exactly the two
        // entries it sends itself.
        TestSupport.freshKinveyClient();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads front sprocket, rear sprocket, main jet as "rounded (exact)" and needle position, in
     * that order, so a whole suggestion is compared in one assertion.
     */
    private static List<String> suggestion(RotaxMaxJuniorJettingActivity a) {
        return Arrays.asList(text(a, R.id.frontSprocket), text(a, R.id.rearSprocket), text(a, R.id.suggestedMainJet), text(a, R.id.suggestedNeedlePosition));
    }

    /**
     * Presses the positive button of the latest dialog, which is the confirmation, and idles so
     * the save and its toast run. The dialog is returned so its message can still be read after it
     * closes.
     */
    private static AlertDialog send() {
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return confirmation;
    }

    /**
     * Clicks an item of the latest list dialog, with the position also passed as the item id. The
     * idle lets the next dialog appear before the next pick.
     */
    private static void pick(int position) {
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Queries the whole feedback collection with an empty Query. The callback fills the list, and
     * the idle lets a callback posted to the main looper run before the list is returned.
     */
    private static List<JettingFeedback> savedFeedback() {
        final List<JettingFeedback> saved = new ArrayList<>();
        KinveyUtil.get(RuntimeEnvironment.getApplication()).getKinveyClient().appData(JettingFeedback.COLLECTION_NAME, JettingFeedback.class)
                .get(new Query(), new KinveyListCallback<JettingFeedback>() {
                    @Override
                    public void onSuccess(JettingFeedback[] result) {
                        saved.addAll(Arrays.asList(result));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed query fails the test instead of returning an empty list.
                        throw new AssertionError(error);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return saved;
    }

    @Test
    public void sprocketPickersRecomputeTheSuggestionAndAreRemembered() throws Exception {
        RotaxMaxJuniorJettingActivity a = open(RotaxMaxJuniorJettingActivity.class, "45.18,5.72");
        // Ratio rear / front 78 / 12 = 6.5 at 18 °C, 989 mb, 63 %
        assertEquals(Arrays.asList("12", "78", "158 (157.62)", "3"), suggestion(a));

        // A tap on the lower half lowers the front sprocket by one, from 12 to 11, and the
        // suggestion is recomputed from the new ratio.
        tap((SwipeNumberPicker) a.findViewById(R.id.frontSprocket), false);

        // 78 / 11 = 7.09
        assertEquals(Arrays.asList("11", "78", "155 (156.19)", "4"), suggestion(a));
        // The default of 0 makes the check fail if nothing was stored.
        assertEquals(11, PreferenceManager.getDefaultSharedPreferences(a).getInt("currentFrontSprocket", 0));
        // A second screen, opened afresh, must show the same four values, so the stored sprockets
        // are read back on creation.
        assertEquals(suggestion(a), suggestion(open(RotaxMaxJuniorJettingActivity.class, "45.18,5.72")));
    }

    @Test
    public void feedbackYesAndNoAreSavedWithTheWeatherSuggestionAndUserValues() throws Exception {
        RotaxMaxJuniorJettingActivity a = open(RotaxMaxJuniorJettingActivity.class, "45.18,5.72");

        // Yes leads straight to a confirmation naming the suggested jet 158 and needle 3.
        click(a, R.id.jettingFeedbackYesButton);
        AlertDialog confirmation = send();
        assertEquals(a.getString(R.string.jetting_feedback_yes_validation, 158, 3), ((TextView) confirmation.findViewById(android.R.id.message)).getText().toString());
        assertEquals(a.getString(R.string.jetting_feedback_sent), ShadowToast.getTextOfLatestToast());

        // No leads to two list dialogs in turn, main jet and then needle position, each picked
        // before the next one shows.
        click(a, R.id.jettingFeedbackNoButton);
        pick(10); // main jet 165
        pick(0); // needle position 1
        confirmation = send();
        // The No confirmation reuses the same message text, but filled with the user's values.
        assertEquals(a.getString(R.string.jetting_feedback_yes_validation, 165, 1), ((TextView) confirmation.findViewById(android.R.id.message)).getText().toString());
        assertEquals(a.getString(R.string.jetting_feedback_sent), ShadowToast.getTextOfLatestToast());

        List<JettingFeedback> saved = savedFeedback();
        assertEquals(2, saved.size());
        for (JettingFeedback feedback : saved) {
            // engine, weather, rear / front ratio, suggestion, official chart, place
            assertEquals(Arrays.<Object>asList("Rotax Max Junior", 18, 989, 63, 6.5, 158, 3, "IW27", "165", "45.18, 5.72"),
                    Arrays.<Object>asList(feedback.getEngine(), feedback.getTemperatureInCelcius(), feedback.getAbsolutePressureInMb(),
                            feedback.getRelativeHumidity(), feedback.getGearRatio(), feedback.getSuggestedMainJet(), feedback.getSuggestedNeedlePosition(),
                            feedback.getSuggestedSparkPlug(), feedback.getOfficialChartMainJet(), feedback.getUserGpsPosition()));
        }
        // Yes: no user values; No: the user's jet and needle and their differences to the suggestion
        assertEquals(Arrays.asList(true, null, null, null, null), userValues(saved.get(0)));
        // The differences are the user's value minus the suggestion: 165 − 158 = 7 for the jet and
        // 1 − 3 = −2 for the needle.
        assertEquals(Arrays.asList(false, 165, 7, 1, -2), userValues(saved.get(1)));
    }

    /**
     * The five fields that differ between a Yes and a No feedback. For Yes, every field but the
     * first is null.
     */
    private static List<Object> userValues(JettingFeedback feedback) {
        return Arrays.<Object>asList(feedback.getIsSuggestionCorrect(), feedback.getUserMainJet(), feedback.getUserMainJetDifference(),
                feedback.getUserNeedlePosition(), feedback.getUserNeedleDifference());
    }

    @Test
    public void feedbackThatCannotBeSavedShowsTheFailedMessage() throws Exception {
        // Writes content that is not a collection into the local store file before the screen
        // opens, so saving the feedback fails. mkdirs creates the kinvey directory when it does
        // not exist yet.
        File store = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kinvey/" + JettingFeedback.COLLECTION_NAME + ".json");
        store.getParentFile().mkdirs();
        Files.write(store.toPath(), "not a collection".getBytes(StandardCharsets.UTF_8));
        RotaxMaxJuniorJettingActivity a = open(RotaxMaxJuniorJettingActivity.class, "45.18,5.72");

        click(a, R.id.jettingFeedbackYesButton);
        send();

        assertEquals(a.getString(R.string.jetting_feedback_failed), ShadowToast.getTextOfLatestToast());
    }
}
