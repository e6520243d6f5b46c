/*
 * One phone number of a contact, with its type, custom label and two flags. Primary is set at
 * construction; prior is set only through its setter. Equality compares the normalized form from
 * Speak2Call_Util.getOnlyNumbers, computed on first use and cached. S2C_Contact relies on that
 * equality to skip duplicate numbers and to compare number lists.
 */
package com.telbevan.speak2call.bal.objects;

import com.telbevan.speak2call.bal.enums.PhoneType;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;

import java.io.Serializable;

public class PhoneNumber implements Serializable {

    private String number;
    private String normalizedNumber;
    private PhoneType ePhoneType;
    private String customNumberDescription;
    private boolean bIsPrimary;
    /**
     * When set, S2C_Contact's number selection picks this number ahead of any primary one.
     */
    private boolean bIsPrior;

    public PhoneNumber(String number, PhoneType ePhoneType, boolean isPrimary, String customPhoneDescription) {
        this.number = number;
        this.ePhoneType = ePhoneType;
        this.bIsPrimary = isPrimary;
        this.customNumberDescription = customPhoneDescription;
    }

    @Override
    public boolean equals(Object obj)
    {
        PhoneNumber numObj = (PhoneNumber) obj;
        // Both sides go through getNormalizedNumber, so the first comparison fills each cache.
        return numObj.getNormalizedNumber().equals(this.getNormalizedNumber());
    }

    public String getCustomNumberDescription() {
        return customNumberDescription;
    }

    public boolean getIsPrimary() {
        return bIsPrimary;
    }

    public boolean getIsPrior() {
        return bIsPrior;
    }

    public String getNormalizedNumber() {
        // The raw number has no setter, so the cached normalized form stays valid for the object's
        // lifetime.
        if (normalizedNumber == null) {
            normalizedNumber = Speak2Call_Util.getOnlyNumbers(this.getNumber());
        }

        return normalizedNumber;
    }

    public String getNumber() {
        return number;
    }

    public PhoneType getPhoneType() {
        return ePhoneType;
    }

    public void setIsPrimary(boolean bIsPrimary) {
        this.bIsPrimary = bIsPrimary;
    }

    public void setIsPrior(boolean bIsPrior) {
        this.bIsPrior = bIsPrior;
    }
}
