/*
 * A ViewPager whose touch interception and page switching swallow any Throwable from the base
 * class instead of letting it propagate.
 */
package com.pelvitec.lib.appclean.filebrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

	public final String className = getClass().getSimpleName();

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return super.onInterceptTouchEvent(event);
		} catch (Throwable e) {
			// A failure is reported as not intercepting, which leaves the event to child views.
			return false;
		}
	}

	@Override
	public void setCurrentItem(int item) {
		try {
			super.setCurrentItem(item);
		} catch (Throwable e) {

		}
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		try {
			super.setCurrentItem(item, smoothScroll);
		} catch (Throwable e) {

		}
	}
}
