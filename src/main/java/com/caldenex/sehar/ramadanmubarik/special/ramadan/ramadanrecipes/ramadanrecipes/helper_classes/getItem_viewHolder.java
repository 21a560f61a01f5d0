/*
 * Row holder for getItem_adapter: it finds the text view with id getItemCard once, and
 * onBindViewHolder writes each item's text into that view.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.R;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.descriptionItem_getset;

import java.util.ArrayList;
import java.util.List;

public class getItem_viewHolder extends RecyclerView.ViewHolder {

    descriptionItem_getset myData;
    /**
     * Null if the inflated row has no view with the getItemCard id, and binding then fails on
     * setText.
     */
    TextView item;
    private List<descriptionItem_getset>desList;
    Recycle_adapter adapter;

    public getItem_viewHolder(View itemView) {

        super(itemView);

        item =itemView.findViewById(R.id.getItemCard);
        desList=new ArrayList<>();
        myData=new descriptionItem_getset();
        new Recycle_adapter(desList,itemView.getContext());
    }
}
