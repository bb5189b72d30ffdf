/*
 * Binds score goods to rows of a horizontal recycler list, showing each good's title, score and
 * image. buildViewHolder finds the three views once per row, and bindDataToHolder fills them for
 * each position. Images come from BitmapHelp's no-loading bitmap loader.
 */
package com.bratalin.shangyou.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.domain.home.ScoreGoodDomain;
import com.pelrelio.lib.sdk.tool.BitmapHelp;
import com.pelrelio.lib.sdk.widgets.recycleView.BasicRecyViewHolder;
import com.pelrelio.lib.sdk.widgets.recycleView.HFSingleTypeRecyAdapter;

/**
 * @类描述：横向列表adapter
 */
public class HorListAdapter extends HFSingleTypeRecyAdapter<ScoreGoodDomain, HorListAdapter.RecyViewHolder> {


    public HorListAdapter(int itemLayoutId) {
        super(itemLayoutId);
    }

    @Override
    public RecyViewHolder buildViewHolder(View itemView) {
        return new RecyViewHolder(itemView);
    }

    public void bindDataToHolder(RecyViewHolder holder, ScoreGoodDomain data, int position) {

        // Title and score are set on every bind, so a recycled row never keeps text from the item
        // it showed before.
        holder.mTitle.setText(data.getTitle());
        holder.mGrades.setText(data.getScore());
        // With an empty src no load starts and the image a recycled holder showed is cleared.
        if (!TextUtils.isEmpty(data.getImage().getSrc()))
            BitmapHelp.getNoLoadingBitmapUtils().display(holder.mImage, data.getImage().getSrc());
        else
            holder.mImage.setImageDrawable(null);

    }

    public static class RecyViewHolder extends BasicRecyViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private TextView mGrades;

        /**
         * The views are looked up once per holder, so binding a position only sets content.
         */
        public RecyViewHolder(View view) {
            super(view);
            mImage = (ImageView) view.findViewById(R.id.iv_image);
            mTitle = (TextView) view.findViewById(R.id.tv_info);
            mGrades = (TextView) view.findViewById(R.id.tv_grades);
        }

    }
}
