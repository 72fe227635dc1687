/*
 * Binds a list of CheckItemDetails to rows that each show an icon, a name and a checkbox. Each row
 * view is inflated once and caches its child views in a ViewHolder kept as the view's tag, so
 * recycled views skip findViewById. Every bind first tags the children with the current position,
 * and then copies the item's icon, name, checked state and color into them. The checkbox listener
 * reads that tag to write the checked state and the matching color back into the item at that
 * position, so a click survives recycling.
 */
package com.meltavia.launcher;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CheckItemListBaseAdapter extends BaseAdapter {
             
	    /**
	     * This adapter's own rows.
	     */
	    private ArrayList<CheckItemDetails> itemDetailsrrayList;
         
	    private LayoutInflater l_Inflater;

         
	    public CheckItemListBaseAdapter(Context context, ArrayList<CheckItemDetails> results) {
	        itemDetailsrrayList = results;
	        l_Inflater = LayoutInflater.from(context);
	    }
      
	    @Override
	    public int getCount() {
	        return itemDetailsrrayList.size();
	    }
 
	    @Override
	    public Object getItem(int position) {
	        return itemDetailsrrayList.get(position);
	    }
 
	    @Override
	    public long getItemId(int position) {
	        // Ids are plain positions, not stable ids.
	        return position;
	    }
       
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder;
	        if (convertView == null) {
	            // This runs only for a new view. A recycled view reuses the holder stored in its
	            // tag.
	            convertView = l_Inflater.inflate(R.layout.titularescheckiconos, null);
	            holder = new ViewHolder();
	            
	            holder.icon = convertView.findViewById(R.id.icon);                 
	            holder.txt_itemName = convertView.findViewById(R.id.name);             
	            holder.checkBox = convertView.findViewById(R.id.checkBox1);
	            
	            // These use the view's own selected state. The setChecked and setTextColor calls at the
	            // end of getView then overwrite them with the item's values on every bind.
	            holder.checkBox.setChecked(holder.checkBox.isSelected());
	            if (holder.checkBox.isSelected()){holder.txt_itemName.setTextColor(Color.BLACK);}else { holder.txt_itemName.setTextColor(Color.GRAY
	            		);}
	            
	            // The listener is attached once per view, but the view is rebound many times. It
	            // therefore finds its item through the tag set on each bind rather than a captured
	            // position.
	            holder.checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
	                  @Override
	                  public void onCheckedChanged(CompoundButton arg0, 
	                    boolean arg1) {
	                   int getPosition = (Integer) arg0.getTag();
	                   itemDetailsrrayList.get(getPosition).setSelected(arg0.isChecked()); //Set the value of checkbox to maintain its state.
	                   if (arg0.isChecked()){itemDetailsrrayList.get(getPosition).setColor(Color.BLACK);}else{itemDetailsrrayList.get(getPosition).setColor(Color.GRAY);}
	                  }
	                 });
	             
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        holder.icon.setTag(position);                        
	        holder.txt_itemName.setTag(position); 
	        // The tag must be updated before setChecked below, because setChecked can fire the
	        // listener. If the tag still held the old position, the previous row's item would be
	        // overwritten.
	        holder.checkBox.setTag(position);
	        holder.icon.setImageDrawable(itemDetailsrrayList.get(position).getIcono());                       
	        holder.txt_itemName.setText(itemDetailsrrayList.get(position).getName());
	        // If the recycled checkbox's state differs, this fires the listener, which writes the
	        // item's own value back to the same item, so nothing changes.
	        holder.checkBox.setChecked(itemDetailsrrayList.get(position).isSelected());
	        holder.txt_itemName.setTextColor(itemDetailsrrayList.get(position).getColor());
	        return convertView;
	    }
       
	    static class ViewHolder {          
	        ImageView icon;    
	        TextView txt_itemName; 
	        CheckBox checkBox;
	    }
}
