/*
 * A SeekBar that is measured and drawn rotated by 90 degrees so it runs vertically. Touch
 * positions are mapped from y to progress, with the top giving the maximum, and drags and releases
 * are reported to an optional listener.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar
  extends SeekBar
{
	public OnSeekListener listener = null;
	
	public void setListener(OnSeekListener listener) {
		this.listener = listener;
	}

	public VerticalSeekBar(Context context)
	{
		super(context);
	}

	@Override
	public void onDraw(Canvas c)
	{
		// Rotating by -90 and then shifting by the height brings the horizontal track back into
		// the view's area as a vertical bar.
		c.rotate(-90);
		c.translate(-getHeight(), 0);

		super.onDraw(c);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		synchronized (this)
		{
			// The width and height specs are swapped on the way in, and the measured size is
			// swapped on the way out.
			super.onMeasure(heightMeasureSpec, widthMeasureSpec);
			setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
		}
	
	}

	// width and height are swapped because the bar is drawn rotated
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (!isEnabled())
			return false;

		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			// For example, with a max of 100 and a height of 400, a touch at y = 100 gives 100 −
			// 25 = 75. The top gives the max and the bottom gives 0.
			int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
			
			setProgress( progress);

			// Forces the thumb to be placed again for the new progress.
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			
			if(listener!=null){
				// A touch down changes progress without telling the listener.
				if(event.getAction()==MotionEvent.ACTION_MOVE){
					listener.onProgressDragged(progress);
				} else if(event.getAction()==MotionEvent.ACTION_UP){
					listener.onProgressReleased(progress);
				}
			}
			break;
			

		}
		return true;
	}
	
	/**
	 * Sets progress from code without notifying the listener.
	 */
	public void setNewProgress(int progress)
	{
		setProgress(progress);
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}
	
	public interface OnSeekListener{
		// called while the thumb is being dragged
		public void onProgressDragged(int progress);
		// called when the touch is released
		public void onProgressReleased(int progress);
	}
	
}
