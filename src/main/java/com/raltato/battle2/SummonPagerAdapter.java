/*
 * Supplies the MapPager's page list to a ViewPager and uses each page view as its own item key, so
 * an identity comparison matches views to keys.
 */
package com.raltato.battle2;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class SummonPagerAdapter extends PagerAdapter {
	SummonPagerAdapter(MapPager owner) {
		this.owner = owner;
	}

	final MapPager owner; 

	@Override
	public int getItemPosition(Object object) {
		// The inherited default reports POSITION_UNCHANGED, so notifyDataSetChanged keeps existing
		// pages in place instead of rebuilding them.
		return super.getItemPosition(object);
	}

	// 一个事务的开始
	@Override
	public void startUpdate(View container) {
	}

	// 获取页面
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(owner.pages.get(position));
		// Returns the same view it just added; isViewFromObject depends on this to recognise the
		// page.
		return owner.pages.get(position);
	}

	// 销毁页面
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(owner.pages.get(position));
	}

	@Override
	public int getCount() {
		// The count follows owner.pages directly, so that list should be changed before the pager
		// is notified.
		return owner.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	// 一个事务的结束
	@Override
	public void finishUpdate(View container) {
	}

	// 存储页面状态
	@Override
	public Parcelable saveState() {
		// Returning null means no page state is saved, so restoreState has nothing to read.
		return null;
	}

	// 重置页面状态
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

}
