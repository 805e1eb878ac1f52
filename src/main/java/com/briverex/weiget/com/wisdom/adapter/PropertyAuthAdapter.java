/*
 * Binds each house row of a RecyclerView list to its property name, owner name and resident count,
 * and wires three row actions that proceed only when the row's owner type is "1": opening invite
 * records, opening the resident list, or opening an invite dialog. The invite dialog is a
 * full-screen PopupWindow with two pages. The first is an entry page where a mobile number is
 * checked against the server and an owner type is picked from a second popup. Next leads to a
 * confirm page that posts the invite. State for the open dialog lives in adapter fields
 * (ownerType, isCheck, the picked times and the picker target), so showPopwindow resets them each
 * time and only one dialog's state is held at once.
 */
package com.briverex.weiget.com.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlario.android.library.base.BaseActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.briverex.utils.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.ResidentListActivity;
import lqm.myproject.activity.accretion.InviteRecordActivity;
import lqm.myproject.bean.HouseBean;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.timepicker.DeCustomDatePicker;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyAuthAdapter extends BaseQuickAdapter<HouseBean.House, BaseViewHolder> {
	/**
	 * Owner type chosen in the type popup: 1 to 4 for its four options, -1 while none is picked;
	 * showPopwindow resets it, and confirmInvite sends it as is.
	 */
	private int ownerType = -1;
	/**
	 * Read on every bind, so a change through setShowSelect shows only on rows bound after it.
	 */
	private boolean showSelect;
	/**
	 * Adapter position of the one selected row, or -1 for none; tapping a row's select icon moves
	 * it to that row.
	 */
	private int mSelectedPos = -1;

	/**
	 * Set by the checkMobile response and cleared when the mobile changes or a dialog opens;
	 * together with ownerType it decides whether Next is enabled.
	 */
	private boolean isCheck = false;
	/**
	 * Current time as "yyyy-MM-dd HH:mm", taken when the picker is built and passed to show() as
	 * its starting value.
	 */
	private String time;
	private DeCustomDatePicker datePicker;
	/**
	 * Views of the dialog that is open now; the picker callback writes into them, so each
	 * showPopwindow call replaces them with its own dialog's views.
	 */
	private TextView tvEffectiveStartTime, tvEffectiveEndTimeTime;
	/**
	 * Tells the shared picker callback which field the next result fills: 0 for the start time, -1
	 * for the end time.
	 */
	private int type;
	/**
	 * Picked times with seconds added, so a picked "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd
	 * HH:mm:00"; null until a time is picked in the current dialog.
	 */
	private String effectiveStartTime, effectiveEndTimeTime;
	private DeCustomDatePicker timePicker;


	public PropertyAuthAdapter(RecyclerView recyclerView, List<HouseBean.House> datas) {
		super(recyclerView, R.layout.item_property_auth, datas);
	}

	@Override
	protected void convert(BaseViewHolder helper, final HouseBean.House item, final int position, boolean isScrolling) {
		TextView ownerIcon = helper.getView(R.id.tv_owner_icon);
		ownerIcon.setTypeface(App.getIconTypeFace());

		TextView tvInviteRecord = helper.getView(R.id.tv_invite_record);
		TextView tvPropertyName = helper.getView(R.id.tv_property_name);
		TextView tvOwnerName = helper.getView(R.id.tv_ower_name);
		TextView tvLookUser = helper.getView(R.id.tv_look_user);

		RelativeLayout tvInviteUser = helper.getView(R.id.tv_invite_user);
		TextView inviteUserIcon = helper.getView(R.id.tv_invite_user_icon);
		TextView inviteRowIcon = helper.getView(R.id.tv_invite_row_icon);
		inviteUserIcon.setTypeface(App.getIconTypeFace());
		inviteRowIcon.setTypeface(App.getIconTypeFace());

		ImageView ivSelect = helper.getView(R.id.iv_select);
		//设置选中按钮显示或隐藏
		ivSelect.setVisibility(showSelect ? View.VISIBLE : View.GONE);

		tvPropertyName.setText(item.getPropertyName());
		tvOwnerName.setText(item.getApartmentOwnerName());
		// The count is inserted with %s, so whatever getApOwnerCount returns is shown as text.
		tvLookUser.setText(String.format("查看住户(%s)", item.getApOwnerCount()));

		// Only the row whose position equals mSelectedPos shows as selected; every other row is
		// cleared on its bind.
		ivSelect.setSelected(position == mSelectedPos);
		ivSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectedPos = position;
				// Rebinding every row is what clears the previously selected row, since each row
				// reads mSelectedPos only in convert.
				notifyDataSetChanged();
			}
		});
		//邀请记录跳转点击事件
		tvInviteRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an owner type of "1" opens the record screen; any other value shows a toast
				// instead.
				if (item.getApOwnerType().equals("1")) {
					Bundle bundle = new Bundle();
					bundle.putString("apartmentId", item.getId());
					((BaseActivity) mContext).startActivity(InviteRecordActivity.class, bundle);
				} else {
					Toast.makeText(mContext, "您没有权限查看邀请记录", Toast.LENGTH_SHORT).show();
				}

			}
		});
		//查看住户事件监听
		tvLookUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same "1" rule as for invite records; the resident list gets the apartment id
				// through the intent extras.
				if (item.getApOwnerType().equals("1")) {
					Bundle bundle = new Bundle();
					bundle.putString("apartmentId", item.getId());
					Intent intent = new Intent();
					intent.setClass(mContext, ResidentListActivity.class);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				} else {
					Toast.makeText(mContext, "您没有权限查看住户列表", Toast.LENGTH_SHORT).show();
				}
			}
		});
		//邀请认证事件监听
		tvInviteUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (item.getApOwnerType().equals("1")) {
					// The apartment id is carried into every request the dialog makes.
					showPopwindow(item.getId());
				} else {
					Toast.makeText(mContext, "您没有权限邀请认证", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	/**
	 * Builds and shows the invite dialog for one apartment. Next is enabled only when the mobile
	 * check has passed and an owner type is picked. Confirm posts the invite with the times from
	 * the picker.
	 */
	private void showPopwindow(final String apartmentId) {
		View popupView = View.inflate(mContext, R.layout.popup_invite, null);
		final LinearLayout lltInvite = (LinearLayout) popupView.findViewById(R.id.ll_invite);
		final LinearLayout halfLayout = (LinearLayout) popupView.findViewById(R.id.ll_invite_confirm);
		//日期选择器弹出-------------------------------------------
		//设置时间选择器
		initPicker();
		// Clearing these per dialog keeps times, type or a passed mobile check from an earlier
		// dialog from counting in this one.
		effectiveStartTime = null;
		effectiveEndTimeTime = null;
		ownerType = -1;
		isCheck = false;
		//选择起始时间
		final LinearLayout llEffectiveStartTimeLayout = (LinearLayout) popupView.findViewById(R.id.ll_effectiveStartTime_layout);
		tvEffectiveStartTime = (TextView) popupView.findViewById(R.id.tv_effectiveStartTime);
		TextView effectiveStartTimeIcon = (TextView) popupView.findViewById(R.id.tv_effectiveStartTime_icon);
		effectiveStartTimeIcon.setTypeface(App.getIconTypeFace());
		//选择结束时间
		final LinearLayout llEffectiveEndTimeLayout = (LinearLayout) popupView.findViewById(R.id.ll_effectiveEndTime_layout);
		tvEffectiveEndTimeTime = (TextView) popupView.findViewById(R.id.tv_effectiveEndTime);
		TextView effectiveEndTimeTimeIcon = (TextView) popupView.findViewById(R.id.tv_effectiveEndTime_icon);
		effectiveEndTimeTimeIcon.setTypeface(App.getIconTypeFace());
		//----------------------------------------------------
		final TextView close = (TextView) popupView.findViewById(R.id.tv_close);
		final TextView inviteReturn = (TextView) popupView.findViewById(R.id.tv_return);
		final EditText etMobile = (EditText) popupView.findViewById(R.id.tv_mobile);
		final TextView tvErrorMsg = (TextView) popupView.findViewById(R.id.tv_error_msg);
		final Button btnNext = (Button) popupView.findViewById(R.id.btn_next);

		close.setTypeface(App.getIconTypeFace());
		inviteReturn.setTypeface(App.getIconTypeFace());
		final TextView etInviteType = (TextView) popupView.findViewById(R.id.tv_owner_type);
		TextView tvIcon = (TextView) popupView.findViewById(R.id.tv_down);
		tvIcon.setTypeface(App.getIconTypeFace());
		final EditText etRemark = (EditText) popupView.findViewById(R.id.et_remark);

		//默认不可点击
		btnNext.setEnabled(false);
		final TextView tvMobileConfirm = (TextView) popupView.findViewById(R.id.tv_mobile_confirm);
		final TextView tvRemarkConfirm = (TextView) popupView.findViewById(R.id.tv_remark_confirm);
		Button btnConfirm = (Button) popupView.findViewById(R.id.btn_confirm);

		//获取手机屏幕的宽度和高度
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// Sized to the full screen so the translucent background drawable covers everything behind
		// the dialog.
		final PopupWindow popWindow = new PopupWindow(popupView, width, height);
		//显示动画
		popWindow.setAnimationStyle(R.style.take_popupwindom_anim);
		//设置popWindow可获得焦点
		popWindow.setFocusable(true);
		//设置popWindow点击外部不可隐藏
		popWindow.setOutsideTouchable(false);

		// One listener serves every clickable control in the dialog and branches on the view id.
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.tv_close:
						popWindow.dismiss();
						break;
					case R.id.btn_next:
						// Next only copies mobile and remark onto the confirm page and swaps
						// pages; the invite itself is sent from btn_confirm.
						requestNext(apartmentId, etMobile.getText().toString(), etRemark.getText().toString(), tvMobileConfirm, tvRemarkConfirm,
								lltInvite, halfLayout);
						inviteReturn.setVisibility(View.VISIBLE);
						break;
					case R.id.tv_owner_type:
						// The keyboard is hidden first so the type chooser is not covered by it.
						hintEditKeyBord(etInviteType);
						showPopOwnerType(etInviteType);
						break;
					case R.id.tv_return:
						// Going back shows the entry page again with its fields and Next state
						// unchanged.
						lltInvite.setVisibility(View.VISIBLE);
						halfLayout.setVisibility(View.GONE);
						inviteReturn.setVisibility(View.GONE);
						break;
					case R.id.ll_effectiveStartTime_layout:
						//type为0表示选择起始时间，-1表示选择结束时间
						type = 0;
						// The picker opens at the time captured in initPicker, not at any time
						// picked earlier.
						datePicker.show(time);
						break;
					case R.id.ll_effectiveEndTime_layout:
						type = -1;
						datePicker.show(time);
						break;
					case R.id.btn_confirm:
						if (Network.isConnected(mContext)) {
							// The start and end times are the fields last set by the picker; if
							// none was picked in this dialog they are null.
							confirmInvite(apartmentId, etMobile.getText().toString(), etRemark.getText().toString(), popWindow, effectiveStartTime, effectiveEndTimeTime);
						} else {
							((BaseActivity) mContext).showToastWithImg(
									mContext.getResources().getText(R.string.net_error).toString(),
									R.mipmap.network_err);
						}

						break;
				}

			}
		};

		//手机号改变监听
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit disables Next and gives it the inactive colour and background until a
				// new check passes.
				tvErrorMsg.setText("");
				isCheck = false;
				btnNext.setEnabled(false);
				btnNext.setTextColor(mContext.getResources().getColor(R.color.color6));
				btnNext.setBackgroundResource(R.drawable.btn_next_shape_noraml);
				String mobile = etMobile.getText().toString();
				// The server check only runs once exactly 11 characters are entered, and any edit
				// clears the old error first. isCheck is reset here, so an earlier pass no longer
				// counts after the number is edited.
				if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
					//校验手机号正确性
					checkMobile(apartmentId, mobile, tvErrorMsg, btnNext);
				}
			}
		};

		etMobile.addTextChangedListener(watcher);
		etInviteType.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				//手机号验证通过 且 身份类型已选择
				if (!TextUtils.isEmpty(etInviteType.getText().toString()) && isCheck && -1 != ownerType) {
					// This is one of the two paths that enable Next; the other is the checkMobile
					// success handler. Whichever finishes last, the mobile check or the type
					// choice, turns Next on.
					btnNext.setEnabled(true);
					btnNext.setTextColor(mContext.getResources().getColor(R.color.color8));
					btnNext.setBackgroundResource(R.drawable.btn_next_shape);
				}
			}
		});
		close.setOnClickListener(clickListener);
		inviteReturn.setOnClickListener(clickListener);
		btnNext.setOnClickListener(clickListener);
		// Phone input type brings up a numeric keypad for the mobile field.
		etMobile.setInputType(InputType.TYPE_CLASS_PHONE);
		etInviteType.setOnClickListener(clickListener);
		llEffectiveStartTimeLayout.setOnClickListener(clickListener);
		llEffectiveEndTimeLayout.setOnClickListener(clickListener);
		btnConfirm.setOnClickListener(clickListener);

		//设置popWindow的背景颜色
		ColorDrawable cd = new ColorDrawable(0x30000000);
		popWindow.setBackgroundDrawable(cd);
		//在底部显示popWindow的位置
		popWindow.showAtLocation(popupView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Builds a fresh picker for each dialog. Its single callback picks the target field from type,
	 * so the start and end layout clicks must set type before calling show().
	 */
	private void initPicker() {
		// Locale.CHINA fixes the pattern's output regardless of the device locale.
		time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
		datePicker = new DeCustomDatePicker(mContext, "请选择预约时间", new DeCustomDatePicker.ResultHandler() {
			@Override
			public void handle(String time) {
				String[] timeSplit = time.split(" ");
				if (type == 0) {
					tvEffectiveStartTime.setText(time);
					// Seconds are appended to the picker's minute-precision text before the value
					// is sent.
					effectiveStartTime = new StringBuffer(time).append(":00").toString();
				} else if (type == -1) {
					tvEffectiveEndTimeTime.setText(time);
					effectiveEndTimeTime = new StringBuffer(time).append(":00").toString();
				}

			}
		}, "2007-01-01 00:00", "2107-12-31 23:59");
		// Loop flags: the overall loop is off, while days, months, hours and minutes each scroll
		// in a loop.
		datePicker.setSpecial(false);
		//显示具体时间
		datePicker.showSpecificTime(true);
		//不循环滚动
		datePicker.setIsLoop(false);
		//天无限轮循环
		datePicker.setDayIsLoop(true);
		datePicker.setMonIsLoop(true);
		datePicker.setHourIsLoop(true);
		datePicker.setMinIsLoop(true);
	}

	/**
	 * Posts apartmentId and mobile to testimony/verifyTenement. A code of "200000" sets isCheck
	 * and enables Next if a type is already picked. Any other code shows the server message and
	 * keeps Next disabled.
	 */
	private void checkMobile(String apartmentId, String mobile, final TextView tvErrorMsg, final Button btnNext) {
		tvErrorMsg.setText("");
		JSONObject json = new JSONObject();
		try {
			json.put("apartmentId", apartmentId);
			json.put("mobile", mobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Logs the request body at error level under the tag "checkMobile:".
		Log.e("checkMobile:", json.toString());
		final HttpRequest mHttpRequest = new HttpRequest();
		mHttpRequest.postJsonData("testimony/verifyTenement", json, new HttpRequest.HttpResultCallback() {
			@Override
			public void onResponse(final JSONObject result) {

				try {
					Log.e("checkMobile", result.toString());
					// equals compares against the String "200000", so the code must come back as
					// that string; a numeric value would take the else branch.
					if ("200000".equals(result.get("code"))) {
						// UI changes are posted to the view so they run on the UI thread whatever
						// thread the callback runs on.
						btnNext.post(new Runnable() {
							@Override
							public void run() {
								isCheck = true;
								if (-1 != ownerType) {
									btnNext.setEnabled(true);
									btnNext.setTextColor(mContext.getResources().getColor(R.color.color8));
									btnNext.setBackgroundResource(R.drawable.btn_next_shape);
								}
							}
						});
					} else {
						tvErrorMsg.post(new Runnable() {
							@Override
							public void run() {
								try {
									isCheck = false;
									// The server's "message" string is shown as the error; if it
									// is missing, the JSONException is only printed.
									tvErrorMsg.setText(result.getString("message"));
									btnNext.setEnabled(false);
									btnNext.setTextColor(mContext.getResources().getColor(R.color.color6));
									btnNext.setBackgroundResource(R.drawable.btn_next_shape_noraml);

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(String erromsg) {
				Log.e("checkMobile", "onFailure...");
			}
		});
	}

	/**
	 * Opens a full-screen chooser of four owner types. A tap sets ownerType to 1–4, writes that
	 * option's label into tvOwnerType and closes the chooser; the new label fires the type watcher
	 * set up in showPopwindow.
	 */
	private void showPopOwnerType(final TextView tvOwnerType) {
		View popupView = View.inflate(mContext, R.layout.popup_owner_type, null);

		//获取手机屏幕的宽度和高度
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		final TextView tvOwnerTp = (TextView) popupView.findViewById(R.id.tv_owner_tp);
		final TextView tvFamilyTp = (TextView) popupView.findViewById(R.id.tv_family_tp);
		final TextView tvHouseholdTp = (TextView) popupView.findViewById(R.id.tv_household_tp);
		final TextView tvFriendTp = (TextView) popupView.findViewById(R.id.tv_friend_tp);

		final PopupWindow popWindow = new PopupWindow(popupView, width, height);
		//显示动画
		popWindow.setAnimationStyle(R.style.take_popupwindom_anim);
		//设置popWindow可获得焦点
		popWindow.setFocusable(true);
		//设置popWindow点击外部可隐藏
		popWindow.setOutsideTouchable(true);

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts empty, but each of the four registered ids sets it, so the label written
				// is always one option's text.
				String type = "";
				switch (v.getId()) {
					case R.id.tv_owner_tp:
						ownerType = 1;
						type = tvOwnerTp.getText().toString();
						break;
					case R.id.tv_family_tp:
						ownerType = 2;
						type = tvFamilyTp.getText().toString();
						break;
					case R.id.tv_household_tp:
						ownerType = 3;
						type = tvHouseholdTp.getText().toString();
						break;
					case R.id.tv_friend_tp:
						ownerType = 4;
						type = tvFriendTp.getText().toString();
						break;

				}
				tvOwnerType.setText(type);
				popWindow.dismiss();
			}
		};
		tvOwnerTp.setOnClickListener(clickListener);
		tvFamilyTp.setOnClickListener(clickListener);
		tvHouseholdTp.setOnClickListener(clickListener);
		tvFriendTp.setOnClickListener(clickListener);

		//设置popWindow的背景颜色
		ColorDrawable cd = new ColorDrawable(0x30000000);
		popWindow.setBackgroundDrawable(cd);
		//在底部显示popWindow的位置
		popWindow.showAtLocation(popupView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Copies mobile and remark into the confirm page's text views and swaps the entry page for the
	 * confirm page; it sends nothing to the server.
	 */
	private void requestNext(String apartmentId, String mobile, String remark, TextView tvMobile, TextView tvRemark,
							 LinearLayout llInviteAuth, LinearLayout llInviteConfirm) {
		tvMobile.setText(mobile);
		tvRemark.setText(remark);
		llInviteAuth.setVisibility(View.GONE);
		llInviteConfirm.setVisibility(View.VISIBLE);
	}

	/**
	 * Posts the invite to testimony/addTenement with the current ownerType field. The dialog
	 * closes only on code "200000"; otherwise the server message is shown as a toast and the
	 * dialog stays open on the confirm page.
	 */
	private void confirmInvite(String apartmentId, String mobile, String remark, final PopupWindow popWindow,
							   String effectiveStartTime, String effectiveEndTimeTime) {
		JSONObject json = new JSONObject();
		try {
			json.put("apartmentId", apartmentId);
			json.put("mobile", mobile);
			// Taken from the field at send time, so it is the type last chosen in this dialog.
			json.put("ownerType", ownerType);
			json.put("remark", remark);
			// With no time picked the value is null, and org.json's put then removes the key, so
			// the request leaves it out.
			json.put("effectiveStartTime", effectiveStartTime);
			json.put("effectiveEndTime", effectiveEndTimeTime);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e(TAG, "addTenement------->" + json.toString());
		final HttpRequest mHttpRequest = new HttpRequest();
		mHttpRequest.postJsonData("testimony/addTenement", json, new HttpRequest.HttpResultCallback() {
			@Override
			public void onResponse(final JSONObject result) {
				try {
					Log.e("confirmInvite", result.toString());
					if ("200000".equals(result.get("code"))) {
						// Posting to the dialog's content view puts the dismiss on the UI thread.
						popWindow.getContentView().post(new Runnable() {
							@Override
							public void run() {

								popWindow.dismiss();
							}
						});
					} else {
						popWindow.getContentView().post(new Runnable() {
							@Override
							public void run() {
								try {
									Toast.makeText(mContext, result.getString("message"), Toast.LENGTH_SHORT).show();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(String erromsg) {
				Log.e("confirmInvite", "onFailure...");
			}
		});
	}

	/**
	 * Does not refresh the list itself; rows pick up the new value when they are next bound.
	 */
	public void setShowSelect(boolean showSelect) {
		this.showSelect = showSelect;
	}

	/**
	 * Hides the soft keyboard of the window that the given view is attached to, using that view's
	 * window token.
	 */
	protected void hintEditKeyBord(TextView etInviteType) {
		Log.e("hintEditKeyBord", "hintEditKeyBord...");
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etInviteType.getWindowToken(), 0);
	}
}
