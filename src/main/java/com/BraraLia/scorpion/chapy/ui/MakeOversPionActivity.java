/*
 * Shows a grid of app entries. onCreate inflates the layout, binds an AppListAdapter built from
 * ExitState.ads to the GridView, then calls AppUtils.fetchConfig.
 */
package com.BraraLia.scorpion.chapy.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import app.core.AppUtils;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import ads.adapter.AppListAdapter;
import app.ads.dialog.ExitState;

public class MakeOversPionActivity extends Activity{
	public AppListAdapter adapter;

	public GridView gridView;
	
	public void refreshGrid()
	{
		// adapter is only set in onCreate, so this must not run before it.
		adapter.notifyDataSetChanged();
	}
	public void onBackClick(View view)
	{
		// The View parameter lets this act as a click handler; the view itself is ignored.
		onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scorpion_ad_activity);
		gridView = (GridView)this.findViewById(R.id.grid_scorpion_app);
		adapter = new AppListAdapter(this, ExitState.ads);
		gridView.setAdapter(adapter);

		AppUtils.fetchConfig(this, false, null);
	}
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

}
