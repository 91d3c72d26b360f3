/*
 * Shows resume entries as cards with a photo, name, experience and address, salary, and a time
 * label. The mode passed to the constructor picks which timestamp fills the label and which detail
 * opener the card click uses: send, look, face or inappropriate time for modes 3 to 6. Callers
 * fill the live list from getResumes, and setState supplies the status that only the interview
 * opener forwards. onCreateViewHolder caches the activity and the image size that binding and the
 * openers read later. Every opener starts EnterpriseJobDetailActivity with act set to mode, the
 * job id and the formatted time label.
 */
package com.cyteren.employ.ui.mine.craftsman.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.ResumeStateBean;
import com.cyteren.employ.common.OssImageUtils;
import com.cyteren.employ.ui.home.company.detail.job.EnterpriseJobDetailActivity;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class CraftsmanResumeAdapter extends RecyclerView.Adapter<CraftsmanResumeAdapter.MyViewHolder> {

  // Set in onCreateViewHolder, so it stays null until the first holder has been created.
  private Activity activity;

  // Pixel size of dp_160, used for both the width and height of the resized cover.
  private int imageSize;
  private List<ResumeStateBean> resumes = new ArrayList<>();

  // Stays -1 until setState is called; it is sent as "status" only in mode 5.
  private int state = -1;
  // Only values 3 to 6 set the time text and a click listener; any other mode leaves both
  // untouched.
  private int mode;

  public CraftsmanResumeAdapter(int mode) {
    this.mode = mode;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The parent's context must be an Activity, otherwise this cast throws ClassCastException.
    activity = (Activity) parent.getContext();
    imageSize = activity.getResources().getDimensionPixelSize(R.dimen.dp_160);
    View view = LayoutInflater.from(activity).inflate(R.layout.item_craftsman_resume_adpter, null);
    // Inflating with a null parent drops the root's layout params, so full width and wrapped
    // height are set here instead.
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return new MyViewHolder(view);
  }

  // Returns the adapter's own list, not a copy; after changing it the caller must notify the
  // adapter so the rows refresh.
  public List<ResumeStateBean> getResumes() {
    return resumes;
  }

  public void setState(int state) {
    this.state = state;
  }


  @Override
  public void onBindViewHolder(MyViewHolder holder, int position) {
    ResumeStateBean resume = resumes.get(position);
    // The bottom spacer is shown only on the items of the last two-column row
    boolean count = (((position % 2) == 0 && position == resumes.size() - 2)
      || position == resumes.size() - 1
      || ((position % 2) == 1 && position == resumes.size() - 1));
    // With 6 items, position 4 (even, equal to size minus 2) and position 5 (the last) get the
    // spacer. With 5 items, position 3 is odd, so only position 4, alone in its row, gets it.
    holder.marginBottom.setVisibility(count ? View.VISIBLE : View.GONE);
    // The suffix from OssImageUtils is appended to the cover URL so a square image of imageSize
    // pixels is requested.
    ImageLoader.loadUrl(holder.photo, resume.cover + OssImageUtils.buildResizedUrl(imageSize, imageSize));
    switch (mode) {
      case 3: {
        // Concatenating with "" turns the timestamp into a string for DateUtils. The same label is
        // also passed as fromTime, so the detail screen receives exactly the text shown here.
        String time = "投递时间:" + DateUtils.formatDotDate("" + resume.send_time);
        holder.time.setText(time);
        holder.itemView.setOnClickListener(view -> openDeliveryDetail(resume, time, view));
        break;
      }
      case 4: {
        String time = "查看时间:" + DateUtils.formatDotDate("" + resume.look_time);
        holder.time.setText(time);
        holder.itemView.setOnClickListener(view -> openViewDetail(resume, time, view));
        break;
      }
      case 5: {
        // Unlike the other modes, this one formats with formatDateTime instead of formatDotDate.
        String time = "面试时间:" + DateUtils.formatDateTime("" + resume.face_time);
        holder.time.setText(time);
        // This is the only mode whose opener also receives the adapter position and the state.
        holder.itemView.setOnClickListener(view -> openInterviewDetail(resume, time, position, view));
        break;
      }
      case 6: {
        String time = "回复时间:" + DateUtils.formatDotDate("" + resume.inappropriate_time);
        holder.time.setText(time);
        holder.itemView.setOnClickListener(view -> openReplyDetail(resume, time, view));
        break;
      }
    }
    holder.name.setText(resume.names);
    // The experience name comes from the FilterOptions singleton by experience_id and is joined to
    // the address with a middle dot.
    holder.experience.setText(FilterOptions.getInstance().getExperienceName(resume.experience_id) + "·" + resume.address);
    // Both bounds at zero show 面议. Otherwise min 8 and max 12 show as "8—12K".
    holder.salary.setText((resume.min_salary == 0 && resume.max_salary == 0) ? "面议" : (resume.min_salary + "—" + resume.max_salary + "K"));
  }


  @Override
  public int getItemCount() {
    return resumes.size();
  }

  // Not static, so each holder keeps a reference to its adapter. ButterKnife.bind fills the
  // annotated fields through the binding class.
  public class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.marginBottom)
    TextView marginBottom;
    @BindView(R.id.photo)
    SimpleDraweeView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.salary)
    TextView salary;
    @BindView(R.id.time)
    TextView time;

    public MyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }

  private void openInterviewDetail(ResumeStateBean resume, String time, int position, View view) {
    // Started for a result with request code MessageCode.INVITE_DETAIL, so the activity's
    // onActivityResult receives the outcome. The position and status extras come along with it.
    activity.startActivityForResult(new Intent(activity, EnterpriseJobDetailActivity.class)
      .putExtra("act",mode)
      .putExtra("jobId", resume.id)
      .putExtra("sendid", resume.sendid)
      .putExtra("fromTime",time)
      .putExtra("status", state)
      .putExtra("position", position), MessageCode.INVITE_DETAIL);
  }

  // This opener and the other two below send the same three extras (act, jobId, fromTime) and
  // start the screen without expecting a result.
  private void openReplyDetail(ResumeStateBean resume, String time, View view) {
    activity.startActivity(new Intent(activity, EnterpriseJobDetailActivity.class)
      .putExtra("act",mode)
      .putExtra("jobId", resume.id)
      .putExtra("fromTime",time));
  }

  private void openViewDetail(ResumeStateBean resume, String time, View view) {
    activity.startActivity(new Intent(activity, EnterpriseJobDetailActivity.class)
      .putExtra("act",mode)
      .putExtra("jobId", resume.id)
      .putExtra("fromTime",time));
  }


  private void openDeliveryDetail(ResumeStateBean resume, String time, View view) {
    activity.startActivity(new Intent(activity, EnterpriseJobDetailActivity.class)
      .putExtra("act",mode)
      .putExtra("jobId", resume.id)
      .putExtra("fromTime",time));
  }

}
