package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.R;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.descriptionItem_getset;

import java.util.List;

/**
 * Adapter of the lists that are being written: each item's des_item text in a card_item row.
 * getItem_adapter is its twin for read-only rows.
 */
public class Recycle_adapter extends RecyclerView.Adapter<View_Holder> {

    List<descriptionItem_getset> desList;
    Context context;

    /**
     * The list is held by reference, not copied. insert and remove change the caller's list.
     */
    public Recycle_adapter(List<descriptionItem_getset> desList, Context context){
        this.desList=desList;
        this.context=context;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item,parent,false);
        return new View_Holder(v);
    }

    @Override
    public void onBindViewHolder(View_Holder holder, int position) {
        holder.item.setText(desList.get(position).getDes_item());
    }

    @Override
    public int getItemCount() {
        return desList.size();
    }

    public void insert(int position, descriptionItem_getset data){
        desList.add(position,data);
        notifyItemInserted(position);
    }

    public void remove(int position){
        desList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returns the live backing list as a raw List.
     */
    public List getList(){
        return desList;
    }
}
