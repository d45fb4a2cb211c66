/*
 * Copies the loaded profile into ProfileEdit's inputs on the UI thread: text fields, the gender
 * radio, birth date, group spinner and location spinner. It also sets activity.birthDate, which
 * BirthdateSetListener replaces when a new date is picked.
 */
package com.eldarex.gapnhauvn;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.text.SimpleDateFormat;
import java.util.Date;

class FillProfileFieldsTask implements Runnable {
    final ProfileEdit activity;

    FillProfileFieldsTask(ProfileEdit edit) {
        this.activity = edit;
    }

    public void run() {
        int index;
        activity.profileUsernameView.setText(activity.profile.username);
        activity.blastInput.setText(activity.profile.blast);
        activity.sloganInput.setText(activity.profile.slogan);
        activity.favorInput.setText(activity.profile.favor);
        activity.heightInput.setText(String.valueOf(activity.profile.height));
        activity.weightInput.setText(String.valueOf(activity.profile.weight));
        activity.phoneInput.setText(activity.profile.phone);
        // Gender 1 is the first button (Nam), anything else the second (Nữ), as update reads them.
        ((RadioButton) ((RadioGroup) activity.findViewById(R.id.radioGender)).getChildAt(activity.profile.gender == 1 ? 0 : 1)).setChecked(true);
        // birthday is read as epoch milliseconds, the value Date(long) expects.
        activity.birthDate = new Date(activity.profile.birthday);
        activity.dobView.setText(new SimpleDateFormat("dd/MM/yyyy").format(activity.birthDate));
        // Group numbers start at 1 and spinner positions at 0, so group 3 selects position 2.
        activity.groupSpinner.setSelection(activity.profile.group - 1);
        // Linear search of locationUrls for the profile's location; when nothing matches, the loop
        // leaves index equal to the array length.
        for (index = 0; index < activity.locationUrls.length; index++) {
            if (activity.locationUrls[index].equals(activity.profile.location)) {
                break;
            }
        }
        // An unmatched or null location falls back to position 0, the entry LocationSpinnerAdapter
        // keeps out of the drop-down.
        if (index >= activity.locationUrls.length) {
            index = 0;
        }
        activity.locationSpinner.setSelection(index);
    }
}
