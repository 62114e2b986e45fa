/*
 * WebView that forwards its scroll hooks to one optional listener and sorts touch gestures into
 * Direction values. Each scroll hook calls super first and then the callback; the interface's
 * default methods only log, so a listener overrides just what it needs. onTouchEvent lets WebView
 * handle the event first and keeps its result. It then compares the current position with the
 * ACTION_DOWN position stored in the fields: a move can report a horizontal and a vertical
 * direction for the same event, while a release reports a single outcome.
 */
package com.drarerex.frame.provider.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

import com.drarerex.frame.provider.helper.Logger

import kotlin.math.abs

class FrameWebView : WebView {

    /**
     * LEFT/RIGHT/TOP/BOTTOM give the direction the finger travelled from its down point; DOWN, UP
     * and CANCEL mark gesture phases.
     */
    enum class Direction {
        UP, DOWN, CANCEL, TOP, BOTTOM, LEFT, RIGHT
    }

    interface OnScrollChangedCallback {
        fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
            Logger.d(STAG, "onScroll() called with: l = [$l], t = [$t], oldl = [$oldl], oldt = [$oldt]")
        }

        fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
            Logger.d(STAG, "onOverScrolled() called with: scrollX = [$scrollX], scrollY = [$scrollY], clampedX = [$clampedX], clampedY = [$clampedY]")
        }

        fun onNestedScroll(
            target: View?,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int
        ) {
            Logger.d(
                STAG,
                "onNestedScroll() called with: target = [$target], dxConsumed = [$dxConsumed], dyConsumed = [$dyConsumed], dxUnconsumed = [$dxUnconsumed], dyUnconsumed = [$dyUnconsumed]"
            )
        }

        /**
         * Empty by default, so a listener that does not override this gets no gesture reports.
         */
        fun onUserAction(direction: Direction) {
        }
    }

    companion object {
        private const val STAG = "FrameWebView"
        /**
         * In pixels; movement must exceed it, so a delta of exactly 1 counts as no movement on
         * that axis.
         */
        private const val MIN_DISTANCE = 1
    }

    var onScrollChangedCallback: OnScrollChangedCallback? = null

    /**
     * Set only on ACTION_DOWN and read by every later MOVE and UP of the same gesture.
     */
    private var downX: Float = 0f
    private var upX: Float = 0f
    private var movedX: Float = 0f

    private var downY: Float = 0f
    private var upY: Float = 0f
    private var movedY: Float = 0f

    private var lastDirection: Direction? = null


    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun computeVerticalScrollOffset(): Int {
        return super.computeVerticalScrollOffset()
    }

    override fun computeVerticalScrollRange(): Int {
        return super.computeVerticalScrollRange()
    }

    override fun computeScroll() {
        super.computeScroll()
    }

    override fun computeVerticalScrollExtent(): Int {
        return super.computeVerticalScrollExtent()
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Called after super, so the listener sees the scroll position WebView has already
        // applied.
        onScrollChangedCallback?.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedCallback?.onScroll(l, t, oldl, oldt)
    }

    override fun onNestedScroll(
        target: View?,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        onScrollChangedCallback?.onNestedScroll(
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The super result is returned on every path, so gesture reporting never changes whether
        // WebView consumes the event.
        val superTouchResult = super.onTouchEvent(event)

        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                onScrollChangedCallback?.onUserAction(Direction.DOWN)
            }

            MotionEvent.ACTION_UP -> {
                upX = event.x
                upY = event.y

                // Example: down at x=100 and up at x=40 gives deltaX=60, which is positive and
                // above the threshold, so LEFT is reported and the method returns before the
                // vertical check and before UP.
                var deltaX = downX - upX
                var deltaY = downY - upY

                if (abs(deltaX) > MIN_DISTANCE) {
                    if (deltaX < 0) {
                        onScrollChangedCallback?.onUserAction(Direction.RIGHT)
                        return superTouchResult;
                    }
                    if (deltaX > 0) {
                        onScrollChangedCallback?.onUserAction(Direction.LEFT)
                        return superTouchResult;
                    }
                } else {
                    Logger.i(STAG, "Swipe was only " + abs(deltaX) + " long, need at least " + MIN_DISTANCE);
                }

                // Reached only when horizontal movement was 1 pixel or less; a positive deltaY
                // means the finger moved up the screen, giving TOP.
                if (abs(deltaY) > MIN_DISTANCE) {
                    if (deltaY < 0) {
                        onScrollChangedCallback?.onUserAction(Direction.BOTTOM)
                        return superTouchResult;
                    }
                    if (deltaY > 0) {
                        onScrollChangedCallback?.onUserAction(Direction.TOP)
                        return superTouchResult;
                    }
                }
                else {
                    Logger.i(STAG, "Swipe was only " + abs(deltaY) + " long, need at least " + MIN_DISTANCE);
                    // Both axes are then within the threshold, so the gesture counts as a tap: a
                    // click is performed and UP is reported. Swipes report their direction in
                    // place of UP.
                    performClick();
                }

                onScrollChangedCallback?.onUserAction(Direction.UP)
            }

            MotionEvent.ACTION_CANCEL -> {
                onScrollChangedCallback?.onUserAction(Direction.CANCEL)
            }

            // Deltas are measured from the down point, not from the previous move, so once past
            // the threshold the same direction is reported again on every move event. A diagonal
            // drag reports both axes each time.
            MotionEvent.ACTION_MOVE -> {
                movedX = event.x;
                movedY = event.y;

                var deltaX = downX - movedX
                var deltaY = downY - movedY

                if (abs(deltaX) > MIN_DISTANCE) {
                    if (deltaX < 0) {
                        onScrollChangedCallback?.onUserAction(Direction.RIGHT)
                    }
                    if (deltaX > 0) {
                        onScrollChangedCallback?.onUserAction(Direction.LEFT)
                    }
                } else {
                    Logger.i(STAG, "Swipe was only " + abs(deltaX) + " long, need at least " + MIN_DISTANCE);
                }

                if (abs(deltaY) > MIN_DISTANCE) {
                    if (deltaY < 0) {
                        onScrollChangedCallback?.onUserAction(Direction.BOTTOM)
                    }
                    if (deltaY > 0) {
                        onScrollChangedCallback?.onUserAction(Direction.TOP)
                    }
                } else {
                    Logger.i(STAG, "Swipe was only " + abs(deltaY) + " long, need at least " + MIN_DISTANCE);
                }
            }
        }

        return superTouchResult;
    }
}
