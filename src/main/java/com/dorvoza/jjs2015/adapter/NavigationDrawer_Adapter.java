/*
 * A RecyclerView adapter that reports zero items, so a RecyclerView using it has nothing to lay
 * out and does not ask it to create or bind a holder.
 */
package com.dorvoza.jjs2015.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class NavigationDrawer_Adapter extends RecyclerView.Adapter<NavigationDrawer_Adapter.ViewHOlder>
{


    @NonNull
    @Override
    public ViewHOlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHOlder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
    /**
     * Holds only the item view passed to the base constructor.
     */
    public  class ViewHOlder extends RecyclerView.ViewHolder
    {

        public ViewHOlder(@NonNull View itemView)
        {
            super(itemView);
        }
    }
}
