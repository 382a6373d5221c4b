/*
 * Holds one karting track record as it is stored in the "Track" collection. Each @Key field maps
 * to the JSON key of the same name, or to the name in its annotation. As a GenericJson, it also
 * keeps any keys that have no matching field. The numeric getters treat zero the same as missing.
 * They also write null back into the field, so a zero read once stays null from then on. hasGps
 * builds on that rule. The class is Serializable so a whole record can travel in an Intent extra
 * or a saved list state.
 */
package com.garlera.android.kartingtools.track;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.HashMap;

public class Track extends GenericJson implements Serializable {

    /**
     * Collection name passed to the Kinvey data store when tracks are loaded.
     */
    public static final String COLLECTION_NAME = "Track";
    public static final String FIELD_CITY = "city";
    /**
     * Field names used in queries: country for filtering, and trackName, zipCode and city for
     * sorting.
     */
    public static final String FIELD_COUNTRY = "country";
    public static final String FIELD_ZIP_CODE = "zipCode";
    public static final String FIELD_TRACK_NAME = "trackName";
    public static final String FIELD_ID = "id";
    /**
     * Bound to the store's "_id" key, which is separate from the numeric "id" field below.
     */
    @Key("_id")
    private String kinveyId;
    /**
     * The annotation value comes from FIELD_ID, so this maps to the JSON key "id".
     */
    @Key(FIELD_ID)
    private Integer id;
    @Key
    private String trackName;
    @Key
    private String address;
    @Key
    private String zipCode;
    @Key
    private String city;
    @Key
    private String country;
    @Key
    private String phone;
    /**
     * Length, magnetic strips, width and both GPS values are nullable boxed numbers; a stored 0 is
     * reported as absent by their getters.
     */
    @Key
    private Integer length;
    @Key
    private Integer magneticStrips;
    @Key
    private Double gpsX;
    @Key
    private Double gpsY;
    @Key
    private Double width;
    /**
     * Best-lap values are kept as raw strings per kart class and are never parsed in this class.
     */
    @Key
    private String bestLapCadet;
    @Key
    private String bestLapMinime;
    @Key
    private String bestLapX30;
    @Key
    private String bestLapKz125;
    @Key
    private String bestLapRotaxMaxSenior;
    @Key
    private String bestLapRotaxMaxJunior;
    @Key
    private String bestLapMiniKart;
    /**
     * One gear-ratio text per kart class, stored and returned unchanged.
     */
    @Key
    private String transmissionJuniorSubaru;
    @Key
    private String transmissionRok;
    @Key
    private String transmissionCadet;
    @Key
    private String transmissionCadetWtp;
    @Key
    private String transmissionCadetComerSw80;
    @Key
    private String transmissionCadetComerW60;
    @Key
    private String transmissionCadetHonda;
    @Key
    private String transmissionRotaxMaxJunior;
    @Key
    private String transmissionRotaxMiniMax;
    @Key
    private String transmissionRotaxMaxSenior;
    @Key
    private String transmissionTkmJunior;
    @Key
    private String transmissionLeopard;
    @Key
    private String transmissionMinime;
    @Key
    private String transmissionX30;
    @Key
    private String transmissionKz125;
    @Key
    private String transmissionTkmExtreme;
    @Key
    private String transmissionKf1;
    @Key
    private String transmissionKf1Kf2Kf3;
    @Key
    private String transmissionKf4;
    @Key
    private String transmissionRk1;
    @Key
    private String transmissionRk1BigBore;
    @Key
    private String transmissionVt250TechF1;
    @Key
    private String transmissionVt250Biland;
    @Key
    private String transmissionVt250Swissauto;
    @Key
    private String transmissionKz1Kz2Kz125;
    @Key
    private String transmissionTaG100;
    @Key
    private String transmissionKA100;
    @Key
    private String transmissionKfs100;
    /**
     * Social and website links are plain strings without any validation here.
     */
    @Key
    private String facebook;
    @Key
    private String twitter;
    @Key
    private String website;

