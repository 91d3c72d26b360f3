/*
 * Edits a self-introduction and returns it to the caller. initListeners fills the field from the
 * "introduce" extra. A text watcher keeps introduction in step with the field, marks the screen as
 * edited and updates the length counter. Save returns the text under the same key, while the back
 * button and system back ask for confirmation once anything was edited.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.resume;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.util.StatusBarUtil;

@SuppressLint("SetTextI18n")
public class SelfIntroduceActivity extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.selfInput)
    EditText selfInput;
    @BindView(R.id.inputLength)
    TextView inputLength;

    private String introduction;
    private boolean edited = false;


    private void saveAndFinish(View view) {
        // Uses the literal result code 1, so the caller has to test for 1 rather than RESULT_OK.
        setResult(1, new Intent().putExtra("introduce", introduction));
        finish();
    }

    private void onBackClick(View view) {
        confirmExit();
    }

    private void confirmExit() {
        if (edited){
            AlertHelper alertHelper = new AlertHelper.AlertBuilder().setTitle("资料未保存，确认返回？").setNegativeText("取消").setPositiveText("确定").build(this);
            // The positive button finishes without setting a result, so the edited text is
            // discarded.
            alertHelper.setListener(this::finish);
            alertHelper.showSafely();
        }else {
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_assessment;
    }

    @Override
    protected void initView() {
        selfInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                edited = true;
                introduction = s.toString();
                // The counter only displays the length against 300; this watcher does not shorten
                // the text itself.
                inputLength.setText("(" + introduction.length() + "/300)");
            }
        });
        back.setOnClickListener(this::onBackClick);
        save.setOnClickListener(this::saveAndFinish);
    }

    @Override
    protected void initListeners() {
        // The caller must supply the "introduce" extra, because the length calls below need a
        // non-null string.
        introduction = getIntent().getStringExtra("introduce");
        selfInput.setText(introduction);
        inputLength.setText("(" + introduction.length() + "/300)");
        // Puts the cursor at the end of the prefilled text.
        selfInput.setSelection(introduction.length());
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }
}
