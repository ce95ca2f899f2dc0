/*
 * Fills a ListView with RenewItem rows, each showing the item's email and a check box that mirrors
 * the item's box flag. Ticking any box makes Renew_List's submit view visible, and getBox later
 * collects the ticked items. Rows are recycled, so each bind re-points the shared listener at its
 * row by tagging the box with the position before setting its state.
 */
package com.dorvoza.jjs2015.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorvoza.jjs2015.R;
import com.dorvoza.jjs2015.Renew_List;
import com.dorvoza.jjs2015.model.RenewItem;

import java.util.ArrayList;
import java.util.List;

public class RenewAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Both names refer to the same list passed to the constructor, so getBox sees the same items
     * the rows show.
     */
    List<RenewItem> ExItems, objects;
    /**
     * Static and overwritten on each bind, so it holds only the most recently bound row's box.
     */
    public static CheckBox checkBox;

    public RenewAdapter(Activity activity,
                        List<RenewItem> ex) {

        this.activity = activity;
        this.ExItems = ex;
        objects = ex;

    }

    @Override
    public int getCount() {
        return ExItems.size();
    }

    @Override
    public Object getItem(int position) {
        return ExItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal element's index, so equal items share that id.
        return ExItems.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = inflater.inflate(R.layout.renewlistitem, null);

        TextView name = (TextView) convertView.findViewById(R.id.person_name);

        final RenewItem m = getRenewItem(position);

        checkBox = (CheckBox) convertView.findViewById(R.id.check);
        checkBox.setOnCheckedChangeListener(checkChangeListener);
        // The tag is set before setChecked because setChecked can fire the listener, which must
        // update this row's item, not the one a recycled view showed before.
        checkBox.setTag(position);
        checkBox.setChecked(m.box);

        name.setText(ExItems.get(position).getEmail());


        return convertView;
    }


    CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {

            if (isChecked) {

                // The submit view is only ever shown here; unticking does not hide it.
                Renew_List.submit.setVisibility(View.VISIBLE);

            }
            // keep the item's selection in sync with the check box
            getRenewItem((Integer) buttonView.getTag()).box = isChecked;
        }
    };


    RenewItem getRenewItem(int position) {

        return ((RenewItem) getItem(position));

    }

    /**
     * Returns the ticked items in list order, or an empty list when none are ticked.
     */
    public ArrayList<RenewItem> getBox() {
        ArrayList<RenewItem> box = new ArrayList<RenewItem>();

        for (RenewItem b : objects) {

            if (b.box)
                box.add(b);

        }

        return box;

    }

}
