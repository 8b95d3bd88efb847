// Horizontal pager of the exam run, in the manner of the support ViewPager, that can be held to forward moves only.
package com.selmevel.android.apluscommon.objects;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Every page is as wide as the pager, so a page's offset is its position and the pager holds
 * the current page and one page on each side. With moveForwardOnly set, the user cannot drag or
 * fling to an earlier page; setCurrentItem still goes anywhere.
 */
public class ForwardViewPager extends ViewGroup {
	static final int[] LAYOUT_ATTRS = new int[] { android.R.attr.layout_gravity };

	/**
	 * Orders the items list; performDrag and determineTargetPage take its first and last entries
	 * as the bounds of the held pages.
	 */
	private static final PositionComparator COMPARATOR = new PositionComparator();
	/**
	 * Curve of the settle animation run by scroller.
	 */
	private static final ScrollInterpolator INTERPOLATOR = new ScrollInterpolator();
	/**
	 * Orders drawingOrderedChildren while a page transformer is set.
	 */
	private static final ViewOrderComparator VIEW_COMPARATOR = new ViewOrderComparator();

	/**
	 * Pages held on each side of the current one, so at most three at rest, e.g. pages 3, 4 and 5
	 * with page 4 current.
	 */
	private static final int OFFSCREEN_PAGES = 1;
	/**
	 * Upper limit of a settle from smoothScrollTo, whatever the distance or speed.
	 */
	private static final int MAX_SETTLE_DURATION = 600; // ms
	/**
	 * A release counts as a fling only if the whole drag went farther than this, in px once
	 * initPager scales it by density.
	 */
	private static final int MIN_DISTANCE_FOR_FLING = 25; // dp
	/**
	 * Fling speed threshold; at density 2 it becomes 800 px/s in minimumVelocity.
	 */
	private static final int MIN_FLING_VELOCITY = 400; // dp/s
	private static final int DEFAULT_GUTTER_SIZE = 16; // dp
	/**
	 * A touch that lands while a settle has at most this far left lets the settle finish instead
	 * of catching the page.
	 */
	private static final int CLOSE_ENOUGH = 2; // dp
	/**
	 * activePointerId between gestures; a move with no active pointer is ignored by
	 * onInterceptTouchEvent.
	 */
	private static final int INVALID_POINTER = -1;

	/**
	 * DEFAULT draws children in their own order; FORWARD and REVERSE are used only while a page
	 * transformer is set.
	 */
	private static final int DRAW_ORDER_DEFAULT = 0;
	private static final int DRAW_ORDER_FORWARD = 1;
	private static final int DRAW_ORDER_REVERSE = 2;

	/** Scroll states: idle, dragged by the user, settling to a page. */
	static final int SCROLL_STATE_IDLE = 0;
	private static final int SCROLL_STATE_DRAGGING = 1;
	private static final int SCROLL_STATE_SETTLING = 2;

	/**
	 * One ItemInfo per page held, sorted with COMPARATOR after each change.
	 */
	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();

	ForwardPagerAdapter adapter;
	/**
	 * Index of the selected page; it can change before the scroll to it has finished.
	 */
	int currentItem;
	/**
	 * Saved state that arrived before an adapter was set; setAdapter applies it and resets it, -1
	 * meaning none.
	 */
	private int restoredCurItem = -1;
	private Parcelable restoredAdapterState = null;
	private ClassLoader restoredClassLoader = null;
	private Scroller scroller;
	/**
	 * Set once computeScroll has stepped scroller, so smoothScrollTo can tell whether getCurrX is
	 * up to date or the scroll has not moved yet.
	 */
	private boolean isScrollStarted;
	private DataObserver observer;

	/**
	 * True while onMeasure populates, so addView and removeView use their in-layout forms, which
	 * ask for no new layout.
	 */
	private boolean inLayout;
	/**
	 * Set when a drag is released; populate then only sorts drawing order until completeScroll
	 * clears it at the end of the settle, so pages are not made or dropped mid-animation.
	 */
	private boolean populatePending;
	/**
	 * True until the first onLayout after attaching or setting an adapter; meanwhile a new current
	 * item is only stored and onLayout jumps to it.
	 */
	private boolean firstLayout = true;
	private boolean moveForwardOnly;

	/**
	 * isBeingDragged means the pager owns the gesture; isUnableToDrag means it left the gesture to
	 * its children until the next down.
	 */
	private boolean isBeingDragged;
	private boolean isUnableToDrag;
	private int defaultGutterSize;
	/**
	 * Edge width for isGutterDrag, set in onMeasure.
	 */
	private int gutterSize;
	/**
	 * Distance a finger must move before a drag is claimed.
	 */
	private int touchSlop;
	/**
	 * Where the last drag step ended; shifted by touchSlop when a drag starts and by the fraction
	 * lost in performDrag.
	 */
	private float lastMotionX;
	private float lastMotionY;
	/**
	 * Where the gesture went down; onTouchEvent measures the whole drag for a fling from here.
	 */
	private float initialMotionX;
	private float initialMotionY;
	private int activePointerId = INVALID_POINTER;
	private VelocityTracker velocityTracker;
	private int minimumVelocity;
	/**
	 * Cap on the velocity measured at release.
	 */
	private int maximumVelocity;
	private int flingDistance;
	private int closeEnough;

	/**
	 * Counted in onLayout; onPageScrolled skips moving decor views when it is 0.
	 */
	private int decorChildCount;
	private PageChangeListener onPageChangeListener;
	private AdapterChangeListener adapterChangeListener;
	private PageTransformer pageTransformer;
	private int drawingOrder;
	/**
	 * Children sorted with VIEW_COMPARATOR, refilled by sortChildDrawingOrder and read by
	 * getChildDrawingOrder.
	 */
	private ArrayList<View> drawingOrderedChildren;

	/**
	 * Run or posted by completeScroll when a finished scroll leaves pages to be made or dropped.
	 */
	private final Runnable endScrollRunnable = new CompleteScrollRunnable(this);

	/**
	 * Changed only through setScrollState, which reports each change to the listener.
	 */
	private int scrollState = SCROLL_STATE_IDLE;