    /**
     * The no-argument constructor lets the JSON parser create empty instances before it fills
     * their fields.
     */
    public Track() {
        super();
    }

    public Track(final HashMap<String, Object> dataItem) {
        super();
        for (final String dataItemField : dataItem.keySet()) {
            // A value whose type does not fit the matching field makes put fail at this point.
            this.put(dataItemField, dataItem.get(dataItemField));
        }
    }

    public String getAddress() {
        return this.address;
    }

    public String getBestLapCadet() {
        return this.bestLapCadet;
    }

    public String getBestLapKz125() {
        return this.bestLapKz125;
    }

    public String getBestLapMiniKart() {
        return this.bestLapMiniKart;
    }

    public String getBestLapMinime() {
        return this.bestLapMinime;
    }

    public String getBestLapRotaxMaxJunior() {
        return this.bestLapRotaxMaxJunior;
    }

    public String getBestLapRotaxMaxSenior() {
        return this.bestLapRotaxMaxSenior;
    }

    public String getBestLapX30() {
        return this.bestLapX30;
    }

    public String getCity() {
        return this.city;
    }

    public String getCountry() {
        return this.country;
    }

    public String getFacebook() {
        return this.facebook;
    }

    public Double getGpsX() {
        // Zero is taken to mean "no coordinate", so 0.0 becomes null in the field and in the
        // result; a real point on the equator or prime meridian reads as missing.
        if (this.gpsX != null && this.gpsX == 0) {
            this.gpsX = null;
        }
        return this.gpsX;
    }

    public Double getGpsY() {
        if (this.gpsY != null && this.gpsY == 0) {
            this.gpsY = null;
        }
        return this.gpsY;
    }

    public Integer getId() {
        return this.id;
    }

    public String getKinveyId() {
        return this.kinveyId;
    }

    public Integer getLength() {
        // Null and zero both end as null, so the caller never sees 0; the field keeps null
        // afterwards.
        if (this.length == null || this.length == 0) {
            this.length = null;
        }
        return this.length;
    }

