package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.data.SampleData;
import com.eldarex.gapnhauvn.data.ServerUrls;
import com.eldarex.gapnhauvn.image.ImageUtils;
import com.eldarex.gapnhauvn.image.LocationUtils;
import com.eldarex.gapnhauvn.front_component.OptionDialog;
import com.eldarex.gapnhauvn.front_component.ValueSelectListener;
import com.eldarex.gapnhauvn.obj.GeoPoint;
import com.eldarex.gapnhauvn.obj.KeyValuePair;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Form for writing a sale post. onValueSelected receives the photo source picked in OptionDialog:
 * 0 for the camera, 1 for the gallery.
 */
public class AddSalePost extends Activity implements ValueSelectListener {
	String username;
	RelativeLayout imageHolder;
	RelativeLayout regionLayout;
	LinearLayout subtagPanel;
	ImageView postImage;
	EditText titleInput;
	EditText priceInput;
	TextView locationInput;
	TextView previewTitle;
	LinearLayout tabLayout;
	ContentValues captureValues;
	PostObj post;
	Uri captureUri;
	Uri uploadUri;
	int screenWidth;
	Spinner categorySpinner;
	Spinner subtagSpinner;
	List<KeyValuePair> categories;
	List<TagObj> subtags;
	TagObj tag;
	TagObj parentTag;
	int postType;
	Context context;
	final int maxSize = 540;
	final int thumbSize = 256;
	ProgressDialog uploadDialog = null;	

	Runnable createLoadTask(final String categoryKey) {
		return new LoadSaleItemRunnable(this, categoryKey);
	}

