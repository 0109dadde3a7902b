/*
 * Runs the refund-and-return form: it sets the title and a submit label, lets the user pick a
 * refund reason, and manages a capped set of attached images in a grid. The grid adapter renders
 * mPicList. Picking images appends compressed paths, and the preview screen can return a list that
 * replaces mPicList's contents. Both results arrive through onActivityResult and end with the
 * adapter being told the data changed. initData writes to bound fields, so it depends on the views
 * having been bound first.
 */
package com.eb.xinganxian.controler.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.gardarix.wxcircleaddpic.MainConstant;
import com.gardarix.wxcircleaddpic.GridViewAdapter;
import com.gardarix.wxcircleaddpic.PictureSelectorConfig;
import com.gardarix.wxcircleaddpic.PlusImageActivity;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;

public class RefundReturnActivity extends BaseActivity {
	@BindView(R.id.image_return)
	ImageView imageReturn;
	@BindView(R.id.text_title)
	TextView textTitle;
	@BindView(R.id.text_right)
	TextView textRight;
	@BindView(R.id.image_commodity)
	ImageView imageCommodity;
	@BindView(R.id.text_commodity_name)
	TextView textCommodityName;
	@BindView(R.id.text_commodity_specification)
	TextView textCommoditySpecification;
	@BindView(R.id.text_commodity_price)
	TextView textCommodityPrice;
	@BindView(R.id.text_commodity_number)
	TextView textCommodityNumber;
	@BindView(R.id.text_refund_commodity_price)
	TextView textRefundCommodityPrice;
	@BindView(R.id.layout_refund)
	LinearLayout layoutRefund;
	@BindView(R.id.text_refund_cause)
	TextView textRefundCause;
	@BindView(R.id.layout_refund_cause)
	LinearLayout layoutRefundCause;
	@BindView(R.id.grid_first_image)
	GridView gridFirstImage;

	/**
	 * Built lazily on the first tap of the reason row and reused afterwards, so its picker data is
	 * set only once.
	 */
	private OptionsPickerView refundCauseOptions;

	/**
	 * Paths of attached images; every change to it is followed by notifyDataSetChanged so the grid
	 * built from it redraws.
	 */
	private ArrayList<String> mPicList = new ArrayList<>();
	private GridViewAdapter mGridViewAddImgAdapter;// 显示用的适配器

	@Override
	protected int setLayoutId() {
		return R.layout.activity_refund_return;
	}

	@Override
	protected int setUi() {
		return STATUSBARLIGHTMODE;
	}

	@Override
	protected void initData() {
		textTitle.setText("退款退货");
		textRight.setText("提交");
		textRight.setTextColor(getResources().getColor(R.color.color_ffb319));

		initGridView();
	}

	private void initGridView() {
		// The adapter gets the same cap, SELECT_PIC_NUM_3, that the click handler below uses.
		mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList, AppDataConfig.SELECT_PIC_NUM_3);
		gridFirstImage.setAdapter(mGridViewAddImgAdapter);
		gridFirstImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The last child is treated as the add cell. Example: with one path held, tapping
				// it opens the selector for SELECT_PIC_NUM_3 minus one images, so a selection is
				// limited to the remaining slots.
				if (position == parent.getChildCount() - 1) {
					// 最后一格：已满3张则预览，否则继续选择图片
					if (mPicList.size() == AppDataConfig.SELECT_PIC_NUM_3) {
						viewPluImg(position);
					} else {
						selectPic(AppDataConfig.SELECT_PIC_NUM_3 - mPicList.size());
					}
				} else {
					// 预览图片
					viewPluImg(position);
				}
			}
		});
	}

	/**
	 * 查看大图
	 */
	private void viewPluImg(int position) {
		Intent intent = new Intent(this, PlusImageActivity.class);
		// The full list and the tapped position go to the preview; the list it hands back under
		// REQUEST_CODE_MAIN replaces mPicList.
		intent.putStringArrayListExtra(MainConstant.IMG_LIST, mPicList);
		intent.putExtra(MainConstant.POSITION, position);
		startActivityForResult(intent, MainConstant.REQUEST_CODE_MAIN);
	}

	/**
	 * 选择图片
	 */
	private void selectPic(int maxTotal) {
		// maxTotal limits how many images this selection may add; the picked media are read back
		// in the 188 branch of onActivityResult.
		PictureSelectorConfig.initMultiConfig(this, maxTotal);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK result is read as a new selection; a cancelled pick leaves mPicList
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 188:
					// 图片选择结果回调
					List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
					refreshAdapter(picList);
					break;
			}
		}

		// 预览的返回
		if (requestCode == MainConstant.REQUEST_CODE_MAIN && resultCode == MainConstant.RESULT_CODE_VIEW_IMG) {
			// 更新
			ArrayList<String> toDeletePicList = data.getStringArrayListExtra(MainConstant.IMG_LIST);
			// Clearing and refilling keeps the same list object while replacing its contents with
			// whatever the preview returned.
			mPicList.clear();
			mPicList.addAll(toDeletePicList);
			mGridViewAddImgAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取到图片路径，刷新adapter
	 */
	private void refreshAdapter(List<LocalMedia> picList) {
		for (LocalMedia localMedia : picList) {
			// Only compressed items are added, by their compressed path; an item without
			// compression is skipped and never appears in the grid.
			if (localMedia.isCompressed()) {
				String compressPath = localMedia.getCompressPath();
				mPicList.add(compressPath);

				mGridViewAddImgAdapter.notifyDataSetChanged();
			}
		}
	}


	@OnClick({R.id.layout_refund_cause, R.id.image_return, R.id.text_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.image_return:
				activityFinish();
				break;
			case R.id.layout_refund_cause:
				if (refundCauseOptions == null) {
					// options1 indexes AppDataConfig.refundCause, the same array handed to
					// setPicker, so the chosen index maps straight to the displayed reason text.
					refundCauseOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
						@Override
						public void onOptionsSelect(int options1, int option2, int options3, View v) {
							String tx = AppDataConfig.refundCause[options1];
							textRefundCause.setText(tx);
						}
					}).build();
					// Null second and third option lists make this a single-column picker.
					refundCauseOptions.setPicker(Arrays.asList(AppDataConfig.refundCause), null, null);
				}
				refundCauseOptions.show();
				break;
			case R.id.text_right:
				break;
		}
	}
}
