/*
 * Builds a fixed, ordered list of setup form fields that all share one Setup and one Activity, and
 * later copies the form's values into that Setup. The constructor creates every field with the
 * same two references, in the order session, track, engine, carburation, tyres, chassis and
 * comments. saveEditTextsToSetup visits the fields in that same order. Some numeric fields are
 * linked to each other through addLinkedDoubleFields: the four tyre pressures form one group and
 * the two ride heights form a pair. After all fields have written their values, a blank track name
 * is replaced with a localized default.
 */
package com.garlera.android.kartingtools.setups;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.setups.fields.Field;
import com.garlera.android.kartingtools.setups.fields.chassisfront.CamberField;
import com.garlera.android.kartingtools.setups.fields.chassisfront.CasterField;
import com.garlera.android.kartingtools.setups.fields.chassisfront.FrontRideHeightField;
import com.garlera.android.kartingtools.setups.fields.chassisfront.FrontTorsionBarField;
import com.garlera.android.kartingtools.setups.fields.chassisfront.FrontTrackWidthField;
import com.garlera.android.kartingtools.setups.fields.chassisfront.ToeField;
import com.garlera.android.kartingtools.setups.fields.chassisrear.RearAxleField;
import com.garlera.android.kartingtools.setups.fields.chassisrear.RearHubsField;
import com.garlera.android.kartingtools.setups.fields.chassisrear.RearRideHeightField;
import com.garlera.android.kartingtools.setups.fields.chassisrear.RearTorsionBarField;
import com.garlera.android.kartingtools.setups.fields.chassisrear.RearTrackWidthField;
import com.garlera.android.kartingtools.setups.fields.comments.CommentsField;
import com.garlera.android.kartingtools.setups.fields.engine.EngineField;
import com.garlera.android.kartingtools.setups.fields.engine.GearRatioField;
import com.garlera.android.kartingtools.setups.fields.engine.HighSpeedMixtureScrewField;
import com.garlera.android.kartingtools.setups.fields.engine.IdleJetField;
import com.garlera.android.kartingtools.setups.fields.engine.LowSpeedMixtureScrewField;
import com.garlera.android.kartingtools.setups.fields.engine.MainJetField;
import com.garlera.android.kartingtools.setups.fields.engine.MaxRPMField;
import com.garlera.android.kartingtools.setups.fields.engine.MinRPMField;
import com.garlera.android.kartingtools.setups.fields.engine.NeedleHolderFieldDistinct;
import com.garlera.android.kartingtools.setups.fields.engine.NeedlePositionField;
import com.garlera.android.kartingtools.setups.fields.engine.NeedleTypeFieldDistinct;
import com.garlera.android.kartingtools.setups.fields.session.BestLapTimeField;
import com.garlera.android.kartingtools.setups.fields.session.DateTimeField;
import com.garlera.android.kartingtools.setups.fields.session.DriverFieldDistinct;
import com.garlera.android.kartingtools.setups.fields.session.NameField;
import com.garlera.android.kartingtools.setups.fields.track.AsphaltField;
import com.garlera.android.kartingtools.setups.fields.track.TemperatureField;
import com.garlera.android.kartingtools.setups.fields.track.TrackField;
import com.garlera.android.kartingtools.setups.fields.tyre.LeftFrontTyrePressureField;
import com.garlera.android.kartingtools.setups.fields.tyre.LeftRearTyrePressureField;
import com.garlera.android.kartingtools.setups.fields.tyre.RightFrontTyrePressureField;
import com.garlera.android.kartingtools.setups.fields.tyre.RightRearTyrePressureField;
import com.garlera.android.kartingtools.setups.fields.tyre.TyresFieldDistinct;
import com.garlera.android.kartingtools.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the field objects for one setup form; the setup and activity kept here are the same
 * instances handed to every field, so all fields are built on one shared Setup.
 */
public class FieldManager {
    private Setup setup;
    private Activity activity;

    /**
     * Filled once in the constructor and not changed afterwards in this class; list position fixes
     * the order of the save loop.
     */
    private List<Field> fields = new ArrayList<>();

