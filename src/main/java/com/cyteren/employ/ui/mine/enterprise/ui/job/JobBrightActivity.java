/*
 * Lets the user pick highlight tags for a job from seven presets, the tags passed in under
 * "brights" and the tags typed in. The shared tags list is the adapter's data: loadBrights seeds
 * it, addTag appends to it, and saveBrights maps selected indices back into it. Saving returns the
 * chosen strings under "brights" and finishes. A tag click sets tagsChanged, and that flag makes
 * leaving ask for confirmation.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.job;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.flowlayout.FlowLayout;
import com.cyteren.employ.view.flowlayout.TagAdapter;
import com.cyteren.employ.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 职位亮点
 */
@SuppressLint("SetTextI18n")
public class JobBrightActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.inputLength)
    TextView inputLength;
    @BindView(R.id.tagInput)
    EditText tagInput;
    @BindView(R.id.addTag)
    ImageView addTag;
    @BindView(R.id.bright)
    TagFlowLayout bright;

    /**
     * Backing list for the tag adapter, kept free of duplicates. A tag's index here is the index
     * that getSelectedList reports.
     */
    private List<String> tags = new ArrayList<>();
    private TagAdapter tagAdapter;

    /**
     * Cap on the total number of tags, counting presets and custom tags; the seven presets leave
     * room for five custom ones.
     */
    private int maxTagCount = 12;
    /**
     * Passed to the flow layout as its selection limit.
     */
    private int maxSelectCount = 5;
    /**
     * Set only by tag clicks; adding a tag does not set it.
     */
    private boolean tagsChanged = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        tagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against bright without attaching, so the item gets its layout params
                // and the flow layout adds it itself.
                TextView tv = (TextView) LayoutInflater.from(JobBrightActivity.this).inflate(R.layout.view_target_item, bright, false);
                tv.setText(s);
                return tv;
            }
        };
        bright.setAdapter(tagAdapter);
        bright.setMaxSelectCount(maxSelectCount);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selling_points;
    }

    @Override
    protected void initView() {
        bright.setOnTagClickListener(JobBrightActivity::onTagClick);
        tagInput.addTextChangedListener(new InputLengthWatcher());
        addTag.setOnClickListener(this::onAddTagClick);
        bright.setOnTagClickListener(this::onTagSelected);
        back.setOnClickListener(this::onBackClick);
        save.setOnClickListener(this::onSaveClick);

    }

    @Override
    protected void initListeners() {
        loadBrights();
    }

    private void onSaveClick(View view) {
        saveBrights();
    }

    /**
     * Any tag click counts as an unsaved change.
     */
    private boolean onTagSelected(View view, int position, FlowLayout parent) {
        tagsChanged = true;
        return true;
    }

    private void onBackClick(View view) {
        confirmExit();
    }

    private static boolean onTagClick(View view, int position, FlowLayout parent) {
        return true;
    }

    private void onAddTagClick(View view) {
        addTag();
    }

    private void saveBrights() {
        // Saving needs at least one selected tag.
        if (bright.getSelectedList().size() == 0) {
            showToast("请至少选择一个职位亮点");
            return;
        }
        ArrayList<String> temp = new ArrayList<>();
        // Each selected index is turned back into its text; for example, selected indices 0 and 2
        // give "五险一金" and "全勤奖".
        for (int i:bright.getSelectedList()){
            temp.add(tags.get(i));
        }

        // Returns result code 1 with the chosen strings as an ArrayList extra named "brights".
        setResult(1,new Intent().putExtra("brights",temp));
        finish();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private void confirmExit() {
        // Asks for confirmation only after a tag click; otherwise the screen closes at once.
        if (tagsChanged) {
            AlertHelper dialog = new AlertHelper.AlertBuilder()
                    .setTitle("资料未保存，确认返回？")
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .build(this);
            // discardAndExit, which shows a toast and finishes, is the dialog's listener.
            dialog.setListener(this::discardAndExit);
            dialog.showSafely();
        } else {
            finish();
        }
    }

    private void loadBrights() {
        // The presets always take indices 0 to 6, ahead of any passed-in tag.
        String[] arrs = {"五险一金", "餐补", "全勤奖", "岗前培训", "管住", "管吃", "员工福利"};
        List<String> list = Arrays.asList(arrs);
        List<String> own = new ArrayList<>(list);
        // The starting intent must carry a "brights" list, which may be empty, because its size is
        // read without a null check.
        List<String> data = getIntent().getStringArrayListExtra("brights");
        tags.addAll(own);
        if (data.size() > 0) {
            // Passed tags that are already present are not added again. For example, passed "餐补"
            // and "双休" append only "双休", at index 7.
            Set<String> set = new HashSet<>(tags);
            for (String it : data) {
                if (set.add(it)) {
                    tags.add(it);
                }
            }

            // Collects the index of every tag equal to a passed one; in the example above, that
            // gives indices 1 and 7.
            Set<Integer> tagIndex = new HashSet<>();
            int index = 0;
            for (String tag : tags) {
                for (String passedTag : data) {
                    if (tag.equals(passedTag)) {
                        tagIndex.add(index);
                    }
                }
                index++;
            }
            tagAdapter.setSelectedList(tagIndex);
        }
        // Runs whether or not tags were passed, so the presets are always drawn.
        tagAdapter.notifyDataChanged();
    }

    private void addTag() {
        String tag = tagInput.getText().toString().trim();
        // Blank input, including input of spaces only, is refused with a toast.
        if (tag.length() == 0) {
            ToastUtils.showToastIfEnabled("请输入标签内容");
            return;
        }
        // The field is cleared before the cap check, so text typed when the cap is reached is
        // discarded.
        tagInput.setText("");
        if (tags.size() < maxTagCount) {
            Set<String> set = new HashSet<>(tags);
            // A duplicate tag is skipped silently.
            if (set.add(tag)) {
                tags.add(tag);
            }
            // Passes the layout's current selection back to the adapter before the redraw.
            tagAdapter.setSelectedList(bright.getSelectedList());
            tagAdapter.notifyDataChanged();
        } else {
            ToastUtils.showToastIfEnabled("最多可添加5个");
        }
    }

    /**
     * 退出
     */
    private void discardAndExit() {
        showToast("已放弃编辑");
        finish();
    }

    private class InputLengthWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length over 8; for example, three characters give "(3/8)". It only
            // displays the count.
            inputLength.setText("(" + s.toString().length() + "/8)");
        }
    }
}
