/*
 * Shows a loading screen with a fade transition, then posts a FinishRunnable holding this activity
 * to run after a delay read from the launching intent.
 */
package com.BraraLia.scorpion.chapy.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import app.ads.dialog.FinishRunnable;

public class MakeOversPionLoading extends Activity{
	public static String EXTRA_DURATION = "duration";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.scorpion_fade_in, R.anim.scorpion_fade_out);
		setContentView(R.layout.scorpion_loading_view);
		if (this.getIntent() == null) {
			this.finish();
			return;
		}
		
		// postDelayed reads this value as milliseconds, defaulting to 1666 when the extra is
		// absent.
		long duration = this.getIntent().getLongExtra(EXTRA_DURATION, 1666);

		Handler handler = new Handler();
		FinishRunnable runnable = new FinishRunnable(this);
		handler.postDelayed(runnable, duration);
	}

}
