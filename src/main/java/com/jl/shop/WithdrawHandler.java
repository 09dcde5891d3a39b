/*
 * Runs the withdrawal screen's steps on the UI thread from messages its loaders post. Message 0
 * builds the bank spinner and starts the next loader. Message 1 fills the form from withdrawInfo,
 * 2 shows a register result in a dialog, 3 toasts an edit or delete result, and 404 closes the
 * screen.
 */
package com.jl.shop;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

import app.api.ToastUtil;
import app.data2.Tag;

class WithdrawHandler extends Handler {
	final WithdrawActivity activity;

	WithdrawHandler(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.bankNames = new String[activity.bankList.size()];

			// bankList must hold at least one entry here; its first value is the default bank id
			// until the spinner or a loaded record changes it.
			Tag tag = activity.bankList.get(0);
			activity.selectedBankId = tag.value;

			for (int i = 0; i < activity.bankList.size(); i++) {
				tag = activity.bankList.get(i);
				// The spinner shows each Tag's value in list order, which lets
				// BankSpinnerSelectListener map a position straight back into bankList.
				activity.bankNames[i] = tag.value;
			}
			activity.bankAdapter = new ArrayAdapter<String>(
					activity.getApplicationContext(),
					R.layout.tent_spinner_checked_text, activity.bankNames);
			activity.bankSpinner.setAdapter(activity.bankAdapter);

			// Mode 0 starts accountRunnable and any other mode starts detailRunnable, so form data
			// is loaded only after the bank list is in place.
			if (activity.mode == 0) {
				new Thread(activity.accountRunnable).start();
			} else {
				new Thread(activity.detailRunnable).start();
			}

			break;

		case 1:
			activity.progressLayout.setVisibility(View.GONE);
			try {
				// Any exception from hiding the soft keyboard is printed and ignored, so the
				// fields below are still filled.
				if ((((InputMethodManager) activity.getApplicationContext()
						.getSystemService("input_method")).isActive())) {
					((InputMethodManager) activity.getApplicationContext()
							.getSystemService("input_method"))
							.hideSoftInputFromWindow(
									activity.phoneEdit.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			activity.trueNameText.setText(activity.withdrawInfo.trueName);
			activity.cardTrueNameText
					.setText(activity.withdrawInfo.trueName);
			activity.phoneEdit.setText(activity.withdrawInfo.phone);
			// The cursor moves to the end only for non-blank text; "12345" puts it at position 5.
			if (!activity.withdrawInfo.phone.trim().equals("")) {
				activity.phoneEdit.setSelection(activity.withdrawInfo.phone
						.length());
			}
			activity.cellPhoneEdit
					.setText(activity.withdrawInfo.cellPhone);
			activity.bankEdit.setText(activity.withdrawInfo.bankName);
			activity.cardNoEdit.setText(activity.withdrawInfo.cardNo);
			activity.remarkEdit.setText(activity.withdrawInfo.remark);

			String withdrawBankId = activity.withdrawInfo.bankId;
			activity.selectedBankId = withdrawBankId;

			// A null or empty type falls back to "0". "0" checks rb1, "1" checks rb2, and any
			// other value leaves both buttons unchanged.
			activity.selectedType = ((activity.withdrawInfo.type != null) && !activity.withdrawInfo.type
					.equals("")) ? activity.withdrawInfo.type : "0";

			if (activity.selectedType.equals("0")) {
				activity.rb1.setChecked(true);
			} else if (activity.selectedType.equals("1")) {
				activity.rb2.setChecked(true);
			}

			// An empty bank id keeps the current spinner selection; otherwise indexOfBank finds
			// the position to select.
			if (!withdrawBankId.equals("")) {
				activity.bankSpinner.setSelection(
						activity.indexOfBank(withdrawBankId), true);
			}

			break;

		case 2:
			activity.dismissProgress();
			// The builder acts as a guard: while it is set, a repeated message 2 shows nothing,
			// until WithdrawResultListener or WithdrawCancelListener resets it to null.
			if (activity.deleteDialogBuilder == null) {
				activity.deleteDialogBuilder = new AlertDialog.Builder(
						activity);
				activity.deleteDialogBuilder.setMessage(activity.requestResult
						.getMessage());
				activity.deleteDialogBuilder.setCancelable(false);
				activity.deleteDialogBuilder.setNegativeButton("",
						new WithdrawResultListener(this));
				activity.deleteDialogBuilder.create();
				activity.deleteDialogBuilder.show();
			}
			break;

		case 3:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(),
					activity.requestResult.getMessage());
			// Only code 0 closes the screen; any other code leaves the form open with the server
			// message shown.
			if (activity.requestResult.getCode() == 0)
				activity.finish();
			break;

		case 404:
			activity.dismissProgress();
			activity.progressLayout.setVisibility(View.GONE);
			// The screen is finished before the toast, which uses the application context rather
			// than the activity.
			activity.finish();
			ToastUtil
					.showToast(
							activity.getApplicationContext(),
							"");
			break;
		}
	}
}
