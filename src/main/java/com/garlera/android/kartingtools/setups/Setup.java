/*
 * Holds the data of one karting session setup and maps it to JSON through the Google API client's
 * GenericJson, where each @Key field becomes a JSON property named after the field and id becomes
 * "_id". Most properties are plain getter and setter pairs over boxed types, so null stands for a
 * value that was never entered. The session date and time is kept as a string and converted to and
 * from Date by KinveyDateUtil on every get and set. A Setup can be built empty, copied from
 * another Setup without its identity and session results, or filled from a map of keys to values.
 * One field without @Key carries a display flag outside the JSON.
 */
package com.garlera.android.kartingtools.setups;

import com.garlera.android.kartingtools.util.KinveyDateUtil;
import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class Setup extends GenericJson implements Serializable {

    public static final String COLLECTION_NAME = "Setup";

    public static final String FIELD_BEST_LAP_TIME = "bestLapTimeInMilis";
    public static final String FIELD_SESSION_DATE_TIME = "dateTime";
    public static final String FIELD_DRIVER = "driver";
    public static final String FIELD_TRACK = "track";
    public static final String FIELD_ASPHALT = "asphalt";
    public static final String FIELD_ENGINE = "engine";
    public static final String FIELD_NEEDLE_TYPE = "needleType";
    public static final String FIELD_NEEDLE_HOLDER = "needleHolder";
    public static final String FIELD_LOW_SPEED_MIXTURE_SCREW = "lowSpeedMixtureScrew";
    public static final String FIELD_HIGH_SPEED_MIXTURE_SCREW = "highSpeedMixtureScrew";
    public static final String FIELD_TYRES = "tyres";
    public static final String FIELD_REAR_AXLE = "rearAxle";
    public static final String FIELD_REAR_HUBS = "rearHubs";

    /**
     * Stored under the JSON key "_id" instead of "id"; the empty and copy constructors leave it
     * null, while the map constructor sets it when the map holds "_id".
     */
    @Key("_id")
    private String id;
    @Key private String name;
    /**
     * Kept as the backend's date string rather than a Date; only getDateTime and setDateTime
     * convert it, so direct JSON access sees the string form.
     */
    @Key private String dateTime;
    @Key private String driver;
    @Key private String track;
    /**
     * Null means not entered; SetupsListAdapter hides the temperature row in that case.
     */
    @Key private Integer temperature;
    @Key private String asphalt;
    @Key private String engine;
    @Key private String gearRatio;
    @Key private Integer mainJet;
    @Key private Integer idleJet;
    @Key private String needleType;
    @Key private Integer needlePosition;
    @Key private String needleHolder;
    @Key private String lowSpeedMixtureScrew;
    @Key private String highSpeedMixtureScrew;
    @Key private Integer minRPM;
    @Key private Integer maxRPM;
    @Key private Double leftFrontTyrePressure;
    @Key private Double rightFrontTyrePressure;
    @Key private Double leftRearTyrePressure;
    @Key private Double rightRearTyrePressure;
    @Key private String tyres;
    @Key private Double frontTrackWidth;
    @Key private Double caster;
    @Key private Double camber;
    @Key private Double toe;
    @Key private Double frontRideHeight;
    /**
     * Boolean rather than boolean so a torsion bar setting can be unset (null) as well as true or
     * false; JSON without this key leaves it null.
     */
    @Key private Boolean frontTorsionBar;
    @Key private Double rearTrackWidth;
    @Key private Double rearRideHeight;
    @Key private Boolean rearTorsionBar;
    @Key private String rearAxle;
    @Key private String rearHubs;
    /**
     * The stored JSON key, also FIELD_BEST_LAP_TIME, is spelled "Milis".
     */
    @Key private Long bestLapTimeInMilis;

    @Key private String comments;

    private boolean isAbsoluteBestLapTimeByDriver = false;

    /**
     * Copies all 33 value fields from name through comments but not id, dateTime,
     * bestLapTimeInMilis or the display flag, so the copy has no identity, session time or lap
     * time and its flag is false. Values are copied by reference through the getters, and every
     * one is a String or a boxed immutable type. Extra JSON keys of the source are not carried
     * over, and a null source throws NullPointerException at the first getter.
     */
    public Setup(Setup setup)
    {
        this.name = setup.getName();
        this.driver = setup.getDriver();
        this.track = setup.getTrack();
        this.temperature = setup.getTemperature();
        this.asphalt = setup.getAsphalt();
        this.engine = setup.getEngine();
        this.gearRatio = setup.getGearRatio();
        this.mainJet = setup.getMainJet();
        this.idleJet = setup.getIdleJet();
        this.needleType = setup.getNeedleType();
        this.needlePosition = setup.getNeedlePosition();
        this.needleHolder = setup.getNeedleHolder();
        this.lowSpeedMixtureScrew = setup.getLowSpeedMixtureScrew();
        this.highSpeedMixtureScrew = setup.getHighSpeedMixtureScrew();
        this.minRPM = setup.getMinRPM();
        this.maxRPM = setup.getMaxRPM();
        this.leftFrontTyrePressure = setup.getLeftFrontTyrePressure();
        this.rightFrontTyrePressure = setup.getRightFrontTyrePressure();
        this.leftRearTyrePressure = setup.getLeftRearTyrePressure();
        this.rightRearTyrePressure = setup.getRightRearTyrePressure();
        this.tyres = setup.getTyres();
        this.frontTrackWidth = setup.getFrontTrackWidth();
        this.caster = setup.getCaster();
        this.camber = setup.getCamber();
        this.toe = setup.getToe();
        this.frontRideHeight = setup.getFrontRideHeight();
        this.frontTorsionBar = setup.getFrontTorsionBar();
        this.rearTrackWidth = setup.getRearTrackWidth();
        this.rearRideHeight = setup.getRearRideHeight();
        this.rearTorsionBar = setup.getRearTorsionBar();
        this.rearAxle = setup.getRearAxle();
        this.rearHubs = setup.getRearHubs();
        this.comments = setup.getComments();
    }

    /**
     * Leaves every field null and the flag false; JSON parsing in the Google client creates
     * objects through a no-argument constructor.
     */
    public Setup(){}

    public Setup(HashMap<String, Object> dataItem){
        for (String key : dataItem.keySet()){
            this.put(key, dataItem.get(key));
        }
    }

    public String getAsphalt() {
        return asphalt;
    }

    /**
     * Null when no lap time is set; the list adapter hides the lap time row then and otherwise
     * formats the value with TimeUtil.
     */
    public Long getBestLapTimeInMilis() {
        return bestLapTimeInMilis;
    }

    public Double getCamber() {
        return camber;
    }

    public Double getCaster() {
        return caster;
    }

    public String getComments() {
        return comments;
    }

    /**
     * Converts the stored string on every call instead of caching a Date, so changes made with
     * setDateTime show immediately; what a null or malformed string yields is up to
     * KinveyDateUtil.
     */
    public Date getDateTime() {
        return KinveyDateUtil.kinveyStringToDate(dateTime);
    }

    public String getDriver() {
        return driver;
    }

    public String getEngine() {
        return engine;
    }

    public Double getFrontRideHeight() {
        return frontRideHeight;
    }

    public Boolean getFrontTorsionBar() {
        return frontTorsionBar;
    }

    public Double getFrontTrackWidth() {
        return frontTrackWidth;
    }

    public String getGearRatio() {
        return gearRatio;
    }

    public String getHighSpeedMixtureScrew() {
        return highSpeedMixtureScrew;
    }

    /**
     * Null for any Setup built by the empty or copy constructor until an "_id" value is put or
     * parsed into it.
     */
    public String getId() {
        return id;
    }

    public Integer getIdleJet() {
        return idleJet;
    }

    public Double getLeftFrontTyrePressure() {
        return leftFrontTyrePressure;
    }

    public Double getLeftRearTyrePressure() {
        return leftRearTyrePressure;
    }

    public String getLowSpeedMixtureScrew() {
        return lowSpeedMixtureScrew;
    }

    public Integer getMainJet() {
        return mainJet;
    }

    public Integer getMaxRPM() {
        return maxRPM;
    }

    public Integer getMinRPM() {
        return minRPM;
    }

    public String getName() {
        return name;
    }

    public String getNeedleHolder() {
        return needleHolder;
    }

    public Integer getNeedlePosition() {
        return needlePosition;
    }

    public String getNeedleType() {
        return needleType;
    }

    public String getRearAxle() {
        return rearAxle;
    }

    public String getRearHubs() {
        return rearHubs;
    }

    public Double getRearRideHeight() {
        return rearRideHeight;
    }

    public Boolean getRearTorsionBar() {
        return rearTorsionBar;
    }

    public Double getRearTrackWidth() {
        return rearTrackWidth;
    }

    public Double getRightFrontTyrePressure() {
        return rightFrontTyrePressure;
    }

    public Double getRightRearTyrePressure() {
        return rightRearTyrePressure;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public Double getToe() {
        return toe;
    }

    public String getTrack() {
        return track;
    }

    public String getTyres() {
        return tyres;
    }

    /**
     * Not part of the stored data; the list adapter uses it to color a best lap time with the
     * accent color instead of the primary one.
     */
    public boolean isAbsoluteBestLapTimeByDriver() {
        return isAbsoluteBestLapTimeByDriver;
    }

    public void setAsphalt(String asphalt) {
        this.asphalt = asphalt;
    }

    public void setBestLapTimeInMilis(Long bestLapTimeInMilis) {
        this.bestLapTimeInMilis = bestLapTimeInMilis;
    }

    public void setCamber(Double camber) {
        this.camber = camber;
    }

    public void setCaster(Double caster) {
        this.caster = caster;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Stores only the converted string, so getDateTime later returns a Date rebuilt from it, not
     * the object passed in.
     */
    public void setDateTime(Date date) {
        this.dateTime = KinveyDateUtil.dateToKinveyString(date);
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setFrontRideHeight(Double frontRideHeight) {
        this.frontRideHeight = frontRideHeight;
    }

    public void setFrontTorsionBar(Boolean frontTorsionBar) {
        this.frontTorsionBar = frontTorsionBar;
    }

    public void setFrontTrackWidth(Double frontTrackWidth) {
        this.frontTrackWidth = frontTrackWidth;
    }

    public void setGearRatio(String gearRatio) {
        this.gearRatio = gearRatio;
    }

    public void setHighSpeedMixtureScrew(String highSpeedMixtureScrew) {
        this.highSpeedMixtureScrew = highSpeedMixtureScrew;
    }

    public void setIdleJet(Integer idleJet) {
        this.idleJet = idleJet;
    }

    /**
     * The only way to change the display flag; it has no effect on the JSON form.
     */
    public void setIsAbsoluteBestLapTimeByDriver(boolean isAbsoluteBestLapTimeByDriver) {
        this.isAbsoluteBestLapTimeByDriver = isAbsoluteBestLapTimeByDriver;
    }

    public void setLeftFrontTyrePressure(Double leftFrontTyrePressure) {
        this.leftFrontTyrePressure = leftFrontTyrePressure;
    }

    public void setLeftRearTyrePressure(Double leftRearTyrePressure) {
        this.leftRearTyrePressure = leftRearTyrePressure;
    }

    public void setLowSpeedMixtureScrew(String lowSpeedMixtureScrew) {
        this.lowSpeedMixtureScrew = lowSpeedMixtureScrew;
    }

    public void setMainJet(Integer mainJet) {
        this.mainJet = mainJet;
    }

    public void setMaxRPM(Integer maxRPM) {
        this.maxRPM = maxRPM;
    }

    public void setMinRPM(Integer minRPM) {
        this.minRPM = minRPM;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedleHolder(String needleHolder) {
        this.needleHolder = needleHolder;
    }

    public void setNeedlePosition(Integer needlePosition) {
        this.needlePosition = needlePosition;
    }

    public void setNeedleType(String needleType) {
        this.needleType = needleType;
    }

    public void setRearAxle(String rearAxle) {
        this.rearAxle = rearAxle;
    }

    public void setRearHubs(String rearHubs) {
        this.rearHubs = rearHubs;
    }

    public void setRearRideHeight(Double rearRideHeight) {
        this.rearRideHeight = rearRideHeight;
    }

    public void setRearTorsionBar(Boolean rearTorsionBar) {
        this.rearTorsionBar = rearTorsionBar;
    }

    public void setRearTrackWidth(Double rearTrackWidth) {
        this.rearTrackWidth = rearTrackWidth;
    }

    public void setRightFrontTyrePressure(Double rightFrontTyrePressure) {
        this.rightFrontTyrePressure = rightFrontTyrePressure;
    }

    public void setRightRearTyrePressure(Double rightRearTyrePressure) {
        this.rightRearTyrePressure = rightRearTyrePressure;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public void setToe(Double toe) {
        this.toe = toe;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public void setTyres(String tyres) {
        this.tyres = tyres;
    }
}
