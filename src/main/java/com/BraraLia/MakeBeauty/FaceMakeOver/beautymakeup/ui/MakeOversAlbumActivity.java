/*
 * Shows a grid of images in one of two modes, chosen by the externalModeKey extra. External mode
 * lists built-in names and two sample arrays; album mode lists the files in the album directory,
 * sorted with FileDateComparator. The adapter and click listener share the photoPaths list object,
 * so every load changes that list in place and then calls updateEmptyState to switch between the
 * empty message and the grid. A RESULT_OK with request code 8 reloads the album.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

import app.makeover.ui.AlbumGridAdapter;
import app.eyebrow.util.InterstitialAdManager;
import app.wallpaper.effects.AnimationHelper;
import app.wallpaper.effects.Constants;
import app.makeover.FileDateComparator;
import app.makeover.OverviewOpenListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MakeOversAlbumActivity extends MakeOversBaseActivity {

	public Toolbar toolbar;
	public TextView noVideoText, pathText;
	public GridView albumGrid;
	public ArrayList<String> photoPaths = new ArrayList<String>();
	public AlbumGridAdapter albumAdapter;

	/**
	 * The default true is always overwritten in onCreate from the intent.
	 */
	public boolean externalMode=true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(0, 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.makeovers_activity_album);

		invalidateOptionsMenu();
		// Set up the action bar.
		final ActionBar actionBar = getActionBar();

		// Show the Up button in the action bar.
		if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		//Inits

		setupAds(null);

		// getBoolean returns false when the key is absent, which selects album mode; a null extras
		// bundle throws here.
		externalMode=getIntent().getExtras().getBoolean(Constants.externalModeKey);

		albumGrid = (GridView) findViewById(R.id.grid_album);
		AnimationHelper.applyListAnimation(activity,albumGrid);

		noVideoText = (TextView) findViewById(R.id.tv_show_no_video);
		pathText = (TextView) findViewById(R.id.tv_show_path_photo);
		pathText.setText(Constants.getAlbumDir().getAbsolutePath());

		// The adapter keeps this exact list, so the loaders fill photoPaths in place and never
		// assign a new list.
		albumAdapter = new AlbumGridAdapter(activity, photoPaths);
		albumGrid.setAdapter(albumAdapter);
		albumGrid.setOnItemClickListener(new OverviewOpenListener(MakeOversAlbumActivity.this));

		//External mode
		if(externalMode){
			pathText.setVisibility(View.GONE);
			loadBuiltInImages();
		}else{
			pathText.setVisibility(View.VISIBLE);
			loadAlbumFiles();
			InterstitialAdManager.showAdmob();
		}


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;

		default:
			onBackPressed();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// In external mode an ad may be offered on every resume; album mode shows one only once,
		// in onCreate.
		if(externalMode){
			InterstitialAdManager.maybeShowAd(activity);
		}
	}

	/**
	 * Adds each built-in name with builtInPrefix, then sampleImages, then extraSampleImages, in
	 * that order. The list is not cleared first, so a second call would add every entry again.
	 */
	public void loadBuiltInImages(){
			for(String name:Constants.getBuiltInImageNames()){
			photoPaths.add(Constants.builtInPrefix+name);
			}

			photoPaths.addAll(Arrays.asList(Constants.sampleImages));
			photoPaths.addAll(Arrays.asList(Constants.extraSampleImages));

		updateEmptyState();
	}

	public void loadAlbumFiles(){


		// Cleared so that a reload after request code 8 replaces the entries instead of adding to
		// them.
		photoPaths.clear();
		File directory = Constants.getAlbumDir();

		// With no album directory, the empty message and hidden grid are set directly and the
		// method returns early.
		if(!directory.exists()){
			noVideoText.setVisibility(View.VISIBLE);
			albumGrid.setVisibility(View.GONE);
			return;
		}

		// listFiles returns null when the directory cannot be read; the list then stays empty and
		// the empty message shows.
		File[] files = directory.listFiles();
		String path = "";
		if(files!=null && files.length > 0){

			List files_list1= Arrays.asList(files);
			Collections.sort(files_list1,new FileDateComparator(MakeOversAlbumActivity.this));

		if (!files_list1.isEmpty()) {
			for (Object object : files_list1) {

				File vFile = (File) object;
				// Only regular files are listed and subdirectories are skipped. A file at
				// "/x/a.jpg" becomes filePrefix + "/x/a.jpg".
				if(vFile.exists() && vFile.isFile()){

						path = Constants.filePrefix + vFile.getAbsolutePath();
						photoPaths.add(path);

				}
			}
		}

		}

		updateEmptyState();

	}

	public void updateEmptyState(){
		if(photoPaths.isEmpty()){
			noVideoText.setVisibility(View.VISIBLE);
			albumGrid.setVisibility(View.GONE);
		}else{
			noVideoText.setVisibility(View.GONE);
			albumGrid.setVisibility(View.VISIBLE);
		}

		albumAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==Activity.RESULT_OK){
			// Only request code 8 with RESULT_OK reloads the album; an error during the reload is
			// printed.
			if(requestCode==8){
				try{
					loadAlbumFiles();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}



	/**
	 * Returns the live list object, not a copy.
	 */
	public static ArrayList getPhotoPaths(MakeOversAlbumActivity activity){
		return activity.photoPaths;
	}

	public static boolean isExternalMode(MakeOversAlbumActivity activity){
		return activity.externalMode;
	}

}
