/*
 * Shows a fixed list of five rows whose views pulse from full opacity down to 30% and back in a
 * staggered loop. Row 0 inflates a top layout with an icon and two text views, and rows 1 to 4
 * inflate a layout with three text views. Each bind builds three ObjectAnimators and chains them
 * through their listeners and postDelayed on the row's view, so the loop keeps itself going
 * without an outside timer. Each holder keeps its current animators in a field, and every bind
 * hands the previous set to cancel before it replaces them.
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

public class PersonLoadingAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {
    /**
     * Used only to get the LayoutInflater for both row layouts.
     */
    private Context context;

    public PersonLoadingAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType comes from getItemViewType, so 0 means position 0 and any other value gets the
        // three-line layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.person_loading_top, parent, false);
            holder = new PersonLoadingTopHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.person_loading, parent, false);
            holder = new PersonLoadingHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class picks the animation, not the position, so it always matches the
        // layout that onCreateViewHolder inflated.
        if (viewHolder instanceof PersonLoadingTopHolder) {
            PersonLoadingTopHolder holder = (PersonLoadingTopHolder) viewHolder;
            // Stops the loop an earlier bind left on this holder, so loops don't stack on its views.
            cancel(holder.animators);
            // Each animator takes its view's alpha from 1 to 0.3 and back within its duration:
            // 1500 ms for the icon and 1000 ms for each text.
            ObjectAnimator va1 = ObjectAnimator.ofFloat(holder.loadingIv, "alpha", 1f, 0.3f, 1f);
            va1.setDuration(1500);
            ObjectAnimator va2 = ObjectAnimator.ofFloat(holder.loadingText1, "alpha", 1f, 0.3f, 1f);
            va2.setDuration(1000);
            ObjectAnimator va3 = ObjectAnimator.ofFloat(holder.loadingText2, "alpha", 1f, 0.3f, 1f);
            va3.setDuration(1000);
            // The three are stored before they start, so the next bind of this holder can reach
            // and cancel them.
            holder.animators = new ObjectAnimator[]{va1, va2, va3};
            va1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // When the icon starts, the first text starts with it, so the two always begin
                    // a round together.
                    va2.start();
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            va2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Trace: va2 starts at 0, so va3 runs from 500 to 1500 ms and ends as va1's
                    // 1500 ms run ends. va3's end listener then begins the next round at 2000 ms.
                    holder.itemView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            va3.start();
                        }
                    }, 500);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            va3.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The loop is driven from va3's end: a 500 ms pause, then the icon and first
                    // text start again and the chain repeats while the row is in a window; a
                    // detached view holds its posts until it is attached again.
                    holder.itemView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            va1.start();
                            va2.start();
                        }
                    }, 500);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            // These calls begin only the first round. Every later round comes from va3's end
            // listener.
            va1.start();
            va2.start();
        } else if (viewHolder instanceof PersonLoadingHolder) {
            PersonLoadingHolder holder = (PersonLoadingHolder) viewHolder;
            // Stops the loop an earlier bind left on this holder, so loops don't stack on its views.
            cancel(holder.animators);
            // Rows 1 to 4 pulse their three text lines one after another, each over 1000 ms.
            ObjectAnimator v1 = ObjectAnimator.ofFloat(holder.loadingLayoutText1, "alpha", 1f, 0.3f, 1f);
            v1.setDuration(1000);
            ObjectAnimator v2 = ObjectAnimator.ofFloat(holder.loadingLayoutText2, "alpha", 1f, 0.3f, 1f);
            v2.setDuration(1000);
            ObjectAnimator v3 = ObjectAnimator.ofFloat(holder.loadingLayoutText3, "alpha", 1f, 0.3f, 1f);
            v3.setDuration(1000);
            holder.animators = new ObjectAnimator[]{v1, v2, v3};
            v1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Trace: v1 runs from 0 to 1000 ms, and its end posts v2 for 1500. v2's start
                    // posts v3 for 2000, so v2 and v3 overlap by 500 ms. v3 ends at 3000 and v1
                    // restarts at 3500, giving a cycle of 3500 ms.
                    holder.itemView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v2.start();
                        }
                    }, 500);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            v2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // v3 is keyed to v2's start, not its end, so the second and third lines dip
                    // half a second apart.
                    holder.itemView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v3.start();
                        }
                    }, 500);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            v3.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Closes the ring back to v1. Nothing else restarts this row's loop once the
                    // first bind has started it.
                    holder.itemView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v1.start();
                        }
                    }, 500);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            // Only v1 is started here. v2 and v3 start through the listeners above.
            v1.start();
        }
    }

    /**
     * The count is fixed at five whatever the data: one top row and four repeated rows.
     */
    @Override
    public int getItemCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 0, the top layout. Every other position maps to 1.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Holder for row 0. ButterKnife.bind fills its three views through the generated
     * PersonLoadingTopHolder binding.
     */
    class PersonLoadingTopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_text1)
        View loadingText1;
        @BindView(R.id.loading_text2)
        View loadingText2;
        @BindView(R.id.loading_iv)
        View loadingIv;
        /**
         * Starts empty, so the first bind passes cancel an array with no animators in it rather
         * than null.
         */
        ObjectAnimator[] animators = {};

        public PersonLoadingTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for rows 1 to 4. Its three text views are filled through the generated
     * PersonLoadingHolder binding.
     */
    class PersonLoadingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_layout_text1)
        View loadingLayoutText1;
        @BindView(R.id.loading_layout_text2)
        View loadingLayoutText2;
        @BindView(R.id.loading_layout_text3)
        View loadingLayoutText3;
        /**
         * Holds the trio from the latest bind, so a rebind of this recycled holder can cancel them
         * before it builds new ones.
         */
        ObjectAnimator[] animators = {};

        public PersonLoadingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
