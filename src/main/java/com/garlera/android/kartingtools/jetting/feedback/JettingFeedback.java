package com.garlera.android.kartingtools.jetting.feedback;

import com.garlera.android.kartingtools.util.KinveyDateUtil;
import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * Kinvey object that contains the payload to send with the Jetting feedback.
 */
public class JettingFeedback extends GenericJson implements Serializable {

    /**
     * Collection name passed to the Kinvey data access object when saving; it must match the
     * collection defined on the backend.
     */
    public static final String COLLECTION_NAME = "JettingFeedback";

    /**
     * Mapped to the backend "_id" field; left null on a new object so that the first save creates
     * the entity.
     */
    @Key("_id")
    private String id;

    /**
     * The Jetting version used to obtain these results.
     */
    @Key
    private String jettingVersion;

    /**
     * The current date and time, stored as a Kinvey date string.
     */
    @Key
    private String dateTime;

    /**
     * The engine.
     */
    @Key
    private String engine;

    /**
     * The measured temperature in Celsius.
     */
    @Key
    private Integer temperatureInCelcius;

    /**
     * The measured pressure in millibar.
     */
    @Key
    private Integer absolutePressureInMb;

    /**
     * The measured relative humidity in percents.
     */
    @Key
    private Integer relativeHumidity;

    /**
     * The gear ratio.
     */
    @Key
    private Double gearRatio;

    /**
     * The suggested main jet.
     */
    @Key
    private Integer suggestedMainJet;

    /**
     * The suggested needle jet position.
     */
    @Key
    private Integer suggestedNeedlePosition;

    /**
     * The suggested spark plug with Denso value.
     */
    @Key
    private String suggestedSparkPlug;

    /**
     * Value indicating if the suggestion is correct or not.
     * If false, the following values indicated in the following fields are the values chosen by the user.
     */
    @Key
    private Boolean isSuggestionCorrect;

    /**
     * The main jet used by the user.
     * Can be null.
     */
    @Key
    private Integer userMainJet;

    /**
     * The difference between the main jet suggested by jetting clipboard and the main jet installed by the user.
     */
    @Key
    private Integer userMainJetDifference;

    /**
     * The needle jet position installed by the user.
     * Can be null.
     */
    @Key
    private Integer userNeedlePosition;

    /**
     * The difference between the needle position suggested by jetting clipboard and the one installed by the user.
     */
    @Key
    private Integer userNeedleDifference;

    /**
     * The official Rotax max charts main jet according to temperature and absolute pressure.
     */
    @Key
    private String officialChartMainJet;

    /**
     * The unique identifier of the user's device.
     */
    @Key
    private String uniqueUserId;

    /**
     * The GPS position of the user.
     */
    @Key
    private String userGpsPosition;

    /**
     * Used for new feedback before the setters are called; it is also needed to deserialize this
     * class from JSON.
     */
    public JettingFeedback() {

    }

    /**
     * Copies every entry through GenericJson.put, so keys that match an annotated field fill that
     * field and other keys are kept as unknown JSON keys.
     */
    public JettingFeedback(final HashMap<String, Object> hashMap) {
        for (final String key : hashMap.keySet()) {
            put(key, hashMap.get(key));
        }
    }

    public Integer getAbsolutePressureInMb() {
        return this.absolutePressureInMb;
    }

    /**
     * The date is stored as a Kinvey string and parsed again on each call, so each call returns a
     * fresh Date object.
     */
    public Date getDateTime() {
        return KinveyDateUtil.kinveyStringToDate(this.dateTime);
    }

    public String getEngine() {
        return this.engine;
    }

    public Double getGearRatio() {
        return this.gearRatio;
    }

    public String getId() {
        return this.id;
    }

    public Boolean getIsSuggestionCorrect() {
        return this.isSuggestionCorrect;
    }

    public String getJettingVersion() {
        return this.jettingVersion;
    }

    public String getOfficialChartMainJet() {
        return this.officialChartMainJet;
    }

    public Integer getRelativeHumidity() {
        return this.relativeHumidity;
    }

    public Integer getSuggestedMainJet() {
        return this.suggestedMainJet;
    }

    public Integer getSuggestedNeedlePosition() {
        return this.suggestedNeedlePosition;
    }

    public String getSuggestedSparkPlug() {
        return this.suggestedSparkPlug;
    }

    public Integer getTemperatureInCelcius() {
        return this.temperatureInCelcius;
    }

    public String getUniqueUserId() {
        return this.uniqueUserId;
    }

    public String getUserGpsPosition() {
        return this.userGpsPosition;
    }

    public Integer getUserMainJet() {
        return this.userMainJet;
    }

    public Integer getUserMainJetDifference() {
        return this.userMainJetDifference;
    }

    public Integer getUserNeedleDifference() {
        return this.userNeedleDifference;
    }

    public Integer getUserNeedlePosition() {
        return this.userNeedlePosition;
    }

    public void setAbsolutePressureInMb(final Integer absolutePressureInMb) {
        this.absolutePressureInMb = absolutePressureInMb;
    }

    /**
     * Converts the date to the Kinvey string format here, so the dateTime field only ever holds a
     * string.
     */
    public void setDateTime(final Date dateTime) {
        this.dateTime = KinveyDateUtil.dateToKinveyString(dateTime);
    }

    public void setEngine(final String engine) {
        this.engine = engine;
    }

    public void setGearRatio(final Double gearRatio) {
        this.gearRatio = gearRatio;
    }

    public void setIsSuggestionCorrect(final Boolean isSuggestionCorrect) {
        this.isSuggestionCorrect = isSuggestionCorrect;
    }

    public void setJettingVersion(final String jettingVersion) {
        this.jettingVersion = jettingVersion;
    }

    public void setOfficialChartMainJet(final String officialChartMainJet) {
        this.officialChartMainJet = officialChartMainJet;
    }

    public void setRelativeHumidity(final Integer relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
    }

    public void setSuggestedMainJet(final Integer suggestedMainJet) {
        this.suggestedMainJet = suggestedMainJet;
    }

    public void setSuggestedNeedlePosition(final Integer suggestedNeedlePosition) {
        this.suggestedNeedlePosition = suggestedNeedlePosition;
    }

    public void setSuggestedSparkPlug(final String suggestedSparkPlug) {
        this.suggestedSparkPlug = suggestedSparkPlug;
    }

    public void setTemperatureInCelcius(final Integer temperatureInCelcius) {
        this.temperatureInCelcius = temperatureInCelcius;
    }

    public void setUniqueUserId(final String uniqueUserId) {
        this.uniqueUserId = uniqueUserId;
    }

    public void setUserGpsPosition(final String userGpsPosition) {
        this.userGpsPosition = userGpsPosition;
    }

    public void setUserMainJet(final Integer userMainJet) {
        this.userMainJet = userMainJet;
    }

    public void setUserMainJetDifference(final Integer userMainJetDifference) {
        this.userMainJetDifference = userMainJetDifference;
    }

    public void setUserNeedleDifference(final Integer userNeedleDifference) {
        this.userNeedleDifference = userNeedleDifference;
    }

    public void setUserNeedlePosition(final Integer userNeedlePosition) {
        this.userNeedlePosition = userNeedlePosition;
    }
}
