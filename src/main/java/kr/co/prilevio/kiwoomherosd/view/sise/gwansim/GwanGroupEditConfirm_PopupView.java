/*
 * Shows a modal popup that adds, renames or deletes a group, switching among three layouts in the
 * one inflated view. onShow sets mType, fills the matching field and opens the shared
 * SUIListModal. The confirm button (onBtnClick) or Enter in the rename field (onKey) checks the
 * typed name against fixed rules and the manager's current group names, then reports the outcome
 * through mListener and closes the modal. The listener must be set before the user can confirm or
 * cancel, because both paths call it without a null check.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.gwansim;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.UnsupportedEncodingException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.popup.LUINotiPopup;
import privovik.sui.SUILabel;
import privovik.sui.SUIListModal;

public class GwanGroupEditConfirm_PopupView extends LinearLayout implements View.OnClickListener, SUIListModal.OnLUIModalListener, View.OnKeyListener, TextWatcher {
	/**
	 * Result codes of checkValidGroupName. Only VALID lets a confirm go ahead; every other code is
	 * returned after a notice popup has been shown.
	 */
	public static final int CHECK_GROUPNAME_VALID = 0;
	public static final int CHECK_GROUPNAME_COMMA = 1;
	public static final int CHECK_GROUPNAME_SPACE = 2;
	public static final int CHECK_GROUPNAME_SAMENAME = 3;
	public static final int CHECK_GROUPNAME_NULL = 4;

	public Context mContext;
	public OnPopupGwansimGroupeditConfirmListener mListener;
	/**
	 * Type codes passed to onShow and echoed back through onConfirm. CANCLE is only reported,
	 * never shown.
	 */
	public final int POPUP_TYPE_ADD = 0;
	public final int POPUP_TYPE_MODIFY = 1;
	public final int POPUP_TYPE_DELETE = 2;
	public final int POPUP_TYPE_CANCLE = 3;

	/**
	 * Set by onShow and read by onBtnClick and onKey to decide which field to validate.
	 */
	public int mType;

	public LinearLayout mAddLayout;
	public LinearLayout mModifyLayout;
	public LinearLayout mDeleteLayout;

	public SUIListModal mPopupWindow;
	public EditText mAddEdit;
	public EditText mModifyEdit;
	public SUILabel mDeleteText;
	public InputMethodManager imm;

	public interface OnPopupGwansimGroupeditConfirmListener {
		public void onConfirm(int _type, String _input);

	}

	/**
	 * The layout is inflated before initControl because initControl looks up the child views by
	 * id.
	 */
	public GwanGroupEditConfirm_PopupView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.v_jusikelw_gwansim_groupedit_confirm, this);

		initControl();
		mContext = context;
	}

	public GwanGroupEditConfirm_PopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.v_jusikelw_gwansim_groupedit_confirm, this);

		initControl();
		mContext = context;
	}

	/**
	 * Checks run in order (empty, comma, leading or trailing whitespace, exact duplicate of any
	 * existing group name), and the first failure shows its notice and returns its code. For
	 * example, " A" passes the comma loop but fails the trim check and returns SPACE. A null
	 * argument throws NullPointerException at the first equals.
	 */
	private int checkValidGroupName(String _groupName) {

		if (_groupName.equals("")) {
			showPopup("그룹명이 비어있습니다. 그룹명을 다시 입력해 주세요.");
			return CHECK_GROUPNAME_NULL;
		}

		// ',' 체크
		for (int i = 0; i < _groupName.length(); i++) {
			if (_groupName.charAt(i) == ',') {
				showPopup("그룹명에 ',' 가 포함되어 있습니다. 그룹명을 다시 입력해 주세요.");
				return CHECK_GROUPNAME_COMMA;
			}
		}

		// 앞, 뒤 공백 체크
		if (!_groupName.equals(_groupName.trim())) {
			showPopup("그룹명의 끝에 빈칸이 포함되어 있습니다. 그룹명을 다시 입력해 주세요.");
			return CHECK_GROUPNAME_SPACE;
		}

		// 중복체크
		for (int i = 0; i < App.getInstance().getGwansimManager().getGGroupCount(); i++) {
			if (_groupName.equals(App.getInstance().getGwansimManager().getGroupTableInfo(i).getGroupName())) {
				showPopup("동일한 그룹명이 존재합니다. 그룹명을 다시 입력해 주세요.");
				return CHECK_GROUPNAME_SAMENAME;
			}
		}

		return CHECK_GROUPNAME_VALID;
	}

	/**
	 * Returns null for any type other than ADD or MODIFY.
	 */
	private String getEditText(int _type) {
		String text = null;
		switch (_type) {
		case POPUP_TYPE_ADD:
			text = mAddEdit.getText().toString();
			break;
		case POPUP_TYPE_MODIFY:
			text = mModifyEdit.getText().toString();
			break;
		}

		return text;
	}

	private void initControl() {
		// Auto close is off, so the modal closes only through the explicit dismiss calls, which
		// are skipped when validation fails.
		mPopupWindow = new SUIListModal(getContext(), this, 384, 225, 2);
		mPopupWindow.setOnLUIModalListener(this);
		mPopupWindow.setAutoClose(false);

		mAddLayout = (LinearLayout) findViewById(R.id.fxmargin_kwansimgroup_edit_popup_add);
		mModifyLayout = (LinearLayout) findViewById(R.id.fxmargin_kwansimgroup_edit_popup_modify);
		mDeleteLayout = (LinearLayout) findViewById(R.id.fxmargin_kwansimgroup_edit_popup_delete);

		mAddEdit = (EditText) findViewById(R.id.fxmargin_kwansimgroup_edit_popup_add_edit);
		// Both fields share the byte-limit watcher, but only the rename field forwards keys to
		// onKey.
		mAddEdit.addTextChangedListener(this);
		mModifyEdit = (EditText) findViewById(R.id.fxmargin_kwansimgroup_edit_popup_modify_edit);
		mModifyEdit.addTextChangedListener(this);
		mModifyEdit.setOnKeyListener(this);

		mDeleteText = (SUILabel) findViewById(R.id.fxmargin_kwansimgroup_edit_popup_delete_message);
		mDeleteText.setTextAutoFit(false);
	}

	private void showPopup(String _text) {
		new LUINotiPopup(mContext, "알림", _text, "확인").showDialog();
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			String str = s.toString();
			int byteSize = 0;
			byteSize = str.getBytes("EUC-KR").length;
			if (byteSize > 20) {
				int len = s.length();
				s.delete(len - 1, len);
			}
		} catch (UnsupportedEncodingException e) {
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * Counts one per character in 'A'..'z', a range that also holds the six symbols between 'Z'
	 * and 'a', two per precomposed Hangul syllable (U+AC00–U+D7A3), and one for anything else. For
	 * example, "가A1" gives 2+1+1 = 4.
	 */
	public final int getByteSizeToComplex(String str) {
		char[] charArray = str.toCharArray();
		int enSize = 0;
		int koSize = 0;
		int etSize = 0;

		for (int i = 0; i < charArray.length; i++) {
			if (charArray[i] >= 'A' && charArray[i] <= 'z') {
				enSize++;
			} else if (charArray[i] >= 0xAC00 && charArray[i] <= 0xD7A3) {
				koSize++;
				koSize++;
			} else {
				etSize++;
			}
		}

		return enSize + koSize + etSize;
	}

	@Override
	public void onBtnClick(int _btnType) {

		InputMethodManager mgr = (InputMethodManager) App.getInstance().getCurrentContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (_btnType == 1) {
			String text;
			switch (mType) {
			case POPUP_TYPE_ADD:
				text = getEditText(POPUP_TYPE_ADD);
				if (checkValidGroupName(text) != CHECK_GROUPNAME_VALID) {
					return;
				}

				mgr.hideSoftInputFromWindow(mAddEdit.getWindowToken(), 0);
				mListener.onConfirm(mType, text);
				break;

			case POPUP_TYPE_MODIFY:
				text = getEditText(POPUP_TYPE_MODIFY);
				if (checkValidGroupName(text) != CHECK_GROUPNAME_VALID) {
					return;
				}

				mgr.hideSoftInputFromWindow(mModifyEdit.getWindowToken(), 0);
				mListener.onConfirm(mType, text);
				break;

			case POPUP_TYPE_DELETE:
				mListener.onConfirm(mType, null);
				break;
			}

		} else {
			mgr.hideSoftInputFromWindow(mAddEdit.getWindowToken(), 0);
			mgr.hideSoftInputFromWindow(mModifyEdit.getWindowToken(), 0);
			// Cancel hides the keyboard for both fields, since either one may hold focus.
			mListener.onConfirm(POPUP_TYPE_CANCLE, null);
		}
		mPopupWindow.dismiss();

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		InputMethodManager mgr = (InputMethodManager) App.getInstance().getCurrentContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Only the Enter key-down is acted on. Returning false lets the key event continue to the EditText's
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			String text;
			switch (mType) {
			// Same confirm logic as onBtnClick. For DELETE, no case matches, so Enter only
			// dismisses the modal without notifying the listener.
			case POPUP_TYPE_ADD:
				text = getEditText(POPUP_TYPE_ADD);
				if (checkValidGroupName(text) != CHECK_GROUPNAME_VALID) {
					return false;
				}

				mgr.hideSoftInputFromWindow(mAddEdit.getWindowToken(), 0);
				mListener.onConfirm(mType, text);
				break;

			case POPUP_TYPE_MODIFY:
				text = getEditText(POPUP_TYPE_MODIFY);
				if (checkValidGroupName(text) != CHECK_GROUPNAME_VALID) {
					return false;
				}

				mgr.hideSoftInputFromWindow(mModifyEdit.getWindowToken(), 0);
				mListener.onConfirm(mType, text);
				break;

			}
			// Reached after a successful confirm or when no case matched.
			mPopupWindow.dismiss();
		}
		return false;
	}

	public void onShow(int _type, String _text) {
		// mType is overwritten even for an unknown type, which then returns without showing
		// anything.
		mType = _type;
		SUIListModal modal = null;
		String title = null;
		switch (_type) {
		case POPUP_TYPE_ADD:
			// Finds the smallest n ≥ 1 whose default name is unused, restarting the scan whenever
			// a match bumps n (setting i = -1 makes the next index 0). For example, names #1, #3,
			// #2 at indexes 0, 1, 2 bump n to 2, then 3, then 4, and a clean pass leaves n = 4.
			int defaultNameCount = 1;
			String defaultName;
			for (int i = 0; i < App.getInstance().getGwansimManager().getGGroupCount(); i++) {
				defaultName = "관심그룹 #" + defaultNameCount;
				if (App.getInstance().getGwansimManager().getGroupTableInfo(i).getGroupName().equals(defaultName)) {
					defaultNameCount++;
					i = -1;
				}
			}

			mAddLayout.setVisibility(View.VISIBLE);
			mModifyLayout.setVisibility(View.GONE);
			mDeleteLayout.setVisibility(View.GONE);

			mAddEdit.clearFocus();
			// setText also goes through afterTextChanged, so the default name is held to the byte
			// limit.
			mAddEdit.setText("관심그룹 #" + String.valueOf(defaultNameCount));
			mAddEdit.setSelection(mAddEdit.length());
			modal = mPopupWindow;
			title = "그룹 추가";
			break;

		case POPUP_TYPE_MODIFY:
			mAddLayout.setVisibility(View.GONE);
			mModifyLayout.setVisibility(View.VISIBLE);
			mDeleteLayout.setVisibility(View.GONE);

			mModifyEdit.clearFocus();
			mModifyEdit.setText(_text);
			// MODIFY requires a non-null _text, because its length is read here.
			mModifyEdit.setSelection(_text.length());
			modal = mPopupWindow;
			title = "관심 그룹 수정";
			break;

		case POPUP_TYPE_DELETE:
			mAddLayout.setVisibility(View.GONE);
			mModifyLayout.setVisibility(View.GONE);
			mDeleteLayout.setVisibility(View.VISIBLE);

			mDeleteText.setText("[" + _text + "] 그룹을 삭제하시겠습니까?");
			modal = mPopupWindow;
			title = "관심 그룹 삭제";
			break;

		default:
			return;
		}

		// The modal and title are assigned only in the cases above, and the default case has
		// already returned.
		modal.showAtLocation(this, title);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Closes the modal without notifying the listener or hiding the keyboard.
	 */
	public void setHideControls() {
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * Must be called before the popup is confirmed or cancelled, since both paths dereference
	 * mListener.
	 */
	public void setPopupGwansimGroupeditConfirmListener(OnPopupGwansimGroupeditConfirmListener linstener) {
		this.mListener = linstener;
	}

}
