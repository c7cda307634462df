/*
 * ListView adapter that lists CoachingProcessModel titles and gives up/down arrows to one current
 * row only. Every click on a row or an arrow goes to a single Callback, which tells them apart by
 * view and tag: each arrow carries its row position as the plain tag, and the row carries it under
 * R.id.tag_item_click. After the current position changes, refresh redraws the rows so the arrows
 * follow.
 */
package com.yd.dscx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.dscx.R;
import com.yd.dscx.model.CoachingProcessModel;

import java.util.List;

public class ChangeAdapter extends BaseAdapter implements View.OnClickListener {
    private List<CoachingProcessModel> itemList;
    private Context mContext;
    /**
     * Index of the only row that shows arrows; every other row hides them.
     */
    private int mCurPosition;
    private Callback mCallback;


    public ChangeAdapter(Context context, List<CoachingProcessModel> list, Callback callback, int curPosition) {
        this.mContext = context;
        itemList = list;
        this.mCallback = callback;
        mCurPosition = curPosition;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_change, null);
            holder = new ViewHolder();
            holder.itemName = (TextView) convertView.findViewById(R.id.item_name);
            holder.upBtn = (ImageView) convertView.findViewById(R.id.up);
            holder.downBtn = (ImageView) convertView.findViewById(R.id.down);
            // Keyed tags let the row view hold both its holder and, further down, its position
            // under separate keys.
            convertView.setTag(R.id.tag_viewholder, holder);
        } else {

            holder = (ViewHolder) convertView.getTag(R.id.tag_viewholder);
        }


        holder.itemName.setText(itemList.get(position).getTitle());

        // First row is current: up is disabled with the upwards_e image and down is enabled. With
        // a single item the current row is both first and last, and this branch wins, so down
        // stays enabled.
        if ((mCurPosition == position) && (mCurPosition == 0)) {
            holder.upBtn.setVisibility(View.VISIBLE);
            holder.upBtn.setEnabled(false);
            holder.upBtn.setImageResource(R.mipmap.upwards_e);

            holder.downBtn.setEnabled(true);
            holder.downBtn.setImageResource(R.mipmap.down_gray);

            holder.downBtn.setVisibility(View.VISIBLE);
        } else if ((mCurPosition == position) && (mCurPosition == itemList.size() - 1)) {

            // Last row is current (and not first): down is disabled with down_e and up is enabled.
            holder.upBtn.setVisibility(View.VISIBLE);
            holder.downBtn.setVisibility(View.VISIBLE);

            holder.downBtn.setEnabled(false);
            holder.upBtn.setEnabled(true);
            holder.upBtn.setImageResource(R.mipmap.upwards_gray);
            holder.downBtn.setImageResource(R.mipmap.down_e);
        } else if ((mCurPosition == position) && (mCurPosition != 0) && (mCurPosition != itemList.size() - 1)) {

            holder.upBtn.setVisibility(View.VISIBLE);
            holder.downBtn.setVisibility(View.VISIBLE);

            holder.upBtn.setEnabled(true);
            holder.downBtn.setEnabled(true);
            holder.upBtn.setImageResource(R.mipmap.upwards_gray);
            holder.downBtn.setImageResource(R.mipmap.down_gray);
        } else {
            // Rows that are not current use INVISIBLE rather than GONE for both arrows, so the
            // arrows keep their layout space.
            holder.upBtn.setVisibility(View.INVISIBLE);
            holder.downBtn.setVisibility(View.INVISIBLE);
        }

        // Listeners and position tags are set again on every bind, because a recycled view may
        // still carry another position.
        holder.downBtn.setOnClickListener(this);
        holder.downBtn.setTag(position);

        holder.upBtn.setOnClickListener(this);
        holder.upBtn.setTag(position);

        convertView.setOnClickListener(this);
        convertView.setTag(R.id.tag_item_click, position);

        return convertView;
    }

    class ViewHolder {
        TextView itemName;
        ImageView upBtn;
        ImageView downBtn;
    }

    @Override
    public void onClick(View v) {
        mCallback.click(v);
    }

    /**
     * 刷新listview的UI
     */
    public void refresh(int curPosition) {
        // Stores the new current position and redraws all rows so the arrows move. The list
        // contents are not changed here.
        mCurPosition = curPosition;
        notifyDataSetChanged();
    }

    public interface Callback {
        public void click(View v);
    }
}
