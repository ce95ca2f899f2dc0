/*
 * Shows exhibitor entries as rows with the upper-cased name and city plus the booth, and narrows
 * them by typed search text. The adapter holds two list references. One is the master list given
 * to the constructor, which the filter always searches. The other is the displayed list, which
 * getCount, getItem and getView read and which each filter result replaces. Tapping a row copies
 * that entry's fields into an Intent and opens Exhibitor_fulldetail.
 */
package com.dorvoza.jjs2015.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dorvoza.jjs2015.Exhibitor_fulldetail;
import com.dorvoza.jjs2015.R;
import com.dorvoza.jjs2015.model.ExhiItem;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"DefaultLocale", "InflateParams"})
public class Allied_and_Machinery_Adapter extends BaseAdapter implements Filterable {
    private Activity activity;
    private LayoutInflater inflater;
    // Displayed list: it starts as the same reference as the master list, and publishResults swaps
    // it for each filter result.
    private List<ExhiItem> ExItems;
    TextView comname,city,booth,category;
    Typeface custom_font;
    ValueFilter valueFilter;
    // Master list, assigned once in the constructor and not reassigned in this class, so every
    // search scans all entries and clearing the search shows them all again.
    List<ExhiItem> mStringFilterList;

    public Allied_and_Machinery_Adapter(Activity activity, List<ExhiItem> exItems) {
        this.activity = activity;
        this.ExItems = exItems;
        mStringFilterList = exItems;
        // Loaded once from the app assets here and then applied to both text views of every row on
        // each bind.
        custom_font = Typeface.createFromAsset(activity.getAssets(),"fonts/Muli-Regular.otf");
    }

    @Override
    public int getCount() {
        return ExItems.size();
    }

    @Override
    public Object getItem(int location) {
        return ExItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // indexOf gives the first element equal to this item, so the id equals the position unless
        // an earlier entry is equal to it.
        return ExItems.indexOf(getItem(position)); //position is the id
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A recycled row view is reused as it is; only a new one is inflated, and it is inflated
        // without a parent.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.allied_and_machinery_adapter, null);

        ExhiItem ei = ExItems.get(position);

        comname = (TextView)convertView.findViewById(R.id.companyname);
        booth = (TextView)convertView.findViewById(R.id.boothno);

        // Name and city are upper-cased with the default locale and joined by a comma, so name
        // "abc" with city "xyz" shows "ABC, XYZ".
        comname.setText(ei.getName().toUpperCase()+", "+ei.getCity().toUpperCase());
        booth.setText(ei.getBooth());

        comname.setTypeface(custom_font);
        booth.setTypeface(custom_font);


        // The listener is replaced on every bind because a recycled row still carries the listener
        // of its old position; it captures this position and reads the displayed list only when
        // tapped.
        convertView.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View view) {
                Intent gd = new Intent(activity,Exhibitor_fulldetail.class);
                // Intent extras are read back by key, so whatever reads this Intent must use these
                // exact key spellings.
                gd.putExtra("id",ExItems.get(position).getExhi_Id());
                gd.putExtra("website",ExItems.get(position).getWeb());
                gd.putExtra("company",ExItems.get(position).getName());
                gd.putExtra("boothno",ExItems.get(position).getBooth());
                gd.putExtra("addres",ExItems.get(position).getAddres());
                gd.putExtra("cperson",ExItems.get(position).getPerson());
                gd.putExtra("phoneno",ExItems.get(position).getPhone());
                gd.putExtra("mailid",ExItems.get(position).getEmail());
                gd.putExtra("catgry",ExItems.get(position).getCetegery());
                gd.putExtra("img1",ExItems.get(position).getImage1());
                gd.putExtra("img2",ExItems.get(position).getImage2());
                gd.putExtra("img3",ExItems.get(position).getImage3());
                gd.putExtra("img4",ExItems.get(position).getImage4());
                gd.putExtra("img5",ExItems.get(position).getImage5());
                gd.putExtra("city",ExItems.get(position).getCity());

                activity.startActivity(gd);
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        /**
         * Runs off the main thread, as the Filter contract requires; it builds a new list and
         * leaves the master list untouched.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<ExhiItem> tempList = new ArrayList<ExhiItem>();
            //constraint is the result from text you want to filter against.
            if (constraint != null && constraint.length()>0) {

                for (ExhiItem exitem : mStringFilterList){
                    // Fields are tested in the order name, booth, category, city, and the else-if
                    // chain adds an entry at most once even when several fields match. Each field
                    // is lower-cased before the substring test, while the constraint is compared
                    // exactly as passed.
                    if(exitem.getName().toLowerCase().contains(constraint.toString()))
                        tempList.add(exitem);
                    else if(exitem.getBooth().toLowerCase().contains(constraint.toString()))
                        tempList.add(exitem);
                    else if(exitem.getCetegery().toLowerCase().contains(constraint.toString()))
                        tempList.add(exitem);
                    else if(exitem.getCity().toLowerCase().contains(constraint.toString()))
                        tempList.add(exitem);
                }
                results.count = tempList.size();
                results.values = tempList;
            } else {
                // A null or empty constraint hands back the master list itself, so the display
                // returns to every entry.
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the main thread; swapping the displayed list before notifying makes the list
            // view ask getCount and getView again.
            ExItems =(List<ExhiItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
