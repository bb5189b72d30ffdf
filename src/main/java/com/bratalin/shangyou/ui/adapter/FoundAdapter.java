/*
 * Binds discover items to recycler rows: buildViewHolder looks up a row's text and two image
 * views, and bindDataToHolder fills them for each item. For each image, a bundled drawable named
 * by the item is used when one is found; otherwise the item's image URL is loaded through
 * BitmapHelp's shared loader. The holder caps the foreground image at half the screen width less
 * 25dp, with a 1.48 width-to-height ratio.
 */
package com.bratalin.shangyou.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.domain.discover.FoundItemDomain;
import com.pelrelio.lib.sdk.tool.BitmapHelp;
import com.pelrelio.lib.sdk.tool.ResUtils;
import com.pelrelio.lib.sdk.utils.DensityUtils;
import com.pelrelio.lib.sdk.widgets.recycleView.BasicRecyViewHolder;
import com.pelrelio.lib.sdk.widgets.recycleView.HFSingleTypeRecyAdapter;

/**
 * @类描述：发现adapter
 */
public class FoundAdapter extends HFSingleTypeRecyAdapter<FoundItemDomain, FoundAdapter.RecyViewHolder> {
	private int width;
	private int height;

	public FoundAdapter(int itemLayoutId) {
		super(itemLayoutId);
	}

	@Override
	public RecyViewHolder buildViewHolder(View itemView) {
		return new RecyViewHolder(itemView);
	}

	public void bindDataToHolder(RecyViewHolder holder, FoundItemDomain data, int position) {
		// Only a positive id counts as a found resource. Any other value falls back to loading the
		// image's src URL.
		int resId = ResUtils.getResIdByName(holder.text.getContext(), data.getImage().getIcon());
		if (resId > 0)
			holder.iv_icon.setImageResource(resId);
		else BitmapHelp.getBitmapUtils().display(holder.iv_icon, data.getImage().getSrc());
		// The background follows the same rule with the item's own icon name and src, separately
		// from what the foreground chose.
		int resIcon = ResUtils.getResIdByName(holder.text.getContext(), data.getIcon());
		if (resIcon > 0)
			holder.iv_bg.setImageResource(resIcon);
		else BitmapHelp.getBitmapUtils().display(holder.iv_bg, data.getSrc());
		holder.text.setText(data.getAction().getText());
	}

	public static class RecyViewHolder extends BasicRecyViewHolder {
		TextView text;
		ImageView iv_bg, iv_icon;

		public RecyViewHolder(View view) {
			super(view);
			text = (TextView) view.findViewById(R.id.tv_found_item);
			iv_bg = (ImageView) view.findViewById(R.id.iv_bg_found_item);
			iv_icon = (ImageView) view.findViewById(R.id.iv_found_item);
			//设置图片宽度，高度自适应
			int width = (BratalinApplication.appInfo.getWidth() - DensityUtils.dp2px(25)) / 2;
			// Example: a 1080px screen where 25dp is 75px gives (1080 - 75) / 2 = 502px max width
			// and 502 / 1.48 ≈ 339px max height. adjustViewBounds lets the view shrink inside
			// those caps to keep the bitmap's proportions.
			iv_icon.setMaxWidth(width);
			iv_icon.setMaxHeight((int) (width / 1.48));
			iv_icon.setAdjustViewBounds(true);
		}


	}
}
