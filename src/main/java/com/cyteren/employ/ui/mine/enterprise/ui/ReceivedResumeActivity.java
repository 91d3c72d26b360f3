/*
 * Shows the resumes an enterprise has received in a two-column grid, with pull-to-refresh,
 * load-more paging and a toggle that switches the filter sent to ResumeListLoader between 0 and 1.
 * Tapping a card stores the resume and its position, then asks ResumeStatusLoader for its status.
 * The status callback then opens PersonDetailActivity, shows the coin dialog or shows the VIP
 * popup. Confirming the coin dialog sends payResume, whose callback routes the same way, and the
 * detail screen's result updates or removes the card at the position passed out in the intent. The
 * refreshing flag, shared by the refresh listener, the toggle and the list callback, decides
 * whether a loaded page replaces or extends the list.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.ResumeStateBean;
import com.cyteren.employ.dialog.UseCoinDialog;
import com.cyteren.employ.popup.BecomeVipPopup;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.mine.enterprise.adapter.EnterpriseResumeAdapter;
import com.cyteren.employ.ui.mine.enterprise.model.IdCallbacks;
import com.cyteren.employ.ui.mine.enterprise.model.ResumeStateCallbacks;
import com.cyteren.employ.ui.mine.enterprise.model.StatusIdCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.ResumeListLoader;
import com.cyteren.employ.ui.mine.enterprise.presenter.ResumeStatusLoader;
import com.cyteren.employ.ui.mine.enterprise.presenter.ResumeUnlockRequest;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.List;

public class ReceivedResumeActivity extends BaseActivity {
	
	@BindView(R.id.iv_back) ImageView back;
	@BindView(R.id.onlyShowLay) LinearLayout onlyShowLay;
	@BindView(R.id.onlyShow) ImageView onlyShow;
	@BindView(R.id.spring) SpringView springView;
	
	@BindView(R.id.recycleView) RecyclerView recyclerView;
	@BindView(R.id.noResult) INoResult noResult;
	
	private EnterpriseResumeAdapter resumeAdapter;
    private ResumeListLoader resumePresenter;
    /**
     * Resume last tapped. The status and unlock callbacks receive only an id, so they read this
     * and selectedPosition to build the detail intent.
     */
    private ResumeStateBean selectedResume;
    /**
     * Adapter position of selectedResume, sent to the detail screen as the "position" extra and
     * read back in onActivityResult.
     */
    private int selectedPosition;
    private UseCoinDialog tipDialog;

    private ResumeUnlockRequest contactPresenter;
    private ResumeStatusLoader detailPresenter;
    private BecomeVipPopup popupHelper;

    /**
     * True when the next loaded page should replace the list and false when it should be appended.
     * It starts true so the first load replaces.
     */
    private boolean refreshing = true;
    /**
     * Filter sent with every list request. toggleOnlyShow flips it between 0 and 1, and it starts
     * at 0.
     */
    private int filterType;
    
    @Override
	protected int getLayoutId() {
		return R.layout.activity_received;
	}
    
    @Override protected void initView() {
    	// Each loader gets its own callback, and results arrive through these callbacks rather
    	// than as return values.
    	contactPresenter = new ResumeUnlockRequest(new DetailMenuCallback());
    	detailPresenter = new ResumeStatusLoader(new ResumeActionCallback());
    	resumePresenter = new ResumeListLoader(new ResumeListCallback());
    	
    	back.setOnClickListener(v -> onBackClick(v));
    	springView.setListener(new RefreshListener());
    	onlyShowLay.setOnClickListener(v -> onOnlyShowClick(v));
    	
    	// Uses resumeAdapter and tipDialog, which initData creates, so both must already exist
    	// when this runs.
    	resumeAdapter.setListener((bean, pos) -> selectResume(bean, pos));
    	tipDialog.setListener(() -> onContactClick());
	}
    
    @Override
	protected void initData(Bundle savedInstanceState) {
    	StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.theme_black), 0);
    	
    	springView.setHeader(new com.cyteren.employ.view.springview.container.SpringHeader(this));
    	springView.setFooter(new com.cyteren.employ.view.springview.container.SpringFooter(this));
    	recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    	
    	resumeAdapter = new EnterpriseResumeAdapter(0);
    	recyclerView.setAdapter(resumeAdapter);
    	
    	popupHelper = new BecomeVipPopup(this, recyclerView);
    	// Confirming this dialog calls onContactClick through the listener set in initView.
    	tipDialog = new UseCoinDialog.UseCoinBuilder().setTitle("\u4f7f\u75285\u7f8e\u8d1d\u67e5\u770b\u5bf9\u65b9\u7b80\u5386").setHint("\u4f7f\u7528\u7f8e\u8d1d\u6216\u4f1a\u5458\u67e5\u770b\u6536\u5230\u7684\u7b80\u5386").build(this);
	}
    
    @Override protected void initListeners() {
    	// Loads the first page at offset 0 with the current filter; refreshing is already true, so
    	// the result replaces the list.
    	resumePresenter.loadResumes(filterType, 0);
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// RESULT_RECEIVE_DETAIL sets the card at the returned position to status 2, while
    	// RESULT_RECEIVE_DElETE below removes it.
    	if (requestCode == MessageCode.RECEIVE_DETAIL && resultCode == MessageCode.RESULT_RECEIVE_DETAIL) {
    		int pos = data.getIntExtra("position", -1);
			// The bounds check skips the -1 default and any position no longer in the list, for
			// example after a refresh shrank it.
			if (pos >= 0 && pos < resumeAdapter.getItems().size()) {
				resumeAdapter.getItems().get(pos).status = 2;
				resumeAdapter.notifyDataSetChanged();
			}
    	}
    	
    	if (requestCode == MessageCode.RECEIVE_DETAIL && resultCode == MessageCode.RESULT_RECEIVE_DElETE) {
    		int pos = data.getIntExtra("position", -1);
			if (pos >= 0 && pos < resumeAdapter.getItems().size()) {
				resumeAdapter.getItems().remove(pos);
				resumeAdapter.notifyDataSetChanged();
			}
    	}
    }
    
    /**
     * Flips the filter and its icon (for example 0 becomes 1 with btn_open), then reloads from
     * offset 0. Setting refreshing first makes the callback clear the old results instead of
     * appending to them.
     */
    private void toggleOnlyShow(){
		if (filterType == 1) {
			onlyShow.setImageResource(R.mipmap.btn_received_close);
			filterType = 0;
		} else {
			onlyShow.setImageResource(R.mipmap.btn_open);
			filterType = 1;
		}
		refreshing = true;
		resumePresenter.loadResumes(filterType, 0);
	}
    
    //返回操作
   	private void onBackClick(View v) {
   		finish();
   	}   	

   	//只看开关点击（收到简历）
   	private void onOnlyShowClick(View v) {
   		toggleOnlyShow();
   	}
   	
   	//收到的简历，按状态判断跳转与否
   	private void selectResume(ResumeStateBean bean, int position) {
   		// Keeps the tapped resume for the later callbacks; what happens next depends on the status
   		// reported to ResumeActionCallback.
   		this.selectedResume = bean;
   		this.selectedPosition = position;
   		detailPresenter.loadResumeStatus(bean.id);
   	}
   	
   	//收到的简历，确认付费查看
   	private void onContactClick() {
   		// Unlocks the last tapped resume; DetailMenuCallback receives the outcome.
   		contactPresenter.payResume(selectedResume.id);
   	}
   	
   	//收到的简历，付费查看结果
   	private class DetailMenuCallback implements IdCallbacks.IdListener {
   		@Override
   		public void onIdSelected(int id) {
   			// Outcome 0 opens the detail screen, 1 offers VIP membership, and any other value
   			// shows a failure toast.
   			switch (id) {
				case 0:// 查看对方简历 的了解页面
					if(selectedResume ==null){
						return;
					}
					// Request code RECEIVE_DETAIL and the "position" extra let onActivityResult
					// find the card to update when the detail screen returns.
					startActivityForResult(new Intent(ReceivedResumeActivity.this, PersonDetailActivity.class).putExtra("id", selectedResume.account_id)
							.putExtra("position",selectedPosition).putExtra("act", 0).putExtra("send_id", selectedResume.id)
                    .putExtra("fromTime", selectedResume.fromTime).putExtra("action", "RECEIVE_DETAIL"), MessageCode.RECEIVE_DETAIL);
					break;
				case 1:// 升级会员
					popupHelper.showPopup();
					break;
				default:
					showToast("\u8d2d\u4e70\u5931\u8d25");
					break;
				}
   		}
   	}
   	
   	//收到的简历，按状态进行相关操作
   	private class ResumeActionCallback implements StatusIdCallbacks.StatusIdListener {
   		@Override
		public void onStatusIdSelected(int id) {
   			// Statuses 1 and 4 open the detail screen directly, 2 asks for confirmation through
   			// the coin dialog, 3 shows the VIP popup, and other values do nothing.
   			switch (id) {
				case 1:
				case 4:
					if(selectedResume ==null){
						return;
					}
					// Builds the same intent as DetailMenuCallback, so both paths return to the
					// same branches of onActivityResult.
					startActivityForResult(new Intent(ReceivedResumeActivity.this, PersonDetailActivity.class).putExtra("id", selectedResume.account_id)
							.putExtra("position",selectedPosition).putExtra("act", 0).putExtra("send_id", selectedResume.id)
	                    .putExtra("fromTime", selectedResume.fromTime).putExtra("action", "RECEIVE_DETAIL"), MessageCode.RECEIVE_DETAIL);
					break;
				case 2:
					tipDialog.showSafely();
					break;
				case 3://成为会员
					popupHelper.showPopup();
					break;
				default:
					break;
				}
   		}
   	}
   	
   	//筛选列表
   	private class ResumeListCallback implements ResumeStateCallbacks.ResumeStateListener {
		@Override
		public void onResumeStatesLoaded(List<ResumeStateBean> list) {
			// 结束刷新/加载状态
			if (springView != null) springView.finishRefreshAndLoadMore();
			
			// On a refresh, the empty view follows the new page's size and the old items are
			// cleared. On load-more, an empty page means there is no more data, so it toasts and
			// leaves the list unchanged.
			if (refreshing) {
				if (noResult != null) noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
				resumeAdapter.getItems().clear();
			} else if (list.size() == 0) {
				ToastUtils.showToastIfEnabled("\u5230\u5e95\u5566");
				return;
			}
			
			resumeAdapter.getItems().addAll(list);
			resumeAdapter.notifyDataSetChanged();
		}
   	}
   	
   	//SpringView设置
   	private class RefreshListener implements SpringView.SpringListener {
		// 下拉刷新
		@Override public void onRefresh() {
			refreshing = true;
			resumePresenter.loadResumes(filterType, 0);
		}

		// 上拉加载更多
		@Override public void onLoadMore() {
			refreshing = false;
			// Uses the current item count as the offset of the next page; for example, 20 cards
			// shown requests from offset 20 with the same filter.
			resumePresenter.loadResumes(filterType, resumeAdapter.getItemCount());
		}
	}
}