	/**
	 * Loads the image at uploadUri. If either side is over 540, it scales the image so the longer
	 * side is 540, keeping the aspect ratio, and writes it back as PNG to the same path. The
	 * preview is sized to the screen, and tag 1 marks an image as chosen.
	 */
	private void loadPreviewImage() {
		try {
			Bitmap imageBitmap = null;
			int w = 0, h = 0;
			int size = maxSize;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A bounds-only decode reads the width and height without loading the pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(uploadUri.getPath(), options);
			w = options.outWidth;
			h = options.outHeight;
			if (h > size || w > size) {				
				int offset = 0;
				if (w > h) {
					// Integer arithmetic, e.g. 1080x720 gives (540*720)/1080 = 360, so the image
					// becomes 540x360.
					offset = (size * h) / w;
					h = offset;
					w = size;
				} else {
					offset = (size * w) / h;
					w = offset;
					h = size;
				}
				options.inSampleSize = ImageUtils.calculateInSampleSize(options, size, size);
				if (options.inSampleSize > 1) {
					options.inSampleSize -= 1;
				}
				options.inJustDecodeBounds = false;
				Bitmap tempBitmap = BitmapFactory.decodeFile(uploadUri.getPath(), options);
				imageBitmap = Bitmap.createScaledBitmap(tempBitmap, w, h, true);
				// If the write fails, the exception is ignored: the preview shows the scaled
				// bitmap while the file on disk stays unscaled.
				try {
					FileOutputStream out = new FileOutputStream(uploadUri.getPath());
					imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
					out.close();
				} catch (FileNotFoundException e) {
				} catch (IOException e) {				
				}
			} else {				
				options.inJustDecodeBounds = false;
				imageBitmap = BitmapFactory.decodeFile(uploadUri.getPath(), options);
			}
			// The width is screenWidth - 20 and the height keeps the bitmap's ratio, e.g.
			// screenWidth 720 with a 540x360 bitmap gives 700x466.
			imageHolder.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, 
					(screenWidth - 20) * imageBitmap.getHeight() / imageBitmap.getWidth()));						
			postImage.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth - 20, 
					(screenWidth - 20) * imageBitmap.getHeight() / imageBitmap.getWidth()));
			postImage.setImageBitmap(imageBitmap);
			// createPost rejects the post while this tag is null and passes its string, "1", to
			// the upload task.
			postImage.setTag(1);
			previewTitle.setVisibility(View.VISIBLE);

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	private Runnable createUploadTask(final String textBody) {
		return new UploadSaleImageRunnable(this, textBody);
	}
	
	@Override
	public void onValueSelected(final int requestedCode) {
		switch (requestedCode) {

		case 0:
			// Camera case
			captureValues = new ContentValues();
			captureValues.put(MediaStore.Images.Media.TITLE, "Gapnhau IMG");
			captureValues.put(MediaStore.Images.Media.DESCRIPTION, "Capture from Camera");
			// The capture always goes to the same file, so each new capture overwrites the
			// previous one.
			captureUri = Uri.fromFile(new File(ServerUrls.storageFolder, "tempcapture.jpg"));
			Intent captureintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			captureintent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
			startActivityForResult(captureintent, 10);
			break;

		case 1:			
			// Import from Gallery/SDCard case
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("scale", true);
			intent.putExtra("return-data", false);
			// The picker writes the cropped result straight to uploadUri, so result 13 only needs
			// loadPreviewImage.
			intent.putExtra("output", uploadUri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			startActivityForResult(intent, 13);
			break;
		}
	}

	public void chooseSource(final View view) {		
		OptionDialog myPopup = new OptionDialog();
		myPopup.show(getFragmentManager(), "takephotosourceext");
	}

	public void chooseType(final View view) {
		// The tags are the strings "1" and "2". "2" hides the image and shows the subtag panel;
		// any other value does the reverse.
		int postTypeId = Integer.parseInt(view.getTag().toString());		
		TextView tab1 = (TextView) tabLayout.findViewWithTag("1");
		TextView tab2 = (TextView) tabLayout.findViewWithTag("2");
		((TextView) view).setTextColor(getResources().getColor(R.color.Red));
		view.setBackgroundResource(R.drawable.upper_edittext);
		post.postType = postTypeId;
		switch (postTypeId) {
		case 2:
			tab1.setTextColor(getResources().getColor(R.color.White));
			tab1.setBackgroundDrawable(null);
			imageHolder.setVisibility(View.GONE);
			subtagPanel.setVisibility(View.VISIBLE);
			break;

		default:
			tab2.setTextColor(getResources().getColor(R.color.White));
			tab2.setBackgroundDrawable(null);
			imageHolder.setVisibility(View.VISIBLE);
			subtagPanel.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Checks run in this order: title, category, subtag, price, image. Each failure shows a toast
	 * and returns, and post fields set by earlier steps stay set.
	 */
	public void createPost(final View view) {
		String title = titleInput.getText().toString().trim();
		if (title.isEmpty()) {
			Toast.makeText(getApplicationContext(), "Ba\u0323n ch\u01b0a nh\u00e2\u0323p n\u00f4\u0323i dung mu\u00f4\u0301n ba\u0301n ..!",
					Toast.LENGTH_SHORT).show();
			return;
		}
		post.title = title;
		String location = locationInput.getText().toString().trim();
		// An empty location defaults to "Hanoi".
		if (location.isEmpty())
			location = "Hanoi";
		post.location = location;
		post.username = username;
		int categoryIndex = categorySpinner.getSelectedItemPosition();
		// Index 0 is the placeholder inserted in onCreate, so it counts as no selection.
		if (categoryIndex == 0) {
			Toast.makeText(getApplicationContext(), "Ba\u0323n ch\u01b0a cho\u0323n chuy\u00ean mu\u0323c ..!",
					Toast.LENGTH_SHORT).show();
			return;
		}
		post.tagId = categories.get(categoryIndex).key;
		int subtagIndex = subtagSpinner.getSelectedItemPosition();
		// -1 is the value a spinner returns when nothing is selected, e.g. when it is empty.
		if (subtagIndex == -1) {
			Toast.makeText(getApplicationContext(), "D\u01b0\u0303 li\u00ea\u0323u ch\u01b0a \u0111u\u0309, ha\u0303y cho\u0323n la\u0323i th\u00ea\u0309 loa\u0323i kha\u0301c...!",
					Toast.LENGTH_SHORT).show();
			return;
		}
		post.sourceId = subtags.get(subtagIndex).id;
		long price;
		try {
			price = Long.parseLong(priceInput.getText().toString());
		} catch (NumberFormatException e) {
			// Unparsable price is reported as invalid below
			price = 0;
		}
		// This check also rejects unparsable input (0 from the catch) and negative values.
		if (price < 1000) {
			Toast.makeText(getApplicationContext(), "Gia\u0301 sa\u0309n ph\u00e2\u0309m kh\u00f4ng \u0111u\u0301ng",
					Toast.LENGTH_SHORT).show();
			return;
		}
		post.price = price;
		if (postImage.getTag() == null) {
			Toast.makeText(getApplicationContext(), "Ch\u01b0a ch\u1ecdn \u1ea3nh ..!", Toast.LENGTH_SHORT).show();
			return;
		}
		uploadDialog = ProgressDialog.show(this, "Upload", "\u0110ang rao ba\u0301n...", true);
		new Thread(createUploadTask(postImage.getTag().toString())).start();
	}

	public void goBack(final View view) {
		finish();
	}

	public void loadcontact(final View view) {
		startActivityForResult(new Intent(getApplicationContext(), ContactList.class),
				15);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		switch (requestCode) {
		case 10:
			// 10 - camera capture
			if (resultCode == RESULT_OK) {
				// crop image
				try {
					// The crop writes to uploadUri and returns as request 12. If no activity
					// handles this intent, the exception is caught and no preview is loaded.
					Intent cropIntent = new Intent("com.android.camera.action.CROP");

					cropIntent.setDataAndType(captureUri, "image/*");

					// set crop properties
					cropIntent.putExtra("crop", "true");
					cropIntent.putExtra("return-data", false);
					cropIntent.putExtra("scale", false);
					cropIntent.putExtra("outputFormat",
							Bitmap.CompressFormat.JPEG.toString());
					cropIntent.putExtra("output", uploadUri);
					// start activity - we handle returning in onActivityResult
					startActivityForResult(cropIntent, 12);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		case 12:
			// 12 - cropped capture only return path
			if (resultCode == RESULT_OK) {
				loadPreviewImage();
			}
			break;

		case 13:
			// 13 - cropped from file
			if (resultCode == RESULT_OK) {
				loadPreviewImage();
			}
			break;

		case 15:
			if (resultCode == RESULT_OK) {
				// On RESULT_OK, data and its extras are expected to be non-null.
				final String contactName = data.getExtras().getString(
						"contactName");
				final String phoneNumber = data.getExtras().getString("phoneNumber");
				Toast.makeText(context, contactName + ":" + phoneNumber, Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_sale_post);
		// finish() does not stop this method, so the code after the if/else still runs, with
		// username null.
		if (MainApplication.getCurrentUser() == null) {
			finish();
		} else {
			// Get parameters passed into the Intent
			Bundle extras = getIntent().getExtras();
	        if (extras != null) {
	            tag = extras.getParcelable("tag");
	            parentTag = extras.getParcelable("parentTag");
	            // postType is set only when extras are present.
	            postType = 3;
	        }
			username = MainApplication.getCurrentUser().username;
			//Avatar library
			ImageView avatarlogo = (ImageView) findViewById(R.id.imgAvatar);
			com.androidquery.AQuery imageLoader = new com.androidquery.AQuery(getApplicationContext());
			com.androidquery.callback.ImageOptions options = new com.androidquery.callback.ImageOptions();								
			String urlavatar = "http://images.example/Avatar/thumb/" 
					+ username + ".jpg";
			options.targetWidth = 64;
			options.round = 32;
			options.fallback = R.drawable.ico_holder_female;
			imageLoader.id(avatarlogo).image(urlavatar, options);
		}
		((TextView) findViewById(R.id.txtPageTitle)).setText(Html
				.fromHtml("Cha\u0300o <b>" + username + "</b>, ha\u0303y post ha\u0300ng ho\u0301a, di\u0323ch vu\u0323 <br/>ba\u0323n c\u00e2\u0300n ba\u0301n t\u01a1\u0301i ca\u0301c tha\u0300nh vi\u00ean GN"));
		
		context = this;
		imageHolder = (RelativeLayout) findViewById(R.id.postImageHolder);
		titleInput = (EditText) findViewById(R.id.txtPostTitle);
		locationInput = (TextView) findViewById(R.id.txtPostLocation);
		priceInput = (EditText) findViewById(R.id.txtPostPrice);
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		GeoPoint current = LocationUtils.findLastLocation(locationManager);
		new Thread(new AddSalePostRunnable(this, current)).start();
		regionLayout = (RelativeLayout) findViewById(R.id.subtagRegion);
		subtagPanel = (LinearLayout) findViewById(R.id.subtagPanel);
		titleInput.setOnKeyListener(new SearchKeyListener(this));
		locationInput.setOnKeyListener(new AddSalePostKeyListener(this));
		previewTitle = (TextView) findViewById(R.id.postTitleInIMGPreview);		
		postImage = (ImageView) findViewById(R.id.postImg);
		postImage.setTag(null);		
		tabLayout = (LinearLayout) findViewById(R.id.tabChoosePost);
		post = new PostObj();
		post.postType = 3;
		screenWidth = MainApplication.getScreenWidth();
		// The crop and gallery results and the upload all share this one fixed file.
		uploadUri = Uri.fromFile(new File(ServerUrls.storageFolder, "tempupload.jpg"));
		// category
		categorySpinner = (Spinner) findViewById(R.id.spinner_mainCategory);
		subtagSpinner = (Spinner) findViewById(R.id.spinner_subtag);

		// tag
		if (tag != null) {
			// When a tag is passed, a parentTag built from the tag's parent fields replaces the
			// one from the extras.
			parentTag = new TagObj();
			parentTag.name = tag.parentName;
			parentTag.id = tag.parentId;
		}

		// The placeholder at position 0 moves every real category up by one index. The returned
		// list must be mutable.
		categories = SampleData.getJobCategories();
		categories.add(0, new KeyValuePair("", "Cho\u0323n chuy\u00ean mu\u0323c"));

		// load data

		if (parentTag != null) {
			// load main category
			int selectedcategoryIndex = 0;
			for (int i = 0; i < categories.size(); i++) {
				// parentTag.id must be non-null, or compareTo throws.
				if (categories.get(i).key.compareTo(parentTag.id) == 0) {
					selectedcategoryIndex = i;
					break;
				}
			}
			// An index of 0 means no category key matched. In the else branch the listener is
			// attached before setSelection; the other branches attach it after.
			if (selectedcategoryIndex == 0) {
				categorySpinner.setAdapter(new SaleCategorySpinnerAdapter(this, this,
						R.layout.spinner, categories));
				categorySpinner.setSelection(0);
				categorySpinner.setOnItemSelectedListener(new SaleCategoryListener(this));
			} else {
				categorySpinner.setAdapter(new SaleCategorySpinnerAdapter(this, this,
						R.layout.spinner, categories));
				categorySpinner.setOnItemSelectedListener(new SaleCategoryListener(this));
				categorySpinner.setSelection(selectedcategoryIndex);
			}
		} else {
			categorySpinner.setAdapter(new SaleCategorySpinnerAdapter(this, this,
					R.layout.spinner, categories));
			categorySpinner.setSelection(0);
			categorySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

		}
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
}
