/*
 * Lists people in a RecyclerView. Each row shows a square photo, a name, a label chosen by the sex
 * value, a job name and a line joining age and hoped-for salary. Tapping a row opens a person
 * detail screen keyed by account id. createHolder stores the context and the photo size that
 * bindItem and openPersonDetail read later. Callers change the list through getItems, and
 * getItemCount reports its size.
 */
package com.cyteren.employ.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.CraftsManBean;
import com.cyteren.employ.common.OssImageUtils;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class CraftsmanJobAdapter extends RecyclerView.Adapter {

    // Live list returned by getItems. Callers that change it must notify the adapter themselves
    // for the rows to update.
    private ArrayList<CraftsManBean> items = new ArrayList<>();
    // Overwritten by every createHolder call and used to start the detail screen.
    private Context context;
    private int avatarSize;

    public CraftsmanJobAdapter() {
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.marginBottom)
        TextView marginBottom;
        @BindView(R.id.photo)
        SimpleDraweeView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sex)
        TextView sex;
        @BindView(R.id.jobName)
        TextView jobName;
        @BindView(R.id.age)
        TextView age;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The pixel size of the dp_160 dimension is passed through DensityUtil.scaleDimen. The
        // result is used for both sides of the photo request.
        avatarSize = DensityUtil.scaleDimen(context, context.getResources().getDimensionPixelSize(R.dimen.dp_160));
        // The row is inflated without a parent, so the root's layout params are replaced by full
        // width and content height on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.item_craftsman_job_adpter, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public ArrayList<CraftsManBean> getItems() {
        return items;
    }

    public void bindItem(ViewHolder holder, int position) {
        CraftsManBean item = items.get(position);
        // Bottom spacer for the last item and, at an even position, the second to last
        boolean showMargin = false;
        // For a list of 4, positions 2 and 3 get the bottom spacer. For a list of 3, only position
        // 2 does, since position 1 is odd.
        if (position % 2 == 0 && position == items.size() - 2)
            showMargin = true;
        else if (position == items.size() - 1)
            showMargin = true;
        else if (position % 2 == 1 && position == items.size() - 1)
            showMargin = true;
        holder.marginBottom.setVisibility(showMargin ? View.VISIBLE : View.GONE);
        ImageLoader.loadUrl(holder.photo, item.cover + OssImageUtils.buildResizedUrl(avatarSize, avatarSize));
        holder.name.setText(item.nickname);
        // A sex value of 1 selects the first label. Any other value, including 0, selects the
        // second.
        holder.sex.setText(item.sex == 1 ? " [ 男 ]" : " [ 女 ]");
        holder.jobName.setText(item.names);
        String item_age;
        // The middle dot is added only when names is non-empty, so the line never starts with a
        // stray separator. With names set, birthday 30 and salary 5 and 8, it reads "·30岁·5—8K".
        // With names empty and both salary bounds zero, it reads "30岁·面议".
        if (item.hope_salary_min == 0 && item.hope_salary_max == 0) {
            item_age = (TextUtils.isEmpty(item.names) ? "" : "·") + item.birthday + "岁·面议";
        } else {
            item_age = (TextUtils.isEmpty(item.names) ? "" : "·") + item.birthday + "岁·" + item.hope_salary_min + "—" + item.hope_salary_max + "K";
        }
        holder.age.setText(item_age);

        // The listener captures this bind's item, so the tap opens the person shown at bind time.
        holder.itemView.setOnClickListener(view -> openPersonDetail(item, view));
    }

    private void openPersonDetail(CraftsManBean craftsManBean, View view) {
        // The context may be any Context, since no cast is made. Only the account id is passed to
        // the detail screen.
        context.startActivity(new Intent(context, PersonDetailActivity.class)
                .putExtra("id", craftsManBean.account_id));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates every holder through createHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
