/*
 * List adapter over FileItem entries kept in a Vector. Each row displays the item's label, and the
 * row's position is also used as its id.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltato.R;

import java.util.Vector;

public class FileListAdapter extends BaseAdapter{
	
	private Vector<FileItem> items;
	private Context context;
	
	public FileListAdapter(Context context){
		items = new Vector<FileItem>();
		this.context = context;
	}
	
	/**
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0..size-1, and
	 * getItem and getItemValue pass that exception on.
	 */
	public FileItem getFileItem(int index){
		return items.elementAt(index);
	}
	
	public void clearItems(){
		items.clear();
	}
	
	public void addItem(FileItem item){
		items.add(item);
	}
	
	public int getItemValue(int index){
		return getFileItem(index).value;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return getFileItem(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * Inflates a new filelist row on every call and ignores convertView, so row views are never
	 * recycled. Because the parent passed to inflate is null, the root's XML layout params are not
	 * applied.
	 */
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.filelist,null);
		TextView textView = (TextView)layout.findViewById(R.id.filelist_textview_item_content);
		textView.setText(getFileItem(pos).label);
		return layout;
	}


}
