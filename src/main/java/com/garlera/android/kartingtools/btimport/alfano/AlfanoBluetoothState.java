package com.garlera.android.kartingtools.btimport.alfano;

/**
 * The differents states of the protocole for Alfano importation over bluetooth.
 */
public enum AlfanoBluetoothState {
    /**
     * Order here does not follow protocol order; the sequence is set by the handlers.
     */
    PASSWORD,
    EEPROM_SESSION,
    EEPROM_PARAMETERS,
    FLASH_SECTOR_0,
    FLASH_SESSION
}
