/*
 * Shows one row per SetMealModel with its title and price, and marks at most one row as chosen.
 * The host calls setSel with a row position, and each bind compares its row's position against
 * that stored index to pick the selected or unselected image.
 */
package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.SetMealModel;

import java.util.List;

/**
 * Meal packages to sign; setSel marks the chosen row.
 */
public class SignMealAdapter extends CommonAdapter<SetMealModel> {

    /**
     * Starts at -1, which matches no row, so every row shows meal_unsel until setSel is first
     * called.
     */
    private int sel = -1;

    public SignMealAdapter(Context context, List<SetMealModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * Redraws every row, not just the new one, because the previously chosen row must switch back
     * to meal_unsel. An index outside the list leaves no row marked.
     */
    public void setSel(int sel) {
        this.sel = sel;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, SetMealModel model) {
        holder.setText(R.id.tv_title, model.getTitle());
        holder.setText(R.id.tv_price, model.getPrice() + "元");
        // Selection follows position, not the model, so if the list is reordered or changed the
        // mark stays on the same index.
        holder.setImageResource(R.id.iv_sel, holder.getLayoutPosition() == sel ? R.mipmap.meal_sel : R.mipmap.meal_unsel);
    }
}