    public Integer getMagneticStrips() {
        // Same rule as getLength: 0 strips is reported and stored as null.
        if (this.magneticStrips == null || this.magneticStrips == 0) {
            this.magneticStrips = null;
        }
        return this.magneticStrips;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getTrackName() {
        return this.trackName;
    }

    public String getTransmissionCadet() {
        return this.transmissionCadet;
    }

    public String getTransmissionCadetComerSw80() {
        return this.transmissionCadetComerSw80;
    }

    public String getTransmissionCadetComerW60() {
        return this.transmissionCadetComerW60;
    }

    public String getTransmissionCadetHonda() {
        return this.transmissionCadetHonda;
    }

    public String getTransmissionCadetWtp() {
        return this.transmissionCadetWtp;
    }

    public String getTransmissionJuniorSubaru() {
        return this.transmissionJuniorSubaru;
    }

    public String getTransmissionKA100() {
        return this.transmissionKA100;
    }

    public String getTransmissionKf1() {
        return this.transmissionKf1;
    }

    public String getTransmissionKf1Kf2Kf3() {
        return this.transmissionKf1Kf2Kf3;
    }

    public String getTransmissionKf4() {
        return this.transmissionKf4;
    }

    public String getTransmissionKfs100() {
        return this.transmissionKfs100;
    }

    public String getTransmissionKz125() {
        return this.transmissionKz125;
    }

    public String getTransmissionKz1Kz2Kz125() {
        return this.transmissionKz1Kz2Kz125;
    }

    public String getTransmissionLeopard() {
        return this.transmissionLeopard;
    }

    public String getTransmissionMinime() {
        return this.transmissionMinime;
    }

    public String getTransmissionRk1() {
        return this.transmissionRk1;
    }

    public String getTransmissionRk1BigBore() {
        return this.transmissionRk1BigBore;
    }

    public String getTransmissionRok() {
        return this.transmissionRok;
    }

    public String getTransmissionRotaxMaxJunior() {
        return this.transmissionRotaxMaxJunior;
    }

    public String getTransmissionRotaxMaxSenior() {
        return this.transmissionRotaxMaxSenior;
    }

    public String getTransmissionRotaxMiniMax() {
        return this.transmissionRotaxMiniMax;
    }

    public String getTransmissionTaG100() {
        return this.transmissionTaG100;
    }

    public String getTransmissionTkmExtreme() {
        return this.transmissionTkmExtreme;
    }

    public String getTransmissionTkmJunior() {
        return this.transmissionTkmJunior;
    }

    public String getTransmissionVt250Biland() {
        return this.transmissionVt250Biland;
    }

    public String getTransmissionVt250Swissauto() {
        return this.transmissionVt250Swissauto;
    }

    public String getTransmissionVt250TechF1() {
        return this.transmissionVt250TechF1;
    }

    public String getTransmissionX30() {
        return this.transmissionX30;
    }

    public String getTwitter() {
        return this.twitter;
    }

    public String getWebsite() {
        return this.website;
    }

    public Double getWidth() {
        // A width of 0.0 compares equal to 0 and is cleared to null.
        if (this.width == null || this.width == 0) {
            this.width = null;
        }
        return this.width;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    /**
     * Goes through the getters rather than the fields, so a zero on either axis counts as no GPS.
     * For example, gpsX 0.0 with gpsY 45.1 gives false, and gpsX stays null afterwards.
     */
    public boolean hasGps() {
        return (this.getGpsX() != null && this.getGpsY() != null);
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setBestLapCadet(final String bestLapCadet) {
        this.bestLapCadet = bestLapCadet;
    }

    public void setBestLapKz125(final String bestLapKz125) {
        this.bestLapKz125 = bestLapKz125;
    }

    public void setBestLapMiniKart(final String bestLapMiniKart) {
        this.bestLapMiniKart = bestLapMiniKart;
    }

    public void setBestLapMinime(final String bestLapMinime) {
        this.bestLapMinime = bestLapMinime;
    }

    public void setBestLapRotaxMaxJunior(final String bestLapRotaxMaxJunior) {
        this.bestLapRotaxMaxJunior = bestLapRotaxMaxJunior;
    }

    public void setBestLapRotaxMaxSenior(final String bestLapRotaxMaxSenior) {
        this.bestLapRotaxMaxSenior = bestLapRotaxMaxSenior;
    }

    public void setBestLapX30(final String bestLapX30) {
        this.bestLapX30 = bestLapX30;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public void setCountry(final String country) {
        this.country = country;
    }

    public void setFacebook(final String facebook) {
        this.facebook = facebook;
    }

    /**
     * Stores the value unchanged, including 0; it is only cleared the next time getGpsX is called.
     */
    public void setGpsX(final Double gpsX) {
        this.gpsX = gpsX;
    }

    public void setGpsY(final Double gpsY) {
        this.gpsY = gpsY;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setKinveyId(final String kinveyId) {
        this.kinveyId = kinveyId;
    }

    /**
     * A 0 set here survives until getLength is called.
     */
    public void setLength(final Integer length) {
        this.length = length;
    }

    public void setMagneticStrips(final Integer magneticStrips) {
        this.magneticStrips = magneticStrips;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setTrackName(final String trackName) {
        this.trackName = trackName;
    }

    public void setTransmissionCadet(final String transmissionCadet) {
        this.transmissionCadet = transmissionCadet;
    }

    public void setTransmissionCadetComerSw80(
            final String transmissionCadetComerSw80) {
        this.transmissionCadetComerSw80 = transmissionCadetComerSw80;
    }

    public void setTransmissionCadetComerW60(final String transmissionCadetComerW60) {
        this.transmissionCadetComerW60 = transmissionCadetComerW60;
    }

    public void setTransmissionCadetHonda(final String transmissionCadetHonda) {
        this.transmissionCadetHonda = transmissionCadetHonda;
    }

    public void setTransmissionCadetWtp(final String transmissionCadetWtp) {
        this.transmissionCadetWtp = transmissionCadetWtp;
    }

    public void setTransmissionJuniorSubaru(final String transmissionJuniorSubaru) {
        this.transmissionJuniorSubaru = transmissionJuniorSubaru;
    }

    public void setTransmissionKA100(final String transmissionKA100) {
        this.transmissionKA100 = transmissionKA100;
    }

    public void setTransmissionKf1(final String transmissionKf1) {
        this.transmissionKf1 = transmissionKf1;
    }

    public void setTransmissionKf1Kf2Kf3(final String transmissionKf1Kf2Kf3) {
        this.transmissionKf1Kf2Kf3 = transmissionKf1Kf2Kf3;
    }

    public void setTransmissionKf4(final String transmissionKf4) {
        this.transmissionKf4 = transmissionKf4;
    }

    public void setTransmissionKfs100(final String transmissionKfs100) {
        this.transmissionKfs100 = transmissionKfs100;
    }

    public void setTransmissionKz125(final String transmissionKz125) {
        this.transmissionKz125 = transmissionKz125;
    }

    public void setTransmissionKz1Kz2Kz125(final String transmissionKz1Kz2Kz125) {
        this.transmissionKz1Kz2Kz125 = transmissionKz1Kz2Kz125;
    }

    public void setTransmissionLeopard(final String transmissionLeopard) {
        this.transmissionLeopard = transmissionLeopard;
    }

    public void setTransmissionMinime(final String transmissionMinime) {
        this.transmissionMinime = transmissionMinime;
    }

    public void setTransmissionRk1(final String transmissionRk1) {
        this.transmissionRk1 = transmissionRk1;
    }

    public void setTransmissionRk1BigBore(final String transmissionRk1BigBore) {
        this.transmissionRk1BigBore = transmissionRk1BigBore;
    }

    public void setTransmissionRok(final String transmissionRok) {
        this.transmissionRok = transmissionRok;
    }

    public void setTransmissionRotaxMaxJunior(final String transmissionRotaxMaxJunior) {
        this.transmissionRotaxMaxJunior = transmissionRotaxMaxJunior;
    }

    public void setTransmissionRotaxMaxSenior(final String transmissionRotaxMaxSenior) {
        this.transmissionRotaxMaxSenior = transmissionRotaxMaxSenior;
    }

    public void setTransmissionRotaxMiniMax(final String transmissionRotaxMiniMax) {
        this.transmissionRotaxMiniMax = transmissionRotaxMiniMax;
    }

    public void setTransmissionTaG100(final String transmissionTaG100) {
        this.transmissionTaG100 = transmissionTaG100;
    }

    public void setTransmissionTkmExtreme(final String transmissionTkmExtreme) {
        this.transmissionTkmExtreme = transmissionTkmExtreme;
    }

    public void setTransmissionTkmJunior(final String transmissionTkmJunior) {
        this.transmissionTkmJunior = transmissionTkmJunior;
    }

    public void setTransmissionVt250Biland(final String transmissionVt250Biland) {
        this.transmissionVt250Biland = transmissionVt250Biland;
    }

    public void setTransmissionVt250Swissauto(final String transmissionVt250Swissauto) {
        this.transmissionVt250Swissauto = transmissionVt250Swissauto;
    }

    public void setTransmissionVt250TechF1(final String transmissionVt250TechF1) {
        this.transmissionVt250TechF1 = transmissionVt250TechF1;
    }

    public void setTransmissionX30(final String transmissionX30) {
        this.transmissionX30 = transmissionX30;
    }

    public void setTwitter(final String twitter) {
        this.twitter = twitter;
    }

    public void setWebsite(final String website) {
        this.website = website;
    }

    /**
     * Like the other numeric setters, zero is kept until the getter clears it.
     */
    public void setWidth(final Double width) {
        this.width = width;
    }

    public void setZipCode(final String zipCode) {
        this.zipCode = zipCode;
    }
}
