/*
 * Feeds each touch that lands on a row into a GestureDetector and reports taps and long presses
 * through RecyclerItemListner. A tap is recognised in onInterceptTouchEvent once the detector
 * reports the finished single tap. A long press is reported from the detector's own callback,
 * which finds the row again from the press coordinates.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.interface_class.RecyclerItemListner;

/**
 * Turns a tap on a row of recyclerView into listner.onClick and a long press into
 * listner.onLongClick, each with the row's view and adapter position. The touches still reach the
 * rows themselves.
 */
public class Recycler_itemClick_Listener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    private final RecyclerItemListner listner;

    public Recycler_itemClick_Listener(Context context, final RecyclerView recyclerView, final RecyclerItemListner listner){
        this.listner=listner;
        gestureDetector=new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child=recyclerView.findChildViewUnder(e.getX(),e.getY());
                if(child!=null)
                    listner.onLongClick(child,recyclerView.getChildAdapterPosition(child));
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child=rv.findChildViewUnder(e.getX(),e.getY());
        // A touch outside any row never reaches the detector, because the null check
        // short-circuits first.
        if(child!=null && gestureDetector.onTouchEvent(e))
            listner.onClick(child,rv.getChildAdapterPosition(child));
        // False leaves the event with the list, so scrolling and the rows' own handling go on.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
