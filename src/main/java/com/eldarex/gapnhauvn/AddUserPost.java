/*
 * Builds a new user post, either an image post or a colored note, from a form and sends it on a
 * background thread. onCreate reads an optional starting tag from the intent extras and fills the
 * main-category spinner with a placeholder at index 0. It then preselects the category that
 * matches the parent tag, if one is found. Image selection starts in OptionDialog, which calls
 * onValueSelected; the camera or gallery result reaches onActivityResult, and
 * processTakenImageForUpload then shrinks the picture in the shared uploadUri file and marks
 * postImage as ready. createPost checks the form in order, fills postData and starts either the
 * image-upload runnable or the direct-submit runnable.
 */
package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.eldarex.gapnhauvn.data.ColorPalette;
import com.eldarex.gapnhauvn.data.SampleData;
import com.eldarex.gapnhauvn.data.ServerUrls;
import com.eldarex.gapnhauvn.front_component.OptionDialog;
import com.eldarex.gapnhauvn.front_component.ValueSelectListener;
import com.eldarex.gapnhauvn.obj.KeyValuePair;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;
import com.eldarex.gapnhauvn.image.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class AddUserPost extends Activity implements ValueSelectListener{
	
	EditText titleInput;
	EditText locationInput;
	Spinner mainCategorySpinner;
	Spinner subtagSpinner;
	Context context;
	LinearLayout colorChooser;
	PostObj postData;
	/**
	 * Color value from ColorPalette painted behind the note title; postData.color keeps the 1 to 4
	 * tab tag instead.
	 */
	int selectedColor;
	TextView postTitle_tab1;
	TextView postTitle_tab2;
	RelativeLayout imageHolder;
	LinearLayout postTypeTabs;
	LinearLayout noteHolder;
	int screenWidth;
	/**
	 * uploadUri is a fixed temp file that the crop and gallery intents write and
	 * processTakenImageForUpload rewrites in place; captureUri is the camera's raw output and is
	 * set only when the camera option is chosen.
	 */
	Uri uploadUri; Uri captureUri;
	ImageView postImage;
	ContentValues cv;
	/**
	 * parentTag and initialTag come from the launching intent. tagCategory picks the list for the
	 * main spinner: 2 for topics, 3 for job categories, anything else for status phrases.
	 */
	TagObj parentTag; TagObj initialTag; int tagCategory;
	/**
	 * Longest side, in pixels, that a picked image is reduced to before upload.
	 */
	final int maxImageSize = 540;
	final int thumbSize = 256;
	String userName; 
	RelativeLayout subtagRegion;
	/**
	 * Read by the subtag spinner's position in createPost, so its order must match that spinner's
	 * items.
	 */
	List<TagObj>subCategories;
	/**
	 * Index 0 is the empty-key placeholder added in onCreate, which is why createPost rejects
	 * position 0.
	 */
	List<KeyValuePair> mainCategories;
	
	Runnable loadSubTags(final String param)
	{
		return new LoadSubTagsRunnable(this, param);
	}
	
	/**
	 * postImg and uploadPost only wrap this activity in a runnable; createPost starts them on a
	 * new Thread so the work runs off the UI thread.
	 */
	private Runnable postImg(final String param)
	{
		return new UploadUserImageRunnable(this, param);
	}
	
	private Runnable uploadPost()
	{
		return new SubmitPostRunnable(this);	
	}

	/**
	 * Runs after a camera crop or gallery pick has written uploadUri. It reads the bounds first;
	 * if either side exceeds maxImageSize, it decodes a subsampled bitmap, resizes it so the
	 * longer side is 540 and writes it back over the same file, and smaller images are decoded
	 * unchanged. Any exception is only logged, and postImage's tag is left as it was.
	 */
	private void processTakenImageForUpload()
	{
		try
		{
			Bitmap originalImg = null;
			int originWidth;
			int originHeight;
			int scaledWidth;
			int scaledHeight;
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			// Bounds-only pass: fills outWidth and outHeight without allocating pixels.
			decodeOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(uploadUri.getPath(), decodeOptions);
			originWidth = decodeOptions.outWidth;
			originHeight = decodeOptions.outHeight;
			if (originWidth > maxImageSize || originHeight > maxImageSize)
			{
				// Keeps the aspect ratio with integer math, e.g. 1080x720 becomes 540x360 and
				// 720x1080 becomes 360x540.
				if (originWidth > originHeight)
				{
					scaledWidth = maxImageSize;
					scaledHeight = maxImageSize * originHeight / originWidth;
				}
				else
				{
					scaledHeight = maxImageSize;
					scaledWidth = maxImageSize * originWidth / originHeight;
				}
				decodeOptions.inSampleSize = ImageUtils.calculateInSampleSize(decodeOptions, maxImageSize, maxImageSize);
				// Lowering the factor by one decodes more pixels than the helper's choice, so the
				// exact resize below starts from a larger bitmap.
				if (decodeOptions.inSampleSize > 1)
					decodeOptions.inSampleSize--;
				decodeOptions.inJustDecodeBounds = false;
				originalImg = BitmapFactory.decodeFile(uploadUri.getPath(), decodeOptions);
				originalImg = Bitmap.createScaledBitmap(originalImg, scaledWidth, scaledHeight, true);
				// Create final file output stream
				FileOutputStream fout;
				try {
					// Replaces the source file with the resized bitmap as PNG (PNG ignores the
					// quality value). Write errors are swallowed, so the preview still shows the
					// resized bitmap.
					fout = new FileOutputStream(uploadUri.getPath());
					originalImg.compress(Bitmap.CompressFormat.PNG, 100, fout);
					fout.flush();
					fout.close();
				} catch (FileNotFoundException e) {
				} catch (IOException e) {
					
				}
			}
			else
			{
				decodeOptions.inJustDecodeBounds = false;
				originalImg = BitmapFactory.decodeFile(uploadUri.getPath(), decodeOptions);
			}
			// Sizes the preview to the screen width minus 20 px and keeps the image's aspect
			// ratio, e.g. a 720 px screen and a 540x360 bitmap give 700x466.
			imageHolder.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, (screenWidth - 20)*originalImg.getHeight()/originalImg.getWidth()));
			postImage.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth - 20, (screenWidth - 20)*originalImg.getHeight()/originalImg.getWidth()));
			postImage.setImageBitmap(originalImg);
			// A non-null tag is what createPost checks to know an image is ready, and its string
			// "1" is passed on to postImg.
			postImage.setTag(1);
			postTitle_tab1.setVisibility(View.VISIBLE);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * The sender's tag 1 to 4 picks yellow, green, blue or pink. Any other tag keeps the previous
	 * color but is still stored in postData.color.
	 */
	public void chooseColor(View sender)
	{
		int tag = Integer.parseInt(sender.getTag().toString());
		switch (tag)
		{
			case 1:
				selectedColor = ColorPalette.yellowColor;
				break;
			case 2:
				selectedColor = ColorPalette.greenColor;
				break;
			case 3:
				selectedColor = ColorPalette.blueColor;
				break;
			case 4:
				selectedColor = ColorPalette.pinkColor;
				break;
		}
		postTitle_tab2.setBackgroundColor(selectedColor);
		postData.color = tag;
	}
	
	public void chooseSource(View sender)
	{
		OptionDialog dialog = new OptionDialog();
		dialog.show(getFragmentManager(), "takephotosourceext");
	}
	
	/**
	 * Tag 2 switches to the note editor, and any other tag means an image post. The sender is
	 * highlighted and only the opposite tab, found by tag "1" or "2", is reset to white.
	 */
	public void chooseType(View sender)
	{
		int tag = Integer.parseInt(sender.getTag().toString());
		TextView _tab1 = (TextView)postTypeTabs.findViewWithTag("1");
		TextView _tab2 = (TextView)postTypeTabs.findViewWithTag("2");
		((TextView)sender).setTextColor(getResources().getColor(R.color.Red));
		sender.setBackgroundResource(R.drawable.upper_edittext);
		postData.postType = tag;
		switch (tag)
		{
			case 2:
				_tab1.setTextColor(getResources().getColor(R.color.White));
				_tab1.setBackgroundDrawable(null);
				imageHolder.setVisibility(View.GONE);
				noteHolder.setVisibility(View.VISIBLE);
				break;
			default:
				_tab2.setTextColor(getResources().getColor(R.color.White));
				_tab2.setBackgroundDrawable(null);
				imageHolder.setVisibility(View.VISIBLE);
				noteHolder.setVisibility(View.GONE);
				break;
		}
	}
	
	
	/**
	 * Assigned by createPost when an upload starts.
	 */
	ProgressDialog waitCircle = null;
	/**
	 * Checks title, location, main category and subtag in that order and stops at the first
	 * failure with a toast. Nothing is sent unless all of them pass and, for image posts, a
	 * processed image exists.
	 */
	public void createPost(View sender)
	{
		String input = titleInput.getText().toString().trim();
		if (input.isEmpty())
		{
			Toast.makeText(getApplicationContext(), "Ba\u0323n ch\u01b0a nh\u00e2\u0323p l\u01a1\u0300i nh\u0103\u0301n ..!", Toast.LENGTH_SHORT).show();
			return;
		}
		else
		{
			postData.title = input;
		}
		input = locationInput.getText().toString().trim();
		if (input.isEmpty())
		{
			Toast.makeText(getApplicationContext(), "Ba\u0323n ch\u01b0a nh\u00e2\u0323p \u0111i\u0323a \u0111i\u00ea\u0309m ..!", Toast.LENGTH_SHORT).show();
			return;
		}
		else
		{
			postData.location = input;
		}
		postData.username = userName;
		// Position 0 is the empty-key placeholder.
		if (mainCategorySpinner.getSelectedItemPosition() == 0)
		{
			Toast.makeText(getApplicationContext(), "Ba\u0323n ch\u01b0a cho\u0323n th\u00ea\u0309 loa\u0323i ..!", Toast.LENGTH_SHORT).show();
			return;
		}
		else
		{
			// Stores the selected category's key, not its label.
			postData.parentTagUrl = mainCategories.get(mainCategorySpinner.getSelectedItemPosition()).key;
		}
		// The spinner reports INVALID_POSITION when it has no selected item, for example when the
		// subtag list is empty.
		if (subtagSpinner.getSelectedItemPosition() != Spinner.INVALID_POSITION)
		{
			postData.tagId = subCategories.get(subtagSpinner.getSelectedItemPosition()).code;
			// postType 1 is the default set in onCreate; chooseType overwrites it with the tab
			// tag.
			if (postData.postType == 1) //Image post, let deal with user image upload
			{
				//Uploading process
				if (postImage.getTag() == null)
				{
					Toast.makeText(getApplicationContext(), "Ch\u01b0a ch\u1ecdn \u1ea3nh ..!", Toast.LENGTH_SHORT).show();
					return;
				}
				else
				{
					waitCircle = ProgressDialog.show(this, "Upload", "\u0110ang g\u01b0\u0309i chia se\u0309...", true);
					new Thread(postImg(postImage.getTag().toString())).start();
				}
			}
			else	//Note post
			{
				waitCircle = ProgressDialog.show(this, "Upload", "\u0110ang g\u01b0\u0309i chia se\u0309...", true);
				new Thread(uploadPost()).start();
			}
		}
		else
		{
			Toast.makeText(getApplicationContext(), "D\u01b0\u0303 li\u00ea\u0323u ch\u01b0a \u0111u\u0309, ha\u0303y cho\u0323n la\u0323i th\u00ea\u0309 loa\u0323i kha\u0301c...!", Toast.LENGTH_SHORT).show();
			return;
		}
	}
	
	public void goBack(View sender)
	{
		AddUserPost.this.finish();
	}
	
	public void loadcontact(View sender)
	{
	   Intent intent = new Intent(getApplicationContext(), ContactList.class);
	   // Request code 15 brings the picked contact back to onActivityResult.
	   startActivityForResult(intent, 15);
	}
	
	/**
	 * Request codes: 10 is a camera capture, which is then sent to a crop activity; 12 (crop) and
	 * 13 (gallery) both end in processTakenImageForUpload; 15 is a contact pick, shown only as a
	 * toast. Results other than RESULT_OK are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode) {
		case 10: //From camera
			if (resultCode == RESULT_OK)
			{
				try
				{
					// The crop reads the camera's captureUri and writes to uploadUri, so the
					// processing step always reads the same fixed file.
					Intent performCrop = new Intent("com.android.camera.action.CROP");
					performCrop.setDataAndType(captureUri, "image/*");
					performCrop.putExtra("crop", "true");
					performCrop.putExtra("return-data", false);
					performCrop.putExtra("scale", false);
					performCrop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	
					performCrop.putExtra("output", uploadUri);
					
					startActivityForResult(performCrop, 12);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
			break;
		case 12: //Crop after camera
			if (resultCode == RESULT_OK)
			{
				processTakenImageForUpload();
			}
			break;
		case 13: //From gallery
			if (resultCode == RESULT_OK)
			{
				processTakenImageForUpload();
			}
			break;
		case 15: //From contact list
			if (resultCode == RESULT_OK)
			{
				String name= data.getExtras().getString("contactName");
				String phone= data.getExtras().getString("phoneNumber");
				Toast.makeText(context, name + ":" + phone, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_post);
		if (MainApplication.getCurrentUser() == null)
		{
			finish();
		}
		else
		{
			// Without extras the form has no preset tag and tagCategory is 0, which selects the
			// status-phrase list.
			Bundle bd = getIntent().getExtras();
			if (bd != null)
			{
				initialTag = bd.getParcelable("tag");
				parentTag = bd.getParcelable("parentTag");
				tagCategory = bd.getInt("tagcat");
			}
			else
			{
				initialTag = null;
				parentTag = null;
				tagCategory = 0;
			}
			userName = MainApplication.getCurrentUser().username;
			ImageView imgAvatar = (ImageView)findViewById(R.id.imgAvatar);
			com.androidquery.AQuery avatarLoader = new com.androidquery.AQuery(getApplicationContext());
			com.androidquery.callback.ImageOptions avaImageOptions = new com.androidquery.callback.ImageOptions();
			String avaUrl;
			avaUrl = "http://images.example/Avatar/thumb/" + userName + ".jpg";
			// A 64 px wide avatar with a corner radius of 32 draws as a full circle; the fallback
			// drawable is shown if loading fails.
			avaImageOptions.targetWidth = 64;
			avaImageOptions.round = 32;
			avaImageOptions.fallback = R.drawable.ico_holder_female;
			avatarLoader.id(imgAvatar).image(avaUrl, avaImageOptions);
		}
		TextView greet = (TextView)findViewById(R.id.txtPageTitle);
		String title_fm = "Cha\u0300o <b>" + userName + "</b>, ha\u0303y post a\u0309nh ba\u0323n \u0111ang <br/>la\u0300m gi\u0300, \u01a1\u0309 \u0111\u00e2u \u0111\u00ea\u0309 mo\u0323i ng\u01b0\u01a1\u0300i ti\u0300m g\u0103\u0323p";
		greet.setText(Html.fromHtml(title_fm));
		context = this;
		colorChooser = (LinearLayout)findViewById(R.id.colorChooser);
		selectedColor = ColorPalette.yellowColor;
		imageHolder = (RelativeLayout)findViewById(R.id.postImageHolder);
		noteHolder = (LinearLayout)findViewById(R.id.postNoteHolder);
		titleInput = (EditText)findViewById(R.id.txtPostTitle);
		locationInput = (EditText)findViewById(R.id.txtPostLocation);
		subtagRegion = (RelativeLayout)findViewById(R.id.subtagRegion);
		titleInput.setOnKeyListener(new TitleKeyListener(this));
		locationInput.setOnKeyListener(new AddPostKeyListener(this));
		postTitle_tab1 = (TextView)findViewById(R.id.postTitleInIMGPreview);
		postTitle_tab2 = (TextView)findViewById(R.id.postTitleInNotePreview);
		postTitle_tab2.setBackgroundColor(selectedColor);
		postImage = (ImageView)findViewById(R.id.postImg);
		postImage.setTag(null);
		postTypeTabs = (LinearLayout)findViewById(R.id.tabChoosePost);
		postData = new PostObj();
		postData.postType = 1;
		postData.color = 1;
		screenWidth = MainApplication.getScreenWidth();
		// Fixed temp file shared by the gallery and crop intents and processTakenImageForUpload.
		uploadUri = Uri.fromFile(new File(ServerUrls.storageFolder, "tempupload.jpg"));
		mainCategorySpinner = (Spinner)findViewById(R.id.spinner_mainCategory);
		subtagSpinner = (Spinner)findViewById(R.id.spinner_subtag);
		// An initial tag overrides any parentTag extra with a tag built from the initial tag's
		// parent name and id.
		if (initialTag != null)
		{
			parentTag = new TagObj();
			parentTag.name = initialTag.parentName;
			parentTag.id = initialTag.parentId;
		}
		switch (tagCategory)
		{
			case 2:
				mainCategories = SampleData.getTopics();
				break;
			case 3:
				mainCategories = SampleData.getJobCategories();
				break;
			default:
				mainCategories = SampleData.getStatusPhrases();
				break;
		}
		// Empty-key placeholder at index 0; the lookups below treat index 0 as not found.
		mainCategories.add(0, new KeyValuePair("", "Cho\u0323n chu\u0309 \u0111\u00ea\u0300"));
		// Searches the list's keys for the parent id, e.g. a match at index 3 opens the spinner on
		// that category.
		if (parentTag != null)
		{
			int mainCatIndex = 0;
			for (int i = 0; i < mainCategories.size(); i++)
			{
				if (mainCategories.get(i).key.compareTo(parentTag.id) == 0)
				{
					mainCatIndex = i;
					break;
				}
			}
			// Index 0 is the placeholder, so 0 means not found.
			if (mainCatIndex > 0)
			{
				mainCategorySpinner.setAdapter(new CategorySpinnerAdapter(this, this, R.layout.spinner, mainCategories));
				mainCategorySpinner.setOnItemSelectedListener(new TagSelectListener(this));
				mainCategorySpinner.setSelection(mainCatIndex);
			}
			else if (tagCategory > 0)
			{
				// Not found, but a specific category list was requested, so the spinner stays on
				// the placeholder.
				mainCategorySpinner.setAdapter(new CategorySpinnerAdapter(this, this, R.layout.spinner, mainCategories));
				mainCategorySpinner.setSelection(0);
				mainCategorySpinner.setOnItemSelectedListener(new TagSelectListener(this));
			}
			else
			{
				// Look for the parent tag in the other category lists
				mainCategories = SampleData.getTopics();
				mainCategories.add(0, new KeyValuePair("", "Cho\u0323n pho\u0300ng chat"));
				mainCatIndex = 0;
				for (int i = 0; i < mainCategories.size(); i++)
				{
					if (mainCategories.get(i).key.compareTo(parentTag.id) == 0)
					{
						mainCatIndex = i;
						break;
					}
				}
				// Not among the topics, so the job categories are searched next.
				if (mainCatIndex == 0)
				{
					mainCategories = SampleData.getJobCategories();
					mainCategories.add(0, new KeyValuePair("", "Cho\u0323n pho\u0300ng chat"));
					for (int i = 0; i < mainCategories.size(); i++)
					{
						if (mainCategories.get(i).key.compareTo(parentTag.id) == 0)
						{
							mainCatIndex = i;
							break;
						}
					}
				}
				// Neither list holds the id, so the status phrases are shown and mainCatIndex
				// stays 0, which selects the placeholder.
				if (mainCatIndex == 0)
				{
					mainCategories = SampleData.getStatusPhrases();
					mainCategories.add(0, new KeyValuePair("", "Cho\u0323n pho\u0300ng chat"));
				}
				if (mainCatIndex > 0)
				{
					mainCategorySpinner.setAdapter(new CategorySpinnerAdapter(this, this, R.layout.spinner, mainCategories));
					mainCategorySpinner.setOnItemSelectedListener(new TagSelectListener(this));
					mainCategorySpinner.setSelection(mainCatIndex);
				}
				else
				{
					mainCategorySpinner.setAdapter(new CategorySpinnerAdapter(this, this, R.layout.spinner, mainCategories));
					mainCategorySpinner.setSelection(0);
					mainCategorySpinner.setOnItemSelectedListener(new TagSelectListener(this));					
				}
			}
		}
		else
		{
			mainCategorySpinner.setAdapter(new CategorySpinnerAdapter(this, this, R.layout.spinner, mainCategories));
			mainCategorySpinner.setSelection(0);
			mainCategorySpinner.setOnItemSelectedListener(new TagSelectListener(this));
		}

	}

	/**
	 * Callback from OptionDialog. 0 starts the camera writing to captureUri (request code 10), and
	 * 1 opens the gallery with crop extras writing to uploadUri (request code 13). Other values do
	 * nothing.
	 */
	@Override
	public void onValueSelected(int value) {
		switch (value)
		{
			case 0:
				cv = new ContentValues();
				cv.put(MediaStore.Images.Media.TITLE, "Gapnhau IMG");
				cv.put(MediaStore.Images.Media.DESCRIPTION, "Capture from Camera");
				captureUri = Uri.fromFile(new File(ServerUrls.storageFolder, "tempcapture.jpg"));
				Intent photoSource = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				photoSource.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
				startActivityForResult(photoSource, 10);
				break;
			case 1:
				Intent chooseFromGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				chooseFromGallery.setType("image/*");
				chooseFromGallery.putExtra("crop", "true");
				chooseFromGallery.putExtra("scale", true);
				chooseFromGallery.putExtra("return-data", false);

				chooseFromGallery.putExtra("output", uploadUri);
				chooseFromGallery.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				startActivityForResult(chooseFromGallery, 13);
				break;
		}		
	}

    /**
     * Reports activity start and stop to the analytics tracker as a pair.
     */
    @Override
    public void onStart() {
        super.onStart();
        com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop(this);
    }
}
