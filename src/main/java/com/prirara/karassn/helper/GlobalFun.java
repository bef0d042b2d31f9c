package com.prirara.karassn.helper;

import android.graphics.ColorMatrixColorFilter;
import android.view.MotionEvent;
import android.view.View;

public class GlobalFun
{
	/**
	 * Darkens the pressed view's background by 50 on R, G and B while the finger is down and
	 * restores it on release or cancel. Returns false, so the view's own click still runs.
	 */
	public static final View.OnTouchListener addPressedEffect = new View.OnTouchListener()
	{
		private final float[] noChangeMatrix = { 1.0F, 0.0F, 0.0F, 0.0F, 0.0F,
												 0.0F, 1.0F, 0.0F, 0.0F, 0.0F,
												 0.0F, 0.0F, 1.0F, 0.0F, 0.0F,
												 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
		private final float[] colorMatrix = { 1.0F, 0.0F, 0.0F, 0.0F, -50.0F,
											  0.0F, 1.0F, 0.0F, 0.0F, -50.0F,
											  0.0F, 0.0F, 1.0F, 0.0F, -50.0F,
											  0.0F, 0.0F, 0.0F, 1.0F, 0.0F };

		public boolean onTouch(View v, MotionEvent event)
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				v.getBackground().setColorFilter(new ColorMatrixColorFilter(colorMatrix));
				v.setBackgroundDrawable(v.getBackground());
			}
			else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL))
			{
				v.getBackground().setColorFilter(new ColorMatrixColorFilter(noChangeMatrix));
				v.setBackgroundDrawable(v.getBackground());
			}
			return false;
		}
	};
}
