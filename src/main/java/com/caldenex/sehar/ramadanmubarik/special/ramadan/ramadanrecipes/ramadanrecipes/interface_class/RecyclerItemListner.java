/*
 * Callbacks for a tap and a long press on a list row at position pos.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.interface_class;

import android.view.View;

public interface RecyclerItemListner {

    void onClick(View v, int pos);
    void onLongClick(View v,int pos);
}
