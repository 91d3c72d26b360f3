/*
 * Shows one enterprise's header and a paged list of its posts, and handles follow, like, delete,
 * report and share on those posts. initData builds the list and adapter, initView then wires
 * presenters and listeners onto that adapter, and initListeners loads the first page. Presenter
 * results come back through the inner listener classes, which edit adapter.getDynamics() in place
 * and redraw the list. isRefreshing, set by the pull listener, tells the load callback whether to
 * replace the list or append to it. On back, finishWithResult reports the follow state to the
 * caller according to the action extra it was started with.
 */
package com.cyteren.employ.ui.community.dynamics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.EnterpriseDynamicDetailBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.bean.RefreshBean;
import com.cyteren.employ.bean.ShareNumberBean;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.adapter.EnterpriseDetailAdapter;
import com.cyteren.employ.ui.community.controller.DynamicActionHandler;
import com.cyteren.employ.ui.community.controller.DynamicsListeners;
import com.cyteren.employ.ui.community.controller.callbacks.BaseResultCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicNumberCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicPositionCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.EnterpriseDynamicCallbacks;
import com.cyteren.employ.ui.community.controller.impl.CollectPresenter;
import com.cyteren.employ.ui.community.controller.impl.ContentActionPresenter;
import com.cyteren.employ.ui.community.controller.impl.DynamicVotePresenter;
import com.cyteren.employ.ui.community.controller.impl.EnterpriseDetailPresenter;
import com.cyteren.employ.ui.community.controller.impl.ItemStatusPresenter;
import com.cyteren.employ.ui.home.ReportActivity;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

