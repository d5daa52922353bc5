/*
 * Result screen for a saved image: it takes the file path from the "EXTRA_URL" extra, shows a
 * preview and the save location, and sends button taps to setting a wallpaper, sharing, re-editing
 * or full-screen viewing. onCreate calls initViews before it attaches the adapter and calls
 * loadPreview, because both use the views that initViews looks up. loadPreview sets photoFile,
 * which the social-share button checks later. A horizontal suggestion strip follows the shared
 * ExitState.ads list and is refreshed on every resume.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

import app.eyebrow.util.ShareProgressHelper;
import app.eyebrow.util.InterstitialAdManager;
import app.wallpaper.effects.Constants;
import app.wallpaper.effects.SetWallpaperTask;
import ads.adapter.TopSuggestAdapter;
import app.ads.dialog.ExitState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

public class MakeOverDoneEditor extends MakeOversBaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public ImageView previewImage;
    public LinearLayout
            editorProductButton,
            shareProductButton,
            setWallpaperButton,
            shareToFbWallButton;
    /**
     * Holds the "EXTRA_URL" value, used both as a plain file path for photoFile and as the Glide
     * load source.
     */
    public String imageUrl;
    public File photoFile;
    public TextView pathText;
    public RecyclerView adsListView;
    public TopSuggestAdapter adapter;

    /**
     * The suggestion strip is visible only while ExitState.ads has entries. This runs on
     * every resume.
     */
    public void refreshAdsList(){

        if (!ExitState.ads.isEmpty()) {
            adsListView.setVisibility(View.VISIBLE);
            adapter.setItems(ExitState.ads);
        }else {
            adsListView.setVisibility(View.GONE);
        }
    }



    /**
     * Opens the beautify screen in "EXTERNAL" mode with the parsed URI as intent data, then
     * finishes this screen so Back does not come back here.
     */
    public void openInEditor(String uri){

        Intent t = new Intent(activity, MakeOversBeautifyActivity.class);
        t.putExtra("CoMode","EXTERNAL");
        Uri u=Uri.parse(uri);
        t.setData(u);
        startActivity(t);
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_set_product_wallpaper:
                // Errors while creating or starting the wallpaper task are printed, and the screen
                // stays open.
                try {
                    new SetWallpaperTask(activity, false).execute(imageUrl);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;


            case R.id.btn_share_product:
                Constants.shareImage(activity, imageUrl);
                break;


            case R.id.img_preview_product:

                // The overview screen reads the shared Constants.photoPaths list, so it is reset
                // to this one image and EXTRA_POSITION 0 points at it; afterwards photoPaths and
                // previewPaths are the same list object.
                Constants.previewPaths.clear();
                Constants.previewPaths.add(imageUrl);
                Constants.photoPaths = Constants.previewPaths;

                Intent a = new Intent(activity, MakeOversOverviewsActivity.class);
                a.putExtra("EXTRA_POSITION", 0);
                a.putExtra(Constants.externalModeKey, false);
                startActivity(a);
                finish();
                break;


            case R.id.btn_editor_product:
            	openInEditor(imageUrl);
                break;

            case R.id.btn_share_to_fbwall:
                // The share task starts only if the saved file still exists on disk; otherwise the
                // tap does nothing.
                if(photoFile.exists()){
                    ShareProgressHelper.startShareTask(photoFile.getAbsolutePath(),"");
                }

                break;



            default:
                break;
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeovers_show_done_editor);
        activity=MakeOverDoneEditor.this;

        // A null listener is passed; the connectivity receiver registered here is unregistered by
        // the base class in onDestroy.
        setupAds(null);
        InterstitialAdManager.showAd();

        //Controls
        initViews();

        //Ads
        adapter = new TopSuggestAdapter(activity);
        adsListView.setAdapter(adapter);

        //Process
        this.imageUrl = getIntent().getExtras().getString("EXTRA_URL");
        loadPreview();

        // The shared share helper gets this activity now, before any share tap can call
        // startShareTask.
        ShareProgressHelper shareTool=ShareProgressHelper.getInstance();
        shareTool.setActivity(MakeOverDoneEditor.this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Both the Up arrow and every other menu item go back; the default branch then also
            // calls the superclass handler.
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
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on resume rather than once in onCreate, so the strip follows the current
        // contents of ExitState.ads.
        refreshAdsList();

    }

    /**
     * init view
     */
    public void initViews() {

        invalidateOptionsMenu();
        // Set up the action bar.
        final ActionBar actionBar = getActionBar();

        // Show the Up button in the action bar.
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        // The support toolbar becomes the action bar, and the Up and home settings are applied to
        // it.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        editorProductButton = (LinearLayout) findViewById(R.id.btn_editor_product);
        shareProductButton = (LinearLayout) findViewById(R.id.btn_share_product);
        setWallpaperButton = (LinearLayout) findViewById(R.id.btn_set_product_wallpaper);
        shareToFbWallButton = (LinearLayout) findViewById(R.id.btn_share_to_fbwall);
        previewImage = (ImageView) findViewById(R.id.img_preview_product);

        pathText = (TextView) findViewById(R.id.tv_show_path_photo);

        //Ads
        adsListView = (RecyclerView) findViewById(R.id.rv_list_ads);
        // Suggestions scroll sideways; setHasFixedSize tells RecyclerView that item changes do not
        // resize the list view itself.
        LinearLayoutManager llmFilter = new LinearLayoutManager(activity);
        llmFilter.setOrientation(LinearLayoutManager.HORIZONTAL);
        adsListView.setLayoutManager(llmFilter);
        adsListView.setHasFixedSize(true);


        editorProductButton.setOnClickListener(this);
        shareProductButton.setOnClickListener(this);
        setWallpaperButton.setOnClickListener(this);
        shareToFbWallButton.setOnClickListener(this);
        previewImage.setOnClickListener(this);

    }


    /**
     * Shows the save location, then loads the image with Glide, using a placeholder drawable as
     * the thumbnail while it loads and a failure drawable if the load fails.
     */
    public void loadPreview() {
        photoFile = new File(imageUrl);
        pathText.setText(getString(R.string.makeovers_save_path) + photoFile.getAbsolutePath());
        try {
            RequestBuilder<Drawable> request = Glide.with(activity).load(imageUrl);
            request.thumbnail(Glide.with(activity).load(R.drawable.scorpion_icon_prepare));
            request.error(Glide.with(activity).load(R.drawable.scorpion_icon_fail));
            request.into(previewImage);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
