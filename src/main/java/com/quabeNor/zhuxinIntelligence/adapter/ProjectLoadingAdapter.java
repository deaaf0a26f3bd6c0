/*
 * Shows ten placeholder rows while project data loads, each a set of four square blocks and two
 * text bars that fade in turn. The holder constructor sizes the blocks once from the screen width.
 * Each bind builds six alpha animators and links them into a loop through start listeners and
 * delayed posts on the row view. It stores them on the holder and starts the first, and the next
 * bind of that holder cancels them before making a new set.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

public class ProjectLoadingAdapter extends BaseRecyclerViewAdapter<ProjectLoadingAdapter.ProjectLoadingHolder> {

    private Context context;

    public ProjectLoadingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ProjectLoadingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.project_loading_item, parent, false);
        return new ProjectLoadingHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ProjectLoadingHolder holder, int position) {
        // Stops the loop an earlier bind left on this holder, so loops don't stack on its views.
        cancel(holder.animators);
        // Each animator dips its view's alpha from 1 to 0.3 and back over 600 ms. The next one
        // starts 300 ms after this one starts, so neighbouring views are mid-fade together.
        final ObjectAnimator animatorIv1 = ObjectAnimator.ofFloat(holder.iv1, "alpha", 1, 0.3f, 1);
        animatorIv1.setDuration(600);
        final ObjectAnimator animatorIv2 = ObjectAnimator.ofFloat(holder.iv2, "alpha", 1, 0.3f, 1);
        animatorIv2.setDuration(600);
        final ObjectAnimator animatorIv3 = ObjectAnimator.ofFloat(holder.iv3, "alpha", 1, 0.3f, 1);
        animatorIv3.setDuration(600);
        final ObjectAnimator animatorIv4 = ObjectAnimator.ofFloat(holder.iv4, "alpha", 1, 0.3f, 1);
        animatorIv4.setDuration(600);
        final ObjectAnimator animatorTv1 = ObjectAnimator.ofFloat(holder.text1, "alpha", 1, 0.3f, 1);
        animatorTv1.setDuration(600);
        final ObjectAnimator animatorTv2 = ObjectAnimator.ofFloat(holder.text2, "alpha", 1, 0.3f, 1);
        animatorTv2.setDuration(600);
        // Kept on the holder so the cancel call at the start of its next bind reaches this set.
        holder.animators = new ObjectAnimator[]{animatorIv1, animatorIv2, animatorIv3, animatorIv4, animatorTv1, animatorTv2};

        // The chain hangs on onAnimationStart, not onAnimationEnd, so the 300 ms stagger runs from
        // each start and the next view begins fading halfway through this one.
        animatorIv1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Posting through itemView runs the next start on the UI thread 300 ms later.
                holder.itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animatorIv2.start();
                    }
                }, 300);
            }
        });
        animatorIv2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                holder.itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animatorIv3.start();
                    }
                }, 300);
            }
        });
        animatorIv3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                holder.itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animatorIv4.start();
                    }
                }, 300);
            }
        });
        // iv4's start schedules text1, so the fade passes from the four blocks on to the two text
        // bars.
        animatorIv4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                holder.itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animatorTv1.start();
                    }
                }, 300);
            }
        });
        animatorTv1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                holder.itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animatorTv2.start();
                    }
                }, 300);
            }
        });
        // The last animator restarts iv1, so the chain repeats while the row is in a window (a
        // detached view holds its posts until attached again). One lap, from one iv1 start to the
        // next, takes 6 × 300 = 1800 ms.
        animatorTv2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                holder.itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animatorIv1.start();
                    }
                }, 300);
            }
        });
        // Only this call starts the chain directly; every later start comes from a posted
        // runnable.
        animatorIv1.start();
    }

    @Override
    public int getItemCount() {
        // A fixed ten rows with no backing data, since the bind uses no position or list.
        return 10;
    }

    class ProjectLoadingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv1)
        View iv1;
        @BindView(R.id.iv2)
        View iv2;
        @BindView(R.id.iv3)
        View iv3;
        @BindView(R.id.iv4)
        View iv4;
        @BindView(R.id.text1)
        View text1;
        @BindView(R.id.text2)
        View text2;
        /**
         * Starts empty so the first bind's cancel has nothing to stop.
         */
        ObjectAnimator[] animators = {};

        /**
         * Sizing happens once per holder rather than per bind, so a recycled holder keeps the
         * block sizes it was built with.
         */
        public ProjectLoadingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizes the blocks: halfWidth is half the screen less 30dp, and each block is half of
            // halfWidth less the 6dp gap. For example, at 1080px with 30dp = 90px and 6dp = 18px:
            // halfWidth = 495, side = (495-18)/2 = 238, and 238 + 18 + 238 = 494 fits within 495.
            int halfWidth = (DensityUtil.getScreenSize(context).x -
                    DensityUtil.dip2px(context, 30)) / 2;
            // Only the 6dp gap is subtracted here, unlike the 18dp in ProjectItemAdapter, so these
            // blocks come out larger on the same screen: at 1080px, 238 against 220.
            int side = (halfWidth - DensityUtil.dip2px(context, 6)) / 2;
            iv1.setLayoutParams(new LinearLayout.LayoutParams(side, side));
            LinearLayout.LayoutParams iv2Params = new LinearLayout.LayoutParams(side, side);
            // Only iv2 and iv4 take the 6dp left margin. This is the gap subtracted when computing
            // side.
            iv2Params.leftMargin = DensityUtil.dip2px(context, 6);
            iv2.setLayoutParams(iv2Params);
            iv3.setLayoutParams(new LinearLayout.LayoutParams(side, side));
            LinearLayout.LayoutParams iv4Params = new LinearLayout.LayoutParams(side, side);
            iv4Params.leftMargin = DensityUtil.dip2px(context, 6);
            iv4.setLayoutParams(iv4Params);
        }
    }
}
