/*
 * Lets the signed-in user edit their profile. On creation the views are wired up and
 * FillProfileFieldsTask is run against this activity. Birth dates go through one shared
 * DatePickerDialog, whose result is stored both in birthDate and as dd/MM/yyyy text in dobView.
 * update checks each field in turn and copies it into profile. The first failed check shows a
 * toast and returns, and values copied before it stay on profile. When every check passes it adds
 * the last known device position, shows a progress dialog and starts NetworkTask on a new thread.
 * The fields are package-private, so helper tasks built with this activity can reach them.
 */
package com.eldarex.gapnhauvn;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.front_component.AvatarSourceDialog;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProfileEdit extends com.eldarex.gapnhauvn.front_component.NotificationTitleActivity {

    /**
     * Filled from MainApplication.getCurrentUser() in onCreate; update writes each accepted value
     * into it before the network task starts.
     */
    UserProfile profile;
    TextView profileUsernameView, dobView;
    EditText phoneInput, heightInput, weightInput, blastInput, favorInput, sloganInput;
    DatePickerDialog datePicker;
    DatePicker.OnDateChangedListener dateListener;
    /**
     * Held in java.util.Date's legacy form: getYear counts years since 1900 and getMonth starts at
     * 0. The picker code converts between that form and full calendar years. chooseDate
     * dereferences it, so it must be non-null by the time the user taps the date.
     */
    Date birthDate;
    RadioGroup genderGroup;
    Spinner groupSpinner, locationSpinner;
    /**
     * Read from R.array.locationUrl. Position 0 is the default selection and update rejects it as
     * no choice, so real locations start at position 1.
     */
    String[] locationUrls;
    String[] groups;
    String selectedLocation;
    int mode = 0;
    ProgressDialog progressDialog;
    int retryCount = 0;

    /**
     * onCreate runs this task directly on the UI thread, not on a worker thread.
     */
    private Runnable createFillFieldsTask() {
        return new FillProfileFieldsTask(this);
    }

    /**
     * update starts this task on a new thread, only after every check has passed.
     */
    private Runnable createNetworkTask() {
        return new NetworkTask(this);
    }

    /**
     * Re-initialises the picker from birthDate each time it opens, so it shows the stored date and
     * not whatever the dialog last held. A year below 1900 is read as the legacy offset and gets
     * 1900 added: getYear() 90 becomes 1990, while 1990 passes unchanged. The title adds 1 to the
     * month because Date months start at 0.
     */
    public void chooseDate(View v) {
        datePicker.getDatePicker().init(birthDate.getYear() < 1900 ? birthDate.getYear() + 1900 : birthDate.getYear(), birthDate.getMonth(), birthDate.getDate(), dateListener);
        datePicker.setTitle(String.format("%02d/%02d/%04d", birthDate.getDate(), birthDate.getMonth() + 1, (birthDate.getYear() < 1900 ? birthDate.getYear() + 1900 : birthDate.getYear())));
        datePicker.show();
    }

    public void chooseavatar(View v) {
        new AvatarSourceDialog().show(getFragmentManager(), "takephotosource");
    }

    /**
     * Consumes the BACK key on both press and release but finishes the activity only on ACTION_UP,
     * so one press closes the screen once. Any other key returns false and is handled normally by
     * the field.
     */
    public View.OnKeyListener createBackKeyListener() {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            finish();
                        }
                        return true;
                }
                return false;
            }
        };

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_edit);

        final Calendar c = Calendar.getInstance();
        // The dialog starts at today's date only until chooseDate re-initialises it from
        // birthDate.
        datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                birthDate.setDate(dayOfMonth);
                birthDate.setMonth(monthOfYear);
                // Converts the picker's full year to the offset form, so 1985 is stored as 85. A
                // year below 1900 is stored as given.
                if (year >= 1900) {
                    birthDate.setYear(year - 1900);
                } else {
                    birthDate.setYear(year);
                }
                // update() reads the date back from this text.
                dobView.setText(String.format("%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Keeps the dialog title in step while the user scrolls the picker. chooseDate attaches it
        // through init() on each open.
        dateListener = new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                datePicker.setTitle(String.format("%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, (year < 1900 ? year + 1900 : year)));
            }
        };

        titleView.setText("C\u00e2\u0323p nh\u00e2\u0323t th\u00f4ng tin");

        profileUsernameView = (TextView) this.findViewById(R.id.txtUsername);
        phoneInput = (EditText) this.findViewById(R.id.txtPhone);
        dobView = (TextView) this.findViewById(R.id.txtDOB);
        heightInput = (EditText) this.findViewById(R.id.txtHeight);
        weightInput = (EditText) this.findViewById(R.id.txtWeight);
        blastInput = (EditText) this.findViewById(R.id.txtBlast);
        favorInput = (EditText) this.findViewById(R.id.txtFavor);
        sloganInput = (EditText) this.findViewById(R.id.txtSlogan);
        genderGroup = (RadioGroup) findViewById(R.id.radioGender);

        profile = MainApplication.getCurrentUser();
        sloganInput = (EditText) this.findViewById(R.id.txtSlogan);
        blastInput = (EditText) this.findViewById(R.id.txtBlast);
        favorInput = (EditText) this.findViewById(R.id.txtFavor);

        // With these listeners, pressing BACK while typing in these three text fields closes the
        // screen.
        blastInput.setOnKeyListener(createBackKeyListener());

        favorInput.setOnKeyListener(createBackKeyListener());

        sloganInput.setOnKeyListener(createBackKeyListener());
        groups = getResources().getStringArray(R.array.pick_group);
        groupSpinner = (Spinner) findViewById(R.id.spinner_group);
        // The spinner position is stored in update as profile.group, using position + 1.
        groupSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_trans, R.id.txtDisplay, groups));

        locationUrls = getResources().getStringArray(R.array.locationUrl);
        // Starts at the placeholder entry at position 0, matching the spinner selection set just
        // below.
        selectedLocation = locationUrls[0];
        locationSpinner = (Spinner) findViewById(R.id.spinner_location);
        locationSpinner.setAdapter(new LocationSpinnerAdapter(this, this, R.layout.spinner_edti_loc, locationUrls));
        locationSpinner.setSelection(0);

        // Runs once every view field and adapter above has been assigned.
        this.createFillFieldsTask().run();
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    /**
     * Checks run in a fixed order: phone, birth date, location, height, weight, blast, favor and
     * slogan. Each failure shows one toast and stops, except an empty phone, which skips
     * everything else. Nothing is sent unless all checks pass.
     */
    public void update(View v) {
        String str = phoneInput.getText().toString();
        if (str.isEmpty()) {
            Toast.makeText(this, "S\u00f4\u0301 \u0111i\u00ea\u0323n thoa\u0323i kh\u00f4ng \u0111\u01b0\u01a1\u0323c \u0111\u00ea\u0309 tr\u00f4\u0301ng", Toast.LENGTH_SHORT).show();
        } else {
            profile.phone = str;
            try {
                // The date is read back from the dobView text, not from the picker. Unparsable
                // text falls back to 1 Jan 1900, which then fails the range check below.
                birthDate = new SimpleDateFormat("dd/MM/yyyy").parse(dobView.getText().toString());
            } catch (ParseException e2) {
                birthDate = new Date(0, 0, 1);
            }

            Date mindate = new Date(0, 0, 1);

            // Only dates after 1 Jan 1900 and not in the future pass; 01/01/1900 and tomorrow both
            // stop here. The default parser is lenient, so 31/02/2000 is accepted and becomes 2
            // March 2000.
            if ((birthDate.getTime() <= mindate.getTime()) || (birthDate.getTime() > System.currentTimeMillis())) {
                Toast.makeText(getApplicationContext(), "\u0110\u1ecbnh d\u1ea1ng ng\u00e0y th\u00e1ng kh\u00f4ng \u0111\u00fang", Toast.LENGTH_SHORT).show();
                return;
            } else {
                profile.birthday = birthDate.getTime();
            }

            // Position 0 is the placeholder, so leaving the spinner there stops the update.
            if (locationSpinner.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Ch\u01b0a cho\u0323n ti\u0309nh tha\u0300nh ph\u00f4\u0301", Toast.LENGTH_SHORT).show();
                return;
            } else {
                profile.location = locationUrls[locationSpinner.getSelectedItemPosition()];
            }

            int id = ((RadioGroup) findViewById(R.id.radioGender)).getCheckedRadioButtonId();
            // Only radio0 gives 1, the other button 0; FillProfileFieldsTask checks one of them.
            if (id == R.id.radio0) {
                profile.gender = 1;
            } else {
                profile.gender = 0;
            }

            // Empty or non-numeric input leaves 0, which the checks below report as missing.
            // Negative numbers are not zero, so they pass.
            int height = 0;
            try {
                height = Integer.parseInt(heightInput.getText().toString().trim());
            } catch (Exception e) {
            }
            int weight = 0;
            try {
                weight = Integer.parseInt(weightInput.getText().toString().trim());
            } catch (Exception e1) {
            }

            if (height == 0) {
                Toast.makeText(getApplicationContext(), "Ba\u0323n ch\u01b0a nh\u00e2\u0323p chi\u00ea\u0300u cao", Toast.LENGTH_SHORT).show();
                return;
            } else if (weight == 0) {
                Toast.makeText(getApplicationContext(), "Ba\u0323n ch\u01b0a nh\u00e2\u0323p c\u00e2n n\u0103\u0323ng", Toast.LENGTH_SHORT).show();
                return;
            } else {
                profile.height = height;
                profile.weight = weight;
            }

            String blastStr = blastInput.getText().toString().trim();
            if (blastStr.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Ba\u0323n ch\u01b0a nh\u00e2\u0323p th\u00f4ng tin gi\u01a1\u0301i thi\u00ea\u0323u", Toast.LENGTH_SHORT).show();
                return;
            } else {
                profile.blast = blastStr;
            }

            String favorStr = favorInput.getText().toString().trim();
            if (favorStr.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Ba\u0323n ch\u01b0a nh\u00e2\u0323p y\u00eau c\u00e2\u0300u ti\u0300m ki\u00ea\u0301m", Toast.LENGTH_SHORT).show();
                return;
            } else {
                profile.favor = favorStr;
            }

            String sloganStr = sloganInput.getText().toString().trim();
            if (sloganStr.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Ba\u0323n ch\u01b0a nh\u00e2\u0323p tri\u00ea\u0301t ly\u0301 s\u00f4\u0301ng", Toast.LENGTH_SHORT).show();
                return;
            } else {
                profile.slogan = sloganStr;
            }
            // Spinner positions start at 0, so the first group is stored as 1.
            profile.group = groupSpinner.getSelectedItemPosition() + 1;

            // Coordinates are reset first, so with no cached fix from any enabled provider the
            // profile is sent with 0,0.
            profile.latitude = 0.0f;
            profile.longitude = 0.0f;
            LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            List<String> locationProviders = locManager.getProviders(true);
            Location curLocation = null;
            // Walks the enabled providers from last to first and keeps the first non-null cached
            // fix. No new location request is made, so the fix may be old.
            int k = locationProviders.size() - 1;
            for (; k >= 0; k--) {
                curLocation = locManager.getLastKnownLocation(locationProviders.get(k));
                if (curLocation != null) {
                    break;
                }
            }
            if (curLocation != null) {

                profile.latitude = curLocation.getLatitude();
                profile.longitude = curLocation.getLongitude();
            }

            // The dialog is indeterminate and kept in progressDialog; it is shown before the
            // network thread starts.
            progressDialog = ProgressDialog.show(this, "C\u00e2\u0323p nh\u00e2\u0323t Profile",
                    "\u0110ang c\u00e2\u0323p nh\u00e2\u0323t...", true);
            (new Thread(this.createNetworkTask())).start();

        }

    }
}
