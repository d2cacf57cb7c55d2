/*
 * Lets the user pick a doctor, either from a server search or by typing a free name, and returns
 * the choice to the screen that started it. setUpView supplies the layout, initView finds the
 * views and turns the title action into a search button, and setUpData wires the text watcher, the
 * keyboard search key and list clicks, so it needs the views initView found. A search passes
 * isInputValid, goes through API, and fills the list or shows the empty layout in
 * doLoadSuccessAction. Each path that yields a doctor ends in jumpBack, which returns it under the
 * "doctor" extra with RESULT_OK and finishes.
 */
package com.torvarel.yaoyi.ui.prescription;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.SearchDoctorAdapter;
import com.torvarel.yaoyi.model.Doctor;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

/**
 *   搜索医生页面
 */
public class SearchDoctorActivity extends BaseActivity {
	private ListView listView;
	private View layoutEmpty;
	private EditText edtSearch;// 搜索控件
	private ImageView ivTitleDelete;// 清空搜索框
	/**
	 * Created on the first non-empty result and reused by later searches.
	 */
	private SearchDoctorAdapter adapter;

	@Override
    public int setUpView() {
        return R.layout.activity_search_doctor;
    }

    @Override
    public void initView() {
        ivTitleDelete = (ImageView) findViewById(R.id.iv_title_delete);
        listView = (ListView) findViewById(R.id.listView);
        edtSearch =  (EditText) findViewById(R.id.edt_title_search);
        layoutEmpty = findViewById(R.id.layout_empty);

        TextView tvTitleMore = (TextView) findViewById(R.id.tv_title_more);
        // Removes the title action's icons so only the search label shows.
        tvTitleMore.setCompoundDrawables(null, null, null, null);
        tvTitleMore.setText(getResources().getString(R.string.search));
        tvTitleMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {

		edtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence s, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon is hidden while the box is empty; the visibility check avoids
				// setting VISIBLE again on every typed character.
				if (StringUtil.isEmpty(s.toString())) {
					ivTitleDelete.setVisibility(View.GONE);
				} else {
					if (ivTitleDelete.getVisibility() != View.VISIBLE) {
						ivTitleDelete.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the keyboard's search action is consumed; returning false for other actions
				// leaves them to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					doSearchAction();
					handled = true;
				}
				return handled;
			}

		});

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's adapter, which is the SearchDoctorAdapter set in
                // doLoadSuccessAction.
                Doctor doctor = (Doctor) parent.getAdapter().getItem(position);
                jumpBack(doctor);
            }
        });
    }

	@OnClick(R.id.iv_title_delete)
	void clearInput() {
		// Emptying the text fires afterTextChanged, which hides this clear icon.
		edtSearch.setText("");
	}

	@OnClick(R.id.tv_title_more)
	void doSearchAction() {
		// Trimming first means input of only spaces counts as empty and shows the prompt instead
		// of searching.
		String queryString = edtSearch.getText().toString().trim();
		if(isInputValid(queryString)){
			search(queryString);
		}
	}

    /**
     * 弹出对话,手动录入医生姓名
     */
    @OnClick(R.id.tv_input)
    void showInputDialog() {
		final EditText inputEdit = new EditText(this);
		inputEdit.setMaxLines(1);
		// Limits the typed name to one line of at most 10 characters.
		inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.text_input_doctor_name)
                .setView(inputEdit)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Validation checks the trimmed text, so an empty or all-space name only
						// shows the prompt toast and returns no doctor; the stored name is the
						// untrimmed text.
						if (isInputValid(inputEdit.getText().toString().trim())) {
							// A doctor typed by hand is returned with only freeDoctorName set.
							Doctor doctor = new Doctor();
							doctor.freeDoctorName = inputEdit.getText().toString();
							jumpBack(doctor);
						}
					}
				});
        builder.show();
    }

	/**
	 * 校验输入
	 *
	 * @param searchStr
	 *            搜索关键字
	 * @return 输入不为空时返回true
	 */
	private boolean isInputValid(String searchStr) {
		boolean result = true;
		if (StringUtil.isEmpty(searchStr)) {
			makeToast(R.string.text_please_enter_doctor);
			result = false;
		}
		return result;
	}

	/**
	 * 搜索符合条件的医生
	 *
	 * @param queryString
	 *            查询字符串
	 */
	private void search(String queryString) {
		// Sends the query to agreement_searchDoctors; the result or error arrives in the listener
		// below, and showDialog is called on the returned request with the search label.
		API.getInstance(this).agreement_searchDoctors(queryString, new API.ResponseListener() {
			@Override
			public void onResponse(Result result) {
				// On OK the data string is parsed as a JSON array of Doctor; any other code toasts
				// the server message.
				if (result.code == result.OK) {
					List<Doctor> doctors = JSON.parseArray(result.data, Doctor.class);
					doLoadSuccessAction(doctors);
				} else {
					makeToast(result.message);
				}
			}
			@Override
			public void onErrorResponse(String error) {
				makeToast(error);
			}
		}).showDialog(this, R.string.search);
	}

	/**
	 * 获取到数据之后的操作
	 */
	private void doLoadSuccessAction(List<Doctor> doctors){
		// The response can arrive after the screen has started closing; isFinishing then skips all
		// view updates.
		if(!isFinishing()) {
			// A null or empty list shows the empty layout; for example, zero matches hides
			// listView and shows layoutEmpty.
			if (doctors != null && !doctors.isEmpty()) {
				showEmptyView(false);
                if(adapter == null) {
                    adapter = new SearchDoctorAdapter(this);
                }
				adapter.setData(doctors);
				// Setting the adapter each time also restores it on the first search and after an
				// empty result.
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}else{
				showEmptyView(true);
			}
		}
	}

	/**
	 * Toggles the empty layout and the list so exactly one of them is visible.
	 */
	private void showEmptyView(boolean show) {
		if (show) {
			layoutEmpty.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			layoutEmpty.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 将选中的医生传递给前一个页面,并关闭此页面
	 */
	public void jumpBack(Doctor doctor) {
		Intent data = new Intent();
		// The caller reads the chosen doctor under the key "doctor".
		data.putExtra("doctor", doctor);
		setResult(RESULT_OK, data);
		finish();
	}
}
