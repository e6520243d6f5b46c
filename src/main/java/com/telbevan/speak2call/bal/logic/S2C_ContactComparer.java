/*
 * Orders contacts for display. Contacts in the phone book always sort before those that are not.
 * Within each group, the DisplayOrder given at construction picks which of name, times contacted
 * and last-contacted time is compared first, with the other two as tie-breakers. Names ascend and
 * counts descend. Last-contacted time descends under CallFrequence and LastCall, but ascends as
 * the final tie-breaker under ContactName.
 */
package com.telbevan.speak2call.bal.logic;

import com.telbevan.speak2call.bal.enums.DisplayOrder;
import com.telbevan.speak2call.bal.objects.S2C_Contact;

import java.util.Comparator;

public class S2C_ContactComparer implements Comparator<S2C_Contact> {
    private DisplayOrder displayOrder;


    public S2C_ContactComparer(DisplayOrder displayOrder){
        this.displayOrder = displayOrder;
    }


    @Override
    public int compare(S2C_Contact contact1, S2C_Contact contact2) {
        int nComp = 0;
        boolean isExistInPhoneBook1 = contact1.getIsExistInPhoneBook();
        boolean isExistInPhoneBook2 = contact2.getIsExistInPhoneBook();
        // The display order only applies when both contacts share the same phone-book flag;
        // otherwise the flag alone decides.
        if(isExistInPhoneBook1 == isExistInPhoneBook2){
            // A DisplayOrder with no case here leaves nComp at 0, so such contacts count as equal
            // within their group.
            switch (this.displayOrder){
                case ContactName:
                    //Sort by Name, Times contacted, Last contacted date
                    nComp = contact1.getName().compareTo(contact2.getName());
                    if (nComp == 0){
                        // Second minus first puts higher counts first. For example, counts 5 and 2
                        // give 2 - 5 = -3, so the contact with 5 sorts earlier.
                        nComp = contact2.getNumOfTimesContacted() - contact1.getNumOfTimesContacted();
                        if(nComp == 0){
                            nComp = Long.compare(contact1.getLastContactedMS(), contact2.getLastContactedMS());
                        }
                    }
                    break;
                case CallFrequence:
                    //Sort by Times contacted, Last contacted date, Name
                    nComp = contact2.getNumOfTimesContacted() - contact1.getNumOfTimesContacted();
                    if(nComp == 0){
                        nComp = Long.compare(contact2.getLastContactedMS(), contact1.getLastContactedMS());
                        if (nComp == 0){
                            nComp = contact1.getName().compareTo(contact2.getName());
                        }
                    }
                    break;
                case LastCall:
                    //Sort by Last contacted date, Times contacted, Name
                    nComp = Long.compare(contact2.getLastContactedMS(), contact1.getLastContactedMS());
                    if(nComp == 0){
                        nComp = contact2.getNumOfTimesContacted() - contact1.getNumOfTimesContacted();
                        if (nComp == 0){
                            nComp = contact1.getName().compareTo(contact2.getName());
                        }
                    }
                    break;
            }
        }
        else{
            // For example, contact1 in the phone book and contact2 not gives -1, so contact1 comes
            // first.
            if (contact1.getIsExistInPhoneBook()) nComp = -1;
            else nComp = 1;
        }
        return nComp;
    }
}