    public FieldManager(Setup setup, Activity activity) {
        this.setup = setup;
        this.activity = activity;

        // Inkluživanje polja

        // Session
        fields.add(new DateTimeField(setup, activity));
        fields.add(new NameField(setup, activity));
        fields.add(new DriverFieldDistinct(setup, activity));
        fields.add(new BestLapTimeField(setup, activity));

        // Track
        fields.add(new TrackField(setup, activity));
        fields.add(new TemperatureField(setup, activity));
        fields.add(new AsphaltField(setup, activity));

        // Engine
        fields.add(new EngineField(setup, activity));

        // Carburation
        fields.add(new GearRatioField(setup, activity));
        fields.add(new MainJetField(setup, activity));
        fields.add(new IdleJetField(setup, activity));
        fields.add(new NeedleTypeFieldDistinct(setup, activity));
        fields.add(new NeedlePositionField(setup, activity));
        fields.add(new NeedleHolderFieldDistinct(setup, activity));
        fields.add(new MinRPMField(setup, activity));
        fields.add(new MaxRPMField(setup, activity));
        fields.add(new LowSpeedMixtureScrewField(setup, activity));
        fields.add(new HighSpeedMixtureScrewField(setup, activity));

        // Tyres
        LeftFrontTyrePressureField leftFrontTyrePressureField = new LeftFrontTyrePressureField(setup, activity);
        RightFrontTyrePressureField rightFrontTyrePressureField = new RightFrontTyrePressureField(setup, activity);
        LeftRearTyrePressureField leftRearTyrePressureField = new LeftRearTyrePressureField(setup, activity);
        RightRearTyrePressureField rightRearTyrePressureField = new RightRearTyrePressureField(setup, activity);
        // Each tyre pressure field is linked to the other three, so the links are symmetric: four
        // fields with three links each, twelve links in all. All four are constructed before any
        // linking, because each call needs references to the other three.
        leftFrontTyrePressureField.addLinkedDoubleFields(rightFrontTyrePressureField, leftRearTyrePressureField, rightRearTyrePressureField);
        rightFrontTyrePressureField.addLinkedDoubleFields(leftFrontTyrePressureField, leftRearTyrePressureField, rightRearTyrePressureField);
        leftRearTyrePressureField.addLinkedDoubleFields(leftFrontTyrePressureField, rightFrontTyrePressureField, rightRearTyrePressureField);
        rightRearTyrePressureField.addLinkedDoubleFields(leftFrontTyrePressureField, rightFrontTyrePressureField, leftRearTyrePressureField);
        
        // The list receives the same instances that were just linked, so the objects the save loop
        // visits are the ones carrying the links; left front, right front, left rear, right rear
        // is their save order.
        fields.add(leftFrontTyrePressureField);
        fields.add(rightFrontTyrePressureField);
        fields.add(leftRearTyrePressureField);
        fields.add(rightRearTyrePressureField);
        fields.add(new TyresFieldDistinct(setup, activity));

        // Chassis
        fields.add(new FrontTrackWidthField(setup, activity));
        fields.add(new CasterField(setup, activity));
        fields.add(new CamberField(setup, activity));
        fields.add(new ToeField(setup, activity));
        // Front ride height is kept in a local so it can be linked once the rear ride height
        // exists further down.
        FrontRideHeightField frontRideHeightField = new FrontRideHeightField(setup, activity);
        fields.add(frontRideHeightField);
        FrontTorsionBarField frontTorsionBarField = new FrontTorsionBarField(setup, activity);
        fields.add(frontTorsionBarField);
        fields.add(new RearTrackWidthField(setup, activity));
        RearRideHeightField rearRideHeightField = new RearRideHeightField(setup, activity);
        fields.add(rearRideHeightField);
        // Links the two ride heights in both directions; this must come after rearRideHeightField
        // is created, and each gets exactly one partner, unlike the three partners of each tyre
        // pressure field.
        frontRideHeightField.addLinkedDoubleFields(rearRideHeightField);
        rearRideHeightField.addLinkedDoubleFields(frontRideHeightField);
        fields.add(new RearTorsionBarField(setup, activity));
        fields.add(new RearAxleField(setup, activity));
        fields.add(new RearHubsField(setup, activity));

        // Comments
        fields.add(new CommentsField(setup, activity));
    }

    /**
     * Asks every field, in list order, to copy its edit text into the shared setup, then applies
     * the track default. The track check runs after the loop so it sees the value just written
     * from the form; any value a field writes to track would replace a default set earlier.
     * Calling this more than once repeats both the copy and the check.
     */
    public void saveEditTextsToSetup() {
        for (Field field : fields) {
            field.setSetupValueFromEditText();
        }

        // Dodaj "Unknown" ako nema naziv staze.
        if (StringUtil.isEmptyOrNull(setup.getTrack())) {
            // A null or empty track, as judged by StringUtil.isEmptyOrNull, is replaced with the
            // setup_field_track_unknown string resource, resolved for the activity's current
            // configuration.
            setup.setTrack(activity.getString(R.string.setup_field_track_unknown));
        }

    }
}
