/*
 * Shows a bottom sheet for choosing a job position in two levels. The first level is a list of
 * main types: the caller's items plus an appended "其他" entry with id -1. The second level is a
 * list of sub-types fetched from the server for the chosen main type. Picking a sub-type reports
 * the main id, the sub id and the sub name through PositionSelectListener. Choosing the -1 entry
 * instead shows a text field, and its confirmed text is reported with both ids set to -1.
 * Selection is kept as choose flags on the beans together with bigSelectedPos and
 * smallSelectedPos, which the click handlers and onResult update together.
 */
package com.cyteren.employ.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.PositionTypeBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.craftsman.adapter.PositionTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class JobPositionPopup extends PopupWindow implements RequestHelper.ApiCallback {

    private Context context;

    /**
     * The window that is actually shown; every show and dismiss in this class goes through it
     * rather than through this instance.
     */
    private PopupWindow infoPopup;
    private View contentView;
    private EditText inputEditText;
    private TextView confirmButton;
    private LinearLayout customJobsLayout;
    private RecyclerView bigTypeList;
    private RecyclerView smallTypeList;
    private PositionTypeAdapter bigTypeAdapter;
    private PositionTypeAdapter smallTypeAdapter;
    /**
     * The caller's items followed by the id -1 entry. It is shared with bigTypeAdapter, so every
     * change here is followed by notifyDataSetChanged.
     */
    private List<PositionTypeBean> bigTypes = new ArrayList<>();
    /**
     * Filled only by onResult and emptied by onError; shared with smallTypeAdapter.
     */
    private List<PositionTypeBean> smallTypes = new ArrayList<>();
    private PositionSelectListener listener;

    /**
     * The main and sub ids passed in at construction. subTypeId is matched against every later
     * sub-type load too, including loads for other main types.
     */
    private int selectedId;
    private int subTypeId;
    /**
     * Indexes of the currently chosen entries; each click handler clears the choose flag at the
     * old index before storing the new one.
     */
    private int bigSelectedPos;
    private int smallSelectedPos;
    /**
     * Incremented by each loadSmallTypes call; a response is passed on only while its captured
     * value still equals this field.
     */
    private int smallLoadSeq;

    public JobPositionPopup(Context context, View view, List<PositionTypeBean> items, int selectedId, int subTypeId, String customJobName) {
        super(context);
        this.context = context;
        this.selectedId = selectedId;
        this.subTypeId = subTypeId;

        bigTypes.addAll(items);
        // Appended last so the caller's items keep their indexes; id -1 is the marker the rest of
        // the class tests to switch to free-text input.
        bigTypes.add(new PositionTypeBean(-1, "其他", 1, 1, 1, false));

        // 处理初始选中项
        if (selectedId == 0) {
            // An id of 0 means nothing was chosen yet, so the first entry is preselected.
            PositionTypeBean first = bigTypes.get(0);
            first.setChoose(true);
            bigTypes.set(0, first);
            bigSelectedPos = 0;
        } else {
            // Every entry whose id equals selectedId is flagged and the last such index is kept;
            // if none matches, nothing is flagged and bigSelectedPos stays 0.
            for (int i = 0; i < bigTypes.size(); i++) {
                if (selectedId == bigTypes.get(i).getId()) {
                    PositionTypeBean temp = bigTypes.get(i);
                    temp.setChoose(true);
                    bigTypes.set(i, temp);
                    bigSelectedPos = i;
                }
            }
        }

        // Order matters: showPopup needs contentView from initViews, and setupLists must create
        // smallTypeAdapter before loadSmallTypes can deliver a result into it.
        initViews();
        showPopup(view);
        setupLists();

        // Restores the mode for the preselected entry: the -1 entry shows the text field filled
        // with customJobName, and any other entry loads its sub-types.
        if (bigTypes.get(bigSelectedPos).getId() == -1) {
            customJobsLayout.setVisibility(View.VISIBLE);
            smallTypeList.setVisibility(View.GONE);
            inputEditText.setText(customJobName);
        } else {
            customJobsLayout.setVisibility(View.GONE);
            smallTypeList.setVisibility(View.VISIBLE);
            loadSmallTypes(bigTypes.get(bigSelectedPos).getId());
        }

        bindConfirmClick();
    }

    /**
     * Confirm serves only the free-text mode: an empty field shows a toast and keeps the popup
     * open; otherwise the text goes out with -1 for both ids and the window closes.
     */
    private void bindConfirmClick() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputText = inputEditText.getText().toString();
                if (inputText.equals("")) {
                    Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    listener.onComplete(-1, -1, inputText);
                }
                infoPopup.dismiss();
            }
        });
    }

    private void loadSmallTypes(int id) {
        // Request code 1 tags this load. Only the latest load's results arrive in onResult and
        // replace the whole sub-type list.
        final int seq = ++smallLoadSeq;
        // Example: tapping main type A and then B issues seq 1 and 2; if A's reply arrives last, 1
        // no longer equals smallLoadSeq 2 and it is dropped, so the list shows B's sub-types.
        RequestHelper.request(false, ApiClient.getApiService().getPositionTypesById(id), new RequestHelper.ApiCallback() {
            @Override
            public void onResult(BaseResult<Object> obj, int requestCode) {
                if (seq == smallLoadSeq) {
                    JobPositionPopup.this.onResult(obj, requestCode);
                }
            }

            @Override
            public void onError(Throwable t, int requestCode) {
                if (seq == smallLoadSeq) {
                    JobPositionPopup.this.onError(t, requestCode);
                }
            }
        }, 1);
    }

    /**
     * context must be an Activity. Its window is dimmed to alpha 0.6 while the popup is open and
     * set back to 1 by the dismiss listener, however the popup closes.
     */
    private void showPopup(View view) {
        infoPopup = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Keeps the keyboard hidden on open and pans the window when the custom-name field takes
        // focus.
        infoPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        infoPopup.setFocusable(true);
        infoPopup.setBackgroundDrawable(new BitmapDrawable());
        infoPopup.setOutsideTouchable(true);
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(params);
        infoPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        infoPopup.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity)context).getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Only inflates the layout and looks up the views, so it must run before showPopup and
     * setupLists use these fields.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载布局
        contentView = inflater.inflate(R.layout.view_position_information, null);
        bigTypeList = contentView.findViewById(R.id.rv_big_type);
        smallTypeList = contentView.findViewById(R.id.rv_small_type);
        customJobsLayout = contentView.findViewById(R.id.ll_custom_jobs);
        inputEditText = contentView.findViewById(R.id.edt_input);
        confirmButton = contentView.findViewById(R.id.tv_sure);
    }

    private void setupLists() {
        setupBigTypeList();
        setupSmallTypeList();
    }

    private void setupBigTypeList() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bigTypeList.setLayoutManager(manager);
        // The third argument is 0 here and 1 for the sub-type adapter.
        bigTypeAdapter = new PositionTypeAdapter(context, bigTypes, 0);
        bigTypeList.setAdapter(bigTypeAdapter);
        bigTypeAdapter.setListener(new PositionTypeAdapter.OnPositionClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the entry that is already chosen sets its flag again and, for a normal
                // type, reloads its sub-types.
                PositionTypeBean bean = bigTypes.get(position);
                bean.setChoose(true);
                bigTypes.set(position, bean);
                if (position != bigSelectedPos) {
                    PositionTypeBean oldBean = bigTypes.get(bigSelectedPos);
                    oldBean.setChoose(false);
                    bigTypes.set(bigSelectedPos, oldBean);
                }
                bigSelectedPos = position;
                bigTypeAdapter.notifyDataSetChanged();
                // Switching mode hides the other panel; the sub-type list keeps its old contents
                // until the new load or error replaces them.
                if (bigTypes.get(position).getId() == -1) {
                    customJobsLayout.setVisibility(View.VISIBLE);
                    smallTypeList.setVisibility(View.GONE);
                } else {
                    customJobsLayout.setVisibility(View.GONE);
                    smallTypeList.setVisibility(View.VISIBLE);
                    loadSmallTypes(bigTypes.get(position).getId());
                }
            }
        });
    }

    private void setupSmallTypeList() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        smallTypeList.setLayoutManager(manager);
        smallTypeAdapter = new PositionTypeAdapter(context, smallTypes, 1);
        smallTypeList.setAdapter(smallTypeAdapter);
        smallTypeAdapter.setListener(new PositionTypeAdapter.OnPositionClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks the tapped sub-type and unmarks the previous one, in the same way as the
                // main list.
                PositionTypeBean bean = smallTypes.get(position);
                bean.setChoose(true);
                smallTypes.set(position, bean);
                if (position != smallSelectedPos) {
                    PositionTypeBean oldBean = smallTypes.get(smallSelectedPos);
                    oldBean.setChoose(false);
                    smallTypes.set(smallSelectedPos, oldBean);
                }

                // When the chosen main type is not at index 0 its choose flag is cleared; the
                // index itself is kept and still supplies the id reported below.
                if (bigSelectedPos != 0) {
                    PositionTypeBean positionBean = bigTypes.get(bigSelectedPos);
                    positionBean.setChoose(false);
                    bigTypes.set(bigSelectedPos, positionBean);
                    bigTypeAdapter.notifyDataSetChanged();
                }

                smallSelectedPos = position;
                smallTypeAdapter.notifyDataSetChanged();
                if (listener != null) {
                    // Reports the main id, the sub id and the sub-type's name, then closes; with
                    // no listener set the popup just closes.
                    listener.onComplete(bigTypes.get(bigSelectedPos).getId(), smallTypes.get(position).getId(), smallTypes.get(position).getNames());
                }
                infoPopup.dismiss();
            }
        });
    }

    public void setListener(PositionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(BaseResult<Object> obj, int requestCode) {
        // The response data is cast unchecked to a list of PositionTypeBean and replaces the whole
        // sub-type list.
        List<PositionTypeBean> beans = (List<PositionTypeBean>) obj.data;
        smallTypes.clear();
        smallTypes.addAll(beans);
        // Chooses the entry whose id equals subTypeId, else the first. Example: subTypeId 7 with
        // ids [3, 5]: i=0 misses, and i=1 misses and is the last index, so index 0 is flagged.
        // With an empty list the loop never runs, nothing is flagged and smallSelectedPos keeps
        // its old value.
        for (int i = 0; i < smallTypes.size(); i++) {
            int tagId = smallTypes.get(i).getId();
            if (subTypeId == tagId) {
                PositionTypeBean bean = smallTypes.get(i);
                bean.setChoose(true);
                smallTypes.set(i, bean);
                smallSelectedPos = i;
                break;
            }
            // 找不到，使用第一个
            if (i == smallTypes.size() - 1) {
                PositionTypeBean bean = smallTypes.get(0);
                bean.setChoose(true);
                smallTypes.set(0, bean);
                smallSelectedPos = 0;
            }
        }
        smallTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        // Empties the sub-type list so entries from an earlier main type stop showing, then tells
        // the user that loading failed.
        smallTypes.clear();
        smallTypeAdapter.notifyDataSetChanged();
        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * On the custom-name path both ids are -1; on a sub-type pick the string is the sub-type's
     * name.
     */
    public interface PositionSelectListener {
        void onComplete(int selectedId, int subTypeId, String customJobName);
    }
}
