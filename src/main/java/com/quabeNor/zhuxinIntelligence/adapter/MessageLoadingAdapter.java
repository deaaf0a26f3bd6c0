/*
 * Fills a list with a fixed number of loading rows whose icon and two text lines fade and return
 * in a staggered loop. Each bind builds three alpha animators and stores them on the holder so the
 * next bind can cancel them. Listeners chain the animators: the icon and first line start
 * together, the second line follows 500 ms later, and the second line's end schedules the next
 * round.
 */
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

public class MessageLoadingAdapter extends BaseRecyclerViewAdapter<MessageLoadingAdapter.MsgLoadingHolder> {

    /**
     * Used only to get the inflater for the row layout.
     */
    private Context context;

    public MessageLoadingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MsgLoadingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_loading_item, parent, false);
        return new MsgLoadingHolder(view);
    }

    @Override
    public void onBindViewHolder(final MsgLoadingHolder holder, int position) {
        // Stops the loop an earlier bind left on this holder, so loops don't stack on its views.
        cancel(holder.animators);
        // Alpha runs 1 to 0.3 and back to 1 on each start: over 1500 ms for the icon and 1000 ms
        // for each text line.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(holder.loadingIv, "alpha", 1, 0.3f, 1);
        animator.setDuration(1500);


        final ObjectAnimator animator1 = ObjectAnimator.ofFloat(holder.loadingText1, "alpha", 1, 0.3f, 1);
        animator1.setDuration(1000);

        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(holder.loadingText2, "alpha", 1, 0.3f, 1);
        animator2.setDuration(1000);
        // Stored before anything starts, so a later bind of this holder finds all three and
        // cancels them.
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
                // The second line starts 500 ms in, halfway through the first line's 1000 ms fade,
                // which gives the stagger. The post goes through the row's view, so it runs on the
                // UI thread.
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
                // When the second line finishes, the icon and the first line restart after a 500
                // ms pause. The cycle loops while the row is in a window: a detached view holds its
                // posts until it is attached again.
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

        // Timeline of one round: at 0 ms the icon and first line start, and at 500 ms the second
        // line starts. At 1500 ms both the icon and the second line end, and at 2000 ms the next
        // round begins.
        animator.start();
        animator1.start();

    }

    @Override
    public int getItemCount() {
        // The count is constant and does not depend on any data.
        return 10;
    }

    class MsgLoadingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_iv)
        View loadingIv;
        @BindView(R.id.loading_text1)
        View loadingText1;
        @BindView(R.id.loading_text2)
        View loadingText2;
        /**
         * Starts empty, so the first bind's cancel has nothing to stop.
         */
        ObjectAnimator[] animators = {};

        public MsgLoadingHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields by id; a missing id fails here, during construction.
            ButterKnife.bind(this, itemView);
        }
    }
}
