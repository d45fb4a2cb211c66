/*
 * Runs a two-part sign-up screen: the user first enters a phone number and activation code, which
 * checkStep hands to CheckAtvcTask on a background thread, and then fills in a profile that
 * register validates and hands to RegisterUploadTask on another thread. The avatar is picked
 * through AvatarSourceDialog, whose choice arrives in onItemSelected. The camera or gallery result
 * comes back through onActivityResult, is written to the shared avatarFileUri file, and is scaled
 * to at most 480 pixels before upload. The tasks receive this activity, so the fields set here are
 * the state they work from.
 */
package com.eldarex.gapnhauvn;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eldarex.gapnhauvn.data.ServerUrls;
import com.eldarex.gapnhauvn.front_component.AvatarSourceDialog;
import com.eldarex.gapnhauvn.front_component.ItemSelectListener;
import com.eldarex.gapnhauvn.front_component.TitleActivity;
import com.eldarex.gapnhauvn.obj.Setting;
import com.eldarex.gapnhauvn.obj.UserProfile;
import com.eldarex.gapnhauvn.image.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Register extends TitleActivity implements ItemSelectListener {

	Setting currentUser = null;
	EditText usernameInput, passwordInput, confirmPasswordInput, phone, hiddenInput = null;
	/**
	 * Upper bound in pixels for the avatar's longer side; it is also sent to the gallery picker as
	 * its crop output size.
	 */
	final int maxImageSize = 480;
	
	final int defaultSize = 64;
	DatePickerDialog dobDialog;
	DatePicker.OnDateChangedListener dateChangedListener;
	Date birthDate;
	TextView dobView;
	ImageView avatarView;
	/**
	 * Static MediaStore entry the camera writes into; onActivityResult hands it to the crop step
	 * when request 10 returns.
	 */
	private static Uri captureUri;
	/**
	 * Static file location that every avatar path writes into, set in onCreate; the display code
	 * and scaleAndSaveImage both read from it.
	 */
	static Uri avatarFileUri;
	ContentValues imageValues;
	
	// RadioButtons
	RadioGroup rgGender ;
	
	// Relative
	RelativeLayout layoutStep;
	RelativeLayout layoutProfile;
	/**
	 * True once the current avatar file has been scaled and rewritten, so register does not scale
	 * the same file twice; a newly chosen image resets it to false.
	 */
	boolean avatarValid;

	String activateCode;

	// User info
	UserProfile userInfo;

	String[] locationUrls;
	// Spinner
	Spinner spinner;
	String location;

	ProgressDialog progressDialog = null;

	private Runnable newCheckTask(String phoneNumber, String code) {
		return new CheckAtvcTask(this, phoneNumber, code);
	}
	
	/**
	 * Rewrites the image at path in place as a PNG scaled to fit 480 pixels, returning false if
	 * any decode, scale or write step throws.
	 */
	private boolean scaleAndSaveImage(String path){
		try{
			int width = maxImageSize;
			int height = maxImageSize;
			File fResizedImage = new File(path);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fResizedImage.getAbsolutePath(), options);
			// Only the width triggers scaling, so an image 480 or fewer pixels wide is left as it
			// is and reported as valid.
			if(options.outWidth>maxImageSize){
				int originalWidth = options.outWidth;
				int originalHeight = options.outHeight;
				// Keeps the aspect ratio: a 1200x900 image becomes 480x360 (900*480/1200), and a
				// 600x800 image becomes 360x480 (600*480/600 for the short side, 800 scaled to
				// 480).
				if(originalWidth>originalHeight){
					width = maxImageSize;
					height = originalHeight*maxImageSize/originalWidth;
				}else{					
					height = maxImageSize;
					width = originalWidth*maxImageSize/originalHeight;					
				}
				options.inSampleSize = ImageUtils.calculateInSampleSize(options, maxImageSize, maxImageSize);
				// Lowering a sample size above 1 decodes at a finer step, so the bitmap handed to
				// createScaledBitmap is not coarser than that step.
				if(options.inSampleSize>1) options.inSampleSize--;
				options.inJustDecodeBounds = false;
				Bitmap resizedAvatarBitmap = BitmapFactory.decodeFile(fResizedImage.getAbsolutePath(), options);
				
				// Scales to the exact target computed above; the sampled decode alone only
				// approximates it.
				Bitmap scaledAvatarBitmap = Bitmap.createScaledBitmap(resizedAvatarBitmap, width,
						height, true);
				// A failure while decoding, scaling or writing returns false.
				try {
					FileOutputStream out = new FileOutputStream(fResizedImage);
					scaledAvatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
					out.close();
				} catch (FileNotFoundException e) {
					return false;
				} catch (IOException e) {
					return false;
				}
			}
			// This path is also taken when no scaling was needed and the file was not touched.
			return true;
		}
		catch (Exception e) {}
		return false;
		
	}
	
	private Runnable newRegisterTask() {
		return new RegisterUploadTask(this);
	}

	@Override
	public void onItemSelected(int position) {

		// Position 0 takes a new camera photo and position 1 picks an existing image from the
		// gallery; any other value does nothing.
		switch (position) {
		case 0:
			imageValues = new ContentValues();
			imageValues.put(MediaStore.Images.Media.TITLE, "Gapnhau IMG");
			imageValues.put(MediaStore.Images.Media.DESCRIPTION,
					"Capture from Camera");
			// Creates an empty media entry first so the camera has a URI to write the full-size
			// photo into.
			captureUri = getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues);
			Intent cameraIntent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
			startActivityForResult(cameraIntent, 10);
			break;

		case 1:
			// The gallery picker is asked to crop to a 480x480 square and to write the result
			// straight to avatarFileUri, so request 13 needs no separate crop step.
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", maxImageSize);
			intent.putExtra("outputY", maxImageSize);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Register.avatarFileUri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			startActivityForResult(intent, 13);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Validates the phone number and then the activation code, showing a toast for the first one
	 * that is empty. Only when both are present does it show a progress dialog and start the check
	 * on a new thread.
	 */
	public void checkStep(View v) {
		String phoneNumber = phone.getText().toString().trim();
		activateCode = ((EditText)findViewById(R.id.txtActivateCode)).getText().toString().trim();
		if(phoneNumber.isEmpty()){
			Toast.makeText(this, "Ch\u01b0a nh\u00e2\u0323p s\u00f4\u0301 \u0111i\u00ea\u0323n thoa\u0323i", Toast.LENGTH_SHORT).show();
		}else
		if(activateCode.isEmpty()){
			Toast.makeText(this, "Ch\u01b0a nh\u00e2\u0323p ma\u0303 ki\u0301ch hoa\u0323t. Soa\u0323n tin NT GN g\u01b0\u0309i 8088 \u0111\u00ea\u0309 nh\u00e2\u0323n ma\u0303", Toast.LENGTH_SHORT).show();
		}else{
			progressDialog = ProgressDialog.show(this, "Ki\u00ea\u0309m tra th\u00f4ng tin",
					"\u0110ang ki\u00ea\u0309m tra...", true);
			new Thread(newCheckTask(phoneNumber, activateCode)).start();
		}
	}

	public void chooseDate(View v) {
		// Reopens the picker on the currently held birthDate instead of the date the dialog was
		// built with.
		dobDialog.getDatePicker().init(birthDate.getYear() + 1900,
				birthDate.getMonth(), birthDate.getDate(), dateChangedListener);
		// Date months are zero based and its years count from 1900, hence the +1 and +1900 for display.
		dobDialog.setTitle(String.format("%02d/%02d/%04d",
				birthDate.getDate(), birthDate.getMonth() + 1,
				birthDate.getYear() + 1900));
		dobDialog.show();
	}
	
	public void chooseavatar(View v) {

		new AvatarSourceDialog().show(getFragmentManager(), "takephotosource");
	}
	
	/**
	 * Opens the messaging app with a recipient and body already filled in. Request code 16 has no
	 * case in onActivityResult, so its result is ignored.
	 */
	public void getATVCode(View v){
		Intent smsIntent= new Intent(Intent.ACTION_VIEW);		
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("address","8088");
		smsIntent.putExtra("sms_body","NT GN");
		startActivityForResult(smsIntent, 16);
	}

	@Override
	public void goBack(View v) {
		signin(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Request 10 is the camera, which is followed by a crop that returns as 12; request 13 is
		// the gallery pick. Both 12 and 13 end with the cropped image in avatarFileUri.
		switch (requestCode) {
		case 10:
			if(resultCode == RESULT_OK){  
				try {
					// The crop output goes to avatarFileUri rather than back to captureUri, so
					// both avatar sources leave their result in the same file.
					Intent cropIntent = new Intent("com.android.camera.action.CROP");
					// indicate image type and Uri
					cropIntent.setDataAndType(captureUri, "image/*");
					// set crop properties
					cropIntent.putExtra("crop", "true");
					// indicate aspect of desired crop
					cropIntent.putExtra("aspectX", 1);
					cropIntent.putExtra("aspectY", 1);
					cropIntent.putExtra("return-data", false); 
					
					cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
					cropIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							avatarFileUri);
					startActivityForResult(cropIntent, 12);
				} catch(Exception anfe){
				} 
				
			} else{
				return;				
			}
			break;
		case 12:
				if(resultCode == RESULT_OK){
					try {
						// A new image has not been scaled yet, so register must run
						// scaleAndSaveImage on it again.
						avatarValid = false;
						Bitmap displayAvatarBitmap = BitmapFactory.decodeFile(avatarFileUri.getPath());
						// A non-null tag is how register knows that an avatar was chosen.
						avatarView.setTag("1");
						avatarView.setImageBitmap(displayAvatarBitmap);

					} catch (Exception e) {
					}
				} else{
					return;
				}
			break;
		case 13:
			if(resultCode == RESULT_OK){
					try {
						avatarValid = false;
						Bitmap displayAvatarBitmap = BitmapFactory.decodeFile(avatarFileUri.getPath());
						avatarView.setTag("1");
						avatarView.setImageBitmap(displayAvatarBitmap);

					} catch (Exception e) {
					}					
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		
		activateCode =  "";

		// Input avatar image
		avatarView = (ImageView) findViewById(R.id.imgAvatar_R);
		// A null tag means no avatar has been chosen yet, which register rejects.
		avatarView.setTag(null);
		File f_avatar = new File(ServerUrls.storageFolder, "registering.jpg");
		avatarFileUri = Uri.fromFile(f_avatar);

		// Inputing information
		dobView = (TextView) findViewById(R.id.txtDOB);
		usernameInput = (EditText) findViewById(R.id.txtUsername);
		passwordInput = (EditText) findViewById(R.id.txtPassword);
		confirmPasswordInput = (EditText) findViewById(R.id.txtConfirmPassword);
		phone = (EditText) findViewById(R.id.txtPhone);
		rgGender = (RadioGroup) findViewById(R.id.radioGender);
		layoutStep = (RelativeLayout) findViewById(R.id.firstStep);
		layoutProfile = (RelativeLayout) findViewById(R.id.secondStep);
		
		// Date of birth
		Calendar now = Calendar.getInstance();
		// The dialog starts on today's date, but chooseDate re-initialises it from birthDate each
		// time it opens.
		dobDialog = new DatePickerDialog(this, new BirthdayPickedListener(this), now.get(Calendar.YEAR),
				now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		dateChangedListener = new BirthdayChangedListener(this);
		// Deprecated Date constructor: year 80 is counted from 1900 and month 0 is January, giving
		// 1 January 1980 as the default.
		birthDate = new Date(80, 0, 1);

		avatarValid = false;
		locationUrls = getResources().getStringArray(R.array.locationUrl);
		// The first entry is only a default, because register rejects spinner position 0 and reads
		// the location again from the current selection.
		location = locationUrls[0];
		spinner = (Spinner) findViewById(R.id.spinner_location);
		spinner.setAdapter(new RegisterLocationSpinnerAdapter(this, this,
				R.layout.spinner, locationUrls));
		spinner.setSelection(0);

	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so analytics tracks how long this screen is visible.
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Validates the form in a fixed order and shows a toast for the first check that fails: phone,
	 * activation code, username, password length and match, birth date, location, then avatar.
	 * Only when every check passes does it build userInfo and start the upload thread.
	 */
	public void register(View v) {
		String username = usernameInput.getText().toString().trim();
		String password = passwordInput.getText().toString();
		String cpassword = confirmPasswordInput.getText().toString();
		String phone_number = phone.getText().toString().trim();
		activateCode = ((EditText)findViewById(R.id.txtActivateCode)).getText().toString().trim();
		
		if(phone_number.isEmpty()){
			Toast.makeText(this, "Ch\u01b0a nh\u00e2\u0323p s\u00f4\u0301 \u0111i\u00ea\u0323n thoa\u0323i", Toast.LENGTH_SHORT).show();
		}
		else if(activateCode.isEmpty()){
			Toast.makeText(this, "Ch\u01b0a nh\u00e2\u0323p ma\u0303 ki\u0301ch hoa\u0323t. Soa\u0323n tin NT GN g\u01b0\u0309i 8088 \u0111\u00ea\u0309 l\u00e2\u0301y ma\u0303", Toast.LENGTH_SHORT).show();
		}
		else if(username.isEmpty()){
			Toast.makeText(getApplicationContext(), "T\u00ean \u0111\u0103ng nh\u00e2\u0323p kh\u00f4ng \u0111\u01b0\u01a1\u0323c \u0111\u00ea\u0309 tr\u00f4\u0301ng!", Toast.LENGTH_SHORT).show();
		} else if (username.compareTo(username.replaceAll("\\W", ""))!=0) {
			Toast.makeText(getApplicationContext(), "T\u00ean \u0111\u0103ng nh\u00e2\u0323p pha\u0309i vi\u00ea\u0301t li\u00ea\u0300n, kh\u00f4ng d\u00e2\u0301u, kh\u00f4ng ch\u01b0\u0301a ki\u0301 t\u01b0\u0323 \u0111\u0103\u0323c bi\u00ea\u0323t!", Toast.LENGTH_SHORT).show();
		}else if(password.isEmpty()){
			Toast.makeText(this, "M\u00e2\u0323t kh\u00e2\u0309u kh\u00f4ng \u0111\u01b0\u01a1\u0323c \u0111\u00ea\u0309 tr\u00f4\u0301ng", Toast.LENGTH_SHORT).show();			
		}else if(password.length()<6){
			Toast.makeText(this, "M\u00e2\u0323t kh\u00e2\u0309u pha\u0309i ch\u01b0\u0301a i\u0301t nh\u00e2\u0301t 6 ki\u0301 t\u01b0\u0323", Toast.LENGTH_SHORT).show();
		}else if(!password.equals(cpassword)){
			Toast.makeText(this, "Xa\u0301c nh\u00e2\u0323n m\u00e2\u0323t kh\u00e2\u0309u kh\u00f4ng \u0111u\u0301ng", Toast.LENGTH_SHORT).show();
		}
		else{
	
			try {
				birthDate = (new SimpleDateFormat("dd/MM/yyyy"))
						.parse(dobView.getText().toString());
			} catch (ParseException pe) {
				// A parse failure sets birthDate equal to testingDate, so the strict comparison
				// below fails and the date-format toast is shown.
				birthDate = new Date(0, 0, 1);
			}
			// Deprecated constructor for 1 January 1900, the lower bound; a valid birth date must
			// lie after it and no later than now.
			Date testingDate = new Date(0, 0, 1);
	
			if (birthDate.getTime() > testingDate.getTime()
					&& birthDate.getTime() <= System.currentTimeMillis()) {
				if(spinner.getSelectedItemPosition()==0){
					Toast.makeText(this, "Ch\u01b0a cho\u0323n ti\u0309nh tha\u0300nh ph\u00f4\u0301", Toast.LENGTH_SHORT).show();
					return;
				}else
				location = locationUrls[spinner.getSelectedItemPosition()];
				if (avatarView.getTag()==null) {
					Toast.makeText(getApplicationContext(), "Ch\u01b0a cho\u0323n a\u0309nh \u0111a\u0323i di\u00ea\u0323n",
							Toast.LENGTH_SHORT).show();
				} else {
					
					int genderCode = 0;
					// get selected radio button from radioGroup
					int selectedId = rgGender.getCheckedRadioButtonId();
					
					if (selectedId == R.id.radio0){
						genderCode = 1;
					}
					// Scales only if this image has not already been scaled successfully, so a
					// retry after a later failure does not shrink the file again.
					if(!avatarValid){
						avatarValid = scaleAndSaveImage(avatarFileUri.getPath());
					}
					if(!avatarValid){
						Toast.makeText(getApplicationContext(), "X\u01b0\u0309 ly\u0301 a\u0309nh bi\u0323 l\u00f4\u0303i, ha\u0303y th\u01b0\u0323c hi\u00ea\u0323n la\u0323i", Toast.LENGTH_SHORT).show();;
						return;
					}
	
					// Creation time is taken in milliseconds from a GMT calendar; the password is
					// set on the object afterwards.
					userInfo = new UserProfile(0, 
							username, "", phone_number,
							birthDate.getTime(), genderCode, "", "",
							1, 0, 0, location,
							Calendar.getInstance(TimeZone.getTimeZone("GMT"))
									.getTimeInMillis(), 0, 0, 160, 50, "", "");
					userInfo.password = password;
					// Stored in the field rather than a local, so the dialog stays reachable after
					// this method returns while the upload thread runs.
					progressDialog = ProgressDialog.show(this, "\u0110\u0103ng ky\u0301",
							"\u0110ang \u0111\u0103ng ky\u0301...", true);
					new Thread(newRegisterTask()).start();
				}
			} else
				Toast.makeText(getApplicationContext(),
						"\u0110i\u0323nh da\u0323ng nga\u0300y tha\u0301ng kh\u00f4ng \u0111u\u0301ng", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void signin(View v) {
		Intent myIntent = new Intent(getApplicationContext(), SignIn.class);
		// Clears History
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(myIntent);
		
	}

}
