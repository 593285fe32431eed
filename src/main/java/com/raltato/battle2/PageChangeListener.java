/*
 * Receives ViewPager page events for a MapPager; all three callbacks are empty, so scrolling or
 * selecting a page causes no action here.
 */
package com.raltato.battle2;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	PageChangeListener(MapPager owner) {
		this.owner = owner;
	}
		final MapPager owner;

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {


		}
	}
