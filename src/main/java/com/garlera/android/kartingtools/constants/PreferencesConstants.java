/*
 * Key strings for stored user preferences, as public static final String constants with no methods
 * or state. They are grouped by feature: units, driver names, fuel-oil mix, sprockets, country,
 * device import settings, setups, newsletter, promo code and per-field visibility of the setup
 * form. No two values repeat, so two settings never share a key. The keys use two spellings,
 * all-lowercase in the early groups and camelCase later, so a new key's value cannot be predicted
 * from its constant name alone.
 */
package com.garlera.android.kartingtools.constants;

public class PreferencesConstants {
	
	/**
	 * There are five unit flags. Each value is the constant name lowercased with its underscores
	 * removed, e.g. USE_MPH gives usemph.
	 */
	public static final String USE_MPH = "usemph";
	public static final String USE_FAHRENHEIT = "usefahrenheit";
	public static final String USE_FOOT = "usefoot";
	public static final String USE_MILE = "usemile";
	public static final String USE_INCH = "useinch";

	/**
	 * Only three driver name keys exist, fixed as 1 to 3.
	 */
	public static final String DRIVER_1_NAME = "driver1name";
	public static final String DRIVER_2_NAME = "driver2name";
	public static final String DRIVER_3_NAME = "driver3name";
	
	/**
	 * The two fuel-oil mix keys still use the all-lowercase spelling.
	 */
	public static final String FUEL_OIL_MIX_PERCENTAGE_RATIO = "fueloilmixpercentageratio";
	public static final String USE_OIL_RATIO = "useoilratio";
	
	/**
	 * From here most keys switch to camelCase, so lowercasing the constant name no longer gives
	 * the value, e.g. CURRENT_FRONT_SPROCKET maps to currentFrontSprocket.
	 */
	public static final String CURRENT_FRONT_SPROCKET = "currentFrontSprocket";
	public static final String CURRENT_REAR_SPROCKET = "currentRearSprocket";
	
    public static final String COUNTRY = "country";
	
	/**
	 * The MAC address and password keys for this import come first, then the magnetic strips key.
	 * That last constant's name starts with IMPORT_, but its value drops that prefix and is
	 * currentMagneticStrips.
	 */
	public static final String ALFANO_IMPORT_MAC_ADDRESS = "alfanoImportMacAddress";
	public static final String ALFANO_IMPORT_PASSWORD = "alfanoImportPassword";
	public static final String IMPORT_CURRENT_MAGNETIC_STRIPS = "currentMagneticStrips";

	/**
	 * The kt import has its own MAC address key, separate from the one above, so the two imports
	 * store their device addresses apart.
	 */
	public static final String KT_IMPORT_MAC_ADDRESS = "ktImportMacAddress";

	/**
	 * The constant name carries a SETUPS_ prefix, but the value is just currentTrackName.
	 */
	public static final String SETUPS_CURRENT_TRACK_NAME = "currentTrackName";

	public static final String NEWSLETTER_SUBSCRIBED = "newsletterSubscribed";

    public static final String PROMO_CODE = "promoCode";

    /**
     * There is one visibility key per setup form field, 31 in all. Each value is hideSetupField
     * followed by the field name in camelCase, e.g. HIDE_SETUP_FIELD_MIN_RPM maps to
     * hideSetupFieldMinRpm.
     */
    public static final String HIDE_SETUP_FIELD_NAME = "hideSetupFieldName";
    public static final String HIDE_SETUP_FIELD_DRIVER = "hideSetupFieldDriver";
    public static final String HIDE_SETUP_FIELD_ENGINE = "hideSetupFieldEngine";
    public static final String HIDE_SETUP_FIELD_ASPHALT = "hideSetupFieldAsphalt";
    public static final String HIDE_SETUP_FIELD_TEMPERATURE = "hideSetupFieldTemperature";
    public static final String HIDE_SETUP_FIELD_TYRES = "hideSetupFieldTyres";
    public static final String HIDE_SETUP_FIELD_LEFT_FRONT_TYRE_PRESSURE = "hideSetupFieldLeftFrontTyrePressure";
    public static final String HIDE_SETUP_FIELD_RIGHT_FRONT_TYRE_PRESSURE = "hideSetupFieldRightFrontTyrePressure";
    public static final String HIDE_SETUP_FIELD_LEFT_REAR_TYRE_PRESSURE = "hideSetupFieldLeftRearTyrePressure";
    public static final String HIDE_SETUP_FIELD_RIGHT_REAR_TYRE_PRESSURE = "hideSetupFieldRightRearTyrePressure";
    public static final String HIDE_SETUP_FIELD_FRONT_TRACK_WIDTH = "hideSetupFieldFrontTrackWidth";
    public static final String HIDE_SETUP_FIELD_REAR_TRACK_WIDTH = "hideSetupFieldRearTrackWidth";
    public static final String HIDE_SETUP_FIELD_FRONT_RIDE_HEIGHT = "hideSetupFieldFrontRideHeight";
    public static final String HIDE_SETUP_FIELD_REAR_RIDE_HEIGHT = "hideSetupFieldRearRideHeight";
    public static final String HIDE_SETUP_FIELD_REAR_AXLE = "hideSetupFieldRearAxle";
    public static final String HIDE_SETUP_FIELD_REAR_TORSION_BAR = "hideSetupFieldRearTorsionBar";
    public static final String HIDE_SETUP_FIELD_FRONT_TORSION_BAR = "hideSetupFieldFrontTorsionBar";
    public static final String HIDE_SETUP_FIELD_REAR_HUBS = "hideSetupFieldRearHubs";
    public static final String HIDE_SETUP_FIELD_MIN_RPM = "hideSetupFieldMinRpm";
    public static final String HIDE_SETUP_FIELD_MAIN_JET = "hideSetupFieldMainJet";
    public static final String HIDE_SETUP_FIELD_NEEDLE_POSITION = "hideSetupFieldNeedlePosition";
    public static final String HIDE_SETUP_FIELD_NEEDLE_TYPE = "hideSetupFieldNeedleType";
    public static final String HIDE_SETUP_FIELD_NEEDLE_HOLDER = "hideSetupFieldNeedleHolder";
    public static final String HIDE_SETUP_FIELD_IDLE_JET = "hideSetupFieldIdleJet";
    public static final String HIDE_SETUP_FIELD_HIGH_SPEED_MIXTURE_SCREW = "hideSetupFieldHighSpeedMixtureScrew";
    public static final String HIDE_SETUP_FIELD_LOW_SPEED_MIXTURE_SCREW = "hideSetupFieldLowSpeedMixtureScrew";
    public static final String HIDE_SETUP_FIELD_CAMBER = "hideSetupFieldCamber";
    public static final String HIDE_SETUP_FIELD_CASTER = "hideSetupFieldCaster";
    public static final String HIDE_SETUP_FIELD_TOE = "hideSetupFieldToe";
    public static final String HIDE_SETUP_FIELD_MAX_RPM = "hideSetupFieldMaxRpm";
    public static final String HIDE_SETUP_FIELD_GEAR_RATIO = "hideSetupFieldGearRatio";
}
