package com.yd.dscx.picadepter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;

import java.util.List;

/**
 * The grid of picked images (paths in the caller's list) followed by an add tile while fewer than
 * three are picked. The add tile has view type 1, the pictures type 0; the caller's item touch
 * listener decides what a tap does.
 */
public class PhotoMoreAdepter extends RecyclerView.Adapter<PhotoMoreAdepter.PhotoHolder> {

    /** Most pictures the grid shows; the add tile goes away when they are there. */
    private static final int MAX = 3;

    private final Context context;
    private final List<String> paths;

    public PhotoMoreAdepter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getItemViewType(int position) {
        return position < paths.size() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return paths.size() < MAX ? paths.size() + 1 : paths.size();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_more, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            holder.ivPhoto.setImageResource(R.mipmap.add);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            ImageUtils.setImageUrlDefaultPlaceholder(context, holder.ivPhoto, paths.get(position));
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final RoundAngleImageView ivPhoto;
        final View ivDelete;

        PhotoHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
