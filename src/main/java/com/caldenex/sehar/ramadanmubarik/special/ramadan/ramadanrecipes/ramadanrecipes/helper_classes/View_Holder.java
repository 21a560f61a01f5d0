/*
 * Holds the views of one row that has a card, a text and a delete button, found once in the
 * constructor so that binding code can set them without searching the view tree again.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.R;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.descriptionItem_getset;

import java.util.ArrayList;
import java.util.List;

public class View_Holder extends RecyclerView.ViewHolder {

    descriptionItem_getset myData;
    ImageButton delBtn;
    TextView item;
    CardView myCard;
    private List<descriptionItem_getset>desList;
    Recycle_adapter adapter;

    /**
     * itemView must be a row inflated from a layout containing myCard, itemText and deleteBtn;
     * findViewById gives null for any id the row lacks.
     */
    public View_Holder(View itemView) {

        super(itemView);
        myCard=itemView.findViewById(R.id.myCard);
        item=itemView.findViewById(R.id.itemText);
        delBtn=itemView.findViewById(R.id.deleteBtn);
        desList=new ArrayList<>();
        myData=new descriptionItem_getset();
        new Recycle_adapter(desList,itemView.getContext());

    }
}