	public ForwardViewPager(Context context) {
		super(context);
		initPager();
	}

	/**
	 * Used when the pager is inflated from XML.
	 */
	public ForwardViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPager();
	}

	private void initPager() {
		setWillNotDraw(false);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		setFocusable(true);
		final Context context = getContext();
		scroller = new Scroller(context, INTERPOLATOR);
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		// Density turns the dp constants into pixels, e.g. a 16 dp gutter is 32 px at density 2.
		final float density = context.getResources().getDisplayMetrics().density;

		touchSlop = configuration.getScaledPagingTouchSlop();
		minimumVelocity = (int) (MIN_FLING_VELOCITY * density);
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		flingDistance = (int) (MIN_DISTANCE_FOR_FLING * density);
		closeEnough = (int) (CLOSE_ENOUGH * density);
		defaultGutterSize = (int) (DEFAULT_GUTTER_SIZE * density);

		// Accessibility for the pager comes from PagerAccessibilityDelegate, and the pager is made
		// important for accessibility unless another value was set.
		ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
		if (ViewCompat.getImportantForAccessibility(this) == ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
			ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The next onLayout places the scroll at currentItem directly.
		firstLayout = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		// A posted end-of-scroll and a running settle are stopped so neither acts on the detached
		// view.
		removeCallbacks(endScrollRunnable);
		if (scroller != null && !scroller.isFinished()) {
			scroller.abortAnimation();
		}
		super.onDetachedFromWindow();
	}

	void setScrollState(int newState) {
		// A repeated state is not reported again.
		if (scrollState == newState) {
			return;
		}
		scrollState = newState;
		if (pageTransformer != null) {
			// Pages being moved are drawn from hardware layers.
			enableLayers(newState != SCROLL_STATE_IDLE);
		}
		if (onPageChangeListener != null) {
			onPageChangeListener.onPageScrollStateChanged(newState);
		}
	}

	/**
	 * Drops the pages of the old adapter and shows the new one from its first page.
	 */
	public void setAdapter(ForwardPagerAdapter newAdapter) {
		// Old pages are destroyed in one startUpdate/finishUpdate batch and their views removed;
		// decor views stay.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
			adapter.startUpdate(this);
			for (int i = 0; i < items.size(); i++) {
				final ItemInfo ii = items.get(i);
				adapter.destroyItem(this, ii.position, ii.object);
			}
			adapter.finishUpdate(this);
			items.clear();
			removeNonDecorViews();
			// The scroll goes back to page 0 before the new adapter takes over.
			currentItem = 0;
			scrollTo(0, 0);
		}

		final ForwardPagerAdapter oldAdapter = adapter;
		adapter = newAdapter;

		if (adapter != null) {
			if (observer == null) {
				observer = new DataObserver(this);
			}
			adapter.registerDataSetObserver(observer);
			// A settle left pending by the old adapter must not hold back the first populate.
			populatePending = false;
			final boolean wasFirstLayout = firstLayout;
			firstLayout = true;
			// Saved state that came before any adapter wins; otherwise a pager already laid out
			// populates at once and one not yet laid out waits for onMeasure.
			if (restoredCurItem >= 0) {
				adapter.restoreState(restoredAdapterState, restoredClassLoader);
				setCurrentItemInternal(restoredCurItem, false, true);
				restoredCurItem = -1;
				restoredAdapterState = null;
				restoredClassLoader = null;
			} else if (!wasFirstLayout) {
				populate();
			} else {
				requestLayout();
			}
		}

		// The listener hears only a real change, not a second set of the same adapter.
		if (adapterChangeListener != null && oldAdapter != newAdapter) {
			adapterChangeListener.onAdapterChanged(oldAdapter, newAdapter);
		}
	}

	private void removeNonDecorViews() {
		// Removing a child shifts the later ones down, so i steps back to look at the same index
		// again.
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			final PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
			if (!lp.isDecor) {
				removeViewAt(i);
				i--;
			}
		}
	}

	public ForwardPagerAdapter getAdapter() {
		return adapter;
	}

	void setOnAdapterChangeListener(AdapterChangeListener listener) {
		adapterChangeListener = listener;
	}

	private int getClientWidth() {
		// Every page has this width, so page n starts at scroll n times it; e.g. 1080 wide with no
		// padding puts page 3 at 3240.
		return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
	}

	/**
	 * Goes to the page, scrolling smoothly once the pager has been laid out. Not held by
	 * moveForwardOnly.
	 */
	public void setCurrentItem(int item) {
		// Cleared so the jump populates now even while a released drag is still settling; the
		// scroll is smooth only after the first layout.
		populatePending = false;
		setCurrentItemInternal(item, !firstLayout, false);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * With forwardOnly set, the user's drags and flings cannot reach an earlier page.
	 */
	public void setMoveForwardOnly(boolean forwardOnly) {
		moveForwardOnly = forwardOnly;
	}

	/**
	 * With always false the call is skipped when item is already current and pages exist.
	 */
	void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
		setCurrentItemInternal(item, smoothScroll, always, 0);
	}

	void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
		// No pages means nothing to select.
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		if (!always && currentItem == item && items.size() != 0) {
			return;
		}

		// Out of range values are clamped: with 5 pages, 9 becomes 4 and -2 becomes 0.
		if (item < 0) {
			item = 0;
		} else if (item >= adapter.getCount()) {
			item = adapter.getCount() - 1;
		}
		if (item > (currentItem + OFFSCREEN_PAGES) || item < (currentItem - OFFSCREEN_PAGES)) {
			// A jump over several pages keeps the present pages until the scroll ends.
			for (int i = 0; i < items.size(); i++) {
				items.get(i).scrolling = true;
			}
		}
		// Decided before currentItem changes, so the listener hears only a real change.
		final boolean dispatchSelected = currentItem != item;

		if (firstLayout) {
			// The scroll position is set in onLayout.
			currentItem = item;
			if (dispatchSelected && onPageChangeListener != null) {
				onPageChangeListener.onPageSelected(item);
			}
			requestLayout();
		} else {
			// populate makes the target's pages before the scroll starts so they are there when it
			// arrives.
			populate(item);
			scrollToItem(item, smoothScroll, velocity, dispatchSelected);
		}
	}

	private void scrollToItem(int item, boolean smoothScroll, int velocity, boolean dispatchSelected) {
		final int destX = getClientWidth() * item;
		if (smoothScroll) {
			// onPageSelected is sent as the settle starts, not when it ends.
			smoothScrollTo(destX, 0, velocity);
			if (dispatchSelected && onPageChangeListener != null) {
				onPageChangeListener.onPageSelected(item);
			}
		} else {
			if (dispatchSelected && onPageChangeListener != null) {
				onPageChangeListener.onPageSelected(item);
			}
			// Ends any running settle and does its end-of-scroll work before the jump.
			completeScroll(false);
			scrollTo(destX, 0);
			// Reports the new position to decor, listener and transformer, as a drag would.
			pageScrolled(destX);
		}
	}

	public void setOnPageChangeListener(PageChangeListener listener) {
		onPageChangeListener = listener;
	}

	/**
	 * The transformer is called for every page as the pager scrolls; reverseDrawingOrder draws
	 * the pages from the last to the first.
	 */
	public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
		final boolean hasTransformer = transformer != null;
		// Adding or removing a transformer changes whether children are drawn in a set order, so
		// they are sorted again through populate.
		final boolean needsPopulate = hasTransformer != (pageTransformer != null);
		pageTransformer = transformer;
		setChildrenDrawingOrderEnabled(hasTransformer);
		if (hasTransformer) {
			drawingOrder = reverseDrawingOrder ? DRAW_ORDER_REVERSE : DRAW_ORDER_FORWARD;
		} else {
			drawingOrder = DRAW_ORDER_DEFAULT;
		}
		if (needsPopulate) {
			populate();
		}
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// REVERSE reads the sorted list from its end; the result is the child index populate
		// stored in the child's params.
		final int index = drawingOrder == DRAW_ORDER_REVERSE ? childCount - 1 - i : i;
		return ((PagerLayoutParams) drawingOrderedChildren.get(index).getLayoutParams()).childIndex;
	}

	private void sortChildDrawingOrder() {
		// With DEFAULT the normal child order is used and the list is not needed.
		if (drawingOrder != DRAW_ORDER_DEFAULT) {
			if (drawingOrderedChildren == null) {
				drawingOrderedChildren = new ArrayList<View>();
			} else {
				drawingOrderedChildren.clear();
			}
			final int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				drawingOrderedChildren.add(getChildAt(i));
			}
			Collections.sort(drawingOrderedChildren, VIEW_COMPARATOR);
		}
	}

	private void enableLayers(boolean enable) {
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			// Hardware layers while moving, none once idle, for every child including decor.
			final int layerType = enable ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
			getChildAt(i).setLayerType(layerType, null);
		}
	}

	// Shortens the settle time for short distances.
	private float distanceInfluenceForSnapDuration(float f) {
		// With f = 1 this gives sin(0.075π) ≈ 0.233 and with f = 0 about -0.233, so
		// smoothScrollTo's distance runs from 0.77 to 1.23 half widths.
		f -= 0.5f;
		f *= 0.3f * Math.PI / 2.0f;
		return (float) Math.sin(f);
	}

	private void smoothScrollTo(int x, int y, int velocity) {
		// Without children there is nothing to scroll.
		if (getChildCount() == 0) {
			return;
		}

		int sx;
		// Before the first computeScroll getCurrX has not moved, so an interrupted scroll that has
		// not started yet restarts from its start X.
		final boolean wasScrolling = !scroller.isFinished();
		if (wasScrolling) {
			// A scroll still running continues from where it has got to.
			sx = isScrollStarted ? scroller.getCurrX() : scroller.getStartX();
			scroller.abortAnimation();
		} else {
			sx = getScrollX();
		}
		final int sy = getScrollY();
		final int dx = x - sx;
		final int dy = y - sy;
		// Already there: the end-of-scroll work runs now and the state goes back to idle.
		if (dx == 0 && dy == 0) {
			completeScroll(false);
			populate();
			setScrollState(SCROLL_STATE_IDLE);
			return;
		}

		setScrollState(SCROLL_STATE_SETTLING);

		final int width = getClientWidth();
		final int halfWidth = width / 2;
		// The ratio is capped at one page, so longer jumps take no longer here.
		final float distanceRatio = Math.min(1f, 1.0f * Math.abs(dx) / width);
		final float distance = halfWidth + halfWidth * distanceInfluenceForSnapDuration(distanceRatio);

		int duration;
		velocity = Math.abs(velocity);
		if (velocity > 0) {
			// E.g. width 1000, dx 1000, velocity 2000 px/s: distance ≈ 617, 4 × round(308.3) =
			// 1232 ms, cut to 600 below; at 8000 px/s it is 4 × 77 = 308 ms.
			duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
		} else {
			final float pageDelta = (float) Math.abs(dx) / width;
			// Without a velocity: 100 ms plus 100 ms per page, e.g. one page gives 200 ms.
			duration = (int) ((pageDelta + 1) * 100);
		}
		duration = Math.min(duration, MAX_SETTLE_DURATION);

		// computeScroll sets this back once it steps the new scroll.
		isScrollStarted = false;
		scroller.startScroll(sx, sy, dx, dy, duration);
		// The redraw runs computeScroll, which moves the scroll each frame.
		ViewCompat.postInvalidateOnAnimation(this);
	}

	private ItemInfo addNewItem(int position) {
		// widthFactor 1 and offset equal to position follow from every page being one width; the
		// record is added at the end and callers sort items afterwards.
		ItemInfo ii = new ItemInfo();
		ii.position = position;
		ii.object = adapter.instantiateItem(this, position);
		ii.widthFactor = 1.f;
		ii.offset = position;
		items.add(ii);
		return ii;
	}

	/**
	 * Asks the adapter where each held page went; pages it reports as gone are destroyed and
	 * made again.
	 */
	void dataSetChanged() {
		final int adapterCount = adapter.getCount();
		// Fewer than three held while the adapter has more, e.g. one page held and the adapter
		// grown to four, also needs a populate.
		boolean needPopulate = items.size() < OFFSCREEN_PAGES * 2 + 1 && items.size() < adapterCount;
		int newCurrItem = currentItem;

		boolean isUpdating = false;
		for (int i = 0; i < items.size(); i++) {
			final ItemInfo ii = items.get(i);
			// Each held page is asked where it went; UNCHANGED leaves it alone.
			final int newPos = adapter.getItemPosition(ii.object);

			if (newPos == ForwardPagerAdapter.POSITION_UNCHANGED) {
				continue;
			}

			if (newPos == ForwardPagerAdapter.POSITION_NONE) {
				// i steps back so the next record is not skipped.
				items.remove(i);
				i--;

				if (!isUpdating) {
					// All destroys of this pass share one startUpdate/finishUpdate batch.
					adapter.startUpdate(this);
					isUpdating = true;
				}

				adapter.destroyItem(this, ii.position, ii.object);
				needPopulate = true;

				// A removed current page keeps its index clamped to the new count, e.g. page 4
				// removed with 3 pages left gives 2.
				if (currentItem == ii.position) {
					// Keep the current page where it is if possible.
					newCurrItem = Math.max(0, Math.min(currentItem, adapterCount - 1));
				}
				continue;
			}

			if (ii.position != newPos) {
				if (ii.position == currentItem) {
					// The current page moved; follow it.
					newCurrItem = newPos;
				}

				// A moved page gets a new offset too, since offset equals position.
				ii.position = newPos;
				ii.offset = newPos;
				needPopulate = true;
			}
		}

		if (isUpdating) {
			adapter.finishUpdate(this);
		}

		Collections.sort(items, COMPARATOR);

		if (needPopulate) {
			// The pages are measured again at their width.
			final int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View child = getChildAt(i);
				final PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
				// Weight 0 marks the child so populate gives it its record's width and position
				// again.
				if (!lp.isDecor) {
					lp.weight = 0.f;
				}
			}

			// always is true, so pages are made even if the current index is unchanged.
			setCurrentItemInternal(newCurrItem, false, true);
			requestLayout();
		}
	}

	void populate() {
		populate(currentItem);
	}

	/**
	 * Makes the pages from newCurrentItem-1 to newCurrentItem+1 and destroys the others, except
	 * those kept while a scroll runs.
	 */
	void populate(int newCurrentItem) {
		// currentItem is set even when populate returns early.
		currentItem = newCurrentItem;

		if (adapter == null || populatePending) {
			// A settle in progress repopulates when it ends.
			sortChildDrawingOrder();
			return;
		}

		// Without a window the fragments cannot be added yet; populate runs again on layout.
		if (getWindowToken() == null) {
			return;
		}

		adapter.startUpdate(this);

		final int count = adapter.getCount();
		// E.g. 5 pages: item 0 holds 0 to 1, item 2 holds 1 to 3, item 4 holds 3 to 4; with no
		// pages endPos is -1 and nothing is made.
		final int startPos = Math.max(0, currentItem - OFFSCREEN_PAGES);
		final int endPos = Math.min(count - 1, currentItem + OFFSCREEN_PAGES);

		// Backwards so removals do not shift entries still to be checked; pages flagged scrolling
		// stay for a jump in progress.
		for (int i = items.size() - 1; i >= 0; i--) {
			final ItemInfo ii = items.get(i);
			if ((ii.position < startPos || ii.position > endPos) && !ii.scrolling) {
				items.remove(i);
				adapter.destroyItem(this, ii.position, ii.object);
			}
		}
		for (int pos = startPos; pos <= endPos; pos++) {
			// Only missing positions are made; pages already held keep their object.
			if (infoForPosition(pos) == null) {
				addNewItem(pos);
			}
		}
		Collections.sort(items, COMPARATOR);

		adapter.finishUpdate(this);

		// New page views take their width and position from their records.
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = getChildAt(i);
			final PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
			// childIndex is recorded for getChildDrawingOrder.
			lp.childIndex = i;
			// Weight 0 marks a child not yet tied to its page; it takes the page's width factor
			// and position.
			if (!lp.isDecor && lp.weight == 0.f) {
				final ItemInfo ii = infoForChild(child);
				if (ii != null) {
					lp.weight = ii.widthFactor;
					lp.position = ii.position;
				}
			}
		}
		sortChildDrawingOrder();

		// Focus stays on the current page.
		if (hasFocus()) {
			View currentFocused = findFocus();
			ItemInfo ii = currentFocused != null ? infoForAnyChild(currentFocused) : null;
			// If focus is outside the current page, the first current-page child that accepts it
			// takes it.
			if (ii == null || ii.position != currentItem) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					ii = infoForChild(child);
					if (ii != null && ii.position == currentItem) {
						if (child.requestFocus(View.FOCUS_FORWARD)) {
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// The current page index and whatever the adapter returns from saveState are saved.
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		ss.position = currentItem;
		if (adapter != null) {
			ss.adapterState = adapter.saveState();
		}
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// State of another class goes to the superclass unchanged.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());

		// With an adapter the state is applied at once; without one it is held for setAdapter.
		if (adapter != null) {
			adapter.restoreState(ss.adapterState, ss.loader);
			setCurrentItemInternal(ss.position, false, true);
		} else {
			restoredCurItem = ss.position;
			restoredAdapterState = ss.adapterState;
			restoredClassLoader = ss.loader;
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Foreign params are replaced with default PagerLayoutParams; generateLayoutParams copies
		// none of their values.
		if (!checkLayoutParams(params)) {
			params = generateLayoutParams(params);
		}
		final PagerLayoutParams lp = (PagerLayoutParams) params;
		// Children marked as PagerMarker stay in place as decor instead of being pages.
		lp.isDecor |= child instanceof PagerMarker;
		// Added during onMeasure's populate, so the child missed measuring and onLayout measures
		// it.
		if (inLayout) {
			lp.needsMeasure = true;
			addViewInLayout(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	@Override
	public void removeView(View view) {
		// During layout the in-layout form avoids another layout request.
		if (inLayout) {
			removeViewInLayout(view);
		} else {
			super.removeView(view);
		}
	}

	ItemInfo infoForChild(View child) {
		// Linear search by isViewFromObject; null when no held page matches.
		for (int i = 0; i < items.size(); i++) {
			ItemInfo ii = items.get(i);
			if (adapter.isViewFromObject(child, ii.object)) {
				return ii;
			}
		}
		return null;
	}

	ItemInfo infoForAnyChild(View child) {
		ViewParent parent;
		// Walks up until the parent is this pager, then looks up that direct child; null if the
		// view is not under the pager.
		while ((parent = child.getParent()) != this) {
			if (parent == null || !(parent instanceof View)) {
				return null;
			}
			child = (View) parent;
		}
		return infoForChild(child);
	}

	/**
	 * Null when the page is not held.
	 */
	ItemInfo infoForPosition(int position) {
		for (int i = 0; i < items.size(); i++) {
			ItemInfo ii = items.get(i);
			if (ii.position == position) {
				return ii;
			}
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The pager takes all the room it is given.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));

		final int measuredWidth = getMeasuredWidth();
		// A tenth of the width, at most 16 dp, e.g. min(30, 32) = 30 px for a 300 px pager at
		// density 2.
		gutterSize = Math.min(measuredWidth / 10, defaultGutterSize);

		int childWidthSize = measuredWidth - getPaddingLeft() - getPaddingRight();
		int childHeightSize = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

		// Decor views first; they take their room from the pages.
		int size = getChildCount();
		for (int i = 0; i < size; ++i) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
				if (lp != null && lp.isDecor) {
					final int hgrav = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
					final int vgrav = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
					int widthMode = MeasureSpec.AT_MOST;
					int heightMode = MeasureSpec.AT_MOST;
					// Top or bottom decor spans the width and takes its height from the pages;
					// left or right decor spans the height and takes its width. E.g. a 48 px top
					// bar leaves 752 of 800 px for pages.
					boolean consumeVertical = vgrav == Gravity.TOP || vgrav == Gravity.BOTTOM;
					boolean consumeHorizontal = hgrav == Gravity.LEFT || hgrav == Gravity.RIGHT;

					if (consumeVertical) {
						widthMode = MeasureSpec.EXACTLY;
					} else if (consumeHorizontal) {
						heightMode = MeasureSpec.EXACTLY;
					}

					int widthSize = childWidthSize;
					int heightSize = childHeightSize;
					// An explicit or match_parent size is exact; wrap_content keeps AT_MOST.
					if (lp.width != LayoutParams.WRAP_CONTENT) {
						widthMode = MeasureSpec.EXACTLY;
						if (lp.width != LayoutParams.MATCH_PARENT) {
							widthSize = lp.width;
						}
					}
					if (lp.height != LayoutParams.WRAP_CONTENT) {
						heightMode = MeasureSpec.EXACTLY;
						if (lp.height != LayoutParams.MATCH_PARENT) {
							heightSize = lp.height;
						}
					}
					child.measure(MeasureSpec.makeMeasureSpec(widthSize, widthMode),
							MeasureSpec.makeMeasureSpec(heightSize, heightMode));

					if (consumeVertical) {
						childHeightSize -= child.getMeasuredHeight();
					} else if (consumeHorizontal) {
						childWidthSize -= child.getMeasuredWidth();
					}
				}
			}
		}

		// Every page gets exactly the height left after decor.
		final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);

		// Pages are made here so that they can be measured.
		inLayout = true;
		populate();
		inLayout = false;

		size = getChildCount();
		for (int i = 0; i < size; ++i) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
				if (lp == null || !lp.isDecor) {
					// Width is the remaining width times weight, so weight 1 fills it.
					final int widthSpec = MeasureSpec.makeMeasureSpec(
							(int) (childWidthSize * (lp == null ? 1.f : lp.weight)), MeasureSpec.EXACTLY);
					child.measure(widthSpec, childHeightMeasureSpec);
				}
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The scroll position follows the new page width.
		if (w != oldw) {
			// E.g. current page 2 and width going from 1080 to 1920 with no padding moves the
			// scroll to 3840.
			final int destX = currentItem * (w - getPaddingLeft() - getPaddingRight());
			if (!scroller.isFinished()) {
				// A running settle is retargeted rather than stopped.
				scroller.setFinalX(destX);
			} else if (destX != getScrollX()) {
				completeScroll(false);
				scrollTo(destX, getScrollY());
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		int width = r - l;
		int height = b - t;
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();
		final int scrollX = getScrollX();

		int decorCount = 0;

		// Decor views keep their place on screen whatever the scroll.
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
				if (lp.isDecor) {
					final int hgrav = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
					final int vgrav = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
					int childLeft;
					int childTop;
					switch (hgrav) {
					default:
						childLeft = paddingLeft;
						break;
					case Gravity.LEFT:
						childLeft = paddingLeft;
						// Left and right decor widen the padding, so pages and later decor start
						// past them; top and bottom do the same vertically.
						paddingLeft += child.getMeasuredWidth();
						break;
					case Gravity.CENTER_HORIZONTAL:
						childLeft = Math.max((width - child.getMeasuredWidth()) / 2, paddingLeft);
						break;
					case Gravity.RIGHT:
						childLeft = width - paddingRight - child.getMeasuredWidth();
						paddingRight += child.getMeasuredWidth();
						break;
					}
					switch (vgrav) {
					default:
						childTop = paddingTop;
						break;
					case Gravity.TOP:
						childTop = paddingTop;
						paddingTop += child.getMeasuredHeight();
						break;
					case Gravity.CENTER_VERTICAL:
						childTop = Math.max((height - child.getMeasuredHeight()) / 2, paddingTop);
						break;
					case Gravity.BOTTOM:
						childTop = height - paddingBottom - child.getMeasuredHeight();
						paddingBottom += child.getMeasuredHeight();
						break;
					}
					// Adding scrollX keeps decor at the same place on screen at any scroll.
					childLeft += scrollX;
					child.layout(childLeft, childTop,
							childLeft + child.getMeasuredWidth(),
							childTop + child.getMeasuredHeight());
					decorCount++;
				}
			}
		}

		// Page width after decor padding.
		final int childWidth = width - paddingLeft - paddingRight;
		// Pages side by side, each at its offset.
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
				ItemInfo ii;
				if (!lp.isDecor && (ii = infoForChild(child)) != null) {
					// E.g. childWidth 1000 and offset 2 put the page at 2000 plus the left
					// padding.
					int loff = (int) (childWidth * ii.offset);
					int childLeft = paddingLeft + loff;
					int childTop = paddingTop;
					if (lp.needsMeasure) {
						// Added during layout, so not yet measured.
						lp.needsMeasure = false;
						final int widthSpec = MeasureSpec.makeMeasureSpec(
								(int) (childWidth * lp.weight), MeasureSpec.EXACTLY);
						final int heightSpec = MeasureSpec.makeMeasureSpec(
								height - paddingTop - paddingBottom, MeasureSpec.EXACTLY);
						child.measure(widthSpec, heightSpec);
					}
					child.layout(childLeft, childTop,
							childLeft + child.getMeasuredWidth(),
							childTop + child.getMeasuredHeight());
				}
			}
		}
		decorChildCount = decorCount;

		// First layout: jump to currentItem with no animation and no onPageSelected.
		if (firstLayout) {
			scrollToItem(currentItem, false, 0, false);
		}
		firstLayout = false;
	}

	@Override
	public void computeScroll() {
		// Marks that the scroller has been stepped, for smoothScrollTo.
		isScrollStarted = true;
		// Runs while drawing; each frame moves the scroll and asks for the next frame until the
		// scroller finishes.
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			int oldX = getScrollX();
			int oldY = getScrollY();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();

			if (oldX != x || oldY != y) {
				scrollTo(x, y);
				pageScrolled(x);
			}

			ViewCompat.postInvalidateOnAnimation(this);
			return;
		}

		// Finished: any end-of-scroll work is posted rather than run, since this runs during
		// drawing.
		completeScroll(true);
	}

	private void pageScrolled(int xpos) {
		final int width = getClientWidth();
		// E.g. xpos 2500 and width 1000 give position 2, offset 0.5 and 500 px.
		final float scrollPos = width > 0 ? (float) xpos / width : 0.f;
		final int position = (int) Math.floor(scrollPos);
		final float offset = scrollPos - position;
		onPageScrolled(position, offset, (int) (offset * width));
	}

	/**
	 * Moves the decor views along with the scroll, then tells the listener and the transformer.
	 */
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		// Decor views are shifted by the change from their last place, keeping them fixed on
		// screen as the pages scroll.
		if (decorChildCount > 0) {
			final int scrollX = getScrollX();
			int paddingLeft = getPaddingLeft();
			int paddingRight = getPaddingRight();
			final int width = getWidth();
			final int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View child = getChildAt(i);
				final PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
				if (!lp.isDecor) {
					continue;
				}

				final int hgrav = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
				int childLeft;
				switch (hgrav) {
				default:
					childLeft = paddingLeft;
					break;
				case Gravity.LEFT:
					childLeft = paddingLeft;
					paddingLeft += child.getWidth();
					break;
				case Gravity.CENTER_HORIZONTAL:
					childLeft = Math.max((width - child.getMeasuredWidth()) / 2, paddingLeft);
					break;
				case Gravity.RIGHT:
					childLeft = width - paddingRight - child.getMeasuredWidth();
					paddingRight += child.getMeasuredWidth();
					break;
				}
				childLeft += scrollX;

				final int childOffset = childLeft - child.getLeft();
				if (childOffset != 0) {
					child.offsetLeftAndRight(childOffset);
				}
			}
		}

		if (onPageChangeListener != null) {
			onPageChangeListener.onPageScrolled(position, offset, offsetPixels);
		}

		if (pageTransformer != null) {
			final int scrollX = getScrollX();
			final int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View child = getChildAt(i);
				final PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
				if (lp.isDecor) {
					continue;
				}
				// 0 for the page on screen, -1 for the one left of it and 1 for the one right of
				// it, with fractions in between.
				final float transformPos = (float) (child.getLeft() - scrollX) / getClientWidth();
				pageTransformer.transformPage(child, transformPos);
			}
		}
	}

	private void completeScroll(boolean postEvents) {
		// Only a settle needs the scroller stopped and a populate; a jump asks for a populate
		// through its scrolling items.
		boolean needPopulate = scrollState == SCROLL_STATE_SETTLING;
		if (needPopulate) {
			boolean wasScrolling = !scroller.isFinished();
			if (wasScrolling) {
				// The scroll is snapped to where the scroller was, and that position is reported.
				scroller.abortAnimation();
				int oldX = getScrollX();
				int oldY = getScrollY();
				int x = scroller.getCurrX();
				int y = scroller.getCurrY();
				if (oldX != x || oldY != y) {
					scrollTo(x, y);
					if (x != oldX) {
						pageScrolled(x);
					}
				}
			}
		}
		// The end of any settle lets populate run again.
		populatePending = false;
		for (int i = 0; i < items.size(); i++) {
			final ItemInfo ii = items.get(i);
			if (ii.scrolling) {
				needPopulate = true;
				ii.scrolling = false;
			}
		}
		if (needPopulate) {
			// postEvents is true from computeScroll, which runs during drawing.
			if (postEvents) {
				ViewCompat.postOnAnimation(this, endScrollRunnable);
			} else {
				endScrollRunnable.run();
			}
		}
	}

	// A drag that starts at the edge toward the inside belongs to the pager.
	private boolean isGutterDrag(float x, float dx) {
		// E.g. gutter 30 on a 1080 px pager: x 10 moving right, or x 1060 moving left.
		return (x < gutterSize && dx > 0) || (x > getWidth() - gutterSize && dx < 0);
	}

	// True for a drag back to an earlier page while moveForwardOnly is set.
	private boolean isBackwardDrag(float dx) {
		// dx > 0 is the finger moving right, which scrolls toward earlier pages.
		return moveForwardOnly && dx > 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;

		// The gesture is over; the next one starts clean.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			resetTouch();
			return false;
		}

		// Once this gesture is decided, later moves are answered at once.
		if (action != MotionEvent.ACTION_DOWN) {
			if (isBeingDragged) {
				return true;
			}
			if (isUnableToDrag) {
				return false;
			}
		}

		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			// No active pointer from a down, so there is nothing to measure.
			if (activePointerId == INVALID_POINTER) {
				break;
			}
			final int pointerIndex = ev.findPointerIndex(activePointerId);
			final float x = ev.getX(pointerIndex);
			final float dx = x - lastMotionX;
			final float xDiff = Math.abs(dx);
			final float y = ev.getY(pointerIndex);
			final float yDiff = Math.abs(y - initialMotionY);

			// The gutter check comes first, so an edge drag goes to the pager even over a child
			// that could scroll.
			if (dx != 0 && !isGutterDrag(lastMotionX, dx)
					&& canScroll(this, false, (int) dx, (int) x, (int) y)) {
				// A child can scroll this way; it keeps the gesture.
				lastMotionX = x;
				lastMotionY = y;
				isUnableToDrag = true;
				return false;
			}
			// Claimed when horizontal travel beats the slop and twice the vertical travel and is
			// not backward under moveForwardOnly; a backward drag is left to the children.
			if (xDiff > touchSlop && xDiff * 0.5f > yDiff && !isBackwardDrag(dx)) {
				isBeingDragged = true;
				requestParentDisallowInterceptTouchEvent(true);
				setScrollState(SCROLL_STATE_DRAGGING);
				// The drag starts from the slop edge so the page does not jump by the slop: e.g.
				// down at 100 with slop 16, moving right, starts at 116.
				lastMotionX = dx > 0 ? initialMotionX + touchSlop : initialMotionX - touchSlop;
				lastMotionY = y;
			} else if (yDiff > touchSlop) {
				// A vertical gesture is left to the children.
				isUnableToDrag = true;
			}
			if (isBeingDragged) {
				if (performDrag(x)) {
					ViewCompat.postInvalidateOnAnimation(this);
				}
			}
			break;
		}

		case MotionEvent.ACTION_DOWN: {
			lastMotionX = initialMotionX = ev.getX();
			lastMotionY = initialMotionY = ev.getY();
			activePointerId = ev.getPointerId(0);
			isUnableToDrag = false;

			// computeScrollOffset brings getCurrX up to date for the distance check.
			isScrollStarted = true;
			scroller.computeScrollOffset();
			if (scrollState == SCROLL_STATE_SETTLING
					&& Math.abs(scroller.getFinalX() - scroller.getCurrX()) > closeEnough) {
				// The user catches the pager while it settles.
				scroller.abortAnimation();
				populatePending = false;
				populate();
				isBeingDragged = true;
				requestParentDisallowInterceptTouchEvent(true);
				setScrollState(SCROLL_STATE_DRAGGING);
			} else {
				// Otherwise the settle is finished and the children may take the gesture.
				completeScroll(false);
				isBeingDragged = false;
			}
			break;
		}

		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			break;
		}

		// Every intercepted event feeds the tracker, so the release velocity counts moves seen
		// before the drag was claimed.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		return isBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A down on the screen edge is not taken.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
			return false;
		}

		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		final int action = ev.getAction();
		boolean needsInvalidate = false;

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			// Reached when the pager takes the down itself; any settle is stopped and the pages
			// are populated.
			scroller.abortAnimation();
			populatePending = false;
			populate();

			lastMotionX = initialMotionX = ev.getX();
			lastMotionY = initialMotionY = ev.getY();
			activePointerId = ev.getPointerId(0);
			break;
		}
		case MotionEvent.ACTION_MOVE:
			// Not yet dragging: the same claim test as intercept, but horizontal travel need only
			// beat vertical.
			if (!isBeingDragged) {
				final int pointerIndex = ev.findPointerIndex(activePointerId);
				// The active pointer is gone from the event, so the gesture is dropped.
				if (pointerIndex == -1) {
					needsInvalidate = resetTouch();
					break;
				}
				final float x = ev.getX(pointerIndex);
				final float xDiff = Math.abs(x - lastMotionX);
				final float y = ev.getY(pointerIndex);
				final float yDiff = Math.abs(y - lastMotionY);
				if (xDiff > touchSlop && xDiff > yDiff && !isBackwardDrag(x - lastMotionX)) {
					isBeingDragged = true;
					requestParentDisallowInterceptTouchEvent(true);
					lastMotionX = x - initialMotionX > 0 ? initialMotionX + touchSlop :
							initialMotionX - touchSlop;
					lastMotionY = y;
					setScrollState(SCROLL_STATE_DRAGGING);
				}
			}
			if (isBeingDragged) {
				final int activePointerIndex = ev.findPointerIndex(activePointerId);
				final float x = ev.getX(activePointerIndex);
				needsInvalidate |= performDrag(x);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				// Velocity in px per second, capped at maximumVelocity; positive means the finger
				// moved right.
				velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
				int initialVelocity = (int) velocityTracker.getXVelocity(activePointerId);
				// populate waits for the settle; completeScroll clears this when it ends.
				populatePending = true;
				final int width = getClientWidth();
				// E.g. width 1000 and scroll 1450 give page 1 with offset 0.45.
				final float scrollPos = width > 0 ? (float) getScrollX() / width : 0.f;
				final int currentPage = (int) Math.floor(scrollPos);
				final float pageOffset = scrollPos - currentPage;
				final int activePointerIndex = ev.findPointerIndex(activePointerId);
				final float x = ev.getX(activePointerIndex);
				final int totalDelta = (int) (x - initialMotionX);
				int nextPage = determineTargetPage(currentPage, pageOffset, initialVelocity,
						totalDelta);
				// always is true so the settle runs even back to the same page.
				setCurrentItemInternal(nextPage, true, true, initialVelocity);

				needsInvalidate = resetTouch();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (isBeingDragged) {
				// A cancel goes back to the current page.
				scrollToItem(currentItem, true, 0, false);
				needsInvalidate = resetTouch();
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN: {
			final int index = ev.getActionIndex();
			// The new pointer takes over and lastMotionX moves to it, so the page does not jump.
			lastMotionX = ev.getX(index);
			activePointerId = ev.getPointerId(index);
			break;
		}
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			lastMotionX = ev.getX(ev.findPointerIndex(activePointerId));
			break;
		}
		if (needsInvalidate) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
		// Every event is taken, so the rest of the gesture keeps coming here.
		return true;
	}

	/**
	 * Ends the gesture; returns false so callers can assign needsInvalidate.
	 */
	private boolean resetTouch() {
		activePointerId = INVALID_POINTER;
		isBeingDragged = false;
		isUnableToDrag = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
		return false;
	}

	private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
		final ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(disallowIntercept);
		}
	}

	/**
	 * Scrolls with the finger, within the pages held; with moveForwardOnly not below the current
	 * page.
	 */
	private boolean performDrag(float x) {
		// A finger moving left gives a positive delta and scrolls toward later pages.
		final float deltaX = lastMotionX - x;
		lastMotionX = x;

		if (items.isEmpty()) {
			return false;
		}

		float scrollX = getScrollX() + deltaX;
		final int width = getClientWidth();

		// Bounds are the first and last held pages. E.g. width 1000, pages 2 to 4 held and
		// currentItem 3 with moveForwardOnly: 3000 to 4000 instead of 2000 to 4000.
		float leftBound = width * items.get(0).offset;
		float rightBound = width * items.get(items.size() - 1).offset;
		if (moveForwardOnly) {
			leftBound = Math.max(leftBound, width * currentItem);
		}

		if (scrollX < leftBound) {
			scrollX = leftBound;
		} else if (scrollX > rightBound) {
			scrollX = rightBound;
		}
		// The fraction lost to the int scroll is kept for the next move.
		lastMotionX += scrollX - (int) scrollX;
		// E.g. 1234.6 scrolls to 1234 and adds 0.6 to lastMotionX.
		scrollTo((int) scrollX, getScrollY());
		pageScrolled((int) scrollX);

		return false;
	}

	private int determineTargetPage(int currentPage, float pageOffset, int velocity, int deltaX) {
		int targetPage;
		// A fling needs the whole drag beyond flingDistance and the speed beyond minimumVelocity;
		// moving right keeps the page at the left of the screen, moving left goes to the next one.
		if (Math.abs(deltaX) > flingDistance && Math.abs(velocity) > minimumVelocity) {
			targetPage = velocity > 0 ? currentPage : currentPage + 1;
		} else {
			// A slow release goes on once the page is 40% across going forward, 60% going back.
			final float truncator = currentPage >= currentItem ? 0.4f : 0.6f;
			// E.g. forward at offset 0.6: 0.6 + 0.4 = 1, next page, while at 0.5 it stays. Back
			// from page 3 at scroll 2.55: 0.55 + 0.6 = 1.15, back to 3; at 2.3 it goes to 2.
			targetPage = currentPage + (int) (pageOffset + truncator);
		}

		if (items.size() > 0) {
			final ItemInfo firstItem = items.get(0);
			final ItemInfo lastItem = items.get(items.size() - 1);

			// Only go to pages that are held.
			targetPage = Math.max(firstItem.position, Math.min(targetPage, lastItem.position));
		}

		return targetPage;
	}

	private void onSecondaryPointerUp(MotionEvent ev) {
		final int pointerIndex = ev.getActionIndex();
		final int pointerId = ev.getPointerId(pointerIndex);
		if (pointerId == activePointerId) {
			// The active pointer went up; another one takes over.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			lastMotionX = ev.getX(newPointerIndex);
			activePointerId = ev.getPointerId(newPointerIndex);
			if (velocityTracker != null) {
				// The tracker is cleared so the speeds of two fingers are not mixed.
				velocityTracker.clear();
			}
		}
	}

	/**
	 * Whether v or a child under (x, y) can scroll horizontally by dx.
	 */
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Children are tried from the last, which is drawn on top, with the point moved into each
		// child's coordinates, taking the parent's scroll into account.
		if (v instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) v;
			final int scrollX = v.getScrollX();
			final int scrollY = v.getScrollY();
			final int count = group.getChildCount();
			for (int i = count - 1; i >= 0; i--) {
				final View child = group.getChildAt(i);
				if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
						&& y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
						&& canScroll(child, true, dx, x + scrollX - child.getLeft(),
								y + scrollY - child.getTop())) {
					return true;
				}
			}
		}

		// checkV is false on the first call, so the pager itself is never asked;
		// canScrollHorizontally(-dx) asks whether content can follow the finger, e.g. a finger
		// moving right (dx > 0) asks about scrolling left.
		return checkV && v.canScrollHorizontally(-dx);
	}

	/**
	 * Only the current page's views take focus.
	 */
	@Override
	public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
		final int focusableCount = views.size();

		final int descendantFocusability = getDescendantFocusability();

		// Pages other than the current one give no focusables.
		if (descendantFocusability != FOCUS_BLOCK_DESCENDANTS) {
			for (int i = 0; i < getChildCount(); i++) {
				final View child = getChildAt(i);
				if (child.getVisibility() == VISIBLE) {
					ItemInfo ii = infoForChild(child);
					if (ii != null && ii.position == currentItem) {
						child.addFocusables(views, direction, focusableMode);
					}
				}
			}
		}

		// If its children come first, the pager adds itself only when they gave nothing; in touch
		// mode it also has to be focusable in touch mode.
		if (descendantFocusability != FOCUS_AFTER_DESCENDANTS
				|| (focusableCount == views.size())) {
			if (!isFocusable()) {
				return;
			}
			if ((focusableMode & FOCUSABLES_TOUCH_MODE) == FOCUSABLES_TOUCH_MODE
					&& isInTouchMode() && !isFocusableInTouchMode()) {
				return;
			}
			views.add(this);
		}
	}

	/**
	 * Only the current page's views are touchables.
	 */
	@Override
	public void addTouchables(ArrayList<View> views) {
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() == VISIBLE) {
				ItemInfo ii = infoForChild(child);
				if (ii != null && ii.position == currentItem) {
					child.addTouchables(views);
				}
			}
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new PagerLayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Always new defaults, whatever p holds.
		return generateDefaultLayoutParams();
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Params must be PagerLayoutParams; addView passes any others through
		// generateLayoutParams.
		return p instanceof PagerLayoutParams && super.checkLayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		// XML children get PagerLayoutParams from their attributes.
		return new PagerLayoutParams(getContext(), attrs);
	}
}
