/*
 * Shows each item of a list of descriptionItem_getset as one text row of the item_list layout. The
 * list passed to the constructor is kept by reference, not copied. As a result insert, remove and
 * emptyLIst change the caller's list as well, and getList hands back that same object.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.R;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.descriptionItem_getset;

import java.util.Collections;
import java.util.List;

public class getItem_adapter extends RecyclerView.Adapter<getItem_viewHolder> {

    List<descriptionItem_getset> desList= Collections.emptyList();
    Context context;


    public getItem_adapter(List<descriptionItem_getset> desList,Context context){
        this.desList=desList;
        this.context=context;

    }
    @Override
    public getItem_viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent still
        // supplies the layout params.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list,parent,false);
        return new getItem_viewHolder(v);

    }

    @Override
    public void onBindViewHolder(getItem_viewHolder holder, int position) {
        holder.item.setText(desList.get(position).getDes_item());
    }

    @Override
    public int getItemCount() {
        return desList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * position must be from 0 to the current size. For example, on [a, b], insert(1, c) gives [a,
     * c, b] and animates row 1 in.
     */
    public void insert(int position, descriptionItem_getset data){
        desList.add(position,data);
        notifyItemInserted(position);

    }
    public void remove(int position){
        desList.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * Clears the list but makes no notify call, so the RecyclerView is not told that the rows are
     * gone.
     */
    public void emptyLIst(){
        desList.clear();
    }
    public List getList(){
        return desList;
    }
}
