/*
 * Shows a list of organisation members in a RecyclerView, one row per OrgModel, each with a photo
 * loaded by Picasso and a name and designation in a font loaded from the app's assets. The
 * constructor keeps the caller's list, getItemCount reads its current size, and onBindViewHolder
 * reads the entry at the bound position, so edits to the list appear once the adapter is notified.
 */
package com.dorvoza.jjs2015.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoza.jjs2015.ImageTrans_roundedcorner;
import com.dorvoza.jjs2015.R;
import com.dorvoza.jjs2015.model.OrgModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrgAdapter extends RecyclerView.Adapter<OrgAdapter.ViewHolder> {
    Activity mContext;
    ArrayList<OrgModel> mArrayListModel;
    Typeface custom_font;
    /**
     * Looks up the photo, name and designation views once per inflated row so binding doesn't
     * search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageVIew;
        TextView mTextViewName;
        TextView mTextViewDes;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageVIew = (ImageView) itemView.findViewById(R.id.userimg);
            mTextViewName = (TextView) itemView.findViewById(R.id.name);
            mTextViewDes = (TextView) itemView.findViewById(R.id.des);


        }
    }

    public OrgAdapter(Context context, ArrayList<OrgModel> arrayListModel) {
        // The context must be an Activity; any other Context fails this cast when the adapter is
        // built.
        this.mContext = (Activity) context;
        this.mArrayListModel = arrayListModel;
    }


    @NonNull
    @Override
    public OrgAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving RecyclerView to add the view itself.
        View listItemview = mInflater.inflate(R.layout.orgmodel, parent, false);
        ViewHolder mViewHolder = new ViewHolder(listItemview);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrgAdapter.ViewHolder holder, int position) {
        // Loads the typeface from assets on every bind and applies it to both text views of the
        // row.
        custom_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Muli-Regular.otf");
        holder.mTextViewName.setTypeface(custom_font);
        holder.mTextViewDes.setTypeface(custom_font);


        // Shows the noimg drawable while loading and again if loading fails, and rounds the
        // corners before the image reaches the row.
        Picasso.with(mContext).
                load(mArrayListModel.get(position).getImageName()).
                placeholder(R.drawable.noimg).
                error(R.drawable.noimg).
                transform(new ImageTrans_roundedcorner()).
                into(holder.mImageVIew);
        holder.mTextViewName.setText(mArrayListModel.get(position).getName());
        // Wraps the designation in brackets, so "Manager" shows as "(Manager)".
        holder.mTextViewDes.setText("(" + mArrayListModel.get(position).getDesignation() + ")");

    }

    @Override
    public int getItemCount() {
        return mArrayListModel.size();
    }
}
