package com.quabeNor.zhuxinIntelligence.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;

public class WorkLoadingAdapter extends BaseRecyclerViewAdapter<WorkLoadingAdapter.WorkLoadingHolder> {
    private Context context;

    public WorkLoadingAdapter(Context context) {
        this.context=context;
    }

    @Override
    public WorkLoadingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.work_loading_item, parent, false);

        return new WorkLoadingHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkLoadingHolder holder, int position) {
        // Stops the loop an earlier bind left on this holder, so loops don't stack on its views.
        cancel(holder.animators);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(holder.loadingIv, "alpha", 1.0f, 0.3f, 1.0f);
        animator.setDuration(1500);
        final ObjectAnimator animator1 = ObjectAnimator.ofFloat(holder.loadingText1, "alpha", 1.0f, 0.3f, 1.0f);
        animator1.setDuration(1000);
        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(holder.loadingText2, "alpha", 1.0f, 0.3f, 1.0f);
        animator2.setDuration(1000);
        // Saved on the holder so the next bind of this same holder can reach this bind's
        // animators.
        holder.animators = new ObjectAnimator[]{animator, animator1, animator2};

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animator1.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Offsets the second line by 500 ms from the first, so the two lines pulse one
                // after the other rather than together.
                holder.itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animator2.start();
                    }
                }, 500);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the second line ends, the cycle restarts 500 ms later, while the row is in
                // a window: a detached view holds its posts until it is attached again.
                holder.itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animator.start();
                        animator1.start();
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Starting the icon also starts the first line through its listener. One cycle runs like
        // this: at 0 ms the icon and first line start, and at 500 ms the second line starts. At
        // 1000 ms the first line ends, and at 1500 ms the icon and second line end. At 2000 ms the
        // next cycle begins.
        animator.start();
        animator1.start();
    }

    @Override
    public int getItemCount() {
        // Always reports ten rows; no data list backs this adapter.
        return 10;
    }

    class WorkLoadingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_iv)
        View loadingIv;
        @BindView(R.id.loading_text1)
        View loadingText1;
        @BindView(R.id.loading_text2)
        View loadingText2;
        /**
         * Starts empty so the first bind of a fresh holder has nothing to cancel.
         */
        ObjectAnimator[] animators = {};

        public WorkLoadingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
