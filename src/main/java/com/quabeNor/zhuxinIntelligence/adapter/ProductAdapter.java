/*
 * Shows a list of project products as rows, each with a cover image, name, quantity, a status
 * label and a nested list of its items. onBindViewHolder fills a row from the ProjectProduct at
 * its position and hands the product's items to a new ProductItemAdapter. It also wires two
 * clicks: the row opens a task detail screen or a category dialog, and the toggle flips the
 * product's open flag and tells the nested adapter to show all items or only two. setProjectId
 * should be called before a row is tapped, because the detail intent carries the stored project
 * id.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.TaskDetailActivity;
import com.quabeNor.zhuxinIntelligence.entity.ProjectProduct;
import com.quabeNor.zhuxinIntelligence.entity.UserInfo;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;
import com.quabeNor.zhuxinIntelligence.view.dialog.TaskListDialog;

import java.util.List;

public class ProductAdapter extends BaseRecyclerViewAdapter<ProductAdapter.ProductListHolder> {

  private Context context;
  private List<ProjectProduct> productListVOS;
  private int projectId;
  /**
   * One dialog is built in the constructor and reused for every row; each tap refills it with that
   * row's categories before showing it.
   */
  private TaskListDialog taskListDialog;

  public ProductAdapter(Context context, List<ProjectProduct> productListVOS) {
    this.context = context;
    this.productListVOS = productListVOS;
    taskListDialog = new TaskListDialog(context, R.style.remind_dialog);
  }

  /**
   * Until this is called, projectId stays 0 and the detail intent sends that value.
   */
  public void setProjectId(int projectId) {
    this.projectId = projectId;
  }

  /**
   * Replaces the whole list and redraws every row; the list must not be null, because getItemCount
   * reads its size.
   */
  public void setProductListVOS(List<ProjectProduct> productListVOS) {
    this.productListVOS = productListVOS;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return productListVOS.size();
  }

  @Override
  public ProductListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.flow_product_item, parent, false);
    return new ProductListHolder(view);
  }

  @Override
  public void onBindViewHolder(ProductListHolder holder, int position) {
    ProjectProduct product = productListVOS.get(position);
    if (product != null) {
      if (product.getCoverFile() != null) {
        // The cover URL is a fixed prefix plus the file's key, and fitCenter scales the whole
        // image into the view without cropping.
        Glide.with(context).load("http://oss.example/" + product.getCoverFile().getKey())
            .apply(new RequestOptions().fitCenter())
            .into(holder.iv);
      } else {
        // A recycled holder drops the previous row's cover when this product has none.
        Glide.with(context).clear(holder.iv);
      }
      // Only statuses 201 and 202 show the pause label, each with its own text; any other status
      // hides it, so a recycled row drops an old label.
      if (product.getStatus() == 201) {
        holder.pause.setVisibility(View.VISIBLE);
        holder.pause.setText("已暂停");
      } else if (product.getStatus() == 202) {
        holder.pause.setVisibility(View.VISIBLE);
        holder.pause.setText("已停止");
      } else {
        holder.pause.setVisibility(View.GONE);
      }
      holder.productName.setText(product.getName());
      holder.count.setText("x" + product.getQtr());
      if (CollUtil.isNotEmpty(product.getProducts())) {
        holder.itemRecycler.setVisibility(View.VISIBLE);
        // A fresh nested adapter on each bind starts from this product's stored open state, so a
        // row reused for another product shows that product's items.
        holder.itemRecycler.setAdapter(new ProductItemAdapter(context, product.getProducts(), product.isOpen()));
        // The toggle appears only when there are more than two items, matching the two-item cap
        // the nested adapter applies while closed; for example, 3 items closed show 2 rows plus
        // the toggle.
        if (product.getProducts().size() > 2) {
          holder.openLayout.setVisibility(View.VISIBLE);
        }else {
          holder.openLayout.setVisibility(View.GONE);
        }
      } else {
        // A row without items hides the toggle a recycled holder may still show.
        holder.itemRecycler.setVisibility(View.GONE);
        holder.openLayout.setVisibility(View.GONE);
      }
      // The arrow hides for jump status 3 or for visitors; a tap with status 3 also reaches
      // neither branch of the click handler below.
      if (product.getJumpDetailStatus() == 3 || UserInfo.isVisitor) {
        holder.go.setVisibility(View.GONE);
      }else {
        holder.go.setVisibility(View.VISIBLE);
      }
      // The listener is replaced on every bind, so it acts on the product bound now and not on one
      // from an earlier use of the holder.
      holder.productLayout.setOnClickListener(v -> {
        // Visitors and movers only get a permission toast; for other users, jump status 1 opens
        // details and status 2 shows a toast.
        if (UserInfo.isVisitor || UserInfo.isMover) {
          FactoryUtil.showToast(context, "没有查看权限");
        }else {
          if (product.getJumpDetailStatus() == 1) {
            // A null or empty category list makes a status-1 tap do nothing.
            if (CollUtil.isNotEmpty(product.getJumpDetailCategorys())) {
              // With exactly one category the detail screen opens directly; with two or more, the
              // dialog lets the user pick one.
              if (product.getJumpDetailCategorys().size() == 1) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra("productId", product.getId());
                intent.putExtra("projectId", projectId);
                // The category is sent as a string by joining it to an empty string.
                intent.putExtra("category", "" + product.getJumpDetailCategorys().get(0));
                context.startActivity(intent);
              }else {
                taskListDialog.setData(product.getJumpDetailCategorys(), product.getId());
                taskListDialog.show();
              }
            }
          } else if (product.getJumpDetailStatus() == 2) {
            FactoryUtil.showToast(context,"抱歉，前道工序未完成，暂不可操作");
          }
        }
      });
      // The arrow and label show the row's saved open state from the bind on.
      holder.sign.setRotation(product.isOpen() ? 0 : 180);
      holder.more.setText(product.isOpen() ? "收起" : "展开更多");
      holder.openLayout.setOnClickListener(view -> {
        // The flag is stored on the product, not the holder, so it persists when the row is
        // rebound; a tap flips it with the arrow and label.
        if (product.isOpen()) {
          product.setOpen(false);
          holder.sign.setRotation(180);
          holder.more.setText("展开更多");
        }else {
          product.setOpen(true);
          holder.sign.setRotation(0);
          holder.more.setText("收起");
        }
        // The nested adapter is read back from the recycler rather than stored, so the toggle
        // updates whichever adapter this bind installed; the null check covers a recycler with no
        // adapter set.
        ProductItemAdapter adapter = (ProductItemAdapter) holder.itemRecycler.getAdapter();
        if (adapter != null) {
          adapter.setOpen(product.isOpen());
        }
      });
    }
  }

  /**
   * This is an inner class rather than a static one because its constructor uses the adapter's
   * context.
   */
  class ProductListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv)
    SmartImageView iv;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.item_recycler)
    RecyclerView itemRecycler;
    @BindView(R.id.pause)
    TextView pause;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.product_layout)
    RelativeLayout productLayout;
    @BindView(R.id.go)
    ImageView go;
    @BindView(R.id.sign)
    ImageView sign;
    @BindView(R.id.open_layout)
    LinearLayout openLayout;

    public ProductListHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      // The layout manager and a 10dp white divider are set once per holder here, not on each
      // bind, so dividers do not pile up when the holder is reused.
      itemRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
      itemRecycler.addItemDecoration(new RecycleViewDivider(
          context,
          LinearLayoutManager.VERTICAL,
          DensityUtil.dip2px(context, 10), ContextCompat.getColor(context, R.color.white)));
    }
  }
}