public class EnterpriseDetailActivity extends BaseActivity
    implements BaseResultCallbacks.BaseResultListener {
  @BindView(R.id.back)
  LinearLayout back;
  @BindView(R.id.tip)
  LinearLayout tip;
  @BindView(R.id.spring)
  SpringView springView;
  @BindView(R.id.noResult)
  INoResult noResult;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  /**
   * Enterprise id from the account_id extra, or -1 when the extra is absent, in which case the
   * report button does nothing.
   */
  private int accountId;
  private EnterpriseDetailPresenter detailPresenter;
  private CollectPresenter followController;
  private EnterpriseDetailAdapter adapter;
  @Override
  protected int getLayoutId() {
    return R.layout.activity_firm_detail;
  }

  @Override
  protected void initView() {
    followController  = new CollectPresenter(new FollowListener());
    detailPresenter = new EnterpriseDetailPresenter(new DetailLoadListener());
    shareController = new ContentActionPresenter(this);
    back.setOnClickListener(view ->onBackClick(view) );
    springView.setListener(new RefreshListener());
    // adapter must already exist at this point, so initData has to run before initView.
    adapter.setFollowListener(followController);
    // Vote results go to LikeListener and delete results go to DeleteListener. The share button
    // calls share with the post and its index in the dynamics list.
    adapter.setAdapterListener(new DynamicActionHandler(this,new DynamicVotePresenter(new LikeListener()),new ItemStatusPresenter(new DeleteListener()),(bean,position) ->share(bean,position)));

    tip.setOnClickListener(this::onReportClick);
  }
  @Override
  protected void initListeners() {    detailPresenter.load(accountId,0);
  }

  @Override
  protected void onDestroy() {
    // ShareManager is a singleton, so clearing its platform listener stops the listener set in
    // share from calling back into this finished activity.
    ShareManager.getInstance().setPlatformListener(null);
    super.onDestroy();
  }

  private void onReportClick(View view) {
    if(accountId == -1 )return;
    startActivity(new Intent(this, ReportActivity.class).putExtra("type",2).putExtra("id",accountId));
  }

  /**
   * Remembers the post and its index so that onBaseResult can later write the new share count to
   * the right row.
   */
  private void share(DynamicBean bean, int position) {
    clickedPosition = position;
    sharedItem = bean;
    ShareDialog dialog = new ShareDialog(this);
    dialog.setListener(new ShareDialog.ShareListener() {
      @Override
      public void onComplete(Platform platform) {
        String url = "https://share.example/api/v3/share/enterprise?com_id=" +  bean.account_id ;

        // Weibo gets an image share built from the QR drawable, and every other platform gets a
        // link share with the app icon as its thumbnail.
        if (platform == Platform.WEIBO) {
          ShareManager.getInstance().shareImageResource(EnterpriseDetailActivity.this,  url, "", bean.name + "发布的星悦社交动态，扫码查看更多", R.drawable.iv_qr_code, "", platform);
        } else {
          Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
          ShareManager.getInstance().shareWithBitmap(EnterpriseDetailActivity.this, url, bean.name + "发布的星悦社交动态", thumb, "星悦招聘-美业人自己的人才服务社区", platform);
        }
      }
    });
    dialog.showSafely();
    // After a successful share this calls praise with the post and 1. The response is read in
    // onBaseResult as a ShareNumberBean, because the presenter was built with this activity as its
    // listener.
    ShareManager.getInstance().setPlatformListener(new ShareManager.PlatformListener() {
      @Override
      public void onShareSuccess(Platform platform) {
        shareController.praise(bean, 1);
      }
    });
  }

  private void onBackClick(View view) {
    finishWithResult();
  }

  private int clickedPosition;
  private DynamicBean sharedItem;
  private void finishWithResult() {
    int position = getIntent().getIntExtra("position", -1);
    String action = getIntent().getStringExtra("action");
    if (action != null) {
      switch (action) {
        case "CONCERN_DETAIL":
          // Coming from the follow list, a result is sent only when the enterprise ended up
          // unfollowed (state 0), so the caller can drop that row. Otherwise no result is set.
          if(adapter.getFollowState() ==0 ) {
            setResult(MessageCode.RESULT_CONCERN_CANCEL, new Intent().putExtra("position", position));
          }
          break;
        case "FANS_DETAIL":
          // Coming from the fans list, the current follow state is always returned under coll,
          // together with the position.
          setResult(MessageCode.RESULT_FANS_DETAIL, new Intent().putExtra("position", position).putExtra("coll", adapter.getFollowState()));
          break;
      }
    }
    finish();
  }
  private ContentActionPresenter shareController;
  @Override
  protected void initData(Bundle savedInstanceState) {
    accountId = getIntent().getIntExtra("account_id",-1);
    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
    springView.setHeader(new SpringHeader(this));
    springView.setFooter(new SpringFooter(this));
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new EnterpriseDetailAdapter();
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onBaseResult(BaseResult<Object> response) {
    ShareNumberBean data = (ShareNumberBean) response.data;
    int shareno = data.getShareno();
    // Skips the update if the list changed after share was tapped. The index must still be in
    // range and must hold the very same object, compared by identity, which fails once a refresh
    // has replaced the beans.
    if (clickedPosition < 0 || clickedPosition >= adapter.getDynamics().size()
        || adapter.getDynamics().get(clickedPosition) != sharedItem) {
      return;
    }
    adapter.getDynamics().get(clickedPosition).shareno = shareno;
    // the list's row 0 is the header
    adapter.notifyItemChanged(clickedPosition + 1);
  }

  @Override
  public void onRequestFinished() {

  }

  private class FollowListener implements DynamicsListeners.OnIndexChangeListener {

    @Override
    public void onIndexSelected(int action) {
      // An action of 0 means the follow succeeded. The whole list is redrawn so that views reading
      // the follow state pick up the change.
      if (action == 0) {
        adapter.setFollowState(1);
        adapter.notifyDataSetChanged();
        showToast("已关注");
      } else {
        showToast("关注失败");
      }
    }

    @Override
    public void onIndexRemoved(int index) {
      // Unfollow uses the same convention: 0 means success.
      if (index == 0) {
        adapter.setFollowState(0);
        adapter.notifyDataSetChanged();
        showToast("已取消关注");
      } else {
        showToast("取消关注失败");
      }
    }
  }
  private class LikeListener implements DynamicNumberCallbacks.DynamicNumberListener{

    @Override
    public void onDynamicLiked(int action, NumberBean result, DynamicBean item) {
      String msg = null;
      // -1 is a failure. Both 0 and 1 take the server count from result.num and mark the post as
      // liked. Any other action changes nothing and shows no toast.
      switch (action) {
        case -1:
          msg = "点赞失败";
          break;
        case 0:
        case 1:
          item.loveno = result.num;
          item.loved = 1;
          adapter.notifyDataSetChanged();
          msg = "已点赞";
          break;
      }
      if (msg != null) {
        ToastUtils.showToastIfEnabled(msg);
      }
    }

    @Override
    public void onDynamicShared(int action, NumberBean result, DynamicBean item) {
      String msg = null;
      // Reverses a like with the same action codes: the count comes from result.num and loved is
      // set back to 0.
      switch (action) {
        case -1:
          msg = "取消点赞失败";
          break;
        case 0:
        case 1:
          item.loveno = result.num;
          item.loved = 0;
          adapter.notifyDataSetChanged();
          msg = "取消点赞";
          break;
      }
      if (msg != null) {
        ToastUtils.showToastIfEnabled(msg);
      }
    }
  }
  private class DetailLoadListener implements EnterpriseDynamicCallbacks.EnterpriseDynamicListener {

    @Override
    public void onEnterpriseDynamicLoaded(EnterpriseDynamicDetailBean data) {
      // The refresh or load-more animation is stopped first, so it ends even when the load fails.
      springView.finishRefreshAndLoadMore();
      // Null data is treated as a network failure, and the list keeps its previous items behind
      // the no-result view.
      if(data ==null ){
        showToast("网络连接异常");
        noResult.setVisibility(View.VISIBLE);
        return;
      }
      adapter.setFirmInfo(data.logo,data.name,data.account_id,data.coll);
      noResult.setVisibility(View.GONE);
      // A refresh clears the old posts before appending. A load-more that returns no posts leaves
      // the list unchanged and shows an end-of-list toast.
      if (isRefreshing) {
        adapter.getDynamics().clear();
      }else{
        if(data.list.size()==0){
          ToastUtils.showToastIfEnabled("到底啦");
          return;
        }
      }
      adapter.getDynamics().addAll(data.list);
      adapter.notifyDataSetChanged();
    }

  }
  private class DeleteListener implements DynamicPositionCallbacks.PositionListener{

    @Override
    public void onPositionChanged(int action, int position) {
      // The post is removed only when action is 0 and the index lies inside the list. Anything
      // else, including a stale position, only shows a failure toast.
      if(action!= 0 || position<0 || position>=adapter.getDynamics().size()){
        ToastUtils.showToastIfEnabled("删除失败");
        return;
      }

      adapter.getDynamics().remove(position);
      adapter.notifyDataSetChanged();
    }
  }
  private boolean isRefreshing = true;
  private class RefreshListener implements SpringView.SpringListener{

    @Override
    public void onRefresh() {
      isRefreshing = true;
      detailPresenter.load(accountId,0);
    }

    @Override
    public void onLoadMore() {
      isRefreshing = false;
      // Row 0 is the header, so the item count minus one equals the number of posts already loaded
      // and becomes the next offset. With 10 posts the adapter has 11 items, and the request
      // starts from 10.
      detailPresenter.load(accountId,adapter.getItemCount()-1);
    }

  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result from a post's detail screen either copies that post's latest like and share figures
    // into the matching row or removes the row.
    if (requestCode == MessageCode.DYNAMICS_VIEW) {
      if (resultCode == MessageCode.RESULT_REFRESH) {
        RefreshBean refreshBean = (RefreshBean) data.getSerializableExtra("refreshBean");
        int position = data.getIntExtra("position", -1);

        // Out-of-range positions, including the -1 default, are ignored.
        if(position<0 || position >= adapter.getDynamics().size() ){
          return;
        }
        DynamicBean bean = adapter.getDynamics().get(position);
        bean.loveno = refreshBean.lovono;
        bean.loved = refreshBean.loved;
        bean.shareno = refreshBean.shareno;
        adapter.notifyDataSetChanged();
      } else if (resultCode == MessageCode.RESULT_DELETE) {
        //删除了动态，不用刷新数据列表，只把对应的条目删除了
        int position = data.getIntExtra("position", -1);
        if(position<0 || position >= adapter.getDynamics().size() ){
          return;
        }
        adapter.getDynamics().remove(position);
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onBackPressed() {
    // The system back press takes the same path as the back button, so the caller still receives
    // the follow result.
    finishWithResult();
  }
}
